/*
 * Single entry point the game uses for ads. init first loads the slot-ID config through BXMgr. On
 * success it creates the ad plugin from PluginFactory, falling back to SimpleDefaultAd, and then
 * tells the game. After that, each show or load call checks its arguments, translates the game's
 * slot ID into the channel slot ID with BXMgr.getChannelAdId, and forwards the call to the plugin.
 * Init results and eCPM reports go back through the listeners from the most recent init call.
 */
package com.game.x6.sdk.plugin;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.game.x6.sdk.IAd;
import com.game.x6.sdk.bx.ECPMData;
import com.game.x6.sdk.bx.IAdInitListener;
import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.IECPMListener;
import com.game.x6.sdk.bx.INativeAdListener;
import com.game.x6.sdk.bx.IRewardVideoAdListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.NativeAdData;
import com.game.x6.sdk.impl.SimpleDefaultAd;
import com.u8.sdk.base.PluginFactory;

import java.util.List;

/**
 * 广告管理类
 *
 */
public class U8BX {

    private static U8BX instance;

    /**
     * Set to true only in BXMgr's success callback. It is volatile so that a later init call on
     * another thread sees it.
     */
    private volatile boolean initialized = false;

    /**
     * Stored and returned as given. This class does not use it otherwise.
     */
    private String splashAdId;

    /**
     * Null until init succeeds. Every forwarding method checks it and does nothing when it is
     * null, except bindAdToView, which returns false.
     */
    private IAd adPlugin;

    /**
     * Both listeners are replaced on every init call, so callbacks go only to the newest
     * listeners.
     */
    private IAdInitListener initListener;
    private IECPMListener ecpmListener;

    private U8BX() {

    }

    private void doAdPluginInit(Activity context) {
        // PLUGIN_TYPE 7 selects the ad plugin. A null result from the factory triggers the
        // fallback below.
        adPlugin = (IAd)PluginFactory.getInstance().initPlugin(IAd.PLUGIN_TYPE);

        //如果广告插件初始化失败，使用默认的
        if(adPlugin == null) {
            Log.w("U8SDK", "init ad plugin failed. use default impl:SimpleDefaultAd");
            adPlugin = new SimpleDefaultAd();
        }
    }

    /**
     * Created lazily on first use, after which the same instance is returned.
     */
    public static U8BX getInstance() {
        if(null == instance) {
            instance = new U8BX();
        }
        return instance;
    }

    public void setSplashAdId(String splashAdId) {
        this.splashAdId = splashAdId;
    }
    public String getSplashAdId() {
        return splashAdId;
    }

    public void init(final Activity context, IAdInitListener initListener, IECPMListener ecpmListener) {
        this.initListener = initListener;
        this.ecpmListener = ecpmListener;

        // A repeat call skips the fetch and reports success at once, on the caller's thread, to
        // the newly set listener.
        if(initialized) {
            Log.w("U8SDK", "ad sdk already init.");
            onInitSuccess();
            return ;
        }

        BXMgr.getInstance().init(context, new IAdInitListener() {
            @Override
            public void onInitSuccess() {

                // Success is recorded here, and the game is told once the ad plugin is made.
                initialized = true;

                // This runs on the UI thread because BXMgr posts its callback there. The plugin is
                // therefore created on that thread before the game is notified.
                doAdPluginInit(context);
                U8BX.this.onInitSuccess();
            }

            @Override
            public void onInitFailed(String msg) {
                // The flag stays false and no plugin is created. A later init call will fetch the
                // config again.
                U8BX.this.onInitFailed(msg);
            }
        });

    }

    /**
     * Logs an error and returns false when init has not yet succeeded.
     */
    private boolean isPluginInit() {
        if (adPlugin == null) {
            Log.e("U8SDK", "The ad plugin is not init.");
            return false;
        }

        return true;
    }

    /**
     * 是否支持某个方法
     * @param method
     * @return
     */
    public boolean isSupport(String method) {
        // Returns false before init succeeds. After that, the plugin decides; the fallback plugin
        // says yes to everything.
        if(adPlugin == null) {
            return false;
        }

        return adPlugin.isSupportMethod(method);
    }

    public void showSplashAd(Activity context, String adPosId, IAdListener listener) {

        // A null activity or an empty slot ID stops the call with only a log line. The listener is
        // not notified.
        if (context == null || TextUtils.isEmpty(adPosId)) {
            Log.e("U8SDK", "context and adId is required");
            return;
        }

        if(isPluginInit()) {
            // If the game's slot ID is missing from the config, getChannelAdId returns null, and
            // that null is passed on to the plugin.
            adPlugin.showSplashAd(context, BXMgr.getInstance().getChannelAdId(adPosId), listener);
        }
    }

    /**
     * 使用Banner广告，按位置展示
     * @param context
     * @param adPosId 广告位ID
     * @param position 广告展示位置
     * @param bannerListener
     */
    public void showBannerAd(Activity context, String adPosId, int position, IAdListener bannerListener) {
        if (context == null || TextUtils.isEmpty(adPosId)) {
            Log.e("U8SDK", "context and adId is required");
            return;
        }

        if(isPluginInit()) {
            adPlugin.showBannerAd(context, BXMgr.getInstance().getChannelAdId(adPosId), position, bannerListener);
        }
    }

    /**
     * 使用Banner广告，展示在指定容器中
     * @param activity
     * @param adPosId 广告位ID
     * @param adContainer 广告容器
     * @param adListener
     */
    public void showBannerAd(Activity activity, String adPosId, final ViewGroup adContainer, IAdListener adListener) {
        if (activity == null || TextUtils.isEmpty(adPosId)) {
            Log.e("U8SDK", "context and adId is required");
            return;
        }

        if(isPluginInit()) {
            adPlugin.showBannerAd(activity, BXMgr.getInstance().getChannelAdId(adPosId), adContainer, adListener);
        }
    }

    /**
     * 关闭banner广告
     * @param activity
     */
    public void closeBannerAd(Activity activity) {
        // Unlike the show methods, this checks neither the activity nor a slot ID before
        // forwarding.
        if(isPluginInit()) {
            adPlugin.closeBannerAd(activity);
        }
    }

    /**
     * 插屏广告接口
     * @param activity
     * @param adPosId
     * @param adListener
     */
    public void showPopupAd(Activity activity, String adPosId, IAdListener adListener) {
        if (activity == null || TextUtils.isEmpty(adPosId)) {
            Log.e("U8SDK", "context and adId is required");
            return;
        }

        if(isPluginInit()) {
            adPlugin.showPopupAd(activity, BXMgr.getInstance().getChannelAdId(adPosId), adListener);
        }
    }

    /**
     * 激励视频广告接口
     * @param activity
     * @param adPosId
     * @param router 需要展示的跳转的页面的路由
     * @param skip 跳过广告标识
     * @param adListener
     */
    public void showRewardVideoAd(Activity activity, String adPosId, final String router, final int skip, IRewardVideoAdListener adListener) {
        if (activity == null || TextUtils.isEmpty(adPosId)) {
            Log.e("U8SDK", "context and adId is required");
            return;
        }

        if(isPluginInit()) {
            adPlugin.showRewardVideoAd(activity, BXMgr.getInstance().getChannelAdId(adPosId), router, skip, adListener);
        }
    }

    /**
     * 加载激励视频广告
     * @param context
     * @param adPosId 广告位ID
     * @param router 需要展示的跳转的页面的路由
     * @param skip 跳过广告标识
     * @param adListener
     */
    public void loadRewardVideoAd(Activity context, String adPosId, final String router, final int skip, final IRewardedAdListener adListener) {
        if (context == null || TextUtils.isEmpty(adPosId)) {
            Log.e("U8SDK", "context and adId is required");
            return;
        }

        if(isPluginInit()) {
            adPlugin.loadRewardVideoAd(context, BXMgr.getInstance().getChannelAdId(adPosId), router, skip, adListener);
        }
    }

    public void loadNativeAd(Activity activity, String adPosId, INativeAdListener listener) {
        if (activity == null || TextUtils.isEmpty(adPosId)) {
            Log.e("U8SDK", "context and adId is required");
            return;
        }

        if(isPluginInit()) {
            adPlugin.loadNativeAd(activity, BXMgr.getInstance().getChannelAdId(adPosId), listener);
        }
    }

    /**
     * Returns false on invalid arguments or before init. Otherwise it returns whatever the
     * plugin's bind reports.
     */
    public boolean bindAdToView(Activity activity, String adPosId, NativeAdData adData, ViewGroup adContainer, List<View> clickViews, View disLikeView, IAdListener listener) {
        if (activity == null || TextUtils.isEmpty(adPosId)) {
            Log.e("U8SDK", "context and adId is required");
            return false;
        }

        if(isPluginInit()) {
            return adPlugin.bindAdToView(activity, BXMgr.getInstance().getChannelAdId(adPosId), adData, adContainer, clickViews, disLikeView, listener);
        }

        return false;
    }

    /**
     * Public so callers other than init can raise it. It does nothing beyond logging when no
     * listener is set.
     */
    public void onInitSuccess() {
        Log.d("U8SDK", "onInitSuccess called in U8BX");
        if(initListener != null) {
            initListener.onInitSuccess();
        }
    }

    public void onInitFailed(String msg) {
        Log.e("U8SDK", "onInitFailed called in U8BX:" + msg);
        if(initListener != null) {
            initListener.onInitFailed(msg);
        }
    }

    /**
     * Forwards the report to the eCPM listener from the latest init call. The report is dropped,
     * after logging, if that listener is null.
     */
    public void onECPMCallback(ECPMData ecpmData) {
        Log.d("U8SDK", "onECPMCallback called in U8BX:" + ecpmData);

        if(ecpmListener != null) {
            Log.d("U8SDK", "onECPMCallback called in U8BX 2:" + ecpmData);
            ecpmListener.onECPMInfo(ecpmData);
        }
    }
}
