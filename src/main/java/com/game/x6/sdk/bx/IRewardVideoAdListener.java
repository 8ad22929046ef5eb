/*
 * Reward-video callbacks: IAdListener's events plus the granted item name and count.
 */
package com.game.x6.sdk.bx;

/**
 * 激励视频广告监听器
 */
public interface IRewardVideoAdListener extends IAdListener {
    void onReward(String itemName, int count);
}
