/*
 * Shows a venue's name and coordinates from the intent. The Directions button hands a geo URI to
 * whatever app handles it, or shows a toast when none does. The up arrow finishes the activity.
 */
package com.meldatro.meldatro_eventslisting_sdk_ui.events.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.meldatro.meldatro_eventslisting_sdk_ui.R;

import java.util.Locale;

/**
 * An event's venue: its name ("venue_name") at the point "latitude", "longitude" (doubles), which
 * the map app of the device shows on a tap of "Directions".
 */
public class MapActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final String venueName = getIntent().getStringExtra("venue_name");
        // Missing coordinates default to 0, so an intent without them shows and opens the point 0,
        // 0.
        final double latitude = getIntent().getDoubleExtra("latitude", 0);
        final double longitude = getIntent().getDoubleExtra("longitude", 0);
        getSupportActionBar().setTitle(venueName);
        ((TextView) findViewById(R.id.map_venue_name)).setText(venueName);
        ((TextView) findViewById(R.id.map_venue_position)).setText(String.format(Locale.US, "%.5f, %.5f", latitude, longitude));
        findViewById(R.id.map_directions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Locale.US keeps a dot as the decimal mark; a locale with a decimal comma would
                // write "12,5" and break the comma-separated pair. For latitude 12.5, longitude
                // 77.25 and venue "Hall", the URI is
                // "geo:12.500000,77.250000?q=12.500000,77.250000(Hall)", where the q part places a
                // labelled pin.
                Uri geo = Uri.parse(String.format(Locale.US, "geo:%f,%f?q=%f,%f(%s)", latitude, longitude, latitude, longitude,
                        Uri.encode(venueName == null ? "" : venueName)));
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, geo));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MapActivity.this, R.string.map_no_app, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
