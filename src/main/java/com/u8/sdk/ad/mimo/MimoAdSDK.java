/*
 * Wraps the Xiaomi mediation SDK behind one process-wide singleton that keeps the ad loaders and
 * the most recently loaded ads between calls. initSDK reads the app ID, app name, debug flag and
 * splash position from BXMgr's ad parameters and starts the SDK. Each banner, popup or reward call
 * creates its loader on first use, builds an MMAdConfig, loads, and in the load callback installs
 * a listener that forwards show, click, close, skip and failure events to the caller. Load errors
 * are reported as code 56, and render or exception failures as 57. Splash ads are shown by a
 * separate activity, and this class keeps that activity's position ID and listener.
 */
package com.u8.sdk.ad.mimo;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.IRewardVideoAdListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.RewardedVideoAd;
import com.game.x6.sdk.plugin.BXMgr;
import com.game.x6.sdk.utils.AdUtils;
import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.List;

public class MimoAdSDK {

    /**
     * Log tag shared by every message this class writes.
     */
    private final String TAG = "U8SDK";
    private static MimoAdSDK instance;
    /**
     * Creates the instance on the first call and returns that same object afterwards, so the
     * loaders and ads below are shared by every MimoAd.
     */
    public static MimoAdSDK getInstance(){
        if(instance == null) instance = new MimoAdSDK();
        return instance;
    }

    private MimoAdSDK(){}

    /**
     * Holds the last popup ad that loaded. The next showPopupAd destroys it before loading again.
     */
    private MMFullScreenInterstitialAd popupAdObj;
    private MMAdFullScreenInterstitial popupAd;

    /**
     * Holds the last loaded reward ad. showRewardVideoAd and loadRewardVideoAd both overwrite it,
     * and they share the rewardVideoAd loader.
     */
    private MMRewardVideoAd rewardVideoAdObj;
    private MMAdRewardVideo rewardVideoAd;

    /**
     * The banner loader is kept for reuse, and bannerAdContainer is the view group now holding the
     * banner, which the next show or closeBannerAd removes.
     */
    private MMAdBanner bannerAd;
    private ViewGroup bannerAdContainer;

    private String appID;
    private String appName;
    private boolean testMode = false;

    /**
     * Has to run before MiMoNewSdk.init, because appID, appName and testMode are passed straight
     * into that call. splashPosID set here is overwritten by showSplashAd.
     */
    private void parseSDKParams() {
        SDKParams sdkParams = BXMgr.getInstance().getAdParams();
        appID = sdkParams.getString("MIMO_AD_APP_ID");
        appName = sdkParams.getString("MIMO_AD_APP_NAME");
        testMode = sdkParams.getBoolean("MIMO_AD_DEBUG_MODE");
        splashPosID = sdkParams.getString("MIMO_AD_SPLASH_POS_ID");
    }

    private String splashPosID;

    private IAdListener splashListener;



    /**
     * Returns the position ID stored by parseSDKParams, or by the last showSplashAd call if there
     * was one.
     */
    public String getSplashPosID() {
        return splashPosID;
    }
    /**
     * Returns the listener given to the last showSplashAd call, or null before the first call.
     */
    public IAdListener getSplashListener() {
        return splashListener;
    }


    /**
     * Any exception, such as a failure while reading parameters, is printed and swallowed, and the
     * init result only reaches the log. Callers are not told whether init succeeded, and the show
     * methods do not wait for it.
     */
    public void initSDK(){
        try {
            parseSDKParams();
            MiMoNewSdk.init(U8SDK.getInstance().getApplication(), appID, appName, new MIMOAdSdkConfig.Builder().setDebug(testMode).build(), new IMediationConfigInitListener() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "mi ad config init success");
                }

                @Override
                public void onFailed(int code) {
                    Log.e(TAG, "mi ad config init failed:" + code);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * AdUtils builds a container for the given adLoc, and the container-based overload then does
     * all the loading and showing.
     */
    public void showBannerAd(Activity activity, String posID, int adLoc, IAdListener listener){
        ViewGroup vg = AdUtils.generateBannerViewContainer(activity, adLoc);
        showBannerAd(activity,posID,vg,listener);
    }

    public void showBannerAd(Activity activity, String posID, ViewGroup container, IAdListener listener){
        try {


            // The loader is bound to the posID of the first banner call. Later calls reuse it, and
            // their posID is not passed to it.
            if (bannerAd == null) {
                bannerAd = new MMAdBanner(U8SDK.getInstance().getApplication(), posID);
                bannerAd.onCreate();
            }

            // Removes the previous banner's container before the new one is taken, so at most one
            // banner container is held at a time.
            if (bannerAdContainer != null) {
                AdUtils.destroySelf(bannerAdContainer);
                bannerAdContainer = null;
            }

            bannerAdContainer = container;

            // Banner sizes are fixed whatever the container: images 640x320, view 600x90. The
            // container and activity tell the SDK where to render.
            MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;
            adConfig.imageWidth = 640;
            adConfig.imageHeight = 320;
            adConfig.viewWidth = 600;
            adConfig.viewHeight = 90;
            adConfig.setBannerContainer(container);
            adConfig.setBannerActivity(activity);

            bannerAd.load(adConfig, new MMAdBanner.BannerAdListener() {
                @Override
                public void onBannerAdLoaded(List<MMBannerAd> mmAdBannerAd) {
                    Log.d(TAG, "onAdLoaded banner");
                    // A null or empty result counts as a load failure with code 56. Otherwise only
                    // the first ad in the list is shown.
                    if (mmAdBannerAd == null || mmAdBannerAd.size() == 0) {
                        listener.onFailed(56,"banner ad load failed");
                        return;
                    }
                    // onLoaded is sent before show is called. onShow follows later, only when the
                    // SDK reports the banner as displayed.
                    listener.onLoaded();
                    MMBannerAd bannerAd = mmAdBannerAd.get(0);
                    bannerAd.show(new MMBannerAd.AdBannerActionListener() {
                        @Override
                        public void onAdShow() {
                            Log.d(TAG, "banner ad onAdShown");
                            listener.onShow();
                        }

                        @Override
                        public void onAdClicked() {
                            Log.d(TAG, "banner ad onAdClick");
                            listener.onClicked();
                        }

                        @Override
                        public void onAdDismissed() {
                            Log.d(TAG, "banner ad onAdClosed");
                            listener.onClosed();
                        }

                        @Override
                        public void onAdRenderFail(int code, String msg) {
                            Log.e(TAG, " banner ad onError. code: " + code + "; msg:" + msg);
                            // Render failure after a successful load is reported as 57, which
                            // keeps it apart from the load failure code 56 below.
                            listener.onFailed(57,"banner ad show failed");
                        }
                    });
                }

                @Override
                public void onBannerAdLoadError(MMAdError mmAdError) {
                    Log.e(TAG, " banner ad onError. code: " + mmAdError.errorCode + "; msg:" + mmAdError.errorMessage);
                    listener.onFailed(56,"banner ad load failed");
                }
            });

        } catch (Exception e) {
            // Exceptions thrown while setting up or starting the load also go to the listener as
            // 57, with the exception message appended.
            listener.onFailed(57,"banner ad failed."+e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Only the container is destroyed. bannerAd stays alive and is reused by the next
     * showBannerAd, and the activity argument is not read.
     */
    public void closeBannerAd(Activity activity) {
        if (bannerAdContainer != null) {
            AdUtils.destroySelf(bannerAdContainer);
            bannerAdContainer = null;
        }

    }

    public void showPopupAd(Activity activity, String posID, IAdListener listener) {


        try {
            // As with banners, the popup loader is created once with the first posID and reused
            // after that.
            if (popupAd == null) {
                popupAd = new MMAdFullScreenInterstitial(U8SDK.getInstance().getApplication(), posID);
                popupAd.onCreate();
            }
            // Destroys the previous popup ad before a new load, so only one loaded popup object is
            // held.
            if (popupAdObj != null) {
                popupAdObj.onDestroy();
                popupAdObj = null;
            }

            MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;
            // Requests portrait full-screen images, 1080 wide by 1920 high, shown in the activity
            // passed in.
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.setInsertActivity(activity);

            popupAd.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                @Override
                public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                    Log.d(TAG, "pop ad loaded");
                    listener.onLoaded();
                    // Stored so that the next showPopupAd can destroy this ad.
                    popupAdObj = ad;

                    popupAdObj.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd mmAdFullScreenInterstitialAd) {
                            Log.d(TAG, "pop ad onAdShown");
                            listener.onShow();
                        }

                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd mmAdFullScreenInterstitialAd) {
                            Log.d(TAG, "pop ad onAdClick");
                            listener.onClicked();
                        }

                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd mmAdFullScreenInterstitialAd) {
                            Log.d(TAG, "pop ad onAdVideoComplete");
                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd mmAdFullScreenInterstitialAd) {
                            Log.d(TAG, "pop ad onAdClosed");
                            listener.onClosed();
                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd mmAdFullScreenInterstitialAd) {
                            Log.d(TAG, "pop ad onAdVideoSkipped");
                            listener.onSkip();
                        }

                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd mmAdFullScreenInterstitialAd, int code, String msg) {
                            Log.e(TAG, "pop ad onAdRenderFail. code:" + code + "msg:" + msg);
                            listener.onFailed(57,"pop ad failed");
                        }
                    });
                    // Shown as soon as it has loaded, on the activity given to showPopupAd, after
                    // the interaction listener is in place so no event is missed.
                    popupAdObj.showAd(activity);
                }

                @Override
                public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                    Log.e(TAG, " pop ad onFullScreenInterstitialAdLoadError. code: " + mmAdError.errorCode + "; msg:" + mmAdError.errorMessage);
                    listener.onFailed(56,"pop ad load failed");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            listener.onFailed(57,"fail to get pop ad, "+e.getMessage());
        }
    }



    public void showRewardVideoAd(Activity activity, String posID, String rewardName, int rewardAmount, IRewardVideoAdListener listener) {



        try {
            // Same lazy loader as loadRewardVideoAd, so whichever reward method runs first fixes
            // the posID for both.
            if (rewardVideoAd == null) {
                rewardVideoAd = new MMAdRewardVideo(U8SDK.getInstance().getApplication(), posID);
                rewardVideoAd.onCreate();
            }

            // Only the reference is dropped. Unlike the popup path, the earlier ad is not
            // destroyed.
            if (rewardVideoAdObj != null) {
                rewardVideoAdObj = null;
            }

            // Defaults the user ID to the current time in milliseconds as a decimal string. When a
            // login token exists, its SDK user ID replaces it.
            String userID = System.currentTimeMillis()+"";

            if(U8SDK.getInstance().getUToken() != null){
                userID = U8SDK.getInstance().getUToken().getSdkUserID();
            }

            MMAdConfig adConfig = new MMAdConfig();
            // Portrait sizes, 1080x1920, for both image and view. The reward name and count come
            // from the caller's arguments.
            adConfig.imageWidth = 1080;
            adConfig.imageHeight = 1920;
            adConfig.viewWidth = 1080;
            adConfig.viewHeight = 1920;
            adConfig.rewardCount = rewardAmount;
            adConfig.rewardName = rewardName;
            adConfig.userId = userID;
            adConfig.setRewardVideoActivity(activity);

            rewardVideoAd.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
                @Override
                public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                    Log.d(TAG, "reward ad loaded");
                    listener.onLoaded();
                    // The interaction listener is attached before showAd, so events from the start
                    // of playback reach the caller.
                    rewardVideoAdObj = ad;
                    rewardVideoAdObj.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                        @Override
                        public void onAdShown(MMRewardVideoAd mmAdRewardVideoAd) {
                            Log.d(TAG, "reward ad onAdShown");
                            listener.onShow();
                        }

                        @Override
                        public void onAdClicked(MMRewardVideoAd mmAdRewardVideoAd) {
                            Log.d(TAG, "reward ad onAdClick");
                            listener.onClicked();
                        }

                        @Override
                        public void onAdError(MMRewardVideoAd mmAdRewardVideoAd, MMAdError mmAdError) {
                            Log.e(TAG, "reward ad onAdError. code:" + mmAdError.errorCode + "msg:" + mmAdError.errorMessage);
                            listener.onFailed(57,"reward ad failed");
                        }

                        @Override
                        public void onAdVideoComplete(MMRewardVideoAd mmAdRewardVideoAd) {
                            Log.d(TAG, "reward ad onAdVideoComplete called");
                            Log.d(TAG, "reward ad onAdReward");
                            // The reward is granted when the video completes, using the caller's
                            // rewardName and rewardAmount. The SDK's onAdReward below only logs,
                            // so it never grants a second reward.
                            listener.onReward(rewardName, rewardAmount);
                        }

                        @Override
                        public void onAdClosed(MMRewardVideoAd mmAdRewardVideoAd) {
                            Log.d(TAG, "reward ad onAdClosed");
                            listener.onClosed();
                        }

                        @Override
                        public void onAdReward(MMRewardVideoAd mmAdRewardVideoAd,MMAdReward mmAdReward) {
                            Log.d(TAG, "reward ad onAdReward");
                        }

                        @Override
                        public void onAdVideoSkipped(MMRewardVideoAd mmAdRewardVideoAd) {
                            Log.d(TAG, "reward ad onAdVideoSkipped");
                            listener.onSkip();
                        }
                    });
                    rewardVideoAdObj.showAd(activity);
                }

                @Override
                public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                    // Reward load errors use code 56, the same as the other ad types.
                    Log.e(TAG, " pop ad onRewardVideoAdLoadError. code: " + mmAdError.errorCode + "; msg:" + mmAdError.errorMessage);
                    listener.onFailed(56,"reward ad load failed");
                }
            });

        } catch (Exception e) {
            listener.onFailed(57,"fail to get reward video ad, "+e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Unlike showRewardVideoAd, this does not play the ad once it loads. It hands the caller a
     * RewardedVideoAd whose show method plays it later, and no interaction events are forwarded
     * until that show is called.
     */
    public void loadRewardVideoAd(Activity activity, String posID, String rewardName, int rewardAmount, IRewardedAdListener listener) {



        try {
            if (rewardVideoAd == null) {
                rewardVideoAd = new MMAdRewardVideo(U8SDK.getInstance().getApplication(), posID);
                rewardVideoAd.onCreate();
            }

            if (rewardVideoAdObj != null) {
                rewardVideoAdObj = null;
            }

            String userID = System.currentTimeMillis()+"";

            if(U8SDK.getInstance().getUToken() != null){
                userID = U8SDK.getInstance().getUToken().getSdkUserID();
            }


            MMAdConfig adConfig = new MMAdConfig();
            adConfig.imageWidth = 1080;
            adConfig.imageHeight = 1920;
            // The view size here is 1920 wide by 1080 high, while the image size stays 1080x1920
            // and showRewardVideoAd uses 1080x1920 for both.
            adConfig.viewWidth = 1920;
            adConfig.viewHeight = 1080;
            adConfig.rewardCount = rewardAmount;
            adConfig.rewardName = rewardName;
            adConfig.userId = userID;
            adConfig.setRewardVideoActivity(activity);

            rewardVideoAd.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
                @Override
                public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                    Log.d(TAG, "reward ad loaded");
                    // show plays this loaded ad, even if another reward load has since replaced
                    // rewardVideoAdObj.
                    rewardVideoAdObj = ad;
                    // The handle's show takes its own activity argument, which hides the outer
                    // one. The ad plays wherever the caller calls show, not on the activity used
                    // to load it.
                    listener.onLoaded(new RewardedVideoAd() {
                        @Override
                        public void show(Activity activity) {
                            ad.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                                @Override
                                public void onAdShown(MMRewardVideoAd mmAdRewardVideoAd) {
                                    Log.d(TAG, "reward ad onAdShown");
                                    listener.onShow();
                                }

                                @Override
                                public void onAdClicked(MMRewardVideoAd mmAdRewardVideoAd) {
                                    Log.d(TAG, "reward ad onAdClick");
                                    listener.onClicked();
                                }

                                @Override
                                public void onAdError(MMRewardVideoAd mmAdRewardVideoAd, MMAdError mmAdError) {
                                    Log.e(TAG, "reward ad onAdError. code:" + mmAdError.errorCode + "msg:" + mmAdError.errorMessage);
                                    listener.onFailed(57,"reward ad failed");
                                }

                                @Override
                                public void onAdVideoComplete(MMRewardVideoAd mmAdRewardVideoAd) {
                                    Log.d(TAG, "reward ad onAdVideoComplete called");
                                    // Rewards are granted on completion here too, with the name
                                    // and amount captured from this load call.
                                    listener.onReward(rewardName, rewardAmount);
                                }

                                @Override
                                public void onAdClosed(MMRewardVideoAd mmAdRewardVideoAd) {
                                    Log.d(TAG, "reward ad onAdClosed");
                                    listener.onClosed();
                                }

                                @Override
                                public void onAdReward(MMRewardVideoAd mmAdRewardVideoAd,MMAdReward mmAdReward) {
                                    Log.d(TAG, "reward ad onAdReward");

                                }

                                @Override
                                public void onAdVideoSkipped(MMRewardVideoAd mmAdRewardVideoAd) {
                                    Log.d(TAG, "reward ad onAdVideoSkipped");
                                    listener.onSkip();
                                }
                            });
                            // Listener first, then showAd, so shown and click events from this
                            // playback reach the same listener that got onLoaded.
                            ad.showAd(activity);
                        }
                    });

                }

                @Override
                public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                    // Load failure is reported through the same listener as 56, and no
                    // RewardedVideoAd handle is delivered.
                    Log.e(TAG, " pop ad onRewardVideoAdLoadError. code: " + mmAdError.errorCode + "; msg:" + mmAdError.errorMessage);
                    listener.onFailed(56,"reward ad load failed");
                }
            });

        } catch (Exception e) {
            listener.onFailed(57,"fail to get reward video ad, "+e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Plays a reward video with reward name "none" and count 0, adapting an IAdListener to the
     * reward listener. Every event is forwarded except onReward, which is only logged, so watching
     * to the end grants nothing.
     */
    public void showVideoAd(Activity activity, String posID, IAdListener listener){
        showRewardVideoAd(activity, posID, "none", 0, new IRewardVideoAdListener() {
            @Override
            public void onReward(String itemName, int count) {
                Log.d(TAG,"video ad ignore reward....");
            }

            @Override
            public void onFailed(int code, String msg) {
                listener.onFailed(code,msg);
            }

            @Override
            public void onLoaded() {
                listener.onLoaded();
            }

            @Override
            public void onShow() {
                listener.onShow();
            }

            @Override
            public void onClicked() {
                listener.onClicked();
            }

            @Override
            public void onClosed() {
                listener.onClosed();
            }

            @Override
            public void onSkip() {
                listener.onSkip();
            }
        });
    }

    /**
     * Nothing loads here: the posID and listener go into shared fields that getSplashPosID and
     * getSplashListener return. Each call replaces both, including the posID that parseSDKParams
     * set.
     */
    public void showSplashAd(Activity activity, String posID, IAdListener listener){

        splashListener = listener;
        splashPosID = posID;


        // Starts SplashAdActivity from the caller's activity with no extras, so the position ID
        // and listener reach it only through the getters.
        Intent intent = new Intent(activity, SplashAdActivity.class);
        activity.startActivity(intent);

    }

}
