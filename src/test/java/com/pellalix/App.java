/*
 * Test helpers that serve the goods catalog from a local HTTP server, drive Robolectric from
 * SplashActivity into MainActivity, advance the main looper and read back captured log lines.
 * serveGoods has to run before launch, because the catalog is requested during launch. awaitGoods
 * then polls the agent until the reply has arrived.
 */
package com.pellalix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pellalix.channelagent.Accessor;
import com.pellalix.channelagent.UserInfo;
import com.pellalix.sdksimple.MainAgent;
import com.pellalix.sdksimple.SplashActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** The host's part: the game server's catalog on 127.0.0.1, Android's start of the app, its looper. */
public class App {

    /** Answers the catalog request with stubs/goods.json, or with an empty error for another status. */
    public static MockWebServer serveGoods(int status) throws IOException {
        MockWebServer server = new MockWebServer();
        // Only status 200 reads stubs/goods.json, which is resolved against the working directory;
        // any other status gets an empty body.
        String goods = status == 200 ? new String(Files.readAllBytes(Paths.get("stubs/goods.json")), "UTF-8") : "";
        server.enqueue(new MockResponse().setResponseCode(status).setBody(goods));
        server.start();
        // Making the server the HTTP proxy sends plain HTTP requests for any host, such as
        // game.example, to it. These JVM-wide properties stay set after the server shuts down.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    /** Starts the launcher, lets its splash end and opens the activity it started (MainActivity.Get()). */
    public static SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // One second of looper time covers the splash's one-second delayed stop, so the activity
        // it starts has already been recorded.
        idle(Duration.ofSeconds(1));
        // Building MainActivity from the intent that the splash sent creates the agent, and with
        // it Accessor.Singleton().
        Robolectric.buildActivity(MainActivity.class, shadowOf(splash).peekNextStartedActivity()).setup();
        return splash;
    }

    /** The player that the game hands in. */
    public static UserInfo player() {
        return new UserInfo("10001", 42, "Hero", 7, "S7", 30, 5, 900, "Guild", "Mage", "1700000000");
    }

    public static void idle(Duration duration) {
        // Advances the paused main looper's clock by duration and runs the tasks that fall due.
        // Duration.ZERO runs only tasks already due, such as those posted through Scheduler.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Waits until the catalog fetched at launch has reached the agent. */
    public static void awaitGoods() throws Exception {
        // Reads MainAgent's private field by reflection; if the field is renamed, getDeclaredField
        // throws NoSuchFieldException.
        Field goods = MainAgent.class.getDeclaredField("goodsResponse");
        goods.setAccessible(true);
        // Polls at most 100 times at 50 ms, about five seconds. Sleeping does not run the looper,
        // so the field must be filled from elsewhere. On timeout the method returns quietly and
        // leaves the failure to the caller's asserts.
        for (int i = 0; i < 100 && goods.get(Accessor.Singleton()) == null; i++) {
            Thread.sleep(50);
        }
    }

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    public static String lastLog(String tag) {
        List<String> messages = logs(tag);
        // Returns null when nothing was logged under tag, so a caller that splits or compares the
        // result fails on an empty log.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
