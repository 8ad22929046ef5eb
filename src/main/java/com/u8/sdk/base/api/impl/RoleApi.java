/*
 * Uploads a role snapshot from UserExtraData, together with the user and device IDs, and reports
 * only success or the failure code to the listener.
 */
package com.u8.sdk.base.api.impl;

import android.text.TextUtils;

import com.u8.sdk.UserExtraData;
import com.u8.sdk.base.api.ApiRequest;
import com.u8.sdk.base.api.IApiListener;
import com.u8.sdk.base.api.IResponseCallback;

import org.json.JSONObject;

public class RoleApi {
    public static void upload(UserExtraData data, Long uid, String deviceID, final IApiListener listener){
        // Missing role name, server name and vip become empty strings, which addParam then drops,
        // so those keys are omitted; a missing role level is sent as 1. extraData is always empty
        // and so never sent, while type, serverID and both times are stringified and always
        // present.
        new ApiRequest.Builder("/inner/role/upload")
                .addParam("type", ""+data.getDataType())
                .addParam("uid", ""+uid)
                .addParam("roleID", data.getRoleID())
                .addParam("roleName", TextUtils.isEmpty(data.getRoleName()) ? "" : data.getRoleName())
                .addParam("roleLevel", TextUtils.isEmpty(data.getRoleLevel()) ? "1" : data.getRoleLevel())
                .addParam("deviceID", deviceID)
                .addParam("serverID", ""+data.getServerID())
                .addParam("serverName", TextUtils.isEmpty(data.getServerName()) ? "" : data.getServerName())
                .addParam("vip", TextUtils.isEmpty(data.getVip()) ? "" : data.getVip())
                .addParam("createTime", ""+data.getRoleCreateTime())
                .addParam("lastLevelUpTime", ""+data.getRoleLevelUpTime())
                .addParam("extraData", "")
                .build().execute(new IResponseCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // The reply content is ignored, and null is passed as the success value.
                        listener.onSuccess(null);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        listener.onFailed(code, msg);
                    }
                });
    }
}
