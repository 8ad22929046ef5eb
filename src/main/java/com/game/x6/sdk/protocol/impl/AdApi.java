/*
 * Fetches the ad configuration from the "/inner/ad/config" endpoint and passes the "config" string
 * inside the response's "data" object to the caller's listener. Both request failures and a
 * missing "data" object reach the listener's onFailed.
 */
package com.game.x6.sdk.protocol.impl;

import com.game.x6.sdk.utils.Consts;
import com.u8.sdk.base.api.ApiRequest;
import com.u8.sdk.base.api.IApiListener;
import com.u8.sdk.base.api.IResponseCallback;
import com.u8.sdk.log.Log;

import org.json.JSONObject;

public class AdApi {
    //拉取广告配置
    public static void fetchConfig(final IApiListener<String> listener) {
        ApiRequest apiRequest = new ApiRequest.Builder("/inner/ad/config")
                .build();
        apiRequest.execute(new IResponseCallback() {
            @Override
            public void onFailed(int errCode, String errMsg) {
                // Transport or server failures are forwarded with their original code and message.
                listener.onFailed(errCode, errMsg);
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // A missing "data" object reports R_CODE_EXCEPTION to the listener; a present
                    // object without "config" yields an empty string instead of failure.
                    JSONObject data = response.optJSONObject("data");
                    if (data == null) {
                        listener.onFailed(ApiRequest.R_CODE_EXCEPTION, "login response parse failed");
                        return;
                    }
                    listener.onSuccess(data.optString("config", ""));
                } catch (Exception e) {
                    // An exception thrown while parsing is logged under Consts.TAG and printed,
                    // and neither listener method is called on this path.
                    Log.e(Consts.TAG, "login failed. response parse failed with exception.", e);
                    e.printStackTrace();
                }
            }
        });
    }

}
