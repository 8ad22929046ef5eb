package com.u8.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * String settings, such as the ones read from developer_config.properties.
 */
public class SDKParams {

    private Map<String, String> configs;

    public SDKParams() {
        configs = new HashMap<String, String>();
    }

    public SDKParams(Properties properties) {
        // Only properties whose key and value are both strings are copied, defaults included.
        this();
        for (String key : properties.stringPropertyNames()) {
            configs.put(key, properties.getProperty(key));
        }
    }

    public void put(String key, String value) {
        configs.put(key, value);
    }

    /**
     * Null when the key is absent.
     */
    public String getString(String key) {
        return configs.get(key);
    }

    /**
     * True only for "true" in any case.
     */
    public boolean getBoolean(String key) {
        // An absent key gives false.
        return Boolean.parseBoolean(configs.get(key));
    }

    public int getInt(String key) {
        // Spaces round the value are ignored; an absent key or a value that isn't a number throws.
        return Integer.parseInt(configs.get(key).trim());
    }
}
