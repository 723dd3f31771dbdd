/* Stand-in for the Baidu map SDK's coordinate types (the stand-in's locations are the framework's, as they come). */
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
