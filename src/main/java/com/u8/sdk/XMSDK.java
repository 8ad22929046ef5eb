/*
 * Bridge to the Xiaomi game-center SDK. initOnCreate registers the app with XM_APPID and XM_APPKEY
 * from U8SDK's settings, so U8SDK.init must run first. login passes Xiaomi's uid and session to
 * U8SDK.onLoginResult, and pay stores a MiBuyInfo that TransparentPayActivity later reads through
 * getCurrBuyInfo. exit closes the game activity once the player confirms.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;

import com.u8.sdk.log.Log;
import com.u8.sdk.mi.TransparentPayActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.MiErrorCode;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.json.JSONObject;

/**
 * Xiaomi game-center SDK calls for XMUser and TransparentPayActivity.
 */
public class XMSDK {

    private static XMSDK instance;

    /**
     * Holds only the latest pay request; a second pay before TransparentPayActivity reads it
     * replaces the first. Null before any pay.
     */
    private MiBuyInfo currBuyInfo;

    public static XMSDK getInstance() {
        if (instance == null) {
            instance = new XMSDK();
        }
        return instance;
    }

    private XMSDK() {
    }

    public void initOnCreate() {
        SDKParams params = U8SDK.getInstance().getSDKParams();
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(params.getString("XM_APPID"));
        appInfo.setAppKey(params.getString("XM_APPKEY"));
        MiCommplatform.Init(U8SDK.getInstance().getApplication(), appInfo);
    }

    /**
     * On success the Xiaomi uid and session go to the U8 server as the login extension.
     */
    public void login() {
        MiCommplatform.getInstance().miLogin(U8SDK.getInstance().getContext(), new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo account) {
                // Any non-success code ends here with result 5 carrying Xiaomi's code, and no
                // server call is made.
                if (code != MiErrorCode.MI_XIAOMI_LOGIN_SUCCESS) {
                    U8SDK.getInstance().onResult(5, "xiaomi login failed. code:" + code);
                    return;
                }
                try {
                    JSONObject extension = new JSONObject();
                    extension.put("uid", account.getUid());
                    extension.put("session", account.getSessionId());
                    U8SDK.getInstance().onLoginResult(extension.toString());
                } catch (Exception e) {
                    Log.e("U8SDK", "xiaomi login result failed", e);
                    U8SDK.getInstance().onResult(5, "xiaomi login result failed");
                }
            }
        });
    }

    /**
     * The activity finishes once the player confirms Xiaomi's exit dialog.
     */
    public void exit() {
        final Activity activity = U8SDK.getInstance().getContext();
        MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
            @Override
            public void onExit(int code) {
                // Any other code leaves the activity running.
                if (code == MiErrorCode.MI_XIAOMI_EXIT) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * The buy info is kept for TransparentPayActivity, which starts Xiaomi's payment.
     */
    public void pay(PayParams params) {
        currBuyInfo = new MiBuyInfo();
        // The U8 server's order id, not the game's cpOrderId, becomes Xiaomi's cp order id.
        currBuyInfo.setCpOrderId(params.getOrderID());
        currBuyInfo.setAmount(params.getPrice() * 100); // 价格单位：分
        Activity activity = U8SDK.getInstance().getContext();
        // Starting from the stored context means the pay screen opens over the activity given to
        // U8SDK.init.
        activity.startActivity(new Intent(activity, TransparentPayActivity.class));
    }

    public MiBuyInfo getCurrBuyInfo() {
        return currBuyInfo;
    }
}
