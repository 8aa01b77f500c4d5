/*
 * Backs the tickets ViewPager. The titles array fixes both the tab count and each tab's label, and
 * each position gets a new TicketsListFragment built for that index.
 */
package meldatro.emaxio.myTickets;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * The two ticket tabs: position 0 lists the upcoming orders, position 1 the past ones.
 */
public class TicketsPagerAdapter extends FragmentStatePagerAdapter {

    private final String[] mTitles = new String[]{"Upcoming", "Past"};

    public TicketsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter may destroy pages that are off screen and call this again to
        // rebuild them.
        return TicketsListFragment.getInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }
}
