/*
 * Sets up the home screen by placing HomeFragment in the fragment container and titling the
 * toolbar from the loaded app config. It also receives the event detail pager callbacks. Two of
 * them do work: show more opens ShowMoreDetailsActivity with the text, and get tickets builds a
 * BuyTicketDataDto from the cached event details and hands it to the events SDK listener.
 */
package meldatro.emaxio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;

import com.meldatro.meldatro_eventslisting_sdk.events.EventsManger;
import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.EventsDetailPagerFragment;
import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.ShowMoreDetailsActivity;
import com.normelor.communication.dto.BuyTicketDataDto;
import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;

public class HomeActivity extends EmaxioBaseActivityNew implements EventsDetailPagerFragment.EventsDetailFragmentListener {

    private static final String TAG = HomeActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, new HomeFragment());
        // The title is read through ConfigManager's loaded config, so mEventAppConfig and its
        // appConfig must already be non-null when this activity is created.
        setToolBarTitle(ConfigManager.getInstance().mEventAppConfig.appConfig.screenTitle);
    }


    @Override
    public void onShowMoreTextClicked(String longDescription, String ticketMode) {
        Intent intent = new Intent(this, ShowMoreDetailsActivity.class);
        // The long description travels under the key description and the ticket mode under the key
        // name, so the receiving activity has to read these keys.
        intent.putExtra("description", longDescription);
        intent.putExtra("name", ticketMode);
        startActivity(intent);
    }

    @Override
    public void onEnquiryButtonClicked(String url) {

    }

    @Override
    public void onBuyTicketsExternalEventClicked(String url) {

    }

    @Override
    public void onInvitesButtonClick(String enableRegister, String url) {

    }

    @Override
    public void onTopicsListItemClick(String url) {

    }

    @Override
    public void onGetRespForm(String url) {

    }

    @Override
    public void isEventFavorited(boolean isEventFavorited) {

    }

    @Override
    public void onSetEventName(Spanned spanned) {

    }

    @Override
    public void onGetTicketsButton(String eventId, String eventSessionType, String isAttendeeFormEnabled, String eventType, String currency) {
        BuyTicketDataDto mBuyTicketDataDto = new BuyTicketDataDto();
        mBuyTicketDataDto.eventId = eventId;
        // The session type and attendee-form flag come from the cached EventsDetailDto for
        // eventId, not from the matching parameters. Only eventId and currency are taken from the
        // arguments. The map must hold an entry for eventId; otherwise get returns null and the
        // field access throws NullPointerException.
        mBuyTicketDataDto.eventSessionType = EventsManger.getInstance().eventsDetailDtoMap.get(eventId).events.getEventSessionType();
        mBuyTicketDataDto.currency = currency;
        mBuyTicketDataDto.isAttendeeFormEnabled = EventsManger.getInstance().eventsDetailDtoMap.get(eventId).events.getIsAttendeeFormEnabled();
        EventsManger.getInstance().mEventListingCallBackListener.onBuyTicketButtonClicked(this, mBuyTicketDataDto);
    }

    @Override
    public void enableDialer(String phoneNumber) {

    }
}
