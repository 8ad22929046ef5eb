/*
 * Fetches the ad configuration from the server and keeps it as a flat key-to-string map. The map
 * translates the game's ad slot IDs into channel ad slot IDs. init must succeed before
 * getChannelAdId can return anything. It parses the response first, then posts the success or
 * failure callback onto the activity's UI thread. U8BX calls getChannelAdId on every show or load
 * request.
 */
package com.game.x6.sdk.plugin;

import android.app.Activity;
import android.text.TextUtils;

import com.game.x6.sdk.bx.IAdInitListener;
import com.game.x6.sdk.protocol.impl.AdApi;
import com.u8.sdk.SDKParams;
import com.u8.sdk.base.api.ApiRequest;
import com.u8.sdk.base.api.IApiListener;
import com.u8.sdk.log.Log;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理广告的一些参数信息
 *
 */
public class BXMgr {
    /**
     * Created lazily by getInstance. The same instance is returned from then on.
     */
    private static BXMgr instance = null;

    /**
     * Stays null until a non-empty config has been parsed. While it is null, getChannelAdId logs
     * an error and returns null.
     */
    private SDKParams adParams;

    public static BXMgr getInstance() {
        if(instance == null) {
            instance = new BXMgr();
        }
        return instance;
    }

    private boolean parseAdParams(String content) {
        if(TextUtils.isEmpty(content)) {
            // An empty or null config counts as success but leaves adParams unset. Every later
            // lookup then returns null.
            return true;
        }

        // The old map is replaced before parsing. If a JSONException occurs, the keys read before
        // the error stay in the new map.
        adParams = new SDKParams();

        try {
            JSONObject jsonObject = new JSONObject(content);
            Iterator<String> it = jsonObject.keys();
            while(it.hasNext()) {
                String key = it.next();
                // Each top-level value is stored as text. For example, {"game_banner":"9001"} maps
                // game_banner to 9001, and a numeric value comes back as its string form.
                adParams.put(key, jsonObject.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * When nothing is parsed, a new empty SDKParams is returned each time and is not stored.
     * Writes to it are therefore lost.
     */
    public SDKParams getAdParams() {
        if(adParams == null) {
            return new SDKParams();
        }

        return adParams;
    }

    public String getChannelAdId(String gameAdId) {
        if(TextUtils.isEmpty(gameAdId)) {
            return null;
        }

        if(adParams == null) {
            Log.e("U8SDK", "getChannelAdId failed. BXMgr.adParams is null");
            return null;
        }

        // The game's slot ID is itself the config key. The value found, which may be null, is
        // logged and returned as the channel slot ID.
        String channelAdId = adParams.getString(gameAdId);
        Log.d("U8SDK", "channel ad pos id is " + channelAdId + " for game ad pos id:" + gameAdId);

        return channelAdId;
    }

    /**
     * The fetch runs through AdApi. Each listener callback is posted with runOnUiThread, so the
     * game sees it on the UI thread.
     */
    public void init(final Activity context, final IAdInitListener initListener) {
        //从服务器获取广告配置
        AdApi.fetchConfig(new IApiListener<String>() {
            @Override
            public void onFailed(int code, final String msg) {
                Log.e("U8SDK", "fetch ad config failed. code:" + code + ";msg:" + msg);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(initListener != null) {
                            initListener.onInitFailed(msg);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(String config) {

                Log.d("U8SDK", "fetch ad config success:" + config);

                // Parsed before the success callback is posted, so the mapping is ready when
                // onInitSuccess runs; config that does not parse is reported as a failure.
                if(!parseAdParams(config)) {
                    // A parse failure goes through the same onFailed path as a network failure,
                    // with R_CODE_FAIL.
                    onFailed(ApiRequest.R_CODE_FAIL, "ad config parse failed");
                    return;
                }

                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(initListener != null) {
                            initListener.onInitSuccess();
                        }
                    }
                });
            }
        });
    }
}
