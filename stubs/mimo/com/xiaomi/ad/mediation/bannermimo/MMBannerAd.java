// Stand-in for the Xiaomi Mimo ad mediation SDK: only the members this project calls. Loads fail
// for an empty position id and succeed otherwise; banner and splash show a solid-colour placeholder.
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class MMBannerAd {

    private final ViewGroup container;
    private final int height;

    MMBannerAd(ViewGroup container, int height) {
        this.container = container;
        this.height = height;
    }

    /**
     * Puts a solid blue placeholder into the container.
     */
    public void show(AdBannerActionListener listener) {
        View placeholder = new View(container.getContext());
        placeholder.setBackgroundColor(Color.rgb(30, 90, 200));
        container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        listener.onAdShow();
    }

    public interface AdBannerActionListener {
        void onAdShow();
        void onAdClicked();
        void onAdDismissed();
        void onAdRenderFail(int code, String msg);
    }
}
