package com.u8.sdk.utils;

import java.util.Locale;

public class ResourceHelper {

    /**
     * The current locale as a language tag, e.g. "zh-CN".
     */
    public static String getCurrLanguage() {
        return Locale.getDefault().toLanguageTag();
    }
}
