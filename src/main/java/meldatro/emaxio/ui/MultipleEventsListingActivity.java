/*
 * Shows the event list for switching events and handles its selections. Picking a listed event
 * stores that event's id in preferences and relaunches the splash screen in a cleared task. When
 * multi-event ticketing is on, picking a ticket entry caches synthetic event details in
 * EventsManger and passes ticket data to the SDK's buy-ticket listener. Back, from either the
 * system button or the toolbar, also relaunches the splash screen.
 */
package meldatro.emaxio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.meldatro.meldatro_eventslisting_sdk.events.EventsManger;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.Event;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.EventsDetailDto;
import com.normelor.common.BaseFragment;
import com.normelor.communication.dto.BuyTicketDataDto;
import com.normelor.utils.FragmentHelper;
import com.normelor.utils.Log;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.events.io.EventsListDto;
import meldatro.emaxio.events.ui.EventsListFragment;
import meldatro.emaxio.util.EcPreferencesManager;

public class MultipleEventsListingActivity extends EmaxioBaseActivityNew implements EventsListFragment.onEventSelected, EventsListFragment.FragmentCallbacks, MultipleRegisterCallToActionFragment.FragmentCallbacks {

    public static final String TAG = MultipleEventsListingActivity.class.getSimpleName();
    private String mScreenName;
    private String multiEventTicketingStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // multi_ticketing is kept as a string and later compared to "true"; a missing extra leaves
        // it null.
        multiEventTicketingStatus = getIntent().getStringExtra("multi_ticketing");
        mScreenName = getIntent().getStringExtra("toolbarTitle");
        BaseFragment fragment = null;
        showBackButton(true);
        // An empty or missing toolbarTitle extra falls back to the fixed title.
        if (!TextUtils.isEmpty(mScreenName)) {
            setToolBarTitle(mScreenName);
        } else {
            setToolBarTitle("Switch Event");
        }

        // The switch runs on a fixed literal, so the events list case is the one taken, and it
        // receives the ticketing status.
        switch ("multiple_events_screen") {
            case "registration_multiple_call_to_action":
                fragment = MultipleRegisterCallToActionFragment.newInstance();
                break;

            case "multiple_events_screen":
                fragment = EventsListFragment.newInstance(multiEventTicketingStatus);
                break;
        }

        if (fragment != null) {
            FragmentHelper.replaceContentFragment(this, R.id.fragment_container, fragment);
        }
    }

    @Override
    public void onEventListSelected(EventsListDto.Events events, int position) {

        Log.d(TAG, "Selected EventId==== " + events.eventId);

        // The chosen event's id is written to preferences before the splash screen is relaunched,
        // so the stored event id is the selected one when the new task starts.
        EcPreferencesManager.getInstance(getApplicationContext()).seteventId("");
        EcPreferencesManager.getInstance(getApplicationContext()).seteventId(events.eventId);

        Intent intent = new Intent(this, SplashScreenActivity.class);
        startActivitySafely(intent);
    }

    @Override
    public void startActivitySafely(Intent intent) {
        // NEW_TASK together with CLEAR_TASK clears the current task, so the started activity
        // becomes its root. NO_ANIMATION and overridePendingTransition(0, 0) suppress the
        // transition animation.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    public void onEventSelected(EventAppConfig.AppConfig.MultiEventTickets multiEventTickets) {

        // Calling equals on the literal returns false for null, so nothing happens unless the
        // extra was exactly true.
        if ("true".equals(multiEventTicketingStatus)) {

            EventsDetailDto eventsDetailDto = new EventsDetailDto();
            eventsDetailDto.events = new Event();
            eventsDetailDto.events.setId(multiEventTickets.eventId);
            eventsDetailDto.events.setCurrency(multiEventTickets.currency);
            eventsDetailDto.events.isAttendeeFormEnabled = multiEventTickets.isAttendeeFormEnabled;
            eventsDetailDto.events.setEventSessionType(multiEventTickets.eventSessionType);

            eventsDetailDto.events.setTitle(multiEventTickets.name);
            eventsDetailDto.events.setLargeImage(multiEventTickets.listingImage);
            eventsDetailDto.events.url = multiEventTickets.eventUrl;
            eventsDetailDto.events.setTextDescription(multiEventTickets.eventTextDescription);
            eventsDetailDto.events.setCity(multiEventTickets.city);

            // The synthetic details are cached under the event id so that later lookups in
            // eventsDetailDtoMap find an entry for this event, such as the get-tickets handler in
            // HomeActivity.
            EventsManger.getInstance().eventsDetailDtoMap.put(multiEventTickets.eventId, eventsDetailDto);

            BuyTicketDataDto mBuyTicketDataDto = new BuyTicketDataDto();
            mBuyTicketDataDto.eventId = multiEventTickets.eventId;

            Log.d(TAG, ":- EventId-==" + mBuyTicketDataDto.eventId);

            mBuyTicketDataDto.eventSessionType = multiEventTickets.eventSessionType;
            mBuyTicketDataDto.currency = multiEventTickets.currency;
            mBuyTicketDataDto.isAttendeeFormEnabled = multiEventTickets.isAttendeeFormEnabled;
            // The listener registered on EventsManger must be set, or this dereference throws
            // NullPointerException.
            EventsManger.getInstance().mEventListingCallBackListener.onBuyTicketButtonClicked(this, mBuyTicketDataDto);
        }
    }

    @Override
    public void onCallToActionTextClick(String redirectUrl) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back clears the task and restarts at the splash screen instead of just closing this
        // activity.
        Intent intent = new Intent(this, SplashScreenActivity.class);
        startActivitySafely(intent);
    }
}
