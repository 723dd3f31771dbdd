/* Stand-in for the Baidu location SDK's Address: a fix's address text. */
package com.baidu.location;

public final class Address {
    public final String address;

    public Address(String address) {
        this.address = address;
    }
}
