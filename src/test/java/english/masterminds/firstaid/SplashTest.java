/*
 * Runs Splash against a local settings server on a free port and checks that it always ends at
 * MainActivity. That holds after it stores all ten ad settings, when an interstitial fails to
 * fill, when the fetch fails or the settings array is empty, when a response arrives while it is
 * paused, and after a three-second wait with no network. Each test points Constant.APP at its own
 * server, which stopServer shuts down after the test.
 */
package english.masterminds.firstaid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import english.masterminds.Example.Utils.Constant;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import settings.SettingsServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * The keys come in the order of the Constant fields that the first test compares them with;
     * index 0 is the splash status.
     */
    static final String[] KEYS = {"splash_interstitial", "splash_interstitial_id", "splash_interstitial_fb_id",
            "banner_ad_status", "banner_ad_id", "banner_ad_fb_id", "listing_interstitial", "listing_interstitial_id",
            "listing_interstitial_fb_id", "listing_interstitial_ad_clicks"};

    HttpServer server;

    /** Serves settings whose splash_interstitial is the given status and whose other values are their keys. */
    void serve(String splashStatus) throws Exception {
        Path file = Files.createTempFile("settings", ".json");
        // For "off" the body is {"ad_settings": [{"splash_interstitial": "off",
        // "splash_interstitial_id": "splash_interstitial_id", ...}]}: one object holding every
        // key, with each later key's own name as its value.
        StringBuilder json = new StringBuilder("{\"" + Constant.ARRAY_NAME + "\": [{\"splash_interstitial\": \"" + splashStatus + "\"");
        // Starts at 1 because key 0 already holds the status.
        for (int i = 1; i < KEYS.length; i++) {
            json.append(", \"").append(KEYS[i]).append("\": \"").append(KEYS[i]).append("\"");
        }
        Files.write(file, json.append("}]}").toString().getBytes());
        serve(file);
    }

    void serve(Path file) throws Exception {
        // Port 0 lets the system pick a free port, which Constant.APP then names so that Splash
        // fetches from this server.
        server = SettingsServer.start(0, file);
        Constant.APP = "http://127.0.0.1:" + server.getAddress().getPort() + "/settings.json";
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    static void assertOpensMain(Intent next) {
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void offStoresSettingsAndOpensMain() throws Exception {
        serve("off");
        assertOpensMain(Start.runSplash());
        String[] expected = KEYS.clone();
        expected[0] = "off";
        assertArrayEquals(expected, new String[]{Constant.splashinterstitial_status, Constant.splashinterstitial_id,
                Constant.splashinterstitial_fb_id, Constant.banner_ad_status, Constant.banner_ad_id,
                Constant.banner_ad_fb_id, Constant.listinginterstitial_ad, Constant.listinginterstitial_ad_id,
                Constant.listinginterstitial_fb_id, Constant.listinginterstitial_ad_clicks});
    }

    @Test
    public void splashInterstitialWithNoFillOpensMain() throws Exception {
        // The InterstitialAd classes on this classpath report no fill after loadAd, and Splash
        // must still open MainActivity; on the facebook path the error message reaches a toast.
        serve("admob");
        assertOpensMain(Start.runSplash());
        // The server field keeps only the latest server, so the first one is stopped before the
        // second starts.
        stopServer();

        serve("facebook");
        assertOpensMain(Start.runSplash());
        assertEquals("Error: No fill", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedFetchOrBadSettingsOpenMain() throws Exception {
        // A missing file makes the server answer with HTTP 500; an empty settings array is the
        // second failure case.
        serve(Files.createTempDirectory("settings").resolve("missing.json"));
        assertOpensMain(Start.runSplash());
        stopServer();

        Path file = Files.createTempFile("settings", ".json");
        Files.write(file, ("{\"" + Constant.ARRAY_NAME + "\": []}").getBytes());
        serve(file);
        assertOpensMain(Start.runSplash());
    }

    @Test
    public void responseWhilePausedIsDroppedAndResumeFetchesAgain() throws Exception {
        serve("off");
        // setup runs create, start and resume, so the fetch is under way when pause comes. No
        // screen within 1 s means the response was dropped, and resuming must fetch again and open
        // MainActivity.
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup().pause();
        assertNull(Start.awaitNext(controller.get(), 1000));
        controller.resume();
        assertOpensMain(Start.awaitNext(controller.get(), 10000));
    }

    @Test
    public void noNetworkOpensMainAfterThreeSeconds() {
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).create();
        Splash splash = controller.get();
        // The network is removed after create but before start and resume.
        shadowOf((ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        controller.start().resume();
        // 2999 ms of looper time starts nothing and one more millisecond opens MainActivity, which
        // pins the delay at exactly 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertOpensMain(shadowOf(splash).getNextStartedActivity());
    }
}
