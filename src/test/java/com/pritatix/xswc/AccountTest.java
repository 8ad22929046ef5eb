/*
 * Robolectric tests of the account flow. Each test resets the SDK singletons, starts MainActivity,
 * drives U8User or U8SDK, and reads the outcome from the activity's text, where results appear as
 * lines like "result 4: ...". The tests cover login and switch account keeping the server's user
 * ID, and login failures from a server refusal and from a non-JSON reply. They also cover the
 * anti-addiction age, exit, and test-user login and payment against an order the server created.
 */
package com.pritatix.xswc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.base.api.impl.OrderApi;
import com.u8.sdk.impl.api.TestUserApi;
import com.u8.sdk.impl.data.TestUser;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.verify.UOrder;
import com.u8.sdk.verify.UToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private MainActivity activity;

    @Before
    public void start() throws Exception {
        SdkRun.reset();
        activity = SdkRun.startMain();
    }

    /**
     * Waits until the screen shows the prefix, then returns the last line that starts with it,
     * without its newline; for example "ad init success\nresult 4: 17\n" with prefix "result 4: "
     * gives "result 4: 17". The line must end in a newline, or indexOf gives -1 and substring
     * throws.
     */
    private String awaitResult(final String prefix) throws Exception {
        SdkRun.waitFor(() -> SdkRun.screen(activity).contains(prefix));
        String screen = SdkRun.screen(activity);
        // lastIndexOf picks the newest result when the same code has been shown more than once.
        int at = screen.lastIndexOf(prefix);
        return screen.substring(at, screen.indexOf('\n', at));
    }

    @Test
    public void loginAndSwitchAccountKeepTheServerToken() throws Exception {
        U8User.getInstance().login();
        String login = awaitResult("result 4: ");
        UToken token = U8SDK.getInstance().getUToken();
        assertEquals("result 4: " + token.getUserID(), login);
        assertEquals("local-2882303761520000001", token.getSdkUserID());
        // The local server's users map records which userID it gave each sdkUserID, so the token
        // must match that entry.
        assertEquals(Long.valueOf(token.getUserID()), SdkRun.server().users.get(token.getSdkUserID()));

        U8User.getInstance().switchLogin();
        // Splitting on "result 4" gives three parts only once the text appears twice, meaning the
        // switch produced a second login result.
        SdkRun.waitFor(() -> SdkRun.screen(activity).split("result 4").length == 3);
        assertEquals(token.getUserID(), U8SDK.getInstance().getUToken().getUserID());
    }

    @Test
    public void loginFailuresReachTheGameAsFive() throws Exception {
        // the server refuses an extension without a channel uid
        U8SDK.getInstance().onLoginResult("{}");
        // "{}" carries no uid, so the server refuses the login with code 1.
        assertEquals("result 5: login failed. code:1;msg:channel uid missing", awaitResult("result 5: "));

        // a reply that is not JSON
        HttpServer html = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        html.createContext("/", exchange -> {
            byte[] body = "<html>busy</html>".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        html.start();
        // Points the SDK at a local server that answers 200 with an HTML body, so the login reply
        // cannot be read as JSON and the test waits for code:3 on screen.
        U8SDK.getInstance().getSDKParams().put("U8_SERVER_URL", "http://127.0.0.1:" + html.getAddress().getPort());
        U8SDK.getInstance().onLoginResult("{\"uid\":\"x\"}");
        SdkRun.waitFor(() -> SdkRun.screen(activity).contains("code:3"));
        html.stop(0);
        // A failed login leaves no token behind.
        assertEquals(null, U8SDK.getInstance().getUToken());
    }

    @Test
    public void antiAddictionGivesTheAgeFromTheToken() throws Exception {
        U8User.getInstance().queryAntiAddiction();
        // Before any login, the query reports an age of 0.
        assertEquals("result 29: 0", awaitResult("result 29: "));

        // The age in the login extension is carried into the token, so the next query reports 15.
        U8SDK.getInstance().onLoginResult("{\"uid\":\"kid\",\"age\":15,\"isRealName\":true}");
        awaitResult("result 4: ");
        U8User.getInstance().queryAntiAddiction();
        assertEquals("result 29: 15", awaitResult("result 29: 15"));
    }

    @Test
    public void exitConfirmedFinishesTheActivity() {
        U8User.getInstance().exit();
        // Exit finishes the activity inside the call, so no waiting is needed.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void testAccountsLogInAndPayKnownOrders() throws Exception {
        SdkRun.ApiResult<TestUser> login = new SdkRun.ApiResult<TestUser>();
        // A name with surrounding spaces is still accepted and maps to id 90001.
        TestUserApi.login(" tester01 ", "pass01", login);
        assertEquals("90001", ((TestUser) login.await()).getId());

        SdkRun.ApiResult<TestUser> wrong = new SdkRun.ApiResult<TestUser>();
        TestUserApi.login("tester01", "pass02", wrong);
        assertEquals("failed 1: wrong name or password", wrong.await());

        U8User.getInstance().login();
        awaitResult("result 4: ");
        SdkRun.ApiResult<UOrder> order = new SdkRun.ApiResult<UOrder>();
        // Creates a real order for the logged-in user so that pay has an order ID the server
        // knows.
        OrderApi.createOrder(new PayParams(), U8SDK.getInstance().getUToken().getUserID(), "device", order);
        SdkRun.ApiResult<Object> pay = new SdkRun.ApiResult<Object>();
        TestUserApi.pay("90001", "tester01", ((UOrder) order.await()).getOrderID(), pay);
        // A successful pay completes with null data.
        assertEquals(null, pay.await());

        SdkRun.ApiResult<Object> unknown = new SdkRun.ApiResult<Object>();
        // "1" was never created as an order, so the server refuses it.
        TestUserApi.pay("90001", "tester01", "1", unknown);
        assertEquals("failed 1: unknown order", unknown.await());
    }
}
