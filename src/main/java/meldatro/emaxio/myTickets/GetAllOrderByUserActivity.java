/*
 * Hosts the tickets screen. After base-class setup it places a TicketsFragment, opened at the tab
 * index taken from the launching intent. It also serves as the FragmentListener that
 * TicketsListFragment casts its context to. A row click opens OrderDetailActivity with the order
 * number and event name when the network is available, and otherwise shows a toast. Back, from
 * either the toolbar home button or the system, goes to launchHome instead of the default
 * behaviour, and the create-event menu item is hidden here.
 */
package meldatro.emaxio.myTickets;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.normelor.common.BaseWithOutNavActivity;
import com.normelor.utils.FragmentHelper;
import com.normelor.utils.PreferenceManager;
import com.normelor.utils.Utility;

import meldatro.emaxio.R;
import meldatro.emaxio.myTickets.io.dto.TicketsResponse;
import meldatro.emaxio.orderDetails.ui.OrderDetailActivity;

import java.util.List;

public class GetAllOrderByUserActivity extends BaseWithOutNavActivity implements TicketsListFragment.FragmentListener {
    public static final String TAG = TicketsListFragment.class.getSimpleName();
    private static final String PARAM = "param";
    private List<TicketsResponse.BookedTicket> collection;
    private MenuItem mItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager.getInstance(this).setCurrentPage(7);
        googleAnalyticsSendScreenName();
        wizRocketIntegration();
    }

    private void wizRocketIntegration() {
    }

    public void googleAnalyticsSendScreenName() {
    }

    @Override
    protected void addContentFragment() {
        displayBackButton();
        // The tab index defaults to 0 when the launching intent has no TICKET_POSITION extra, and
        // TicketsFragment then selects that pager page.
        TicketsFragment ticketsFragment = TicketsFragment.getInstance(getIntent().getIntExtra(TicketsFragment.TICKET_POSITION, 0));
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, ticketsFragment);
    }

    @Override
    public void onTicketListClicked(String orderNo, String eventName) {
        // Both arguments come from the row view's tags, which are set in
        // TicketsAdapter.onBindViewHolder.
        if (Utility.isNetworkAvailable(this)) {
            Intent i = new Intent(GetAllOrderByUserActivity.this, OrderDetailActivity.class);
            i.putExtra("orderNo", orderNo);
            i.putExtra("eventName", eventName);
            startActivity(i);
        } else {
            Toast.makeText(this, getString(R.string.internet_check_msg), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Relies on the base class's onCreateOptionsMenu having already inflated a menu that
        // contains create_event.
        mItem = menu.findItem(R.id.create_event);
        mItem.setVisible(false);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Overrides default back handling with launchHome; the toolbar home button in
        // onOptionsItemSelected also routes here.
        launchHome();
    }

    @Override
    protected void setToolBarTitle() {
        super.setToolBarTitle();
        // Runs after the base call so that this fixed title replaces whatever title the base class
        // set.
        getSupportActionBar().setTitle("My Tickets");
    }


}
