/*
 * Fallback ad plugin that U8BX uses when the plugin factory gives no IAd. Each show and load call
 * only shows a long Toast saying the call worked and that real ads need platform setup and a
 * channel build. None of these calls invokes the listener it is given.
 */
package com.game.x6.sdk.impl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.game.x6.sdk.IAd;
import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.INativeAdListener;
import com.game.x6.sdk.bx.IRewardVideoAdListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.NativeAdData;

import java.util.List;

/**
 * 默认的广告插件实现
 *
 */
public class SimpleDefaultAd implements IAd {
    /**
     * Returns true for any method name, including null. Once this fallback is in place,
     * U8BX.isSupport reports every method as supported.
     */
    @Override
    public boolean isSupportMethod(String method) {
        return true;
    }

    @Override
    public void showSplashAd(Activity activity, String adPosId, IAdListener listener) {
        tip(activity, "调用开屏广告接口成功，" +
                " 需要管理后台配置广告平台和参数，并通过打包工具打出渠道包才能展示正式广告");
    }

    @Override
    public void showBannerAd(Activity activity, String adPosId, int position, IAdListener listener) {
        tip(activity, "调用Banner广告接口成功，" +
                " 需要管理后台配置广告平台和参数，并通过打包工具打出渠道包才能展示正式广告");
    }

    @Override
    public void showBannerAd(Activity activity, String adPosId, ViewGroup adContainer, IAdListener listener) {
        tip(activity, "调用Banner广告接口成功，" +
                " 需要管理后台配置广告平台和参数，并通过打包工具打出渠道包才能展示正式广告");
    }

    /**
     * Left empty because the banner calls here never add a banner view, so there is nothing to
     * remove.
     */
    @Override
    public void closeBannerAd(Activity activity) {

    }

    @Override
    public void showPopupAd(Activity activity, String adPosId, IAdListener listener) {
        tip(activity, "调用插屏广告接口成功，" +
                " 需要管理后台配置广告平台和参数，并通过打包工具打出渠道包才能展示正式广告");
    }

    /**
     * The reward listener is never called back. A caller waiting for a reward or close event gets
     * neither.
     */
    @Override
    public void showRewardVideoAd(Activity activity, String adPosId, String router, int skip, IRewardVideoAdListener listener) {
        tip(activity, "调用激励视频广告接口成功，" +
                " 需要管理后台配置广告平台和参数，并通过打包工具打出渠道包才能展示正式广告");
    }

    @Override
    public void loadRewardVideoAd(Activity activity, String adPosId, String router, int skip, IRewardedAdListener listener) {
        tip(activity, "调用激励视频广告加载接口成功，" +
                " 需要管理后台配置广告平台和参数，并通过打包工具打出渠道包才能展示正式广告");
    }

    @Override
    public void loadNativeAd(Activity activity, String adPosId, INativeAdListener adListener) {
        tip(activity, "调用原生广告加载接口成功，" +
                " 需要管理后台配置广告平台和参数，并通过打包工具打出渠道包才能展示正式广告");
    }

    /**
     * Returns false to report that no native ad was bound. The listener is not notified.
     */
    @Override
    public boolean bindAdToView(Activity activity, String adPosId, NativeAdData adData, ViewGroup adContainer, List<View> clickViews, View disLikeView, IAdListener listener) {
        return false;
    }

    /**
     * Toast.makeText needs a thread with a Looper, so callers normally reach this from the UI
     * thread.
     */
    protected void tip(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }
}
