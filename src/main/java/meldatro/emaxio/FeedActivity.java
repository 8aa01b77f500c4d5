package meldatro.emaxio;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.meldatro.meldatro_eventslisting_sdk.events.EventsManger;
import com.normelor.common_dto.EmaxioSidePanel;
import com.normelor.communication.dto.BuyTicketDataDto;
import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.eventconnectsdk.EcBaseManager;
import meldatro.emaxio.feed.ui.HomeFeedFragment;
import meldatro.emaxio.ui.HomeActivity;

/**
 * The app's home screen: hosts HomeFeedFragment, forwarding the "source_skip" extra, and opens the
 * screens its cards lead to. A feature of the features card opens through the side panel
 * launcher, a swipe card image opens its link, and the event card's buttons open the event's
 * details and its tickets.
 */
public class FeedActivity extends EmaxioBaseActivityNew implements HomeFeedFragment.FragmentCallbacks {
    private static final String TAG = FeedActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container,
                HomeFeedFragment.newInstance(getIntent().getStringExtra("source_skip")), TAG);
    }

    @Override
    public void onNavigationMenuItemClick(EmaxioSidePanel sidePanelItem) {
        EcBaseManager.getInstance().mEmaxioAppCallbackListener.launchSidePanelScreen(this, sidePanelItem);
    }

    @Override
    public void onSwipeImageItemClick(String imageLinkUrl) {
        startActivitySafely(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(imageLinkUrl)));
    }

    @Override
    public void onViewDetailsClicked(String eventId) {
        startActivitySafely(new Intent(this, HomeActivity.class));
    }

    /**
     * Hands the event to the ticketing screens, as the event's detail screen does; the event was
     * stored by the home feed load.
     */
    @Override
    public void onBuyButtonClicked(String eventId) {
        BuyTicketDataDto buyTicketDataDto = new BuyTicketDataDto();
        buyTicketDataDto.eventId = eventId;
        buyTicketDataDto.eventSessionType = EventsManger.getInstance().eventsDetailDtoMap.get(eventId).events.getEventSessionType();
        buyTicketDataDto.currency = EventsManger.getInstance().eventsDetailDtoMap.get(eventId).events.getCurrency();
        buyTicketDataDto.isAttendeeFormEnabled = EventsManger.getInstance().eventsDetailDtoMap.get(eventId).events.getIsAttendeeFormEnabled();
        EventsManger.getInstance().mEventListingCallBackListener.onBuyTicketButtonClicked(this, buyTicketDataDto);
    }
}
