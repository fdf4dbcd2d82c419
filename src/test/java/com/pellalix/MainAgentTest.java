/*
 * Checks MainAgent through the Accessor API under Robolectric. Before every test, launch() starts
 * a fresh catalog server and a launched game. Each test then drives the agent, drains the main
 * looper, and compares the log lines left by the SDK and by Unity with what the game or the
 * channel should see. QuickSDK lines are the channel's side, Unity lines are the game's callbacks,
 * and ContentValues lines are the agent's own messages. Most assertions therefore read the last
 * line under one tag.
 */
package com.pellalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.pellalix.channelagent.Accessor;
import com.pellalix.channelagent.MaiRequest;
import com.pellalix.sdksimple.MainAgent;
import com.pellalix.sdksimple.SplashActivity;
import com.quicksdk.User;

import java.security.Permission;
import java.time.Duration;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainAgentTest {

    private MockWebServer server;
    private SplashActivity splash;
    private Accessor agent;

    @Before
    public void launch() throws Exception {
        // The server must be up before launch, because the catalog is requested while the game
        // launches.
        server = App.serveGoods(200);
        splash = App.launch();
        agent = Accessor.Singleton();
    }

    @After
    public void stopServer() throws Exception {
        // Only the server is shut down. The proxy properties stay set, and the next test's
        // serveGoods overwrites the port.
        server.shutdown();
    }

    /** What the game must receive for the account that the SDK stand-in logged last. */
    private static String loginCallBack() {
        // Splits a line such as "login uid=guest1 token=abc" on spaces and '=' into login, uid,
        // guest1, token and abc. Index 2 is therefore the account and index 4 the token.
        String[] signedIn = App.lastLog("QuickSDK").split("[ =]");
        // The expected JSON puts Token, AccountId and Token2 with value "1" in this exact order,
        // because LoginData keeps insertion order.
        return "ChannelAgent.LoginCallBack({\"Token\":\"" + signedIn[4] + "\",\"AccountId\":\"" + signedIn[2]
                + "\",\"Token2\":\"1\"})";
    }

    private String pay(String orderId) {
        // Every purchase uses product name goods and amount 6, so differences in the logged goods
        // name come only from the order id and the catalog.
        agent.Mai(new MaiRequest(orderId, "goods", 6));
        App.idle(Duration.ZERO);
        // Payment.pay logs the order and role it receives, so the last QuickSDK line is the order
        // that MainAgent built.
        return App.lastLog("QuickSDK");
    }

    @Test
    public void splashOpensTheGameWhichStartsTheAgent() throws Exception {
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The splash's first content child must carry white, the colour the launcher returns from
        // getBackgroundColor.
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        // After the one second that App.launch idles, the splash must already be finishing and
        // must have started MainActivity.
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).peekNextStartedActivity().getComponent().getClassName());
        assertTrue(agent instanceof MainAgent);
        assertEquals("aml", agent.AgentId());
        // The agent's first ContentValues line is expected to be exactly this text, logged during
        // launch.
        assertEquals("初始化成功", App.logs("ContentValues").get(0));
        // The Host header shows that the request was addressed to game.example and reached the
        // local server only through the proxy properties.
        assertEquals("game.example", server.takeRequest().getHeader("Host"));
    }

    @Test
    public void loginHandsTheGameTheSignedInAccount() {
        agent.Login();
        App.idle(Duration.ZERO);
        assertEquals(loginCallBack(), App.lastLog("Unity"));
    }

    @Test
    public void accountSwitchLogsOutThenHandsOverTheNewAccountOnce() {
        // The switch notifier fires inside switchAccount, and the logout callback is asserted
        // without idling, so the agent must tell the game synchronously.
        User.getInstance().switchAccount(MainActivity.Get());
        assertEquals("ChannelAgent.LogoutCallBack(0)", App.lastLog("Unity"));
        String switched = loginCallBack();
        // Counting QuickSDK lines here shows that the next Login does not sign in again.
        int signIns = App.logs("QuickSDK").size();
        // The first Login after a switch must hand over the account that is already signed in,
        // with no new sign-in, so the count stays the same.
        agent.Login();
        App.idle(Duration.ZERO);
        assertEquals(switched, App.lastLog("Unity"));
        assertEquals(signIns, App.logs("QuickSDK").size());
        // The pending account is handed over only once; a second Login signs in a fresh guest,
        // which adds exactly one QuickSDK line.
        agent.Login();
        App.idle(Duration.ZERO);
        assertEquals(signIns + 1, App.logs("QuickSDK").size());
        assertEquals(loginCallBack(), App.lastLog("Unity"));
    }

    @Test
    public void logoutSignsOutAndTellsTheGame() {
        // User.logout logs "logout" before calling the notifier, and the game must then receive
        // LogoutCallBack with code 0.
        agent.Logout();
        App.idle(Duration.ZERO);
        assertEquals("logout", App.lastLog("QuickSDK"));
        assertEquals("ChannelAgent.LogoutCallBack(0)", App.lastLog("Unity"));
    }

    @Test
    public void roleIsReportedAsCreatedOnlyOnCreateRole() {
        agent.OnUserInfoGet(App.player());
        agent.OnBehaviourTrigger("CreateRole");
        App.idle(Duration.ZERO);
        // CreateRole must report the role with created=true and map zoneId to serverID, roleId to
        // gameRoleID, diamond to gameBalance, vip to vipLevel and roleLevel to gameUserLevel.
        assertTrue(App.lastLog("QuickSDK").startsWith("setGameRoleInfo created=true {serverID=7, serverName=S7, "
                + "gameRoleName=Hero, gameRoleID=42, gameBalance=900, vipLevel=5, gameUserLevel=30, partyName=Guild, "
                + "roleCreateTime=1700000000,"));
        // The report must end with profession and a fixed friendlist value; the fields between the
        // create time and profession are not checked.
        assertTrue(App.lastLog("QuickSDK").endsWith("profession=Mage, friendlist=无}"));
        // LevelUp reports the role again, this time with created=false.
        agent.OnBehaviourTrigger("LevelUp");
        App.idle(Duration.ZERO);
        assertTrue(App.lastLog("QuickSDK").startsWith("setGameRoleInfo created=false {serverID=7,"));
        int reports = App.logs("QuickSDK").size();
        // Chat must add no QuickSDK line at all, which the unchanged count proves.
        agent.OnBehaviourTrigger("Chat");
        App.idle(Duration.ZERO);
        assertEquals(reports, App.logs("QuickSDK").size());
    }

    @Test
    public void purchaseSendsTheOrderAndReportsItUnpaid() throws Exception {
        // The goods name comes from the catalog, so the test waits for it before paying.
        App.awaitGoods();
        agent.OnUserInfoGet(App.player());
        // For order ..._3_1 with amount 6, the expected order has the catalog's name as both name
        // and description, count=6000, amount=6.0, goodsID=6, the order id repeated as
        // extrasParams, and a callback URL under the agent id aml.
        assertTrue(pay("10001_1_2_3_4_5_6_3_1").startsWith("pay {goodsName=新手礼包, goodsDesc=新手礼包, "
                + "cpOrderID=10001_1_2_3_4_5_6_3_1, count=6000, amount=6.0, goodsID=6, extrasParams=10001_1_2_3_4_5_6_3_1, "
                + "callbackUrl=http://game.example/aml/pay.php} role {serverID=7, serverName=S7, gameRoleName=Hero,"));
        // Payment.pay calls onFailed at once, so the agent's last ContentValues line must be this
        // exact failure text.
        assertEquals("支付失败", App.lastLog("ContentValues"));
    }

    @Test
    public void goodsAreNamedFromTheOrderAndTheCatalog() throws Exception {
        App.awaitGoods();
        agent.OnUserInfoGet(App.player());
        // Each row pairs an order id with the expected start of the pay line. Without the trailing
        // pair the currency name is expected; 8_0, 9_0 and 10_0 each give their own name; 3_9 and
        // 7_0 fall back to the same name.
        String[][] orders = {
            {"10001_1_2_3_4_5_6", "pay {goodsName=6000 元宝,"},
            {"10001_1_2_3_4_5_6_8_0", "pay {goodsName=月卡,"},
            {"10001_1_2_3_4_5_6_9_0", "pay {goodsName=6元特惠礼包,"},
            {"10001_1_2_3_4_5_6_10_0", "pay {goodsName=6元限时礼包,"},
            {"10001_1_2_3_4_5_6_3_9", "pay {goodsName=6元礼包,"},
            {"10001_1_2_3_4_5_6_7_0", "pay {goodsName=6元礼包,"},
        };
        for (String[] order : orders) {
            assertTrue(order[0], pay(order[0]).startsWith(order[1]));
        }
        // Relaunching against a 404 catalog checks that, with no catalog loaded, even ..._3_1 is
        // named like an order without the trailing pair.
        server.shutdown();
        server = App.serveGoods(404);
        App.launch();
        // The relaunch built a new MainAgent that replaced the singleton, so the agent has to be
        // fetched again.
        agent = Accessor.Singleton();
        agent.OnUserInfoGet(App.player());
        assertTrue(pay("10001_1_2_3_4_5_6_3_1").startsWith("pay {goodsName=6000 元宝,"));
    }

    @Test
    public void backAsksBeforeExitingThroughTheSdk() {
        MainActivity game = MainActivity.Get();
        // The agent answers back with its own confirmation dialog, which the test identifies by
        // its exact title and message.
        game.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", shadowOf(dialog).getTitle());
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage());
        // The negative button must leave the activity running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        App.idle(Duration.ZERO);
        assertFalse(game.isFinishing());
        game.onBackPressed();
        // A SecurityManager that allows everything except exit turns System.exit into a
        // SecurityException. Confirming the exit can then be checked without ending the test JVM,
        // and finally restores the previous manager.
        SecurityManager system = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            App.idle(Duration.ZERO);
            // Reached only when the click and the idle both returned without calling System.exit.
            fail("the app did not exit");
        } catch (SecurityException exit) {
            // The exit must use status 0.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(system);
        }
        // The activity must also be finishing, which means finish ran before System.exit threw.
        assertTrue(game.isFinishing());
    }
}
