/*
 * Opens the signed-in user's orders screen at a given tab against the freshly reset backend. Each
 * test signs in with its own token, and the TICKET_POSITION extra picks the upcoming tab (0) or
 * the past tab (1). The test waits for the rows in the tab's ticket list, checks a row's fields,
 * then reads the recorded intent to check what the row opens. An unknown session is expected to
 * show the error text, with the list and the progress bar hidden.
 */
package meldatro.emaxio.commerce;

import static meldatro.emaxio.commerce.Commerce.row;
import static meldatro.emaxio.commerce.Commerce.rows;
import static meldatro.emaxio.commerce.Commerce.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.myTickets.GetAllOrderByUserActivity;
import meldatro.emaxio.myTickets.TicketsFragment;
import meldatro.emaxio.orderDetails.ui.OrderDetailActivity;

/** The signed-in user's upcoming and past orders; a row opens the order. */
@RunWith(RobolectricTestRunner.class)
public class MyTicketsTest {

    @Before
    public void setUp() {
        // No sign-in here: each test stores its own token before opening the screen.
        Backend.fresh();
    }

    private static GetAllOrderByUserActivity open(int tab) {
        // Position 0 is expected to open the upcoming tab, and 1 the past tab.
        Intent intent = new Intent().putExtra(TicketsFragment.TICKET_POSITION, tab);
        return Robolectric.buildActivity(GetAllOrderByUserActivity.class, intent).setup().get();
    }

    @Test
    public void upcomingOrdersShowAndARowOpensItsOrder() {
        Commerce.signIn("token-tickets-lena");
        GetAllOrderByUserActivity tickets = open(0);
        // rows() searches from this view, so the pager itself serves as the root for the current
        // tab's list.
        View page = tickets.findViewById(R.id.view_pager);
        Backend.await(() -> rows(page, R.id.recyclerView_tickets) == 1);

        View order = row(page, R.id.recyclerView_tickets, 0);
        assertEquals("Design Summit 2031", text(order, R.id.event_item_title));
        // The date field is expected to show only the day, and the price the currency sign, a
        // space and the amount.
        assertEquals("12", text(order, R.id.ticket_item_date));
        assertEquals("2", text(order, R.id.attendee_no));
        assertEquals("\u20b9 3000", text(order, R.id.order_price));
        assertEquals("Booked On : 02 Nov 2030", text(order, R.id.booked_on_date));

        order.performClick();
        Intent next = shadowOf(tickets).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The row click must pass the order number and the event name as extras.
        assertEquals("ORD-7001", next.getStringExtra("orderNo"));
        assertEquals("Design Summit 2031", next.getStringExtra("eventName"));
    }

    @Test
    public void theTicketPositionOpensThePastTab() {
        Commerce.signIn("token-tickets-lena");
        GetAllOrderByUserActivity tickets = open(1);
        ViewPager pager = tickets.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        // instantiateItem returns the fragment for position 1, and its view holds the past tab's
        // list.
        View past = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        Backend.await(() -> rows(past, R.id.recyclerView_tickets) == 1);
        assertEquals("Product Week 2017", text(row(past, R.id.recyclerView_tickets, 0), R.id.event_item_title));
        // The past order is priced in dollars, so the currency sign follows each order.
        assertEquals("$ 40", text(row(past, R.id.recyclerView_tickets, 0), R.id.order_price));
    }

    @Test
    public void anUnknownSessionShowsTheErrorInsteadOfTheList() {
        Commerce.signIn("token-nobody");
        GetAllOrderByUserActivity tickets = open(0);
        View page = tickets.findViewById(R.id.view_pager);
        // token-nobody gets no orders. The test waits for the error text to show, then expects the
        // list and the progress bar to be GONE.
        Backend.await(() -> page.findViewById(R.id.error_message_text_view_ticket).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.recyclerView_tickets).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.progressBar).getVisibility());
    }
}
