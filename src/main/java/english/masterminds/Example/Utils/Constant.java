/*
 * Holds the app's shared settings as public static fields with no locking; they are written by
 * Splash and read by the screens, and their values last only as long as the process.
 */
package english.masterminds.Example.Utils;

/**
 * Settings shared by the screens. Splash fills the ad fields from the JSON at APP; the other
 * screens read them later, so they are static and not final.
 */
public class Constant {

    // The ad settings server. By default the settings stand-in of stubs/ on this machine.
    public static String APP = "http://127.0.0.1:8686/settings.json";
    /**
     * Key of the JSON array whose object carries the ad settings, as in {"ad_settings": [{...}]}.
     */
    public static String ARRAY_NAME = "ad_settings";

    public static String splashinterstitial_status;
    public static String splashinterstitial_id;
    public static String splashinterstitial_fb_id;
    public static String banner_ad_status;
    public static String banner_ad_id;
    public static String banner_ad_fb_id;
    public static String listinginterstitial_ad;
    public static String listinginterstitial_ad_id;
    public static String listinginterstitial_fb_id;
    /**
     * A count held as text, such as "2".
     */
    public static String listinginterstitial_ad_clicks;

    /**
     * Counts listing clicks; with listinginterstitial_ad_clicks set to "2", the tests expect 1
     * after the first click and 0 again after the second.
     */
    public static int interstitial_clicks = 0;
}
