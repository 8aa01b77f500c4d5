/*
 * Checks the meeting request list, with its Inbox, Confirmed and Sent pages, and the detail
 * screen, against the freshly reset backend. openList waits for the list's progress bar to hide,
 * which marks the reply as handled. page() lays out the pager so that each page can be found by
 * its position. Opening from a push works through two intent extras and is expected to start the
 * detail screen once only, even after the activity is recreated. The detail tests use the shared
 * server store to show whether confirm or cancel changed anything.
 */
package meldatro.emaxio.commerce;

import static meldatro.emaxio.commerce.Commerce.row;
import static meldatro.emaxio.commerce.Commerce.rows;
import static meldatro.emaxio.commerce.Commerce.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import emaxio.server.BackendServer;
import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.meetingRequest.dto.MeetingRequestDto;
import meldatro.emaxio.meetingRequest.ui.MeetingDetailActivity;
import meldatro.emaxio.meetingRequest.ui.MeetingRequestsListActivity;

/** The meeting requests in Inbox, Confirmed and Sent; a request confirmed or cancelled. */
@RunWith(RobolectricTestRunner.class)
public class MeetingsTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.fresh();
        Commerce.signIn("token-meet-lena");
    }

    private static MeetingRequestsListActivity openList(Intent intent) {
        MeetingRequestsListActivity list = Robolectric.buildActivity(MeetingRequestsListActivity.class, intent).setup().get();
        // All three pages come from one reply, so a hidden progress bar means every page has its
        // data.
        Backend.await(() -> list.findViewById(R.id.meetingListProgressbar).getVisibility() == View.GONE);
        return list;
    }

    /** A page of the pager (MeetingRequestPagerAdapter adds its pages as the pager's children, side by side). */
    private static View page(ViewPager pager, int position) {
        // Without smooth scrolling the pager jumps at once; ViewPager keeps the current page and
        // its neighbours attached, so the page asked for is a child after layout.
        pager.setCurrentItem(position, false);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1800);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages sit side by side, each 1080 wide, so page n starts at n * 1080; page 2, for
            // example, starts at 2160.
            if (pager.getChildAt(i).getLeft() == position * 1080) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + position);
    }

    private static MeetingDetailActivity openDetail(MeetingRequestDto meeting) {
        // The key "meeting object", with its space, is the one the list's row click is expected to
        // use.
        Intent intent = new Intent().putExtra("meeting object", meeting);
        return Robolectric.buildActivity(MeetingDetailActivity.class, intent).setup().get();
    }

    @Test
    public void theListShowsInboxConfirmedAndSent() {
        MeetingRequestsListActivity list = openList(new Intent());
        ViewPager pager = list.findViewById(R.id.meetingListPager);
        TabLayout tabs = list.findViewById(R.id.tabs);
        assertEquals("Inbox", tabs.getTabAt(0).getText().toString());
        assertEquals("Sent", tabs.getTabAt(2).getText().toString());

        View inbox = page(pager, 0);
        assertEquals(1, rows(inbox, R.id.meetingRecyclerView));
        View kofi = row(inbox, R.id.meetingRecyclerView, 0);
        assertEquals("Meeting with Kofi Mensah", text(kofi, R.id.meetingListTitle));
        // Expected time format: day, short month, two-digit year, then a 12-hour time with AM or
        // PM.
        assertEquals("12 Mar 31 11:00 AM", text(kofi, R.id.meetingListTime));
        kofi.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MeetingDetailActivity.class.getName(), next.getComponent().getClassName());
        // The row passes the whole MeetingRequestDto as a Parcelable, not just its id.
        assertEquals("m-1", ((MeetingRequestDto) next.getParcelableExtra("meeting object")).getId());

        View confirmed = page(pager, 1);
        assertEquals(1, rows(confirmed, R.id.meetingRecyclerView));
        assertEquals("Meeting with Sara Ito", text(row(confirmed, R.id.meetingRecyclerView, 0), R.id.meetingListTitle));
        // The Sent page is expected to show errorText in place of rows.
        assertEquals(View.VISIBLE, page(pager, 2).findViewById(R.id.errorText).getVisibility());
    }

    @Test
    public void aPushOpensTheRequestItNames() {
        // With these extras the list opens m-2 by itself once loaded, with no click; the status is
        // expected in lower case.
        MeetingRequestsListActivity list = openList(new Intent().putExtra("meeting_id_key", "m-2").putExtra("is_from_notification", true));
        Intent next = shadowOf(list).getNextStartedActivity();
        MeetingRequestDto meeting = next.getParcelableExtra("meeting object");
        assertEquals("Sara Ito", meeting.getName());
        assertEquals("approved", meeting.getStatus());
    }

    @Test
    public void aPushedRequestIsNotOpenedAgainWhenTheListIsRecreated() {
        ActivityController<MeetingRequestsListActivity> controller = Robolectric.buildActivity(MeetingRequestsListActivity.class,
                new Intent().putExtra("meeting_id_key", "m-2").putExtra("is_from_notification", true)).setup();
        // The detail screen starts only after the reply, so the test waits for the recorded start.
        Backend.await(() -> shadowOf(controller.get()).getNextStartedActivity() != null);

        // The recreated activity gets the same intent, extras included. The test waits, idles a
        // further 500 ms, then expects that no second detail screen has started.
        controller.recreate();
        Backend.await(() -> controller.get().findViewById(R.id.meetingListProgressbar).getVisibility() == View.GONE);
        Commerce.idleFor(500);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void anUnknownSessionGetsNoLists() {
        // Signs in again, so this token replaces the one from setUp before the list opens.
        Commerce.signIn("token-nobody");
        MeetingRequestsListActivity list = openList(new Intent());
        // With no data the pager is expected to get no adapter at all.
        assertNull(((ViewPager) list.findViewById(R.id.meetingListPager)).getAdapter());
    }

    @Test
    public void theReceiverConfirmsAPendingRequest() {
        MeetingDetailActivity detail = openDetail(new MeetingRequestDto("m-1", "9102", "Kofi Mensah", "", "receiver", "pending",
                "Coffee to talk about type?", "Hall A lounge", "2031-03-12 11:00:00", "2031-03-12 11:30:00"));
        View root = detail.getWindow().getDecorView();
        assertEquals("Kofi Mensah", text(root, R.id.meetingDetailTitle));
        // As receiver of a pending request, the user sees both Confirm and Cancel.
        assertEquals(View.VISIBLE, root.findViewById(R.id.meetingDetailCancel).getVisibility());

        root.findViewById(R.id.meetingDetailConfirm).performClick();
        // The status text changes only after the server replies; then Confirm hides, and the
        // stored request becomes "approved".
        Backend.await(() -> "Approved".equals(text(root, R.id.meetingDetailStatus)));
        assertEquals(View.GONE, root.findViewById(R.id.meetingDetailConfirm).getVisibility());
        assertEquals("approved", server.store.find("meetingRequests", "id", "m-1").get("status").getAsString());
    }

    @Test
    public void theSenderCanOnlyCancelAndAnUnknownRequestChangesNothing() {
        MeetingDetailActivity detail = openDetail(new MeetingRequestDto("m-404", "9102", "Kofi Mensah", "", "sender", "pending",
                "Lunch?", "Cafe", "2031-03-12 13:00:00", "2031-03-12 14:00:00"));
        View root = detail.getWindow().getDecorView();
        // As sender, only Cancel is offered.
        assertEquals(View.GONE, root.findViewById(R.id.meetingDetailConfirm).getVisibility());

        root.findViewById(R.id.meetingDetailCancel).performClick();
        // m-404 is not in the store, so the cancel is expected to fail. After 1.5 s of idling, the
        // status still reads pending and Cancel stays visible.
        Commerce.idleFor(1500);
        assertEquals("pending", text(root, R.id.meetingDetailStatus));
        assertEquals(View.VISIBLE, root.findViewById(R.id.meetingDetailCancel).getVisibility());
    }
}
