/*
 * Wraps the order endpoints. createOrder sends payment and role details and turns the reply's data
 * object into a UOrder, while queryOrder fetches an order's status number. Server and network
 * failures pass through with their ApiRequest codes, and a reply without a usable data object
 * becomes R_CODE_RESPONSE_ERROR.
 */
package com.u8.sdk.base.api.impl;

import com.u8.sdk.PayParams;
import com.u8.sdk.base.api.ApiRequest;
import com.u8.sdk.base.api.IApiListener;
import com.u8.sdk.base.api.IResponseCallback;
import com.u8.sdk.log.Log;
import com.u8.sdk.verify.UOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderApi {
    public static void createOrder(final PayParams order, Long uid, String deviceID, final IApiListener<UOrder> listener){
        // uid and roleLevel are concatenated into strings, so they are always present; other null
        // or empty fields are dropped by addParam. The price is multiplied by 100 before being
        // stringified, so a price of 6 goes out as the value 600, and currency is always CNY
        // whatever the order holds.
        new ApiRequest.Builder("/inner/order/create")
                .addParam("uid", ""+uid)
                .addParam("deviceID", deviceID)
                .addParam("cpOrderID", order.getCpOrderId())
                .addParam("extra", order.getExtension())
                .addParam("payNotifyUrl", order.getPayNotifyUrl())
                .addParam("price", ""+ order.getPrice()*100) // 价格单位：分
                .addParam("currency", "CNY")
                .addParam("productID", order.getProductId())
                .addParam("productName", order.getProductName())
                .addParam("productDesc", order.getProductDesc())
                .addParam("roleID", order.getRoleId())
                .addParam("roleName", order.getRoleName())
                .addParam("roleLevel", ""+ order.getRoleLevel())
                .addParam("serverID", order.getServerId())
                .addParam("serverName", order.getServerName())
                .addParam("vip", order.getVip())
                .build().execute(new IResponseCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        try {
                            JSONObject json = data.optJSONObject("data");
                            if (json == null) {
                                listener.onFailed(ApiRequest.R_CODE_RESPONSE_ERROR, "createOrder failed. response parse failed");
                                return;
                            }

                            // orderID is required: getString throws when it is missing, and the
                            // catch below reports a response error. extension defaults to an empty
                            // string, and productID falls back to the one in the request.
                            UOrder uOrder = new UOrder(
                                    json.getString("orderID"),
                                    json.optString("extension", ""),
                                    json.optString("productID", order.getProductId())
                            );
                            listener.onSuccess(uOrder);
                        }catch (JSONException exception){
                            Log.e("U8SDK", "createOrder failed. response parse failed with exception.", exception);
                            listener.onFailed(ApiRequest.R_CODE_RESPONSE_ERROR, "createOrder failed. response parse failed");
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        listener.onFailed(code, msg);
                    }
                });
    }

    public static void queryOrder(String orderID, final IApiListener<Integer> listener){
        new ApiRequest.Builder("/inner/order/query")
                .addParam("orderID", orderID)
                .build().execute(new IResponseCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        JSONObject json = data.optJSONObject("data");
                        if (json == null) {
                            listener.onFailed(ApiRequest.R_CODE_RESPONSE_ERROR, "queryOrder failed. response parse failed");
                            return;
                        }

                        // An absent status is reported as 0, the same as a real status of 0.
                        int status = json.optInt("status", 0);
                        listener.onSuccess(status);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        listener.onFailed(code, msg);
                    }
                });
    }
}
