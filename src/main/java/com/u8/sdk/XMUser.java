/*
 * Adapts the U8 user-account interface to XMSDK: constructing it initializes XMSDK, login and
 * switchLogin both call XMSDK login, and exit calls XMSDK exit. queryAntiAddiction reads the
 * current token's JSON extension and reports the age through U8SDK result code 29, falling back to
 * "0".
 */
package com.u8.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.u8.sdk.utils.Arrays;
import com.u8.sdk.verify.UToken;

import org.json.JSONException;
import org.json.JSONObject;

public class XMUser extends U8UserAdapter {

    /**
     * Names checked by isSupportMethod.
     */
    private String[] supportedMethods = new String[] {
            "login",
            "switchLogin",
            "exit",
            "queryAntiAddiction"

    };

    public XMUser(Activity context){
        XMSDK.getInstance().initOnCreate();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods, methodName);
    }

    @Override
    public void login() {
        XMSDK.getInstance().login();
    }

    @Override
    public void switchLogin() {
        // Reuses the plain login call, with no logout step first.
        XMSDK.getInstance().login();
    }

    @Override
    public void exit() {
        XMSDK.getInstance().exit();
    }

    @Override
    public void queryAntiAddiction(){
        UToken token = U8SDK.getInstance().getUToken();
        // A missing token reports "0", the same as an unparsable extension.
        if(token==null){
            U8SDK.getInstance().onResult(29, "0");
            return;
        }

        String extension = token.getExtension();
        if(TextUtils.isEmpty(extension)){
            U8SDK.getInstance().onResult(29, "0");
            return;
        }
        try {
            JSONObject jobj = new JSONObject(extension);
            // A missing "age" key gives 0; extension {"age":18} reports "18".
            int age = jobj.optInt("age",0);
            U8SDK.getInstance().onResult(29, ""+age);
        } catch (JSONException e) {
            U8SDK.getInstance().onResult(29, "0");
            e.printStackTrace();
        }
    }

}
