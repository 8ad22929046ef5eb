package com.u8.sdk;

/**
 * Base of user plug-ins: every method does nothing until a plug-in overrides it.
 */
public abstract class U8UserAdapter {

    public boolean isSupportMethod(String methodName) {
        // False keeps U8User from calling any method a plug-in doesn't claim.
        return false;
    }

    public void login() {
    }

    public void switchLogin() {
    }

    public void exit() {
    }

    public void queryAntiAddiction() {
    }
}
