/*
 * Logs a user in through the server and builds a UToken from the reply's data object. Network and
 * server failures pass through unchanged, while a reply that cannot become a token is reported as
 * R_CODE_EXCEPTION.
 */
package com.u8.sdk.base.api.impl;

import android.text.TextUtils;

import com.u8.sdk.base.api.ApiRequest;
import com.u8.sdk.base.api.IApiListener;
import com.u8.sdk.base.api.IResponseCallback;
import com.u8.sdk.log.Log;
import com.u8.sdk.verify.UToken;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApi {
    public static void login(String extension, String deviceID, String sdkVersionCode, final IApiListener<UToken> listener){
        // An empty sdkVersionCode is sent as 0; extension and deviceID are dropped by addParam
        // when null or empty.
        new ApiRequest.Builder("/inner/user/login")
                .addParam("extension", extension)
                .addParam("deviceID", deviceID)
                .addParam("sdkVersionCode", TextUtils.isEmpty(sdkVersionCode) ? "0" : ""+sdkVersionCode)
                .build().execute(new IResponseCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        UToken token = parseLoginResult(data);
                        if (token != null){
                            listener.onSuccess(token);
                        }else{
                            listener.onFailed(ApiRequest.R_CODE_EXCEPTION, "login response parse failed");
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        listener.onFailed(code, msg);
                    }
                });
    }

    /**
     * Returns null both when the data object is missing and when UToken.buildFromJSON throws
     * JSONException, so login cannot tell the two cases apart.
     */
    private static UToken parseLoginResult(JSONObject result)
    {
        try
        {
            JSONObject json = result.optJSONObject("data");
            if (json == null){
                return null;
            }

            UToken token = new UToken();
            token.buildFromJSON(json);
            return token;
        }
        catch (JSONException exception)
        {
            Log.e("U8SDK","login failed. response parse failed with exception.", exception);
            exception.printStackTrace();
            return null;
        }
    }
}
