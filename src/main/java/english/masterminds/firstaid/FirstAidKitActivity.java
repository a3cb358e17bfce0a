/*
 * Reads the kit item names once in onCreate and shows them in a vertical list, with a banner below
 * when the settings ask for one. The up arrow finishes the screen through onBackPressed.
 */
package english.masterminds.firstaid;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import english.masterminds.Example.Adapter.FirstAidKitAdapter;
import english.masterminds.Example.Database.DataManager;
import english.masterminds.Example.Utils.BannerAds;

/**
 * Lists what a first aid kit holds. It shares the list layout of the treatment screen.
 */
public class FirstAidKitActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Borrowing this layout means it must keep the toolbar, verticalrecycler and ad_layout ids
        // that this screen looks up.
        setContentView(R.layout.activity_first_aid_treatment_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("First Aid Kit");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RecyclerView recyclerView = findViewById(R.id.verticalrecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Items come in the query's id order; the adapter is not kept in a field because this list
        // is never filtered.
        recyclerView.setAdapter(new FirstAidKitAdapter(this, new DataManager(this).FirstAidKit()));

        // findViewById's result is cast to LinearLayout for ShowBannerAds, so ad_layout in this
        // layout must be a LinearLayout or a ClassCastException follows.
        BannerAds.ShowBannerAds(this, findViewById(R.id.ad_layout));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
