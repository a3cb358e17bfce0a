/*
 * Drives the main screens under Robolectric against the bundled database. It checks row counts and
 * texts, the intents that clicks start, the permission request that comes before a call, and the
 * banner and listing ad settings read from Constant. Because those settings are static, every test
 * starts from the reset in noSettingsYet. The helpers lay out a list before reading its rows, and
 * they consume the next started intent when checking a call.
 */
package english.masterminds.firstaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import english.masterminds.Example.Utils.BannerAds;
import english.masterminds.Example.Utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void noSettingsYet() {
        // Constant fields are static and can outlive a test, so a value set by one test could
        // otherwise steer the ads in the next.
        Constant.banner_ad_status = null;
        Constant.listinginterstitial_ad = null;
        Constant.listinginterstitial_ad_id = null;
        Constant.listinginterstitial_ad_clicks = null;
        Constant.interstitial_clicks = 0;
    }

    /** Lays out the screen's list and returns the view of the row at position. */
    static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.verticalrecycler);
        // An explicit measure and layout at 1080 by 4000 pixels makes the list bind view holders
        // for the rows that fit; a position outside that area has no holder, and itemView then
        // throws a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int rows(Activity activity) {
        // Counts adapter items rather than laid-out views, so it follows the search filter without
        // a layout pass.
        return ((RecyclerView) activity.findViewById(R.id.verticalrecycler)).getAdapter().getItemCount();
    }

    static void assertCalls(String number, Activity activity) {
        // Takes the next started intent off the queue, so each call checks a different start; for
        // number 911 it expects the data "tel:911".
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + number, call.getDataString());
    }

    @Test
    public void treatmentListOpensClickedTreatment() {
        FirstAidTreatmentListActivity list = Robolectric.setupActivity(FirstAidTreatmentListActivity.class);
        // Five treatments are in the bundled data, and the second has id "2" and the name Burns.
        assertEquals(5, rows(list));
        assertEquals("Bleeding", ((TextView) row(list, 0).findViewById(R.id.txt_treatment)).getText().toString());

        // The clicked row's treatment id and name travel as the ID and NAME extras.
        row(list, 1).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(TreatmentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("ID"));
        assertEquals("Burns", detail.getStringExtra("NAME"));
    }

    @Test
    public void treatmentDetailShowsEscapedHtmlAndCallsCountryNumber() {
        Intent intent = new Intent().putExtra("ID", "2").putExtra("NAME", "Burns");
        TreatmentDetailActivity detail = Robolectric.buildActivity(TreatmentDetailActivity.class, intent).setup().get();
        assertEquals("Burns", ((TextView) detail.findViewById(R.id.txt_title)).getText().toString());
        String html = shadowOf((WebView) detail.findViewById(R.id.wv_treatment)).getLastLoadData().data;
        // A literal 10% must appear as 10%25 in the data handed to the WebView, because loadData
        // reads non-base64 data as URL-encoded and a bare '%' would start an escape.
        assertTrue(html, html.contains("more than 10%25 of the body"));
        detail.findViewById(R.id.btn_call).performClick();
        // Without CALL_PHONE, the first click only asks for the permission; after the grant, the
        // same button starts the call, to 911 when no country number is stored.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(detail).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.btn_call).performClick();
        assertCalls("911", detail);

        // The preference file is named by the app_name resource id written as a string; the stored
        // number is then checked on a freshly built activity.
        detail.getSharedPreferences(String.valueOf(R.string.app_name), Activity.MODE_PRIVATE).edit().putString("country_number", "112").commit();
        detail = Robolectric.buildActivity(TreatmentDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.btn_call).performClick();
        assertCalls("112", detail);
    }

    @Test
    public void listingInterstitialEverySecondClickStillOpensDetailOnce() {
        Constant.listinginterstitial_ad = "admob";
        Constant.listinginterstitial_ad_id = "listing";
        // With clicks set to "2", the counter must read 1 after the first click and be back at 0
        // after the second.
        Constant.listinginterstitial_ad_clicks = "2";
        FirstAidTreatmentListActivity list = Robolectric.setupActivity(FirstAidTreatmentListActivity.class);
        for (int click = 1; click <= 2; click++) {
            row(list, 0).performClick();
            // Runs whatever the click posted to the main looper before the counter and the intents
            // are checked.
            shadowOf(list.getMainLooper()).idle();
            assertEquals(click == 2 ? 0 : click, Constant.interstitial_clicks);
            assertEquals("1", shadowOf(list).getNextStartedActivity().getStringExtra("ID"));
            // Each click starts exactly one detail screen, the counter-resetting second click
            // included.
            assertNull(shadowOf(list).getNextStartedActivity());
        }
    }

    @Test
    public void bannerForAdmobAndNothingForOff() {
        // MainActivity serves here only as a context for the ad views.
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        LinearLayout ad_layout = new LinearLayout(activity);
        Constant.banner_ad_status = "off";
        BannerAds.ShowBannerAds(activity, ad_layout);
        // "off" matches neither ad network, so nothing is added; after that, admob adds its AdView
        // as the first child.
        assertEquals(0, ad_layout.getChildCount());
        Constant.banner_ad_status = "admob";
        BannerAds.ShowBannerAds(activity, ad_layout);
        assertTrue(ad_layout.getChildAt(0) instanceof AdView);
    }

    @Test
    public void homeOpensTheThreeLists() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        int[] buttons = {R.id.btn_treatment, R.id.btn_emergency, R.id.btn_kit};
        // Paired with buttons by index: the n-th button must open the n-th screen.
        Class<?>[] screens = {FirstAidTreatmentListActivity.class, EmergencyNumbersActivity.class, FirstAidKitActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void emergencyNumbersFilterByNameAndCall() {
        EmergencyNumbersActivity emergency = Robolectric.setupActivity(EmergencyNumbersActivity.class);
        // Six countries are listed by name; typing "ind" leaves India and Indonesia, in that
        // order, and clearing the field brings all six back.
        assertEquals(6, rows(emergency));
        EditText search = emergency.findViewById(R.id.edt_search);
        search.setText("ind");
        assertEquals(2, rows(emergency));
        assertEquals("India", ((TextView) row(emergency, 0).findViewById(R.id.txt_country_name)).getText().toString());
        assertEquals("Indonesia", ((TextView) row(emergency, 1).findViewById(R.id.txt_country_name)).getText().toString());
        search.setText("");
        assertEquals(6, rows(emergency));

        // Row 3 of the unfiltered list dials 119 once CALL_PHONE is granted.
        row(emergency, 3).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(emergency).getNextStartedActivity().getAction());
        shadowOf(emergency.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row(emergency, 3).performClick();
        assertCalls("119", emergency);
    }

    @Test
    public void kitShowsItsItems() {
        FirstAidKitActivity kit = Robolectric.setupActivity(FirstAidKitActivity.class);
        assertEquals(6, rows(kit));
        // The last of the six kit rows is Tweezers, and each row view is itself the TextView.
        assertEquals("Tweezers", ((TextView) row(kit, 5)).getText().toString());
    }
}
