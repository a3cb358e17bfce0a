/*
 * Shows the list of first-aid treatments in a vertical RecyclerView. onCreate sets up the toolbar,
 * the DataManager, the layout manager and the banner ad, and onResume then calls fetchdata.
 * fetchdata reloads the list from DataManager and installs a new adapter on every resume, so the
 * list is read again each time the screen returns to the foreground.
 */
package english.masterminds.firstaid;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import english.masterminds.Example.Adapter.FirstAidTreatmentAdapter;
import english.masterminds.Example.Database.DataManager;
import english.masterminds.Example.Item.ItemFirstAidTreatment;
import english.masterminds.Example.Utils.BannerAds;

import java.util.ArrayList;

public class FirstAidTreatmentListActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * Replaced by each fetchdata call with the list DataManager returns, so the empty list made in
     * onCreate is never handed to an adapter.
     */
    ArrayList<ItemFirstAidTreatment> data;
    FirstAidTreatmentAdapter adapter;
    DataManager dm;
    LinearLayout ad_layout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_aid_treatment_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("First Aid Treatment");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        data=new ArrayList<>();
        dm=new DataManager(this);

        recyclerView=findViewById(R.id.verticalrecycler);
        // False because the item count can change between reloads.
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));

        ad_layout = findViewById(R.id.ad_layout);
        
        BannerAds.ShowBannerAds(this,ad_layout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list loads here rather than in onCreate, so coming back from another screen reloads
        // it. onCreate always runs first, so recyclerView and dm exist by now.
        fetchdata();
    }

    public void fetchdata() {
        data=dm.FirstAidTreatment();
        // A fresh adapter replaces the previous one on every call instead of updating it.
        adapter=new FirstAidTreatmentAdapter(this,data);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts like the back button and closes this screen.
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
