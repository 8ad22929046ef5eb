/*
 * Hosts a Xiaomi unified payment in an invisible activity. onCreate strips the title and makes the
 * window transparent and undimmed, then starts the payment straight away with the purchase info
 * held by XMSDK. When the payment finishes, its result code is translated into a U8SDK result and
 * the activity closes. An exception while starting the payment reports failure code 11 and closes
 * it too.
 */
package com.u8.sdk.mi;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.u8.sdk.U8SDK;
import com.u8.sdk.XMSDK;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;

public class TransparentPayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //窗口背景透明化
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A color of 0 is fully transparent ARGB, so the screen behind stays visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setDimAmount(0);
        pay();
    }

    /**
     * 小米支付
     */
    public void pay() {
        try
        {
            // The payment runs against U8SDK's stored context rather than this activity.
            MiCommplatform.getInstance().miUniPay(U8SDK.getInstance().getContext(), XMSDK.getInstance().getCurrBuyInfo(),
                    new OnPayProcessListener()
                    {
                        @Override
                        public void finishPayProcess(int result)
                        {
                            switch (result) {
                                case 0:// 购买成功
                                    U8SDK.getInstance().onResult(10,"pay success"); //pay success
                                    break;
                                case -18006:// 操作正在进行中,请稍后再试。
                                    //pay process is onging, please wait and retry later
                                    U8SDK.getInstance().onResult(35, "paying"); //paying
                                    break;
                                case -12:// 用户取消支付
                                    U8SDK.getInstance().onResult(33, "pay cancel"); //pay cancel
                                    break;
                                // Any unlisted code is a failure with the code appended, e.g. a
                                // result of 5 gives "pay failed. code:5".
                                default:
                                    U8SDK.getInstance().onResult(11,"pay failed. code:" + result); //pay failed
                                    break;
                            }
                            // Finishing after every outcome, including "paying", keeps the
                            // invisible window from staying on top and blocking input.
                            finish();
                        }
                    });

        } catch (Exception e){
            // The exception message can be null and is passed through as it is.
            U8SDK.getInstance().onResult(11, e.getMessage());
            e.printStackTrace();
            finish();
        }
    }
}
