/*
 * Supplies one SessionDetailFragment page per session in the given list to a ViewPager that keeps
 * only nearby pages alive. getItem creates each page and records it by position, and destroyItem
 * drops that record. As a result, getFragment returns the live page at a position while the pager
 * holds it, and null otherwise.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import meldatro.emaxio.eventconnectsdk.sessions.SessionManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionsListDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SessionsListPagerAdapter extends FragmentStatePagerAdapter {

    public static final String TAG = "SessionsListPagerAdapter";
    private String mAppId;
    /**
     * Initial capacity is the manager's global session count. The map only ever holds pages the
     * pager has currently instantiated, keyed by pager position.
     */
    private Map<Integer, SessionDetailFragment> mSessionsListFragmentMap = new HashMap<>(SessionManager.getInstance().mSessionList.size());


    private List<SessionsListDto.Session> mSessionList = null;

    public SessionsListPagerAdapter(FragmentManager fm, List<SessionsListDto.Session> sessionList, String AppId) {
        super(fm);
        mSessionList = sessionList;
        mAppId = AppId;
    }

    @Override
    public Fragment getItem(final int position) {
        // A new fragment is built on every call, tied to the id of the session at this position;
        // the page's own position is passed along too.
        SessionDetailFragment sessionListFragment = SessionDetailFragment.newInstance(mSessionList.get(position).id, "#FFFFFF", "withBrandingColor", mAppId,position);
        mSessionsListFragmentMap.put(position, sessionListFragment);
        return sessionListFragment;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Also records pages the superclass restores from saved state without calling getItem.
        Object item = super.instantiateItem(container, position);
        mSessionsListFragmentMap.put(position, (SessionDetailFragment) item);
        return item;
    }

    public SessionDetailFragment getFragment(int position) {
        return mSessionsListFragmentMap.get(position);
    }

    @Override
    public int getCount() {
        return mSessionList.size();
    }


    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // The record is removed before the superclass tears the page down, so getFragment stops
        // returning a page that is being destroyed.
        mSessionsListFragmentMap.remove(position);
        super.destroyItem(container, position, object);
    }


}
