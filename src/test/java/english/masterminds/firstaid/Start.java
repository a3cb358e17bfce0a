/*
 * Holds the Splash drivers the tests share. runSplash builds Splash through create, start and
 * resume and hands it to awaitNext. awaitNext alternates short sleeps with runs of the main looper
 * until a started intent appears or a wall-clock deadline passes. The start test wraps this
 * between starting and stopping the settings server, then builds the screen Splash chose with that
 * same intent.
 */
package english.masterminds.firstaid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import english.masterminds.Example.Utils.Constant;

import java.net.URI;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import settings.SettingsServer;

/**
 * Starts the app on this machine, where Robolectric is its host: the settings stand-in serves
 * stubs/settings/settings.json on Constant.APP's port, the launcher activity Splash runs, and the
 * screen it hands over to is started and printed. The README's start command runs it; the
 * default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Listens on the port that Constant.APP names, so Splash's request reaches this server.
        HttpServer server = SettingsServer.start(URI.create(Constant.APP).getPort(), Paths.get("stubs/settings/settings.json"));
        try {
            Intent next = runSplash();
            if (next == null) {
                throw new AssertionError("Splash opened no screen");
            }
            // Builds the chosen screen with Splash's own intent so that any extras it carries
            // arrive.
            Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            System.out.println("Splash opened " + next.getComponent().getClassName());
        } finally {
            // Stops the server even when Splash opened nothing or the next screen failed to build.
            server.stop(0);
        }
    }

    /** Runs Splash until it starts another screen, or for 10 s; returns that screen's intent, or null. */
    static Intent runSplash() throws InterruptedException {
        return awaitNext(Robolectric.buildActivity(Splash.class).setup().get(), 10000);
    }

    /** Runs the main looper until activity starts another screen, or for millis; returns that screen's intent, or null. */
    static Intent awaitNext(Activity activity, long millis) throws InterruptedException {
        // Real time, not looper time, because the settings server answers over a real socket.
        long deadline = System.currentTimeMillis() + millis;
        Intent next;
        // Each check consumes the intent it returns and comes before the sleep, so a screen
        // already started returns at once; a 1000 ms limit allows about 50 rounds of 20 ms.
        while ((next = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return next;
    }
}
