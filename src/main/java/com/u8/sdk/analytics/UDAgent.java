/*
 * Collects device details and in-game role data and reports them to the U8 server through
 * DeviceApi and RoleApi. init builds a UDevice from the activity and sends it. submitUserInfo
 * uploads a role snapshot, but only once U8SDK holds a login token. Both calls are
 * fire-and-forget: results and exceptions are only logged and never returned to the caller.
 */
package com.u8.sdk.analytics;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.base.api.IApiListener;
import com.u8.sdk.base.api.impl.DeviceApi;
import com.u8.sdk.base.api.impl.RoleApi;
import com.u8.sdk.utils.GUtils;
import com.u8.sdk.verify.UToken;

import java.util.Locale;

public class UDAgent {
    private static UDAgent instance;

    private UDAgent(){
    }

    /**
     * Creates the shared agent on the first call; every later call returns that same object.
     */
    public static UDAgent getInstance(){
        if(instance == null){
            instance = new UDAgent();
        }

        return instance;
    }

    public void init(Activity activity){
        try{
            UDevice device = new UDevice();
            device.setDeviceID(GUtils.getDeviceID(activity));
            device.setDeviceType(android.os.Build.MODEL);
            device.setOsVersion(""+ Build.VERSION.SDK_INT);
            device.setScreenWidth(""+GUtils.getScreenWidth(activity));
            device.setScreenHeight(""+GUtils.getScreenHeight(activity));
            device.setLanguage(Locale.getDefault().getLanguage());
            device.setOsType(1);
            // Oaid, imei, androidID and mac get empty strings, and ApiRequest.Builder.addParam
            // drops empty values, so those keys are left out of the device request.
            device.setOaid("");
            device.setImei("");
            device.setAndroidID("");
            // This replaces the Build.MODEL value set above, so the device type sent is the one
            // GUtils.getModel returns.
            device.setDeviceType(GUtils.getModel(activity));
            device.setMac("");
            DeviceApi.init(device, new IApiListener<Void>() {
                @Override
                public void onSuccess(Void data) {
                    Log.d("U8SDK", "sdk device init success");
                }

                @Override
                public void onFailed(int code, String msg) {
                    Log.e("U8SDK", "sdk device init failed. msg:" + msg);
                }
            });
        }catch (Exception exception){
            Log.e("U8SDK","submit device info failed."+exception.getMessage());
            exception.printStackTrace();
        }
    }

    public void submitUserInfo(Activity activity, UserExtraData data){
        try{
            UToken uToken = U8SDK.getInstance().getUToken();
            // The user ID comes from the token, so role data can only go out after a UToken is
            // stored in U8SDK; otherwise the call just logs and sends nothing.
            if (uToken == null){
                Log.e("U8SDK", "utoken is null. submit user info failed.");
                return;
            }
            RoleApi.upload(data, uToken.getUserID(), GUtils.getDeviceID(activity), new IApiListener(){
                @Override
                public void onSuccess(Object data) {
                    Log.d("U8SDK", "role data upload success");
                }

                @Override
                public void onFailed(int code, String msg) {
                    Log.e("U8SDK", "role data upload failed. msg:" + msg);
                }
            });
        }catch (Exception exception){
            Log.e("U8SDK","role data upload failed."+ exception.getMessage());
            exception.printStackTrace();
        }
    }
}
