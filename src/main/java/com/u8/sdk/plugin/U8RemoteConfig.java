/*
 * Lazily created singleton that reads remote config values through one registered IRemoteConfig
 * plugin. Each typed getter calls the private get, which returns the plugin's answer, or logs a
 * warning and returns the default when no plugin is registered.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.IRemoteConfig;
import com.u8.sdk.log.Log;

public class U8RemoteConfig {
    // U8RemoteConfig实例
    private static U8RemoteConfig instance;

    // 远程配置插件
    private IRemoteConfig plugin;

    public static U8RemoteConfig getInstance() {
        if (instance == null) {
            instance = new U8RemoteConfig();
        }
        return instance;
    }

    private U8RemoteConfig() {

    }

    private Object get(String key, Object defaultVal) {
        if (null != plugin) {
            return plugin.get(key, defaultVal);
        }

        Log.w("U8SDK", "IRemoteConfig not found. just back defaultVal: " + defaultVal);
        return defaultVal;
    }

    public void registerPlugin(IRemoteConfig plugin) {
        // Replaces any earlier plugin; passing null sends every getter back to its default.
        this.plugin = plugin;
    }

    public double getDouble(String key, double defaultVal) {
        // Converts through the string form, so an Integer 5 or the text "5" both give 5.0; text
        // that does not parse throws NumberFormatException.
        return Double.valueOf(String.valueOf(get(key, defaultVal)));
    }

    public float getFloat(String key, float defaultVal) {
        return Float.valueOf(String.valueOf(get(key, defaultVal)));
    }

    public int getInt(String key, int defaultVal) {
        return Integer.valueOf(String.valueOf(get(key, defaultVal)));
    }

    public long getLong(String key, long defaultVal) {
        return Long.valueOf(String.valueOf(get(key, defaultVal)));
    }

    public Object getObject(String key, Object defaultVal) {
        return get(key, defaultVal);
    }

    public String getString(String key, String defaultVal) {
        Object val = get(key, defaultVal);
        // Keeps a null value as null instead of turning it into the text "null".
        return val == null ? null : String.valueOf(val);
    }

}
