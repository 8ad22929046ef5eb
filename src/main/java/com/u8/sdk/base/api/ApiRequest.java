/*
 * Builds and sends signed POST requests to the U8 server and maps the JSON reply onto an
 * IResponseCallback. A Builder collects the endpoint and parameters, and build hands them to an
 * ApiRequest. execute then fills in shared fields, signs them, posts through HttpClient and turns
 * the server's code into R_CODE values.
 */
package com.u8.sdk.base.api;

import android.text.TextUtils;

import com.u8.sdk.U8SDK;
import com.u8.sdk.base.http.HttpClient;
import com.u8.sdk.base.http.IHttpClientListener;
import com.u8.sdk.log.Log;
import com.u8.sdk.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApiRequest {
    public static final int R_CODE_SUCCESS = 0;
    public static final int R_CODE_FAIL = 1;
    public static final int R_CODE_NETWORK_ERROR = 2;
    public static final int R_CODE_RESPONSE_ERROR = 3;
    public static final int R_CODE_EXCEPTION = 4;
    public static final int R_CODE_TOKEN_INVALID = 5;

    public static final int S_CODE_SUCCESS = 0;
    public static final int S_CODE_FAILURE = 1;
    public static final int S_CODE_TOKEN_INVALID = 2;
    public static final int S_CODE_EXCEPTION = -1;

    private static final String TAG = "U8SDK";

    private String url;
    private Map<String, String> params;

    private ApiRequest(){

    }

    /**
     * Missing appID, channelID and timestamp are filled from U8SDK and the clock, with the
     * timestamp in whole seconds (1234567 ms becomes 1234); values the caller already set are
     * kept.
     */
    public void execute(final IResponseCallback callback){
        if (this.params == null){
            this.params = new HashMap<String, String>();
        }

        if (!this.params.containsKey("appID")){
            this.params.put("appID", "" + U8SDK.getInstance().getAppID());
        }

        if(!this.params.containsKey("channelID")){
            this.params.put("channelID", ""+ U8SDK.getInstance().getCurrChannel());
        }

        if(!this.params.containsKey("timestamp")){
            this.params.put("timestamp", ""+ System.currentTimeMillis()/1000);
        }

        // The sign is added last, so the map given to SignUtils.sign already holds the defaults
        // added above; a sign the caller supplied is left untouched.
        if(!this.params.containsKey("sign")){
            this.params.put("sign", SignUtils.sign(this.params, U8SDK.getInstance().getAppKey()));
        }

        final String fullUrl = getUrl(this.url);
        HttpClient.getInstance().post(fullUrl, this.params, new IHttpClientListener() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "api request result. url:"+fullUrl+"; result:"+result);
                if (callback != null){
                    try {
                        JSONObject object = new JSONObject(result);
                        // A reply without a code field counts as S_CODE_FAILURE and ends in
                        // onFailed with R_CODE_FAIL. Server code 2 maps to R_CODE_TOKEN_INVALID,
                        // and only 0 reaches onSuccess with the whole reply object.
                        int errCode = object.optInt("code", S_CODE_FAILURE);
                        String errMsg = object.optString("msg", "");
                        if (errCode == S_CODE_SUCCESS){
                            callback.onSuccess(object);
                        }else if (errCode == S_CODE_TOKEN_INVALID){
                            callback.onFailed(R_CODE_TOKEN_INVALID, errMsg);
                        }
                        else {
                            callback.onFailed(R_CODE_FAIL, errMsg);
                        }
                    }catch (Exception exception){
                        // Unparseable bodies end here as R_CODE_RESPONSE_ERROR. An exception
                        // thrown by the callback's own onSuccess is also caught here, after which
                        // onFailed is called as well.
                        Log.e(TAG, "api request failed", exception);
                        callback.onFailed(R_CODE_RESPONSE_ERROR, "api response parse failed");
                    }
                }
            }

            @Override
            public void onFail() {
                if (callback != null){
                    callback.onFailed(R_CODE_NETWORK_ERROR,"api request failed. network error");
                }
            }
        });
    }

    /**
     * An empty value gives the bare server URL, and anything starting with http is used as given.
     * Otherwise a leading slash is ensured, so inner/order/query becomes the server URL plus
     * /inner/order/query.
     */
    protected String getUrl(String tmpUrl){
        if (TextUtils.isEmpty(tmpUrl)){
            return U8SDK.getInstance().getU8ServerURL();
        }
        if (tmpUrl.startsWith("http") || tmpUrl.startsWith("https")){
            return tmpUrl;
        }
        if (!tmpUrl.startsWith("/")){
            tmpUrl = "/" + tmpUrl;
        }
        return U8SDK.getInstance().getU8ServerURL() + tmpUrl;
    }

    public static class Builder{
        private String url;
        private Map<String, String> params;

        public Builder(String url){
            this.url = url;
            this.params = new HashMap<String, String>();
        }

        public Builder addParam(String key, String value){
            // Null or empty keys and values are skipped with a debug log instead of being stored.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)){
                Log.d(TAG, "ApiRequest ignore a null param.key:"+key+";val:"+value);
                return this;
            }

            this.params.put(key, value);
            return this;
        }

        public ApiRequest build(){
            ApiRequest request = new ApiRequest();
            request.url = this.url;
            // The Builder's map is handed over, not copied, so execute's added defaults also land
            // in it, and a later addParam on this Builder changes the built request.
            request.params = this.params;
            return request;
        }
    }
}
