/*
 * Holds two base address strings; only DOMAIN is non-final, so it can be reassigned at run time.
 */
package com.peltavik.shifu.data.conf;

public class Url {

    //正式域名
    public static String DOMAIN = "http://api.example";

    public static final String SHARE = "http://share.example";
}
