package com.game.x6.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.INativeAdListener;
import com.game.x6.sdk.bx.IRewardVideoAdListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.NativeAdData;

import java.util.List;

/**
 * 广告插件接口
 *
 */
public interface IAd {
    /**
     * Plugin type id passed to PluginFactory.initPlugin by U8BX; it must match the type the ad
     * plugin registers under, or U8BX falls back to SimpleDefaultAd.
     */
    public static final int PLUGIN_TYPE = 7;

    /**
     * 判断是否支持某个广告方法
     * @param method 方法名
     * @return 是否支持
     */
    boolean isSupportMethod(String method);

    /**
     * 使用开屏广告
     *
     * @param activity
     * @param adPosId 广告位ID
     * @param listener 广告监听器
     */
    void showSplashAd(Activity activity, String adPosId, IAdListener listener);

    /**
     * 使用Banner广告，按位置展示
     * @param activity
     * @param adPosId 广告位ID
     * @param position 广告展示位置
     * @param listener 广告监听器
     */
    void showBannerAd(Activity activity, String adPosId, int position, IAdListener listener);

    /**
     * 使用Banner广告，展示在指定容器中
     * @param activity
     * @param adPosId 广告位ID
     * @param adContainer 广告容器
     * @param adListener 广告监听器
     */
    void showBannerAd(Activity activity, String adPosId, final ViewGroup adContainer, IAdListener adListener);

    /**
     * 关闭banner广告
     * @param activity
     */
    void closeBannerAd(Activity activity);

    /**
     * 插屏广告接口
     * @param activity
     * @param adPosId
     * @param adListener
     */
    void showPopupAd(Activity activity, String adPosId, IAdListener adListener);

    /**
     * 激励视频广告接口
     * @param activity
     * @param adPosId
     * @param router 需要展示的跳转的页面的路由
     * @param skip 跳过广告标识
     * @param adListener
     */
    void showRewardVideoAd(Activity activity, String adPosId, final String router, final int skip, IRewardVideoAdListener adListener);


    /**
     * 加载激励视频广告
     * @param context
     * @param adPosId 广告位ID
     * @param router 需要展示的跳转的页面的路由
     * @param skip 跳过广告标识
     * @param adListener
     */
    void loadRewardVideoAd(Activity context, String adPosId, final String router, final int skip, final IRewardedAdListener adListener);

    /**
     * 加载原生广告, 需要自己实现绑定广告，获得广告数据
     * @param activity
     * @param adPosId
     * @param adListener 广告加载和交互事件监听器
     */
    void loadNativeAd(Activity activity, String adPosId, INativeAdListener adListener);

    /**
     * 绑定原生广告
     * @param activity
     * @param adPosId
     * @param adData 广告数据
     * @param adContainer 广告容器
     * @param clickViews 响应点击的view集合
     * @param disLikeView 信息流不喜欢点击区域
     * @param listener 广告绑定监听器
     */
    boolean bindAdToView(Activity activity, String adPosId, NativeAdData adData, ViewGroup adContainer, List<View> clickViews, View disLikeView, IAdListener listener);
}
