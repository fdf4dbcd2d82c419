/*
 * Runs the whole flow once as one Robolectric test with no assertions, printing each host step
 * between the app's log lines. It serves the catalog, launches and waits for the goods. It then
 * signs in, switches account, signs in again, signs out, reports a created role and pays three
 * orders. Finally it presses back twice, first cancelling and then confirming the exit dialog.
 */
package com.pellalix;

import android.content.DialogInterface;
import android.widget.Button;

import com.pellalix.channelagent.Accessor;
import com.pellalix.channelagent.MaiRequest;
import com.quicksdk.User;

import java.time.Duration;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The start: the app under Robolectric, with the host's and the game's part played here. */
@RunWith(RobolectricTestRunner.class)
public class Example {

    private static void host(String step) {
        System.out.println("---- " + step);
    }

    /**
     * Presses back on the live activity, clicks the given button of the newest alert dialog, then
     * drains the looper so the choice takes effect.
     */
    private static void back(int button) {
        host("back key");
        MainActivity.Get().onBackPressed();
        Button pressed = ShadowAlertDialog.getLatestAlertDialog().getButton(button);
        host("press " + pressed.getText());
        pressed.performClick();
        App.idle(Duration.ZERO);
    }

    @Test
    public void run() throws Exception {
        // Sending Robolectric's log to System.out interleaves the app's log lines with the printed
        // host steps.
        ShadowLog.stream = System.out;
        MockWebServer server = App.serveGoods(200);
        host("launch SplashActivity");
        App.launch();
        host("MainActivity started: " + MainActivity.Get());
        // takeRequest blocks without a timeout until a request arrives, so reaching the next line
        // shows that launch sent the catalog request.
        host("catalog request served: " + server.takeRequest().getRequestLine());
        App.awaitGoods();
        Accessor game = Accessor.Singleton();
        host("game: Login()");
        game.Login();
        // Running the due tasks delivers the login callback to Unity before the next step starts.
        App.idle(Duration.ZERO);
        host("channel menu: switch account");
        // The channel side signs in a new guest without the game asking; the next Login() is
        // expected to hand that account over.
        User.getInstance().switchAccount(MainActivity.Get());
        host("game: Login()");
        game.Login();
        App.idle(Duration.ZERO);
        host("game: Logout()");
        game.Logout();
        App.idle(Duration.ZERO);
        host("game: player handed in, role created");
        game.OnUserInfoGet(App.player());
        game.OnBehaviourTrigger("CreateRole");
        App.idle(Duration.ZERO);
        // Each order id takes a different naming case from goodsAreNamedFromTheOrderAndTheCatalog:
        // one named from the catalog, one without the trailing pair, and one pair that falls back.
        for (String order : new String[] {"10001_1_2_3_4_5_6_3_1", "10001_1_2_3_4_5_6", "10001_1_2_3_4_5_6_3_9"}) {
            host("game: Mai " + order);
            game.Mai(new MaiRequest(order, "goods", 6));
            App.idle(Duration.ZERO);
        }
        back(DialogInterface.BUTTON_NEGATIVE);
        back(DialogInterface.BUTTON_POSITIVE);
    }
}
