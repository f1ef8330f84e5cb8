/*
 * Holds int constants that tell notification kinds apart.
 */
package com.peltavik.shifu.base;

/**
 * 作用：一些常量
 */
public class Constant {
    // 账单通知
    public static final int NOTIFY_BILL = 0;
    public static final int NOTIFY_GRAB = 1;

}
