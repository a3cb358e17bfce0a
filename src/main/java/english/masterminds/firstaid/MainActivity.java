/*
 * Wires the home screen's three buttons, in onCreate, to explicit intents for the three list
 * screens; the toolbar becomes the action bar but gets no title or up arrow here.
 */
package english.masterminds.firstaid;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Home screen, opened by Splash. Each button opens one of the app's three lists.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Each click starts its screen with a bare intent; no extras are passed.
        findViewById(R.id.btn_treatment).setOnClickListener(view -> startActivity(new Intent(this, FirstAidTreatmentListActivity.class)));
        findViewById(R.id.btn_emergency).setOnClickListener(view -> startActivity(new Intent(this, EmergencyNumbersActivity.class)));
        findViewById(R.id.btn_kit).setOnClickListener(view -> startActivity(new Intent(this, FirstAidKitActivity.class)));
    }
}
