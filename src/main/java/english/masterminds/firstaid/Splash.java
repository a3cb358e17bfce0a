/*
 * Splash screen that decides whether to show a full-screen interstitial ad before opening
 * MainActivity. With network, each onResume fetches a JSON config with AsyncHttpClient and copies
 * its ad settings into static Constant fields that other screens can read. It then loads an AdMob
 * or Facebook interstitial, chosen by the splash status, and the ad's close or failure callbacks
 * start MainActivity and finish this screen. Without network, a Runnable on the handler opens
 * MainActivity after 3000 ms. onPause clears apprunning, drops or destroys the ad objects and
 * cancels the delayed Runnable, and onResume starts the whole sequence again.
 */
package english.masterminds.firstaid;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import english.masterminds.Example.Utils.Constant;
import english.masterminds.Example.Utils.JsonUtils;
import english.masterminds.Example.Utils.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends AppCompatActivity {

    /**
     * Recreated in every onResume and set to null in onPause; the success handler in loadAd checks
     * for that null.
     */
    InterstitialAd interstitialAd;
    String Interstitial;
    /**
     * Created only when the status is "facebook", and destroyed in onPause.
     */
    public com.facebook.ads.InterstitialAd interstitialAdfb;
    MyApplication App;
    /**
     * True between onResume and onPause; the ad callbacks show a loaded ad only while it is true.
     */
    boolean apprunning = true;
    /** Runs the offline delay; onPause cancels it and onResume posts it again. */
    Handler handler = new Handler();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ad and navigation work all starts in onResume, which runs after onCreate.
        setContentView(R.layout.splash);
    }

    /**
     * Downloads the config from Constant.APP. A JSON error, a request failure or an unrecognised
     * status leads straight to MainActivity; "admob" and "facebook" leave navigation to the ad
     * listeners.
     */
    private void loadAd() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constant.APP, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] responseBody) {
                try {
                    String response = new String(responseBody);
                    JSONObject mainJson = new JSONObject(response);
                    JSONArray jsonArray = mainJson.getJSONArray(Constant.ARRAY_NAME);
                    // Only the first array element is read. An empty array throws JSONException,
                    // and the catch below logs it and starts MainActivity.
                    JSONObject objJson = jsonArray.getJSONObject(0);

                    // getString throws JSONException for a missing key, so a config lacking any
                    // key goes to the catch and no ad is shown. Fields read before the missing key
                    // keep their new values.
                    Constant.splashinterstitial_status = objJson.getString("splash_interstitial");
                    Constant.splashinterstitial_id = objJson.getString("splash_interstitial_id");
                    Constant.splashinterstitial_fb_id = objJson.getString("splash_interstitial_fb_id");
                    Constant.banner_ad_status = objJson.getString("banner_ad_status");
                    Constant.banner_ad_id = objJson.getString("banner_ad_id");
                    Constant.banner_ad_fb_id = objJson.getString("banner_ad_fb_id");
                    Constant.listinginterstitial_ad = objJson.getString("listing_interstitial");
                    Constant.listinginterstitial_ad_id = objJson.getString("listing_interstitial_id");
                    Constant.listinginterstitial_fb_id = objJson.getString("listing_interstitial_fb_id");
                    Constant.listinginterstitial_ad_clicks = objJson.getString("listing_interstitial_ad_clicks");

                    // onPause drops interstitialAd, so a response that arrives while paused or
                    // after finishing is left to the fetch that onResume starts again.
                    if (interstitialAd == null) {
                        return;
                    }
                    interstitialAd.setAdUnitId(Constant.splashinterstitial_id);
                    AdRequest adRequest =
                            new AdRequest.Builder()
                                    .build();
                    interstitialAd.loadAd(adRequest);
                    App = MyApplication.getInstance();

                    // The status must match "admob" or "facebook" exactly for an ad. "off", or
                    // any other value, shows no ad.
                    if (Constant.splashinterstitial_status.equals("admob")) {

                        interstitialAd.setAdListener(new AdListener() {

                            @Override
                            public void onAdLoaded() {
                                // If the screen is paused when the ad loads, apprunning is false,
                                // so nothing is shown and nothing navigates. The next onResume
                                // builds a new ad and fetches again.
                                if (interstitialAd.isLoaded()) {
                                    if (apprunning) {
                                        interstitialAd.show();
                                    }
                                } else {
                                    startActivity(new Intent(Splash.this, MainActivity.class));
                                    finish();
                                }
                            }

                            @Override
                            public void onAdClosed() {
                                // Navigation waits until the user closes the ad.
                                startActivity(new Intent(Splash.this, MainActivity.class));
                                finish();
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);
                                // A failed load still moves on, so the splash does not stay up.
                                startActivity(new Intent(Splash.this, MainActivity.class));
                                finish();
                            }

                        });
                    } else if (Constant.splashinterstitial_status.equals("facebook")) {

                        // Uses the Facebook-specific ad id from the config, not the AdMob one set
                        // above.
                        interstitialAdfb = new com.facebook.ads.InterstitialAd(Splash.this, Constant.splashinterstitial_fb_id);

                        interstitialAdfb.loadAd();
                        interstitialAdfb.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                                // Interstitial displayed callback
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // Interstitial dismissed callback
                                startActivity(new Intent(Splash.this, MainActivity.class));
                                finish();
                            }

                            @Override
                            public void onError(com.facebook.ads.Ad ad, AdError adError) {

                                // Ad error callback
                                Toast.makeText(
                                        Splash.this,
                                        "Error: " + adError.getErrorMessage(),
                                        Toast.LENGTH_LONG).show();
                                startActivity(new Intent(Splash.this, MainActivity.class));
                                finish();

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                                // Not shown while paused; the fetch in the next onResume creates a
                                // new ad.
                                if (apprunning) {
                                    interstitialAdfb.show();
                                }
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                // Ad clicked callback
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                // Ad impression
                            }
                        });

                    } else {
                        // With ads off, or any other status, navigation happens at once.
                        startActivity(new Intent(Splash.this, MainActivity.class));
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached for malformed JSON, a missing array or key, or an empty array.
                    startActivity(new Intent(Splash.this, MainActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Any failed request skips the ad and opens MainActivity.
                startActivity(new Intent(Splash.this, MainActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        apprunning = false;
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        if (interstitialAdfb != null) {
            // The reference is kept after destroy; a later "facebook" config assigns a new object.
            interstitialAdfb.destroy();
        }
        // A null token removes every pending Runnable, including the 3000 ms offline navigation,
        // so it cannot fire while paused.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        apprunning = true;
        if (apprunning) {
            // A fresh AdMob object is needed because onPause sets interstitialAd to null.
            interstitialAd = new InterstitialAd(this);
            // The config fetch is attempted only when JsonUtils reports a network. Each pause and
            // resume cycle repeats it.
            if (JsonUtils.isNetworkAvailable(this)) {
                loadAd();
            }
            else {
                // Offline, the splash stays 3000 ms before opening MainActivity. Because onPause
                // cancels this and onResume posts it again, a pause restarts the full 3 seconds.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(Splash.this, MainActivity.class));
                        finish();
                    }
                }, 3000);
            }
        }
    }
}
