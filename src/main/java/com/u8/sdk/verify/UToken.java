/*
 * Fills a login token from a JSON object. userID must be present as a long. Each other field falls
 * back to an empty string when its key is absent. Until buildFromJSON runs, userID is 0 and the
 * strings are null.
 */
package com.u8.sdk.verify;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login result the U8 server gives; userID is required.
 */
public class UToken {

    private long userID;
    private String sdkUserID;
    private String username;
    private String sdkUsername;
    private String token;
    private String extension;

    public void buildFromJSON(JSONObject json) throws JSONException {
        // getLong throws JSONException if userID is missing or not a number, and it runs before
        // any field is assigned.
        this.userID = json.getLong("userID");
        this.sdkUserID = json.optString("sdkUserID", "");
        this.username = json.optString("username", "");
        this.sdkUsername = json.optString("sdkUsername", "");
        this.token = json.optString("token", "");
        this.extension = json.optString("extension", "");
    }

    public long getUserID() {
        return userID;
    }

    public String getSdkUserID() {
        return sdkUserID;
    }

    public String getExtension() {
        return extension;
    }
}
