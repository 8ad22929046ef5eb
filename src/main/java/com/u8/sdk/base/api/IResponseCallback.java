/*
 * Receives the reply JSON on success, or an R_CODE value and message on failure.
 */
package com.u8.sdk.base.api;

import org.json.JSONObject;

public interface IResponseCallback {
    void onSuccess(JSONObject data);
    void onFailed(int code, String msg);
}
