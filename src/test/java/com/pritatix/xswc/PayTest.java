/*
 * Robolectric tests of paying. After login, U8SDK.pay creates an order on the local U8Server and
 * XMSDK then starts TransparentPayActivity, which the helper builds from the recorded intent. The
 * billing code set on MiCommplatform decides the result line shown on screen. Other tests cover
 * order failures without login, order status queries, role upload that waits for login, and device
 * updates that need a device the server already knows.
 */
package com.pritatix.xswc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.u8.server.U8Server;
import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.XMSDK;
import com.u8.sdk.analytics.UDAgent;
import com.u8.sdk.analytics.UDevice;
import com.u8.sdk.base.api.impl.DeviceApi;
import com.u8.sdk.base.api.impl.OrderApi;
import com.u8.sdk.mi.TransparentPayActivity;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.utils.GUtils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private MainActivity activity;

    @Before
    public void start() throws Exception {
        SdkRun.reset();
        activity = SdkRun.startMain();
    }

    /**
     * Login is needed before pay, because the server refuses orders for an unknown user.
     */
    private void login() throws Exception {
        U8User.getInstance().login();
        SdkRun.waitFor(() -> SdkRun.screen(activity).contains("result 4"));
    }

    /**
     * Price 6 becomes the amount 600 sent to billing and the price "600" stored by the server.
     */
    private static PayParams gems() {
        PayParams params = new PayParams();
        params.setProductId("gem60");
        params.setProductName("60 gems");
        params.setPrice(6);
        params.setRoleId("r1");
        params.setServerId("s1");
        params.setCpOrderId("cp-1");
        params.setExtension("cp-ext");
        return params;
    }

    /** Pays, runs the pay screen XMSDK starts, and gives the result line it shows. */
    private String pay(PayParams params) throws Exception {
        // The order is created in the background, so the pay activity starts only after the reply
        // arrives.
        U8SDK.getInstance().pay(params);
        SdkRun.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransparentPayActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not run started activities, so the pay screen is built from the intent
        // to produce its result.
        TransparentPayActivity payScreen = Robolectric.buildActivity(TransparentPayActivity.class, intent).setup().get();
        // The pay screen finishes itself once it has reported.
        assertTrue(payScreen.isFinishing());
        String[] lines = SdkRun.screen(activity).split("\n");
        // split drops trailing empty strings, so the last element is the newest result line.
        return lines[lines.length - 1];
    }

    @Test
    public void payCreatesTheOrderAndBillingAnswersUnpaid() throws Exception {
        login();
        PayParams params = gems();
        // With no billing code set, billing answers as cancelled.
        assertEquals("result 33: pay cancel", pay(params));

        // pay stored the server's order ID in params, and that ID, not "cp-1", is handed to
        // billing as cpOrderId.
        assertEquals(params.getOrderID(), XMSDK.getInstance().getCurrBuyInfo().getCpOrderId());
        // The amount is the price times 100: 6 gives 600.
        assertEquals(600, XMSDK.getInstance().getCurrBuyInfo().getAmount());
        assertEquals("600", SdkRun.server().orders.get(params.getOrderID()).get("price"));
        assertEquals("cp-ext", params.getExtension());

        SdkRun.ApiResult<Integer> status = new SdkRun.ApiResult<Integer>();
        OrderApi.queryOrder(params.getOrderID(), status);
        // Status 0 is what the server reports for an order created but not paid.
        assertEquals(0, status.await());
    }

    @Test
    public void billingCodesMapToResults() throws Exception {
        login();
        // Each code pairs with the result at the same index: 0 gives 10 success, -18006 gives 35
        // paying, and -17 gives 11 with the code in the text.
        int[] codes = {0, -18006, -17};
        String[] results = {"result 10: pay success", "result 35: paying", "result 11: pay failed. code:-17"};
        for (int i = 0; i < codes.length; i++) {
            MiCommplatform.getInstance().setPayResultCode(codes[i]);
            assertEquals(results[i], pay(gems()));
        }
    }

    @Test
    public void orderFailuresReachTheGame() throws Exception {
        // Without login the server refuses the order as an unknown user, and the game sees result
        // 11.
        U8SDK.getInstance().pay(gems());
        SdkRun.waitFor(() -> SdkRun.screen(activity).contains("result 11"));
        assertTrue(SdkRun.screen(activity).contains("result 11: create order failed. code:1;msg:unknown user"));
        // No pay activity is started when order creation fails.
        assertNull(shadowOf(activity).peekNextStartedActivity());

        SdkRun.ApiResult<Integer> status = new SdkRun.ApiResult<Integer>();
        OrderApi.queryOrder("no-such-order", status);
        assertEquals("failed 1: unknown order", status.await());
    }

    @Test
    public void roleDataIsUploadedOnlyAfterLogin() throws Exception {
        UserExtraData role = new UserExtraData();
        role.setDataType(2);
        role.setRoleID("role-7");
        role.setRoleName("Ayla");
        role.setServerID(3);
        role.setRoleCreateTime(1700000000L);
        // Before login the role is not uploaded; the sleep gives any background upload time to
        // reach the server.
        UDAgent.getInstance().submitUserInfo(activity, role);
        Thread.sleep(200);
        assertFalse(SdkRun.server().roles.containsKey("role-7"));

        login();
        UDAgent.getInstance().submitUserInfo(activity, role);
        final U8Server server = SdkRun.server();
        SdkRun.waitFor(() -> server.roles.containsKey("role-7"));
        // roleLevel was not set on the role, and the server stored "1".
        assertEquals("1", SdkRun.server().roles.get("role-7").get("roleLevel"));
        // The uploaded uid is the userID from the login token.
        assertEquals("" + U8SDK.getInstance().getUToken().getUserID(), SdkRun.server().roles.get("role-7").get("uid"));
    }

    @Test
    public void deviceUpdateNeedsAStartedDevice() throws Exception {
        // Start-up reports this device, so the test waits until the server knows it before
        // updating.
        UDevice device = new UDevice();
        device.setDeviceID(GUtils.getDeviceID(activity));
        device.setOsVersion("35");
        final U8Server server = SdkRun.server();
        SdkRun.waitFor(() -> server.devices.containsKey(device.getDeviceID()));
        SdkRun.ApiResult<Object> update = new SdkRun.ApiResult<Object>();
        DeviceApi.update(device, update);
        // The update succeeds with a message as its data and changes the stored osVersion.
        assertEquals("update device success", update.await());
        assertEquals("35", SdkRun.server().devices.get(device.getDeviceID()).get("osVersion"));

        // An ID the server never saw is refused.
        device.setDeviceID("unknown-device");
        SdkRun.ApiResult<Object> unknown = new SdkRun.ApiResult<Object>();
        DeviceApi.update(device, unknown);
        assertEquals("failed 1: unknown device", unknown.await());
    }
}
