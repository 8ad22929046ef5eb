/*
 * Robolectric tests of the ad layer. U8BX and MimoAdSDK calls are made against a started
 * MainActivity, and an Events listener records each callback as text so that the order of loaded,
 * show, reward and closed can be asserted. The tests cover banners placed by position or inside a
 * given container, popups and reward videos (including load then show), and a splash in its own
 * activity. They also cover supported-method checks, ECPM reporting, unmapped and empty ad IDs,
 * init success and failure, and the toast fallback when the ad plug-in is removed from the plug-in
 * config.
 */
package com.pritatix.xswc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.game.x6.sdk.bx.ECPMData;
import com.game.x6.sdk.bx.IAdInitListener;
import com.game.x6.sdk.bx.IRewardVideoAdListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.RewardedVideoAd;
import com.game.x6.sdk.plugin.U8BX;
import com.game.x6.sdk.utils.AdUtils;
import com.u8.sdk.ad.mimo.MimoAdSDK;
import com.u8.sdk.ad.mimo.SplashAdActivity;
import com.u8.sdk.U8SDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    /**
     * Each test starts the activity itself, because one test must change the plug-in config before
     * start-up.
     */
    private MainActivity activity;

    /** The game's ad listener: records what it hears. */
    static class Events extends ArrayList<String> implements IRewardVideoAdListener, IRewardedAdListener {
        /**
         * Kept from onLoaded(ad) so that a test can call show on the loaded ad later.
         */
        RewardedVideoAd loaded;

        public void onLoaded() { add("loaded"); }
        public void onLoaded(RewardedVideoAd ad) { loaded = ad; add("loaded"); }
        public void onShow() { add("show"); }
        public void onClicked() { add("clicked"); }
        public void onClosed() { add("closed"); }
        public void onSkip() { add("skip"); }
        public void onFailed(int code, String msg) { add("failed " + code); }
        public void onReward(String itemName, int count) { add("reward " + itemName + " " + count); }
    }

    @Before
    public void start() throws Exception {
        SdkRun.reset();
    }

    /**
     * Child 0 of the content view is the text view SdkRun.screen reads, and banner holders are
     * added after it.
     */
    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void bannerAtAPositionReplacesTheLastAndCloses() throws Exception {
        activity = SdkRun.startMain();
        Events events = new Events();
        U8BX.getInstance().showBannerAd(activity, "game_banner", AdUtils.POS_TOP, events);
        assertEquals("[loaded, show]", events.toString());
        // Two children are the screen text and the holder of the top banner.
        assertEquals(2, content().getChildCount());
        ViewGroup top = (ViewGroup) content().getChildAt(1);
        assertEquals(1, top.getChildCount());
        // Masking keeps only the vertical bits, so any horizontal gravity does not affect the
        // check.
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) top.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK);

        U8BX.getInstance().showBannerAd(activity, "game_banner", AdUtils.POS_BOTTOM, events);
        // Still two children: a banner at a new position replaces the previous holder instead of
        // adding another.
        assertEquals(2, content().getChildCount());
        ViewGroup bottom = (ViewGroup) content().getChildAt(1);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) bottom.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK);

        U8BX.getInstance().closeBannerAd(activity);
        // Closing removes the holder, leaving only the screen text.
        assertEquals(1, content().getChildCount());
    }

    @Test
    public void bannerInAGivenContainer() throws Exception {
        activity = SdkRun.startMain();
        FrameLayout container = new FrameLayout(activity);
        content().addView(container);
        Events events = new Events();
        // With a container given, the banner view goes into that container rather than into a new
        // holder in the content view.
        U8BX.getInstance().showBannerAd(activity, "game_banner", container, events);
        assertEquals("[loaded, show]", events.toString());
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void popupAndRewardVideos() throws Exception {
        activity = SdkRun.startMain();
        Events popup = new Events();
        U8BX.getInstance().showPopupAd(activity, "game_popup", popup);
        // The popup shows and closes within the call, so all three events are already recorded.
        assertEquals("[loaded, show, closed]", popup.toString());

        Events reward = new Events();
        U8BX.getInstance().showRewardVideoAd(activity, "game_reward", "coin", 50, reward);
        assertEquals("[loaded, show, reward coin 50, closed]", reward.toString());

        Events loadThenShow = new Events();
        U8BX.getInstance().loadRewardVideoAd(activity, "game_reward", "gem", 2, loadThenShow);
        assertEquals("[loaded]", loadThenShow.toString());
        Events second = new Events();
        // A second load before the first ad is shown tests that loads do not overwrite each other.
        U8BX.getInstance().loadRewardVideoAd(activity, "game_reward", "gold", 3, second);
        loadThenShow.loaded.show(activity);
        // Each loaded ad shows with its own item and count: gem 2 here, gold 3 below.
        assertEquals("[loaded, show, reward gem 2, closed]", loadThenShow.toString());
        second.loaded.show(activity);
        assertEquals("[loaded, show, reward gold 3, closed]", second.toString());

        Events video = new Events();
        // Calling MimoAdSDK directly with its own ID gives no reward event, only loaded, show and
        // closed.
        MimoAdSDK.getInstance().showVideoAd(activity, "mimo_reward_01", video);
        assertEquals("[loaded, show, closed]", video.toString());
    }

    @Test
    public void splashRunsInItsOwnActivity() throws Exception {
        activity = SdkRun.startMain();
        Events events = new Events();
        U8BX.getInstance().showSplashAd(activity, "game_splash", events);
        // showSplashAd only starts SplashAdActivity. Robolectric records the intent without
        // running it, so the test builds the activity from that intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashAdActivity.class.getName(), intent.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get();
        // The splash reports no loaded event, and it closes itself once it has shown.
        assertEquals("[show, closed]", events.toString());
        assertTrue(splash.isFinishing());
        // The first child of the splash content view holds exactly one view.
        assertEquals(1, ((ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0)).getChildCount());
    }

    @Test
    public void supportEcpmAndBadAdIds() throws Exception {
        activity = SdkRun.startMain();
        U8BX bx = U8BX.getInstance();
        // The MimoAd plug-in lacks native and bind methods but supports reward videos.
        assertFalse(bx.isSupport("loadNativeAd"));
        assertFalse(bx.isSupport("bindAdToView"));
        assertTrue(bx.isSupport("showRewardVideoAd"));
        // An unsupported bind returns false.
        assertFalse(bx.bindAdToView(activity, "game_banner", null, content(), new ArrayList<>(), null, new Events()));

        ECPMData ecpm = new ECPMData();
        ecpm.setAdType(ECPMData.TYPE_AD_REWARD);
        ecpm.setEcpm("12.5");
        bx.onECPMCallback(ecpm);
        // The ECPM info reaches the screen. The reward type prints as 4, and adPosID is null
        // because it was never set.
        assertTrue(SdkRun.screen(activity).contains("ecpm info: {adType:4,adPosID:null,ecpm:12.5,"));

        Events unmapped = new Events();
        bx.showPopupAd(activity, "game_unknown", unmapped);
        // An ad ID with no mapping reaches onFailed with code 56.
        assertEquals("[failed 56]", unmapped.toString());

        Events empty = new Events();
        bx.showRewardVideoAd(activity, "", "coin", 1, empty);
        // An empty ad ID produces no callback at all.
        assertEquals("[]", empty.toString());
    }

    @Test
    public void initRepeatAndFailureReachTheGame() throws Exception {
        activity = SdkRun.startMain();
        final Events events = new Events();
        IAdInitListener listener = new IAdInitListener() {
            public void onInitSuccess() { events.add("success"); }
            public void onInitFailed(String msg) { events.add("failed " + msg); }
        };
        U8BX.getInstance().init(activity, listener, null);
        assertEquals("[success]", events.toString());

        // Clears the U8BX singleton so init runs again, and points the server URL at port 1, where
        // the test expects the request to fail.
        SdkRun.setField(U8BX.class, null, "instance", null);
        U8SDK.getInstance().getSDKParams().put("U8_SERVER_URL", "http://127.0.0.1:1");
        U8BX.getInstance().init(activity, listener, null);
        SdkRun.waitFor(() -> events.size() == 2);
        // The network failure text reaches onInitFailed after the earlier success.
        assertEquals("[success, failed api request failed. network error]", events.toString());
        // After a failed init, popups report as unsupported.
        assertFalse(U8BX.getInstance().isSupport("showPopupAd"));
    }

    @Test
    public void withoutAdPluginTheDefaultToasts() throws Exception {
        // Removing the MimoAd entry before start-up leaves U8BX with its default, which reports
        // native ads as supported and only shows a toast.
        SdkRun.pluginConfig().remove("com.u8.sdk.ad.mimo.MimoAd");
        activity = SdkRun.startMain();

        assertTrue(U8BX.getInstance().isSupport("loadNativeAd"));
        Events events = new Events();
        U8BX.getInstance().showPopupAd(activity, "game_popup", events);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("调用插屏广告接口成功"));
        // The default calls no listener method.
        assertEquals("[]", events.toString());
    }
}
