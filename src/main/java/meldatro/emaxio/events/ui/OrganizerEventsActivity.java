package meldatro.emaxio.events.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.meldatro.meldatro_eventslisting_sdk.events.EventsManger;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.CityNamesResponseDto;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.Event;
import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.CityFilterItemAdapter;
import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.CollectionEventFragment;
import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.EmaxioEventListingFragment;
import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.ShowMoreDetailsActivity;
import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.util.EcPreferencesManager;

/**
 * The organizer's events (the listing module's EmaxioEventListingFragment), with the city filter
 * in the toolbar; an event opens its long description. Opened from the side panel.
 */
public class OrganizerEventsActivity extends EmaxioBaseActivityNew implements CollectionEventFragment.FragmentListener,
        CollectionEventFragment.CityNameClickListener {

    private static final String TAG = OrganizerEventsActivity.class.getSimpleName();
    private String mOrganizerId;
    private AlertDialog mCityDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        setToolBarTitle(getString(R.string.organizer_events_title));
        mOrganizerId = EcPreferencesManager.getInstance(this).getOrganisorId();
        EventsManger.getInstance().mSelectedCity = "";
        showEvents();
    }

    private void showEvents() {
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, EmaxioEventListingFragment.newInstance(mOrganizerId));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_organizer_events, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.city_filter) {
            EventsManger.getInstance().downloadCityNames(this, mOrganizerId, new EventsManger.DownloadCityNamesListener() {
                @Override
                public void onCityNamesDownloaded(CityNamesResponseDto cityNamesResponseDto) {
                    if (!isFinishing()) {
                        mCityDialog = new AlertDialog.Builder(OrganizerEventsActivity.this)
                                .setTitle(R.string.city_filter)
                                .setAdapter(new CityFilterItemAdapter(OrganizerEventsActivity.this, R.layout.popup_window_item_layout,
                                        cityNamesResponseDto.cities, OrganizerEventsActivity.this), null)
                                .show();
                    }
                }

                @Override
                public void onCityNamesDownloadFailed(VolleyError volleyError) {
                    Toast.makeText(OrganizerEventsActivity.this, R.string.internet_check_msg, Toast.LENGTH_SHORT).show();
                }
            }, TAG);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCityNameClickListener(String cityName) {
        mCityDialog.dismiss();
        EventsManger.getInstance().mSelectedCity = cityName;
        setToolBarTitle(cityName);
        showEvents();
    }

    @Override
    public void onEventClicked(Event event, int collectionIndex) {
        Intent intent = new Intent(this, ShowMoreDetailsActivity.class);
        intent.putExtra("description", event.textDescription);
        intent.putExtra("name", event.getTitle());
        startActivity(intent);
    }
}
