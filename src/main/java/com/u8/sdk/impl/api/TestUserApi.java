/*
 * Sends test-account login and pay requests to the server's inner test endpoints and relays each
 * reply to an IApiListener. login trims the credentials before sending them. On success, login
 * builds a TestUser from the reply's data.userId and the name and password exactly as the caller
 * passed them. pay passes failures through unchanged and reports success with a null value,
 * without reading the reply body.
 */
package com.u8.sdk.impl.api;

import com.u8.sdk.base.api.ApiRequest;
import com.u8.sdk.base.api.IApiListener;
import com.u8.sdk.base.api.IResponseCallback;
import com.u8.sdk.impl.data.TestUser;
import com.u8.sdk.log.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class TestUserApi {

    /**
     * name and password must be non-null, since both are trimmed before anything is sent.
     */
    public static void login(final String name, final String password, final IApiListener<TestUser> listener) {
        new ApiRequest.Builder("/inner/user/test/login")
                .addParam("name", name.trim())
                .addParam("password", password.trim())
                .build().execute(new IResponseCallback() {
                    @Override
                    public void onFailed(int errCode, String msg) {
                        // Transport or server errors reach the caller with the request layer's own
                        // code and message.
                        listener.onFailed(errCode, msg);
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        try {
                            JSONObject data = jsonObject.optJSONObject("data");
                            // A reply without a "data" object is reported with the same code as a
                            // JSON parse error.
                            if (data == null) {
                                listener.onFailed(ApiRequest.R_CODE_EXCEPTION, "test user login response parse failed");
                                return;
                            }
                            TestUser user = new TestUser();
                            // getString throws when userId is absent, so that case is also
                            // reported as R_CODE_EXCEPTION.
                            user.setId(data.getString("userId"));
                            // The untrimmed values are stored, so a name of " bob " is sent as
                            // "bob" but kept on the TestUser as " bob ".
                            user.setUsername(name);
                            user.setPassword(password);
                            listener.onSuccess(user);
                        } catch (JSONException ex) {
                            listener.onFailed(ApiRequest.R_CODE_EXCEPTION, "test user login response parse failed");
                            // Besides reporting R_CODE_EXCEPTION, the parse error is logged under
                            // the U8SDK tag and its stack trace printed.
                            Log.e("U8SDK", "test user login failed. response parse failed with exception.", ex);
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The listener is raw-typed and its onSuccess always receives null, so callers learn only that
     * the request succeeded.
     */
    public static void pay(String uid, String platformUid, String orderId, final IApiListener listener) {
        new ApiRequest.Builder("/inner/user/test/pay")
                .addParam("platformUid", platformUid)
                .addParam("uid", uid)
                .addParam("orderID", orderId)
                .build().execute(new IResponseCallback() {

                    @Override
                    public void onFailed(int errCode, String msg) {
                        listener.onFailed(errCode, msg);
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        listener.onSuccess(null);
                    }
                });
    }

}
