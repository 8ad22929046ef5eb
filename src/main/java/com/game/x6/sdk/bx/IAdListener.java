/*
 * Callbacks tracing one ad: loaded, shown, clicked, closed, skipped, or failed.
 */
package com.game.x6.sdk.bx;

/**
 * 广告监听器
 */
public interface IAdListener {
    void onLoaded();
    void onShow();
    void onClicked();
    void onClosed();
    void onSkip();
    void onFailed(int code, String msg);
}
