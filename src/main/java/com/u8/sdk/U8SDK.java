/*
 * Central singleton tying the game to the channel: init loads developer settings and starts the
 * user, action and analytics plug-ins. The channel's login data goes through UserApi to get a
 * UToken, and pay creates a server order through OrderApi and hands it to XMSDK. Every outcome
 * reaches the game as a numeric code and message through onResult, which needs init to have stored
 * the activity first.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.Application;

import com.u8.sdk.analytics.UDAgent;
import com.u8.sdk.base.api.IApiListener;
import com.u8.sdk.base.api.impl.OrderApi;
import com.u8.sdk.base.api.impl.UserApi;
import com.u8.sdk.log.Log;
import com.u8.sdk.plugin.U8Action;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.utils.GUtils;
import com.u8.sdk.utils.ResourceHelper;
import com.u8.sdk.verify.UOrder;
import com.u8.sdk.verify.UToken;

/**
 * The SDK's entry: settings from assets/developer_config.properties, plug-ins, login and pay
 * results to the game's listener.
 */
public class U8SDK {

    private static final String TAG = "U8SDK";
    private static final String DEVELOPER_CONFIG = "developer_config.properties";

    /**
     * Created on the first getInstance call and kept for the process.
     */
    private static U8SDK instance;

    /**
     * The activity given to init; onResult, getApplication and device-id lookups use it, so they
     * throw before init.
     */
    private Activity context;
    private SDKParams developInfo;
    private IU8SDKListener listener;
    /**
     * Set on login success; pay sends null as the user id until then.
     */
    private UToken tokenData;

    public static U8SDK getInstance() {
        if (instance == null) {
            instance = new U8SDK();
        }
        return instance;
    }

    private U8SDK() {
    }

    /**
     * Settings are read before the plug-ins are made, since the user plug-in reads them.
     */
    public void init(Activity activity) {
        // Stored first because PluginFactory reads plugin_config.properties through getContext
        // when U8User.init creates the user plug-in.
        this.context = activity;
        this.developInfo = new SDKParams(ResourceHelper.getAssetProperties(activity, DEVELOPER_CONFIG));
        U8User.getInstance().init();
        U8Action.getInstance().init();
        UDAgent.getInstance().init(activity);
    }

    public Activity getContext() {
        return context;
    }

    public Application getApplication() {
        return context.getApplication();
    }

    /**
     * Parsed from U8_APPID after trimming; a missing or non-numeric value throws.
     */
    public int getAppID() {
        return developInfo.getInt("U8_APPID");
    }

    public String getAppKey() {
        return developInfo.getString("U8_APPKEY");
    }

    public int getCurrChannel() {
        return developInfo.getInt("U8_CHANNEL");
    }

    public String getU8ServerURL() {
        return developInfo.getString("U8_SERVER_URL");
    }

    public SDKParams getSDKParams() {
        return developInfo;
    }

    public UToken getUToken() {
        return tokenData;
    }

    public void setSDKListener(IU8SDKListener listener) {
        this.listener = listener;
    }

    /**
     * Handed to the game's listener on the UI thread.
     */
    public void onResult(final int code, final String msg) {
        Log.d(TAG, "onResult. code:" + code + ";msg:" + msg);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the Runnable runs, not when it is posted; with none
                // set, the result is dropped.
                if (listener != null) {
                    listener.onResult(code, msg);
                }
            }
        });
    }

    /**
     * The channel's login data goes to the U8 server, which gives the token; login success is 4,
     * failure 5.
     */
    public void onLoginResult(String extension) {
        // The device id is the per-install UUID from GUtils; U8_SDK_VERSION_CODE is null when it
        // is not configured.
        UserApi.login(extension, GUtils.getDeviceID(context), developInfo.getString("U8_SDK_VERSION_CODE"), new IApiListener<UToken>() {
            @Override
            public void onSuccess(UToken token) {
                tokenData = token;
                // The success message is the user id as text, e.g. 10001 becomes "10001".
                onResult(4, "" + token.getUserID());
            }

            @Override
            public void onFailed(int code, String msg) {
                onResult(5, "login failed. code:" + code + ";msg:" + msg);
            }
        });
    }

    /**
     * Creates the server order, then pays it through Xiaomi; a failed order gives 11.
     */
    public void pay(final PayParams params) {
        Long uid = tokenData == null ? null : tokenData.getUserID();
        OrderApi.createOrder(params, uid, GUtils.getDeviceID(context), new IApiListener<UOrder>() {
            @Override
            public void onSuccess(UOrder order) {
                // XMSDK.pay reads the order id off params, so it must be set before that call.
                params.setOrderID(order.getOrderID());
                params.setExtension(order.getExtension());
                XMSDK.getInstance().pay(params);
            }

            @Override
            public void onFailed(int code, String msg) {
                onResult(11, "create order failed. code:" + code + ";msg:" + msg);
            }
        });
    }
}
