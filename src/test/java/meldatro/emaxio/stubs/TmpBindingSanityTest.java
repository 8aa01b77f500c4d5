package meldatro.emaxio.stubs;

import static org.junit.Assert.*;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import meldatro.emaxio.R;
import meldatro.emaxio.databinding.*;
import meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto;
import meldatro.emaxio.feed.io.dto.ParticipantsByTypeResponse;

@RunWith(RobolectricTestRunner.class)
public class TmpBindingSanityTest {
    @Test
    public void bindings() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        a.setTheme(R.style.AppTheme);
        FrameLayout parent = new FrameLayout(a);
        LayoutInflater inf = LayoutInflater.from(a);
        ListItemWorkExpBinding w = DataBindingUtil.inflate(inf, R.layout.list_item_work_exp, parent, false);
        ViewProfileResponseDto.WorkExperience we = new ViewProfileResponseDto.WorkExperience();
        we.company = "Acme"; we.designation = "Dev";
        w.setObject(we); w.executePendingBindings();
        assertEquals("Acme", w.companyTxtView.getText().toString());
        assertEquals("Dev", w.designationTxtView.getText().toString());

        ParticipantTypeListItemBinding p = DataBindingUtil.inflate(inf, R.layout.participant_type_list_item, parent, false);
        ParticipantsByTypeResponse.ParticipantTypes t = new ParticipantsByTypeResponse.ParticipantTypes();
        t.representationName = "Speakers"; t.name = "speaker";
        p.setObject(t);
        p.getRoot().setTag("speaker");
        p.executePendingBindings();
        assertEquals("Speakers", p.participantsTypeText.getText().toString());
        assertSame(p, DataBindingUtil.getBinding(p.getRoot()));

        SpekerSessionDetialsBinding s = DataBindingUtil.inflate(inf, R.layout.speker_session_detials, parent, false);
        s.setObject("2024-01-01"); s.executePendingBindings();
        assertEquals("2024-01-01", s.dateOfSession.getText().toString());

        SpeakerSessionAdapterListItemBinding ss = DataBindingUtil.inflate(inf, R.layout.speaker_session_adapter_list_item, parent, false);
        assertNotNull(ss.speechSummaryCardview);
        ListItemCurouselImageBinding c = DataBindingUtil.inflate(inf, R.layout.list_item_curousel_image, parent, false);
        c.setObject(null); c.executePendingBindings();
        assertNotNull(c.eventTitle);
        ParticipantsDetailItemLayoutBinding d = DataBindingUtil.inflate(inf, R.layout.participants_detail_item_layout, parent, false);
        assertNotNull(d.profileImg); assertNotNull(d.btnInvite);
    }
}
