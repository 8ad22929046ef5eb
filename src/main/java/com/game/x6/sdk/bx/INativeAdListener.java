package com.game.x6.sdk.bx;

/**
 * 原生广告监听器
 */
public interface INativeAdListener {
}
