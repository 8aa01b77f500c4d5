/*
 * Hosts the order-detail screen. onCreate reads the order number and event name from the launching
 * Intent, sets the toolbar title and back button, marks the bottom navigation item when asked, and
 * places an OrderDetailsWithSessionFragment for that order into the fragment container.
 */
package meldatro.emaxio.orderDetails.ui;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class OrderDetailActivity  extends EmaxioBaseActivityNew {
    private static final String TAG = OrderDetailActivity.class.getSimpleName();
   private MenuItem mItem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate and relies on the inherited mBottomNavigationView being
        // usable by then.
        handleBottomNavigationMenuClick();
        String orderNo = getIntent().getStringExtra("orderNo");
        String eventName = getIntent().getExtras().getString("eventName");

        showBackButton(true);
        if (eventName != null) {
            // Html.fromHtml turns markup and entities into plain text, so a name sent as "A &amp;
            // B" shows as "A & B".
            setToolBarTitle(Html.fromHtml(eventName).toString());
        }else {
            setToolBarTitle("My Orders");
        }
        FragmentHelper.replaceContentFragment(OrderDetailActivity.this, R.id.fragment_container, OrderDetailsWithSessionFragment.getInstance(orderNo));
    }
  private void handleBottomNavigationMenuClick(){
      // A missing "menu_key" extra reads as 0; only when it equals the myTickets item id is that
      // item checked and retitled.
      if(getIntent().getIntExtra("menu_key",0)==
              mBottomNavigationView.getMenu().findItem(R.id.myTickets).getItemId()) {
          Log.d(TAG, "same");
          mBottomNavigationView.getMenu().findItem(R.id.myTickets).setChecked(true);
          mBottomNavigationView.getMenu().findItem(R.id.myTickets).setTitle("Check-In");
      }else{
          Log.d(TAG,"not same");
      }
  }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // The toolbar's up arrow behaves like the system back key.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
