/*
 * Banner helpers: one puts a container view over an activity's existing content, the other removes
 * a view from whatever parent holds it.
 */
package com.game.x6.sdk.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AdUtils {

    /**
     * Any adLoc other than POS_TOP, whether POS_BOTTOM or not, puts the container at the bottom.
     */
    public static final int POS_TOP = 1;
    public static final int POS_BOTTOM = 2;

    /**
     * A container laid over the activity's content, at the top for POS_TOP and at the bottom
     * otherwise.
     */
    public static ViewGroup generateBannerViewContainer(Activity activity, int adLoc) {
        FrameLayout container = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                (adLoc == POS_TOP ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL);
        // addContentView adds beside the current content rather than replacing it, so the banner
        // sits over the game.
        activity.addContentView(container, params);
        return container;
    }

    public static void destroySelf(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
