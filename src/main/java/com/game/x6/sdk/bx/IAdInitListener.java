/*
 * Two callbacks reporting whether ad setup succeeded or failed with a message.
 */
package com.game.x6.sdk.bx;

public interface IAdInitListener {
    void onInitSuccess();
    void onInitFailed(String msg);
}
