/*
 * Takes a one-time snapshot of the official session date keys when it is built, so later fetches
 * change nothing until a new adapter is created. The TreeSet orders the keys by string comparison.
 * Each page index maps to one key, and the same index gives both the page's fragment and its
 * title.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.normelor.utils.Utility;

import meldatro.emaxio.eventconnectsdk.sessions.SessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * One page per date of the fetched official sessions, in date order, each a SessionsListFragment.
 */
public class SessionPagerAdapter extends FragmentStatePagerAdapter {

    private final List<String> mDates = new ArrayList<>();

    public SessionPagerAdapter(FragmentManager fm) {
        super(fm);
        // The sessions must already be fetched, because officialSessions is read here.
        mDates.addAll(new TreeSet<>(SessionManager.getInstance().mSessions.officialSessions.keySet()));
    }

    @Override
    public Fragment getItem(int position) {
        // Only the date is passed; the three trailing values are null.
        return SessionsListFragment.newInstance(position, SessionMonthPagerAdapter.OFFICIAL_TYPE, mDates.get(position), null, null, null);
    }

    @Override
    public int getCount() {
        return mDates.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return Utility.convertDateToString(mDates.get(position));
    }
}
