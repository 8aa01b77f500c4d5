/*
 * Hosts a ViewPager of session detail pages for one group of sessions and opens at a chosen
 * session. The arguments carry the start index, the app id and the parent pager position. The
 * parent position picks the session list out of SessionManager's sessionListMap. Once the activity
 * exists, the adapter is built over that list, and each selected page is made visible and asked to
 * set its session title.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.normelor.common.BaseFragment;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.sessions.SessionManager;

public class SessionsListPagerFragment extends BaseFragment {
    private static final String TAG = SessionsListPagerFragment.class.getSimpleName();

    private String mAppId = null;
    private int mParentViewPagerPosition = 0;
    private ViewPager mViewPager;
    public SessionsListPagerAdapter mSessionsListPagerAdapter;
    private int mSessionsPositions = 0;

    /**
     * position is the session index to open at, viewPagerPos is the key into sessionListMap, and
     * appId is handed on to every detail page.
     */
    public static SessionsListPagerFragment newInstance(int position, String appId, int viewPagerPos) {
        Bundle args = new Bundle(3);
        SessionsListPagerFragment sessionsPagerFragment = new SessionsListPagerFragment();
        args.putInt("sessions_position", position);
        args.putInt("sessions_parent_position", viewPagerPos);
        args.putString("appid", appId);
        sessionsPagerFragment.setArguments(args);
        return sessionsPagerFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sessions_pager_layout, container,
                false);
        // Arguments are read here, before onActivityCreated, which depends on
        // mParentViewPagerPosition and mSessionsPositions already being set.
        extractBundleArguments();
        initViews(view);
        return view;
    }


    private void extractBundleArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSessionsPositions = bundle.getInt("sessions_position");
            mAppId = bundle.getString("appid");
            mParentViewPagerPosition = bundle.getInt("sessions_parent_position");
        }
    }

    private void initViews(View view) {
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "" + mSessionsPositions);
        if (getActivity() != null) {
            // The adapter is only created when the list for this parent position exists and holds
            // at least one session. Otherwise the pager has no adapter and
            // mSessionsListPagerAdapter stays null, which handlePageSelected tolerates.
            if (SessionManager.getInstance().sessionListMap != null
                    && !SessionManager.getInstance().sessionListMap.isEmpty()
                    && SessionManager.getInstance().sessionListMap.get(mParentViewPagerPosition) != null &&
                    !SessionManager.getInstance().sessionListMap.get(mParentViewPagerPosition).isEmpty()) {
                mSessionsListPagerAdapter = new SessionsListPagerAdapter(getChildFragmentManager(), SessionManager.getInstance().sessionListMap.get(mParentViewPagerPosition), mAppId);
                mViewPager.setAdapter(mSessionsListPagerAdapter);
                // Scrolls with animation to the requested session. ViewPager clamps an index past
                // the end of the list to the last page.
                mViewPager.setCurrentItem(mSessionsPositions, true);
            }
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    handlePageSelected(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // The opening page's selection is reported before this listener exists, or not at all
            // for index 0, and the pager makes its pages only when it is laid out. The handler is
            // therefore run once after that layout, so the opening page gets the same treatment as
            // a page reached by swiping.
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    handlePageSelected(mViewPager.getCurrentItem());
                }
            });
        }
    }

    private void handlePageSelected(int position) {
        // getFragment is null until the adapter has built the page at this position and again
        // after it is destroyed. In those cases selection has no effect.
        if (mSessionsListPagerAdapter != null && mSessionsListPagerAdapter.getFragment(position) != null) {
            SessionDetailFragment sessionListFragment = mSessionsListPagerAdapter.getFragment(position);
            if (sessionListFragment != null) {
                sessionListFragment.setUserVisibleHint(true);
                sessionListFragment.setSessionTitle();
            }
        }
    }

    /**
     * Only logs the given text and returns it unchanged.
     */
    public String getResponse(String data) {
        Log.d(TAG, "response from dialog==" + data);
        return data;
    }

    @Override
    public void refresh() {

    }
}
