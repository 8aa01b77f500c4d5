/*
 * Supplies the pages of an order's detail screen: a tickets page always, and a session page only
 * when the response has session details. Each page fragment is built from the order number given
 * to the constructor, while the response itself is used here only to count pages. Fragments
 * created by getItem are also recorded by position so callers can fetch them through
 * getTicketsFragment.
 */
package meldatro.emaxio.orderDetails.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.normelor.common.BaseFragment;

import meldatro.emaxio.orderDetails.dto.OrdersDetailResponse;

import java.util.HashMap;
import java.util.Map;

public class TicketsWithSessionsPagerAdapter extends FragmentStatePagerAdapter {

    private String title[] = new String[]{"Tickets", "Session Details"};
    private String mOrderNo;
    private OrdersDetailResponse ordersDetailResponse;
    /**
     * Keyed by page position; an entry exists only after getItem has created the fragment for that
     * position, and a later call for the same position replaces it.
     */
    public Map<Integer, BaseFragment> mTicketsFragmentMap = new HashMap<Integer, BaseFragment>();

    public TicketsWithSessionsPagerAdapter(FragmentManager supportFragmentManager, String mOrderNo, OrdersDetailResponse ordersDetailResponse) {
        super(supportFragmentManager);
        this.mOrderNo = mOrderNo;
        this.ordersDetailResponse = ordersDetailResponse;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                TicketsTabFragment mTicketsTabFragment = TicketsTabFragment.getInstance(mOrderNo);
                mTicketsFragmentMap.put(position, mTicketsTabFragment);
                return mTicketsTabFragment;
            case 1:
                SessionsTabFragment mSessionsTabFragment = SessionsTabFragment.getInstance(mOrderNo);
                mTicketsFragmentMap.put(position, mSessionsTabFragment);
                return mSessionsTabFragment;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        int count = 0;
        // With session details there are two pages, matching the two titles; without them only
        // position 0, the tickets page, is shown.
        if (ordersDetailResponse.getSessionDetails() != null) {
            count = title.length;
        } else {
            count = 1;
        }
        return count;
    }

    /**
     * Returns null for a position that getItem has not created yet.
     */
    public BaseFragment getTicketsFragment(int position) {

        return mTicketsFragmentMap.get(position);
    }

}
