// Stand-in for the Xiaomi Mimo ad mediation SDK: only the members this project calls. Loads fail
// for an empty position id and succeed otherwise; banner and splash show a solid-colour placeholder.
package com.xiaomi.ad.mediation.splash;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {

    private final String posId;

    public MMAdSplash(Context context, String posId) {
        this.posId = posId;
    }

    public void onCreate() {
    }

    /**
     * Fills the splash container with a solid orange placeholder, shows it, then dismisses it.
     */
    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        MMAdError error = MMAdError.checkPosition(posId);
        if (error != null) {
            listener.onError(error);
            return;
        }
        ViewGroup container = config.getSplashContainer();
        View placeholder = new View(container.getContext());
        placeholder.setBackgroundColor(Color.rgb(240, 140, 20));
        container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        listener.onAdDismissed();
    }

    public interface SplashAdInteractionListener {
        void onAdShow();
        void onAdClicked();
        void onAdSkip();
        void onAdDismissed();
        void onError(MMAdError error);
    }
}
