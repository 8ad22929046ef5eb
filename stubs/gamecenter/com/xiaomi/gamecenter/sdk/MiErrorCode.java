// Stand-in for the Xiaomi game-center SDK (sign-in and billing): only the members this project calls.
package com.xiaomi.gamecenter.sdk;

public class MiErrorCode {
    public static final int MI_XIAOMI_LOGIN_SUCCESS = 0;
    public static final int MI_XIAOMI_LOGIN_FAILED = -102;
    public static final int MI_XIAOMI_PAYMENT_USER_CANCEL = -12;
    public static final int MI_XIAOMI_EXIT = 10001;
}
