/*
 * Shows country emergency numbers in a RecyclerView, each row with country code, name, number and
 * a flag decoded from base64 text, and places a phone call when a row is tapped. The adapter holds
 * two lists: data is what the rows show, and arraylist is a full copy taken at construction.
 * filter rebuilds data from that copy and redraws the list.
 */
package english.masterminds.Example.Adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import english.masterminds.Example.Item.ItemEmergencyNumbers;
import english.masterminds.firstaid.R;

import java.util.ArrayList;
import java.util.Locale;

public class EmergencyNumbersAdapter extends RecyclerView.Adapter<EmergencyNumbersAdapter.ViewHolder> {

    public Context context;
    ArrayList<ItemEmergencyNumbers> data;
    /**
     * Snapshot of the list as it was passed to the constructor. filter reads only this, so rows it
     * drops from data can come back, but items added to data later are not in it.
     */
    ArrayList<ItemEmergencyNumbers> arraylist = new ArrayList<>();

    public EmergencyNumbersAdapter(Context context, ArrayList<ItemEmergencyNumbers> list) {
        this.context = context;
        // data keeps the caller's list itself, not a copy, so filter clears and refills that same
        // list.
        this.data = list;
        this.arraylist.addAll(this.data);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,  int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_emergency_number, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ItemEmergencyNumbers getdata = data.get(position);

        holder.txt_country_code.setText(getdata.getCountry_code());

        holder.txt_country_name.setText(getdata.getCountry_name());

        holder.txt_emergency_no.setText(getdata.getEmergency_no());

        if(getdata.getFlag_image() != null) {
            // Flag image is a base64 data URI; strip the prefix before decoding
            String base64String = getdata.getFlag_image();
            // With no comma, indexOf gives -1 and the +1 makes it 0, so the whole string is
            // decoded. For text "prefix,payload", only "payload" is kept.
            String base64Image = base64String.substring(base64String.indexOf(",") + 1);
            byte[] decodedString = Base64.decode(base64Image, Base64.DEFAULT);
            holder.image_flag.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
        } else {
            // Rows are recycled, so the bitmap must be cleared here; otherwise a previous row's
            // flag would stay.
            holder.image_flag.setImageBitmap(null);
        }

        // ACTION_CALL places the call at once instead of opening the dialer. Android requires the
        // CALL_PHONE permission for this. Until it is granted, the tap asks for it, and that needs
        // context to be an Activity. NEW_TASK lets the call intent start from any context.
        holder.layout_bg.setOnClickListener(v -> {
            // A tap without the permission only asks for it and places no call, so the user must
            // tap again once it is granted. Request code 1 marks the request in the Activity's
            // result callback.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 1);
                return;
            }
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + getdata.getEmergency_no()));
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(callIntent);
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_country_code,txt_country_name,txt_emergency_no;
        ImageView image_flag;
        LinearLayout layout_bg;

        public ViewHolder(View itemView) {
            super(itemView);

            txt_country_code = itemView.findViewById(R.id.txt_country_code);
            txt_country_name=itemView.findViewById(R.id.txt_country_name);
            txt_emergency_no = itemView.findViewById(R.id.txt_emergency_no);
            image_flag = itemView.findViewById(R.id.image_flag);
            layout_bg = itemView.findViewById(R.id.layout_bg);
        }
    }

    /**
     * charText must not be null. The match is a case-insensitive substring test on the country
     * name only, in the default locale. For example, "ind" keeps "India" and "Indonesia". An empty
     * query restores every item of the snapshot.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        if (charText.length() == 0) {
            data.addAll(arraylist);
        } else {
            for (ItemEmergencyNumbers wp : arraylist) {
                if (wp.getCountry_name().toLowerCase(Locale.getDefault()).contains(charText)) {
                    data.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }
}
