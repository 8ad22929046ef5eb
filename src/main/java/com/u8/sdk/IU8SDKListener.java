package com.u8.sdk;

/**
 * How the game hears the SDK's results: login success 4, login failure 5, pay success 10, pay
 * failure 11, anti-addiction 29, pay cancel 33, paying 35.
 */
public interface IU8SDKListener {
    /**
     * On code 4, msg is the user id as text.
     */
    void onResult(int code, String msg);
}
