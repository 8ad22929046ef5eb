package com.pritatix.xswc;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.u8.sdk.base.PluginFactory;
import com.u8.sdk.base.api.IApiListener;
import com.u8.sdk.utils.ResourceHelper;
import com.u8.server.U8Server;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Starts the program as the device would: fresh SDK singletons, the server stand-in up,
 * MainActivity created, and waits for start-up results.
 */
public final class SdkRun {

    /**
     * Each class must have a static field named "instance". A singleton missing from this list
     * keeps its state across tests.
     */
    private static final String[] SINGLETONS = {
            "com.u8.sdk.U8SDK", "com.u8.sdk.XMSDK", "com.u8.sdk.base.PluginFactory",
            "com.u8.sdk.plugin.U8User", "com.u8.sdk.plugin.U8Action", "com.u8.sdk.plugin.U8RemoteConfig",
            "com.game.x6.sdk.plugin.U8BX", "com.game.x6.sdk.plugin.BXMgr", "com.u8.sdk.ad.mimo.MimoAdSDK",
            "com.xiaomi.gamecenter.sdk.MiCommplatform"};

    private SdkRun() {
    }

    /**
     * Forgets every SDK singleton, as a new process would.
     */
    public static void reset() throws Exception {
        for (String name : SINGLETONS) {
            // getDeclaredField throws if the field is absent. A null target means a static field.
            setField(Class.forName(name), null, "instance", null);
        }
    }

    public static void setField(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /**
     * The plug-in config PluginFactory will use, read from the app's assets, for a test to change.
     */
    public static Properties pluginConfig() throws Exception {
        // A fresh copy from the assets each time. Changes made to it reach only the PluginFactory
        // instance current now.
        Properties config = ResourceHelper.getAssetProperties(RuntimeEnvironment.getApplication(), "plugin_config.properties");
        // Call after reset() and before startMain(). A later reset drops this PluginFactory and
        // the change with it.
        setField(PluginFactory.class, PluginFactory.getInstance(), "pluginConfig", config);
        return config;
    }

    public static U8Server server() throws Exception {
        return U8Server.start();
    }

    /**
     * MainActivity started after reset(), once its ad init result shows.
     */
    public static MainActivity startMain() throws Exception {
        // The server comes up first so the activity's start-up requests reach it.
        server();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> screen(activity).contains("ad init"));
        return activity;
    }

    public static String screen(MainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The screen text is assumed to be child 0 of the content view.
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before the deadline, so one that holds late still passes.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Runs the callbacks posted to the main thread. The sleep lets background requests
            // make progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * An API listener that completes with the data, or with "failed CODE: MSG".
     */
    public static class ApiResult<T> extends CompletableFuture<Object> implements IApiListener<T> {
        @Override
        public void onSuccess(T data) {
            complete(data);
        }

        @Override
        public void onFailed(int code, String msg) {
            complete("failed " + code + ": " + msg);
        }

        public Object await() throws Exception {
            // Throws TimeoutException if nothing completes within ten seconds.
            return get(10, TimeUnit.SECONDS);
        }
    }
}
