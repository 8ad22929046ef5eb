/*
 * Sends a device description to the server's init or update endpoint and forwards the outcome to
 * an IApiListener. Both methods send the same ten UDevice fields and differ only in endpoint and
 * success value: init reports null, while update reports a fixed message string.
 */
package com.u8.sdk.base.api.impl;

import com.u8.sdk.analytics.UDevice;
import com.u8.sdk.base.api.ApiRequest;
import com.u8.sdk.base.api.IApiListener;
import com.u8.sdk.base.api.IResponseCallback;

import org.json.JSONObject;

public class DeviceApi {
    public static void init(UDevice device, final IApiListener<Void> listener){
        // Each getter result goes through addParam, so a field that is null or empty on the
        // UDevice is left out rather than sent blank. osType is always present because it is
        // concatenated into a string first.
        new ApiRequest.Builder("/inner/device/init")
                .addParam("deviceID", device.getDeviceID())
                .addParam("oaid",device.getOaid())
                .addParam("imei",device.getImei())
                .addParam("mac",device.getMac())
                .addParam("deviceType",device.getDeviceType())
                .addParam("osType",""+device.getOsType())
                .addParam("osVersion", device.getOsVersion())
                .addParam("screenHeight", device.getScreenHeight())
                .addParam("screenWidth", device.getScreenWidth())
                .addParam("language", device.getLanguage())
                .build().execute(new IResponseCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // The reply body is not read; success here only means the server answered
                        // with code 0.
                        listener.onSuccess(null);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        listener.onFailed(code, msg);
                    }
                });
    }

    public static void update(UDevice device, final IApiListener listener){
        new ApiRequest.Builder("/inner/device/update")
                .addParam("deviceID", device.getDeviceID())
                .addParam("oaid",device.getOaid())
                .addParam("imei",device.getImei())
                .addParam("mac",device.getMac())
                .addParam("deviceType",device.getDeviceType())
                .addParam("osType",""+device.getOsType())
                .addParam("osVersion", device.getOsVersion())
                .addParam("screenHeight", device.getScreenHeight())
                .addParam("screenWidth", device.getScreenWidth())
                .addParam("language", device.getLanguage())
                .build().execute(new IResponseCallback() {
                    @Override
                    public void onFailed(int code, String msg) {
                        listener.onFailed(code, msg);
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        // listener is a raw IApiListener here, which is what lets a String be
                        // passed as the success value.
                        listener.onSuccess("update device success");
                    }
                });
    }
}
