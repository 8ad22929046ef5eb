package com.u8.sdk;

/**
 * 远程配置插件; the value of key, or defaultVal when it has none.
 */
public interface IRemoteConfig {
    /**
     * The caller casts the result; it may be defaultVal itself.
     */
    Object get(String key, Object defaultVal);
}
