/*
 * Adapts the game-side IAd interface onto the MimoAdSDK singleton, and constructing it initializes
 * that SDK. Banner, splash, popup and reward-video calls go straight to the matching MimoAdSDK
 * method with the same arguments, so all ad state lives in the singleton and not here. Native ads
 * are not supported: loadNativeAd and bindAdToView do nothing, and isSupportMethod reports both as
 * unsupported so callers can check before calling.
 */
package com.u8.sdk.ad.mimo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.game.x6.sdk.IAd;
import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.INativeAdListener;
import com.game.x6.sdk.bx.IRewardVideoAdListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.NativeAdData;

import java.util.List;

public class MimoAd implements IAd {

    private Activity activity;

    /**
     * Every construction calls initSDK again, which re-reads the ad parameters and calls the
     * mediation SDK's init again, because the singleton keeps no flag saying it has already run.
     */
    public MimoAd(Activity activity){
        this.activity = activity;
        MimoAdSDK.getInstance().initSDK();
    }

    @Override
    public void showBannerAd(Activity activity, String adPosId, int adLoc, IAdListener adListener) {
        MimoAdSDK.getInstance().showBannerAd(activity, adPosId, adLoc, adListener);
    }


    @Override
    public void showBannerAd(Activity activity, String adPosId, ViewGroup adContainer, IAdListener adListener) {
        MimoAdSDK.getInstance().showBannerAd(activity, adPosId, adContainer, adListener);
    }

    @Override
    public void closeBannerAd(Activity activity) {
        MimoAdSDK.getInstance().closeBannerAd(activity);
    }

    @Override
    public void showSplashAd(Activity activity, String adPosId, IAdListener adListener) {
        MimoAdSDK.getInstance().showSplashAd(activity, adPosId, adListener);
    }

    @Override
    public void showPopupAd(Activity activity, String adPosId, IAdListener adListener) {
        MimoAdSDK.getInstance().showPopupAd(activity, adPosId, adListener);
    }

    /**
     * Left empty, so the listener never gets any callback; isSupportMethod returns false for this
     * name so callers can avoid it.
     */
    @Override
    public void loadNativeAd(Activity activity, String adPosId, INativeAdListener adListener) {

    }

    @Override
    public boolean bindAdToView(Activity activity, String adPosId, NativeAdData nativeAdData, ViewGroup adContainer, List<View> clickViews, View disLikeView, IAdListener adListener) {
        // No view is ever bound, and adListener is not called.
        return false;
    }

    @Override
    public void showRewardVideoAd(Activity activity, String adPosId, String rewardName, int rewardAmount, IRewardVideoAdListener adListener) {
        MimoAdSDK.getInstance().showRewardVideoAd(activity, adPosId, rewardName, rewardAmount, adListener);
    }

    @Override
    public void loadRewardVideoAd(Activity activity, String adPosId, String rewardName, int rewardAmount, IRewardedAdListener adListener) {
        MimoAdSDK.getInstance().loadRewardVideoAd(activity, adPosId, rewardName, rewardAmount, adListener);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // The match ignores case, so "LOADNATIVEAD" also returns false. Any other name, including
        // null, falls through to true.
        if("loadNativeAd".equalsIgnoreCase(methodName)) return false;
        if("bindAdToView".equalsIgnoreCase(methodName)) return false;
        return true;
    }
}
