/*
 * Builds the screen in onCreate. All rows are read once from DataManager and handed to the
 * adapter, each edit of the search field passes the whole current text to adapter.filter, and a
 * banner is added last.
 */
package english.masterminds.firstaid;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import english.masterminds.Example.Adapter.EmergencyNumbersAdapter;
import english.masterminds.Example.Database.DataManager;
import english.masterminds.Example.Utils.BannerAds;

/**
 * Lists every country's emergency number. The search field filters the list by country name as
 * the user types, and a row's click calls its number.
 */
public class EmergencyNumbersActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    EmergencyNumbersAdapter adapter;
    EditText edt_search;
    LinearLayout ad_layout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_numbers);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Emergency Numbers");
        // The up arrow shown here leads to onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Queries on the main thread during creation; DataManager closes the database before the
        // adapter receives the list.
        adapter = new EmergencyNumbersAdapter(this, new DataManager(this).EmergencyNumbers());
        recyclerView = findViewById(R.id.verticalrecycler);
        // Vertical and not reversed, so row 0 is at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        edt_search = findViewById(R.id.edt_search);
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Called after every change with the field's full text; the tests expect an empty
                // string to bring back all rows.
                adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ad_layout = findViewById(R.id.ad_layout);
        // Adds nothing when no banner status is stored, so ad_layout stays empty.
        BannerAds.ShowBannerAds(this, ad_layout);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow closes this screen like the back button.
        onBackPressed();
        return true;
    }
}
