package com.u8.sdk.base;

import android.app.Activity;

import com.u8.sdk.U8SDK;
import com.u8.sdk.log.Log;
import com.u8.sdk.utils.ResourceHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Makes the plug-ins listed in assets/plugin_config.properties, one line a plug-in:
 * class name = plug-in type (1 user, 7 ad, 8 action).
 */
public class PluginFactory {

    private static final String CONFIG_FILE = "plugin_config.properties";

    private static PluginFactory instance;

    private Properties pluginConfig;

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    private PluginFactory() {
    }

    private Properties getPluginConfig() {
        // Read once and kept; needs U8SDK's context, so U8SDK.init must already have set it. A
        // missing file means no plug-ins.
        if (pluginConfig == null) {
            pluginConfig = ResourceHelper.getAssetProperties(U8SDK.getInstance().getContext(), CONFIG_FILE);
        }
        return pluginConfig;
    }

    /**
     * The configured plug-in of this type, or null when there is none or it can't be made.
     */
    public Object initPlugin(int type) {
        // A property set has no fixed order, so with several plug-ins of one type, any one of them
        // may be returned.
        for (String className : getPluginConfig().stringPropertyNames()) {
            if (isType(className, type)) {
                return createPlugin(className);
            }
        }
        Log.w("U8SDK", "no plugin configured for type " + type);
        return null;
    }

    /**
     * Every configured plug-in of this type, by class name; one that can't be made is left out.
     */
    public Map<String, Object> initPlugins(int type) {
        Map<String, Object> plugins = new HashMap<String, Object>();
        for (String className : getPluginConfig().stringPropertyNames()) {
            if (isType(className, type)) {
                Object plugin = createPlugin(className);
                if (plugin != null) {
                    plugins.put(className, plugin);
                }
            }
        }
        return plugins;
    }

    private boolean isType(String className, int type) {
        // The value is trimmed, so "1 " still counts as type 1.
        return String.valueOf(type).equals(getPluginConfig().getProperty(className).trim());
    }

    private Object createPlugin(String className) {
        try {
            Class<?> clazz = Class.forName(className);
            // The class must declare an accessible constructor taking one Activity; any failure
            // here gives null.
            return clazz.getDeclaredConstructor(Activity.class).newInstance(U8SDK.getInstance().getContext());
        } catch (Exception e) {
            Log.e("U8SDK", "init plugin failed:" + className, e);
            return null;
        }
    }
}
