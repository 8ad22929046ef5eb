package com.u8.sdk.utils;

import android.content.Context;

import com.u8.sdk.log.Log;

import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

public class ResourceHelper {

    /**
     * The current locale as a language tag, e.g. "zh-CN".
     */
    public static String getCurrLanguage() {
        return Locale.getDefault().toLanguageTag();
    }

    /**
     * A properties file from the app's assets; empty, and logged, when it can't be read.
     */
    public static Properties getAssetProperties(Context context, String fileName) {
        Properties properties = new Properties();
        try {
            InputStream is = context.getAssets().open(fileName);
            properties.load(is);
            is.close();
        } catch (Exception e) {
            Log.e("U8SDK", "load " + fileName + " failed", e);
        }
        return properties;
    }
}
