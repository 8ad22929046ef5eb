// Stand-in for the Xiaomi game-center SDK (sign-in and billing): only the members this project calls.
// Sign-in answers one local account, exit answers confirm, billing answers unpaid (user cancel)
// unless a test sets another code.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {

    private static MiCommplatform instance;

    private MiAppInfo appInfo;
    private int payResultCode = MiErrorCode.MI_XIAOMI_PAYMENT_USER_CANCEL;

    public static void Init(Context context, MiAppInfo appInfo) {
        getInstance().appInfo = appInfo;
    }

    public static MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        if (appInfo == null || appInfo.getAppId() == null) {
            listener.finishLoginProcess(MiErrorCode.MI_XIAOMI_LOGIN_FAILED, null);
            return;
        }
        listener.finishLoginProcess(MiErrorCode.MI_XIAOMI_LOGIN_SUCCESS,
                new MiAccountInfo("local-" + appInfo.getAppId(), Long.toHexString(System.nanoTime())));
    }

    public void miUniPay(Context context, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        listener.finishPayProcess(payResultCode);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(MiErrorCode.MI_XIAOMI_EXIT);
    }

    /**
     * For tests only: the code the next payments answer.
     */
    public void setPayResultCode(int code) {
        this.payResultCode = code;
    }
}
