/*
 * Device helpers: an install-wide id kept in preferences, the current screen size in pixels, and
 * the manufacturer and model text.
 */
package com.u8.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.UUID;

public class GUtils {

    /**
     * An id made once and kept in the app's preferences, so it stays the same for the install.
     */
    public static String getDeviceID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("u8_device", Context.MODE_PRIVATE);
        String deviceID = prefs.getString("deviceID", null);
        if (deviceID == null) {
            deviceID = UUID.randomUUID().toString();
            // apply writes in the background; clearing app data removes the id, so the next call
            // makes a new one.
            prefs.edit().putString("deviceID", deviceID).apply();
        }
        return deviceID;
    }

    public static int getScreenWidth(Activity activity) {
        // Display metrics follow the current orientation, so width and height swap when the screen
        // rotates.
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getModel(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
