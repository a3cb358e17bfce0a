/*
 * Lists first aid treatments by name and, on a tap, opens TreatmentDetailActivity for that row,
 * sometimes after an interstitial ad. The constructor starts loading one AdMob and one Facebook
 * interstitial. The click handler counts taps in the static Constant.interstitial_clicks. When the
 * count reaches Constant.listinginterstitial_ad_clicks, it resets the count and shows the ad of
 * the network named in Constant.listinginterstitial_ad. When an ad is shown, its listener opens
 * the details after it is closed or fails; in every other branch the details open at once. A
 * NullPointerException in the ad step also falls back to opening the details.
 */
package english.masterminds.Example.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import english.masterminds.Example.Item.ItemFirstAidTreatment;
import english.masterminds.Example.Utils.Constant;
import english.masterminds.Example.Utils.JsonUtils;
import english.masterminds.firstaid.R;
import english.masterminds.firstaid.TreatmentDetailActivity;

import java.util.ArrayList;

public class FirstAidTreatmentAdapter extends RecyclerView.Adapter<FirstAidTreatmentAdapter.ViewHolder> {

    public Context context;
    private ArrayList<ItemFirstAidTreatment> data;

    /**
     * Loaded once per adapter in the constructor and reused for every tap. Both stay null when
     * there is no network or the ID is null.
     */
    InterstitialAd interstitialAd;
    public com.facebook.ads.InterstitialAd interstitialAdfb;

    public FirstAidTreatmentAdapter(Context context, ArrayList<ItemFirstAidTreatment> data) {
        this.context = context;
        this.data = data;

        // The cast means context must be an Activity, or this throws ClassCastException. The
        // network is checked only here, so with no connection at construction no ad is created for
        // the adapter's lifetime, and taps that try an ad end in the NullPointerException catch
        // and open the details.
        if (JsonUtils.isNetworkAvailable((Activity) context)) {
            try {
                // Both ads are created under this one check, so a null AdMob ID also leaves the
                // Facebook ad null.
                if (Constant.listinginterstitial_ad_id != null) {
                    interstitialAd = new InterstitialAd(context);
                    interstitialAd.setAdUnitId(Constant.listinginterstitial_ad_id);
                    // loadAd starts loading in the background, and isLoaded in the click handler
                    // tells whether it has finished.
                    interstitialAd.loadAd(new AdRequest.Builder().build());

                    interstitialAdfb = new com.facebook.ads.InterstitialAd(context, Constant.listinginterstitial_fb_id);
                    interstitialAdfb.loadAd();

                    AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
                }
            } catch (NullPointerException e) {
                // A NullPointerException during setup is logged and the adapter is still built,
                // with any ad not yet created left null.
                Log.e("NullPointerException", "FirstAidTreatmentAdapter: Null Value", e);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,  int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_treatment_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ItemFirstAidTreatment getdata = data.get(position);

        holder.txt_treatment.setText(getdata.getName());

        // A listener is set on each bind because a recycled card keeps the listener of the row it
        // showed before. getdata is captured, so each tap opens the row shown now.
        holder.holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (JsonUtils.isNetworkAvailable((Activity) context)) {

                    // An interstitial is shown once every configured number of clicks
                    Constant.interstitial_clicks=Constant.interstitial_clicks+1;

                    // With no click interval configured, ads are never shown and every tap opens
                    // the details directly, though the counter still grows.
                    if (Constant.listinginterstitial_ad_clicks == null) {

                        Intent intent = new Intent(context, TreatmentDetailActivity.class);
                        // The detail screen gets the row's id and name under the extras ID and
                        // NAME, and every path in this handler sends the same two.
                        intent.putExtra("ID", getdata.getId());
                        intent.putExtra("NAME", getdata.getName());
                        context.startActivity(intent);

                    } else {

                        // The setting must parse as a decimal integer. With it set to "3", taps
                        // one and two open the details. On tap three the counter equals 3, is
                        // reset to 0 and an ad is tried, and tap four counts from 1 again.
                        if (Constant.interstitial_clicks == Integer.parseInt(Constant.listinginterstitial_ad_clicks)) {

                            // The reset comes before the ad attempt, so the count restarts whether
                            // or not an ad is shown.
                            Constant.interstitial_clicks=0;

                            try {

                                // A null ad type, or a null interstitialAd or interstitialAdfb,
                                // throws here and is handled by the catch below.
                                if (Constant.listinginterstitial_ad.equals("admob")) {
                                    if (interstitialAd.isLoaded()) {
                                        // The ad covers the screen, and the details open only from
                                        // the listener below, once the ad is closed.
                                        interstitialAd.show();
                                    } else {
                                        Intent intent = new Intent(context, TreatmentDetailActivity.class);
                                        intent.putExtra("ID", getdata.getId());
                                        intent.putExtra("NAME", getdata.getName());
                                        context.startActivity(intent);
                                        // The details are open, so no listener may open them again.
                                        return;
                                    }

                                    // This replaces the listener set by any earlier shown ad, so
                                    // closing the ad opens the row that was clicked last.
                                    interstitialAd.setAdListener(new AdListener() {
                                        @Override
                                        public void onAdClosed() {
                                            Intent intent = new Intent(context, TreatmentDetailActivity.class);
                                            intent.putExtra("ID", getdata.getId());
                                            intent.putExtra("NAME", getdata.getName());
                                            context.startActivity(intent);
                                        }

                                        @Override
                                        public void onAdFailedToLoad(int errorCode) {
                                            // Reached only for an ad that was shown. It opens the
                                            // details so the click is not lost.
                                            super.onAdFailedToLoad(errorCode);

                                            Intent intent = new Intent(context, TreatmentDetailActivity.class);
                                            intent.putExtra("ID", getdata.getId());
                                            intent.putExtra("NAME", getdata.getName());
                                            context.startActivity(intent);
                                        }

                                        @Override
                                        public void onAdLoaded() {

                                        }

                                    });


                                } else if (Constant.listinginterstitial_ad.equals("facebook")) {
                                    // Same pattern as AdMob: a loaded ad is shown and the details
                                    // open on dismissal; with no loaded ad, the details open now
                                    // and the handler returns.
                                    if (interstitialAdfb.isAdLoaded()) {
                                        interstitialAdfb.show();
                                    } else {

                                        Intent intent = new Intent(context, TreatmentDetailActivity.class);
                                        intent.putExtra("ID", getdata.getId());
                                        intent.putExtra("NAME", getdata.getName());
                                        context.startActivity(intent);
                                        return;
                                    }

                                    // Like setAdListener above, this replaces any earlier
                                    // listener, so dismissal opens the row tapped last.
                                    interstitialAdfb.setAdListener(new InterstitialAdListener() {
                                        @Override
                                        public void onInterstitialDisplayed(Ad ad) {
                                        }

                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {

                                            Intent intent = new Intent(context, TreatmentDetailActivity.class);
                                            intent.putExtra("ID", getdata.getId());
                                            intent.putExtra("NAME", getdata.getName());
                                            context.startActivity(intent);
                                        }

                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            Intent intent = new Intent(context, TreatmentDetailActivity.class);
                                            intent.putExtra("ID", getdata.getId());
                                            intent.putExtra("NAME", getdata.getName());
                                            context.startActivity(intent);
                                        }

                                        @Override
                                        public void onAdLoaded(Ad ad) {

                                        }

                                        @Override
                                        public void onAdClicked(Ad ad) {

                                        }

                                        @Override
                                        public void onLoggingImpression(Ad ad) {

                                        }
                                    });

                                } else {
                                    // "off", or any other value, opens the details without an ad.

                                    Intent intent = new Intent(context, TreatmentDetailActivity.class);
                                    intent.putExtra("ID", getdata.getId());
                                    intent.putExtra("NAME", getdata.getName());
                                    context.startActivity(intent);
                                }

                            } catch (NullPointerException e) {

                                // The details open before logging, so a null ad type or a missing
                                // ad still takes the tap to its screen.
                                Intent intent = new Intent(context, TreatmentDetailActivity.class);
                                intent.putExtra("ID", getdata.getId());
                                intent.putExtra("NAME", getdata.getName());
                                context.startActivity(intent);

                                Log.e("NullPointerException", "onClick: Null Value", e);
                            }

                        } else {

                            // Taps that do not reach the interval open the details without any ad.
                            Intent intent = new Intent(context, TreatmentDetailActivity.class);
                            intent.putExtra("ID", getdata.getId());
                            intent.putExtra("NAME", getdata.getName());
                            context.startActivity(intent);
                        }
                    }
                } else {

                    // Without a network the counter is not advanced and the details open at once.
                    Intent intent = new Intent(context, TreatmentDetailActivity.class);
                    intent.putExtra("ID", getdata.getId());
                    intent.putExtra("NAME", getdata.getName());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The card takes the taps for the whole row.
         */
        CardView holder;
        TextView txt_treatment;
        ImageView img_treatment;

        public ViewHolder(View itemView) {
            super(itemView);

            holder=itemView.findViewById(R.id.holder);
            txt_treatment = itemView.findViewById(R.id.txt_treatment);
            img_treatment = itemView.findViewById(R.id.img_treatment);
        }
    }
}
