package com.game.x6.sdk.bx;

/**
 * 激励视频广告加载监听器; onLoaded hands the ad, which plays when it is shown.
 */
public interface IRewardedAdListener {
    void onLoaded(RewardedVideoAd ad);
    void onShow();
    void onClicked();
    void onClosed();
    void onSkip();
    void onFailed(int code, String msg);
    /**
     * Same item name and count as in IRewardVideoAdListener.onReward.
     */
    void onReward(String itemName, int count);
}
