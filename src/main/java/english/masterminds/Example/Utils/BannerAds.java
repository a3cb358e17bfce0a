/*
 * Reads the banner status on every call. For admob or facebook it creates that SDK's banner view
 * with the stored ID, adds it to the given layout and starts its load. Each call adds a new view,
 * so calling it twice on one layout gives two banners.
 */
package english.masterminds.Example.Utils;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Adds the banner that Constant.banner_ad_status asks for to a screen's ad_layout. Any other
 * status, or none before Splash stored the settings, adds nothing.
 */
public class BannerAds {

    public static void ShowBannerAds(Activity activity, LinearLayout ad_layout) {
        // The literal comes first, so a null status is just a mismatch and not a
        // NullPointerException.
        if ("admob".equals(Constant.banner_ad_status)) {
            AdView adView = new AdView(activity);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(Constant.banner_ad_id);
            ad_layout.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        } else if ("facebook".equals(Constant.banner_ad_status)) {
            // The Audience Network view takes its placement ID and size in the constructor rather
            // than through setters.
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, Constant.banner_ad_fb_id, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            ad_layout.addView(adView);
            adView.loadAd();
        }
    }
}
