/*
 * Shows one treatment in detail and offers a call button. The record is found by the "ID" extra of
 * the launching Intent, and the "NAME" extra becomes the toolbar title. fetchdata, called once
 * from onCreate after the views are found, puts the record's name in a TextView and its
 * description as HTML in a WebView. The button calls the number stored under "country_number" in
 * shared preferences, or "911" when none is stored.
 */
package english.masterminds.firstaid;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import english.masterminds.Example.Database.DataManager;
import english.masterminds.Example.Item.ItemFirstAidTreatment;
import english.masterminds.Example.Utils.BannerAds;

import java.util.ArrayList;

public class TreatmentDetailActivity extends AppCompatActivity {
    DataManager dm;
    WebView wv_treatment;
    TextView txt_title;
    /**
     * Id selects the database record, NAME only titles the toolbar, and number is the call target.
     */
    String Id, NAME,number;
    Button btn_call;
    SharedPreferences preferences;
    ArrayList<ItemFirstAidTreatment> data;
    LinearLayout ad_layout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treatment_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        Id = intent.getStringExtra("ID");
        NAME = intent.getStringExtra("NAME");
        getSupportActionBar().setTitle(NAME);

        // String.valueOf of a resource id gives that integer in decimal, so the preference file is
        // named by the id number, not the app name text. Other code must use the same name to
        // share these values.
        preferences = this.getSharedPreferences(String.valueOf(R.string.app_name), MODE_PRIVATE);
        dm = new DataManager(this);
        wv_treatment = findViewById(R.id.wv_treatment);
        txt_title=findViewById(R.id.txt_title);
        btn_call=findViewById(R.id.btn_call);
        ad_layout = findViewById(R.id.ad_layout);
        number=preferences.getString("country_number","911");
        BannerAds.ShowBannerAds(this,ad_layout);
        fetchdata();

        btn_call.setOnClickListener(view -> {
            // ACTION_CALL places the call directly without the dialer step, and it requires the
            // CALL_PHONE permission. Until it is granted, the tap asks for it instead.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1. This class handles no permission result, so the call happens on
                // the next tap after the user grants access.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                return;
            }
            Intent intent1 = new Intent(Intent.ACTION_CALL);
            intent1.setData(Uri.parse("tel:" + number));
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent1);
        });
    }
    
    public void fetchdata(){
        // Only the first row is used; an empty result makes data.get(0) throw
        // IndexOutOfBoundsException.
        data = dm.FirstAidTreatmentDetail(Id);
        txt_title.setText(data.get(0).getName());
        // Capacity matches the raw length; each escape adds two characters, and StringBuilder
        // grows as needed.
        StringBuilder sb = new StringBuilder(data.get(0).getDescription().length());
        for (char c : data.get(0).getDescription().toCharArray())
        {
            // loadData reads the text as a data URL, where these characters would be read as
            // escapes, a fragment or a query. They are percent-encoded instead: "50% off?" becomes
            // "50%25 off%3F".
            switch(c)
            { // handle % # ' and ?
                case '%':
                    sb.append("%25");
                    break;
                case '#':
                    sb.append("%23");
                    break;
                case '\'':
                    sb.append("%27");
                    break;
                case '?':
                    sb.append("%3F");
                    break;
                default:
                    sb.append(c);
            }
        }
        wv_treatment.loadData(sb.toString(),"text/html", "UTF-8");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts like back.
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
