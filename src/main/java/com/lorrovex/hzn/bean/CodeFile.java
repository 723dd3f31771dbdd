/*
 * Holds a single file uri, exposed only through a getter.
 */
package com.lorrovex.hzn.bean;

/** 一个文件（图片）的地址 */
public class CodeFile {
    private String uri;

    public String getUri() {
        return uri;
    }
}
