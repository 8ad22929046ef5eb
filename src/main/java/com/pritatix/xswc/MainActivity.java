/*
 * Sets up the game's entry activity: a text view fills the screen, U8SDK gets a result listener
 * and is started, then the U8BX ad layer is started with init and eCPM callbacks. Every message
 * from these becomes a new line of the view.
 */
package com.pritatix.xswc;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.game.x6.sdk.bx.ECPMData;
import com.game.x6.sdk.bx.IAdInitListener;
import com.game.x6.sdk.bx.IECPMListener;
import com.game.x6.sdk.plugin.U8BX;
import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.U8SDK;

/**
 * Stands in for the game's part: starts the SDK and the ad layer, and lists each result it hears.
 */
public class MainActivity extends Activity {

    private TextView screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = new TextView(this);
        setContentView(screen);

        // The listener is set before init so no result posted after start-up is missed; U8SDK
        // delivers it on the UI thread.
        U8SDK.getInstance().setSDKListener(new IU8SDKListener() {
            @Override
            public void onResult(int code, String msg) {
                show("result " + code + ": " + msg);
            }
        });
        U8SDK.getInstance().init(this);

        U8BX.getInstance().init(this, new IAdInitListener() {
            @Override
            public void onInitSuccess() {
                show("ad init success");
            }

            @Override
            public void onInitFailed(String msg) {
                show("ad init failed: " + msg);
            }
        }, new IECPMListener() {
            @Override
            public void onECPMInfo(ECPMData data) {
                show(data.toString());
            }
        });
    }

    private void show(String line) {
        screen.append(line + "\n");
    }
}
