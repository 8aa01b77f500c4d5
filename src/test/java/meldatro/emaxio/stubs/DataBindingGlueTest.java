package meldatro.emaxio.stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import meldatro.emaxio.R;
import meldatro.emaxio.databinding.FragmentExternalEventDetailBinding;
import meldatro.emaxio.databinding.ListItemEventUpdateCardLayoutBinding;
import meldatro.emaxio.databinding.ParticipantTypeListItemBinding;
import meldatro.emaxio.databinding.ParticipantsItemLayoutBinding;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;
import meldatro.emaxio.feed.io.dto.ParticipantsByTypeResponse;

/**
 * The app-supplied data binding glue (DataBinderMapper, BR, the library's tag ids and the processed
 * layouts): the binding layouts inflate into their bindings, which show what they are handed.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingGlueTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final LayoutInflater inflater = LayoutInflater.from(activity);
    private final FrameLayout parent = new FrameLayout(activity);

    @Test
    public void eventDetailShowsTitleAndVenue() {
        HomeFeedResponseDto feed = new HomeFeedResponseDto();
        feed.eventDetails = new HomeFeedResponseDto.EventDetails();
        feed.eventDetails.title = "Expo";
        HomeFeedResponseDto.EventDetails.Location location = new HomeFeedResponseDto.EventDetails.Location();
        location.venueName = "Hall";
        location.address = "Main St";
        feed.eventDetails.location = Collections.singletonList(location);

        FragmentExternalEventDetailBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_external_event_detail, parent, false);
        binding.setObject(feed);
        binding.executePendingBindings();

        assertEquals("Expo", binding.eventTitle.getText().toString());
        assertEquals("Hall , Main St", binding.eventsListItemLocation.getText().toString());
    }

    @Test
    public void listRowsShowTheirItems() {
        HomeFeedResponseDto.EventUpdates update = new HomeFeedResponseDto.EventUpdates();
        update.description = "Doors open at nine";
        ListItemEventUpdateCardLayoutBinding updateCard = DataBindingUtil.inflate(inflater, R.layout.list_item_event_update_card_layout, parent, false);
        updateCard.setObject(update);
        updateCard.executePendingBindings();
        assertEquals("Doors open at nine", updateCard.eventUpdatesTitleTxt.getText().toString());

        HomeFeedResponseDto.ParticipantTypes speakers = new HomeFeedResponseDto.ParticipantTypes();
        speakers.counter = "12";
        speakers.representationName = "Speakers";
        ParticipantsItemLayoutBinding participantsRow = DataBindingUtil.inflate(inflater, R.layout.participants_item_layout, parent, false);
        participantsRow.setObject(speakers);
        participantsRow.executePendingBindings();
        assertEquals("12 Speakers", participantsRow.partcipantsTypeNameTxt.getText().toString());
    }

    @Test
    public void bindingOutlivesTheRowsOwnTag() {
        ParticipantsByTypeResponse.ParticipantTypes type = new ParticipantsByTypeResponse.ParticipantTypes();
        type.name = "speaker";
        type.representationName = "Speakers";
        ParticipantTypeListItemBinding row = DataBindingUtil.inflate(inflater, R.layout.participant_type_list_item, parent, false);
        row.setObject(type);
        // ParticipantsTypeListAdapter puts the type name in the row's plain tag.
        row.getRoot().setTag(type.name);
        row.executePendingBindings();

        assertEquals("Speakers", row.participantsTypeText.getText().toString());
        assertSame(row, DataBindingUtil.getBinding(row.getRoot()));
    }
}
