/*
 * Checks that U8RemoteConfig's typed getters read values through a registered IRemoteConfig
 * plugin, here backed by a map, and fall back to the caller's default when there is no plugin or
 * no key. All tests share the singleton, so each one registers its own plugin and the @After hook
 * clears it.
 */
package com.u8.sdk.plugin;

import static org.junit.Assert.assertEquals;

import com.u8.sdk.IRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class U8RemoteConfigTest {

    @After
    public void unregister() {
        // Registering null drops the plugin, so one test's map cannot answer another test's reads.
        U8RemoteConfig.getInstance().registerPlugin(null);
    }

    private static void register(final Map<String, Object> values) {
        U8RemoteConfig.getInstance().registerPlugin(new IRemoteConfig() {
            @Override
            public Object get(String key, Object defaultVal) {
                // containsKey is used rather than a null check, so a key mapped to null returns
                // null instead of the default.
                return values.containsKey(key) ? values.get(key) : defaultVal;
            }
        });
    }

    @Test
    public void typedGettersReadTheRegisteredPlugin() {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("level", "12");
        values.put("rate", 1.5);
        // 1L << 40 is 1099511627776, which is past the int range, so getLong must read it without
        // narrowing.
        values.put("big", 1L << 40);
        values.put("name", "xswc");
        register(values);

        U8RemoteConfig config = U8RemoteConfig.getInstance();
        assertEquals(12, config.getInt("level", 0));
        assertEquals(1.5, config.getDouble("rate", 0), 0);
        assertEquals(1.5f, config.getFloat("rate", 0), 0);
        assertEquals(1L << 40, config.getLong("big", 0));
        assertEquals("xswc", config.getString("name", ""));
        assertEquals(7, config.getInt("absent", 7));
    }

    @Test
    public void withoutPluginTheDefaultComesBack() {
        assertEquals(3, U8RemoteConfig.getInstance().getInt("level", 3));
        assertEquals("d", U8RemoteConfig.getInstance().getString("name", "d"));
    }

    @Test(expected = NumberFormatException.class)
    public void aValueThatDoesNotParseThrows() {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("level", "high");
        register(values);
        U8RemoteConfig.getInstance().getInt("level", 0);
    }
}
