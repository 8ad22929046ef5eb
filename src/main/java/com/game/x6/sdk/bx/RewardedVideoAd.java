package com.game.x6.sdk.bx;

import android.app.Activity;

/**
 * A loaded reward video.
 */
public interface RewardedVideoAd {
    /**
     * Plays the already loaded video over the given activity.
     */
    void show(Activity activity);
}
