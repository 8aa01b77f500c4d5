/*
 * Exercises the order detail screen against the backend reset in setUp, signed in with one fixed
 * token. Each test opens the activity through open() with an order number and event name in the
 * intent. It then waits either for the tab layout to appear or for a failure toast. Ticket and
 * session views are read through page(), which pulls each page's fragment view straight from the
 * ViewPager adapter. The three cases are an order with tickets and sessions (two tabs), an order
 * without sessions (one tab), and an unknown order, which leaves tabs and progress bar hidden.
 */
package meldatro.emaxio.commerce;

import static meldatro.emaxio.commerce.Commerce.row;
import static meldatro.emaxio.commerce.Commerce.rows;
import static meldatro.emaxio.commerce.Commerce.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.orderDetails.ui.OrderDetailActivity;

/** An order's event, its tickets with their QR codes, and its sessions. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @Before
    public void setUp() {
        // The reset comes before signIn so that each test signs in on the state every test starts
        // from, not on what an earlier test left behind.
        Backend.fresh();
        Commerce.signIn("token-tickets-lena");
    }

    private static OrderDetailActivity open(String orderNo) {
        // The intent carries the order number under "orderNo" and the event name under
        // "eventName"; the first test checks this name in both the action bar title and the
        // event_name view.
        Intent intent = new Intent().putExtra("orderNo", orderNo).putExtra("eventName", "Design Summit 2031");
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }

    private static View page(ViewPager pager, int position) {
        // Asks the pager's adapter for the fragment at the position and returns its view, so the
        // second page can be read without swiping to it.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    @Test
    public void theOrderShowsItsTicketsAndSessions() {
        OrderDetailActivity order = open("ORD-7001");
        TabLayout tabs = order.findViewById(R.id.tickets_sessions_tabs);
        // Waiting for the tabs to become visible keeps the reads below from running before the
        // order details are on screen.
        Backend.await(() -> tabs.getVisibility() == View.VISIBLE);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Design Summit 2031", order.getSupportActionBar().getTitle());

        ViewPager pager = order.findViewById(R.id.view_pager_tickets_sessions);
        View tickets = page(pager, 0);
        assertEquals("Design Summit 2031", text(tickets, R.id.event_name));
        assertEquals("Order ID: ORD-7001", text(tickets, R.id.order_no_text));
        // The event's start and end dates are shown as one range joined by " - ".
        assertEquals("12 Mar 2031 - 13 Mar 2031", text(tickets, R.id.event_date));
        assertEquals("Hall A, 12 River Road, Maharashtra, India, 411001", text(tickets, R.id.event_venue));
        assertEquals(2, rows(tickets, R.id.ticket_recyclerView));
        View first = row(tickets, R.id.ticket_recyclerView, 0);
        assertEquals("T-7001-1", text(first, R.id.ticket_number_text));
        assertEquals("Early bird", text(first, R.id.category_text));
        assertEquals("http://localhost:8089/media/qr/T-7001-1.png",
                ((com.android.volley.toolbox.NetworkImageView) first.findViewById(R.id.qr_code_image_view_confirmation)).getImageURL());
        // Only the first ticket row shows a category; the second row's category title is GONE.
        assertEquals(View.GONE, row(tickets, R.id.ticket_recyclerView, 1).findViewById(R.id.category_title).getVisibility());

        // The sessions tab is selected before its page is read, the same way a user reaches it.
        tabs.getTabAt(1).select();
        View sessions = page(pager, 1);
        assertEquals(2, rows(sessions, R.id.session_recyclerView));
        View keynote = row(sessions, R.id.session_recyclerView, 0);
        assertEquals("Opening keynote", text(keynote, R.id.session_title));
        assertEquals("Venue : Hall A", text(keynote, R.id.session_venue));
        // The month-year text is compared as shown, including the space before the comma.
        assertEquals("Mar , 2031", text(keynote, R.id.session_month_year));
    }

    @Test
    public void anOrderWithoutSessionsHasOnlyTheTicketsTab() {
        OrderDetailActivity order = open("ORD-6001");
        TabLayout tabs = order.findViewById(R.id.tickets_sessions_tabs);
        Backend.await(() -> tabs.getVisibility() == View.VISIBLE);
        // With no sessions the layout gets a single tab, and the pager's first page is still the
        // tickets page.
        assertEquals(1, tabs.getTabCount());
        View tickets = page((ViewPager) order.findViewById(R.id.view_pager_tickets_sessions), 0);
        // This order's venue line is GONE, whereas the first test's order shows a full address in
        // the same view.
        assertEquals(View.GONE, tickets.findViewById(R.id.event_venue).getVisibility());
    }

    @Test
    public void anUnknownOrderReportsTheFailure() {
        OrderDetailActivity order = open("ORD-0000");
        // No tab wait is possible here, so the test waits for the latest toast to read the failure
        // message instead.
        Backend.await(() -> "Fetching order details failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, order.findViewById(R.id.tickets_sessions_tabs).getVisibility());
        // After the failure both the tabs and the progress bar are hidden, so no spinner is left
        // running.
        assertEquals(View.GONE, order.findViewById(R.id.progressBar).getVisibility());
    }
}
