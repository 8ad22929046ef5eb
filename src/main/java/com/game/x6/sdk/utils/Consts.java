package com.game.x6.sdk.utils;

/**
 * @Description: 常量
 */
public class Consts {
    /**
     * Log tag shared by SDK log calls, such as AdApi's parse failure.
     */
    public static final String TAG = "U8SDK";
}
