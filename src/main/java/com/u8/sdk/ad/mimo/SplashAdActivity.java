/*
 * Hosts one Mimo splash ad in a full-screen frame. It takes the listener and position id from
 * MimoAdSDK, loads the ad into its container, forwards each ad event to that listener, and closes
 * itself after a skip, dismissal or error.
 */
package com.u8.sdk.ad.mimo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;

import com.game.x6.sdk.bx.IAdListener;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splash.MMAdSplash;

/**
 * Full-screen host of the Mimo splash ad that MimoAdSDK.showSplashAd asked for; it finishes when
 * the ad ends.
 */
public class SplashAdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects window features requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);

        // Read once at creation, so a listener set on MimoAdSDK later does not affect this ad.
        final IAdListener listener = MimoAdSDK.getInstance().getSplashListener();
        MMAdSplash splashAd = new MMAdSplash(this, MimoAdSDK.getInstance().getSplashPosID());
        splashAd.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.setSplashActivity(this);
        adConfig.setSplashContainer(container);
        splashAd.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdShow() {
                // Show and click only notify; the activity stays up until the ad ends.
                listener.onShow();
            }

            @Override
            public void onAdClicked() {
                listener.onClicked();
            }

            @Override
            public void onAdSkip() {
                listener.onSkip();
                finish();
            }

            @Override
            public void onAdDismissed() {
                listener.onClosed();
                finish();
            }

            @Override
            public void onError(MMAdError error) {
                // The failure is reported as code 56, with Mimo's code and message joined into
                // msg.
                listener.onFailed(56, "splash ad load failed. code:" + error.errorCode + ";msg:" + error.errorMessage);
                finish();
            }
        });
    }
}
