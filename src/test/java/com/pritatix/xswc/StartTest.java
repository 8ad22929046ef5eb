/*
 * Robolectric tests of start-up. Starting MainActivity loads the plug-ins named in the plug-in
 * config, reports the device to the local U8Server in the background, and initialises ads, whose
 * result is the only line on screen. The second test adds RecordingAction to that config so
 * U8Action forwards events to it. It then checks that only the events whose method isSupportMethod
 * accepts reach it, in the order they were sent.
 */
package com.pritatix.xswc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.x6.sdk.plugin.U8BX;
import com.u8.server.U8Server;
import com.u8.sdk.IAction;
import com.u8.sdk.SDKParams;
import com.u8.sdk.plugin.U8Action;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.utils.GUtils;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void freshProcess() throws Exception {
        SdkRun.reset();
    }

    @Test
    public void startLoadsPluginsReportsDeviceAndInitsAds() throws Exception {
        final MainActivity activity = SdkRun.startMain();
        final U8Server server = SdkRun.server();

        // After start-up the screen holds only the ad init line.
        assertEquals("ad init success\n", SdkRun.screen(activity));
        assertTrue(U8User.getInstance().isSupport("queryAntiAddiction"));
        // MimoAd, unlike the fallback, has no native ads
        assertFalse(U8BX.getInstance().isSupport("loadNativeAd"));
        // The device report is sent in the background, so the test waits for the server to record
        // it before reading osType.
        SdkRun.waitFor(() -> server.devices.containsKey(GUtils.getDeviceID(activity)));
        assertEquals("1", server.devices.get(GUtils.getDeviceID(activity)).get("osType"));
    }

    /** An action plug-in that records the events it supports. */
    public static class RecordingAction implements IAction {
        /**
         * The list is static, so the test can read it without a reference to the plug-in instance.
         * It survives between tests and must be cleared first.
         */
        static final List<String> events = new ArrayList<String>();

        public RecordingAction(Activity activity) {
        }

        @Override
        public boolean isSupportMethod(String methodName) {
            // Every event method but task reports as supported.
            return !methodName.equals("task");
        }

        public void buy(SDKParams p) { events.add("buy " + p.getString("item")); }
        public void createRole(SDKParams p) { events.add("createRole"); }
        public void customEvent(String eventName, SDKParams p) { events.add("custom " + eventName); }
        public void enterGame(SDKParams p) { events.add("enterGame"); }
        public void levelUp(SDKParams p) { events.add("levelUp"); }
        public void login(SDKParams p) { events.add("login"); }
        public void purchase(SDKParams p) { events.add("purchase"); }
        public void register(SDKParams p) { events.add("register"); }
        public void task(SDKParams p) { events.add("task"); }
    }

    @Test
    public void actionPluginHearsTheEventsItSupports() throws Exception {
        // for this test only, the plug-in config also names RecordingAction as an action plug-in
        SdkRun.pluginConfig().setProperty(RecordingAction.class.getName(), "8");
        // Clears events left by an earlier run, since the list is static.
        RecordingAction.events.clear();
        SdkRun.startMain();

        SDKParams params = new SDKParams();
        params.put("item", "gem");
        U8Action action = U8Action.getInstance();
        action.register(params);
        action.login(params);
        action.createRole(params);
        action.enterGame(params);
        action.levelUp(params);
        action.task(params);
        action.buy(params);
        action.purchase(params);
        action.customEvent("boss", params);
        // task is missing because isSupportMethod refuses it, and the other events appear in the
        // order they were called.
        assertEquals("[register, login, createRole, enterGame, levelUp, buy gem, purchase, custom boss]",
                RecordingAction.events.toString());
    }
}
