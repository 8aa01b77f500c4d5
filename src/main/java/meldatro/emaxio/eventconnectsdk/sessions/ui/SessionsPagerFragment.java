/*
 * Shows the sessions of one app as tabbed pages, loading the session list through SessionManager
 * when the activity is created and again on every pull-to-refresh. A successful fetch reveals the
 * pager, installs a SessionPagerAdapter on the child fragment manager and ties the TabLayout to it
 * in both directions. A failed fetch only dismisses the dialog and hides the progress bar. While
 * the pager is being dragged or is settling, pull-to-refresh is switched off.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.normelor.common.BaseFragment;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.sessions.SessionManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionScreenColor;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionsListDto;

public class SessionsPagerFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {


    private SessionScreenColor mScreenColor = new SessionScreenColor();
    private ViewPager mViewPager;
    private String mAppId;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    private TabLayout mTabLayout;

    private ProgressBar mProgressBar;
    private TextView mErrorText;
    private static final String TAG = SessionsPagerFragment.class.getSimpleName();

    /**
     * The app id is stored under "app_id" and read back in onCreateView to scope every session
     * fetch.
     */
    public static SessionsPagerFragment newInstance(String appId) {
        Bundle args = new Bundle();
        args.putString("app_id", appId);
        SessionsPagerFragment fragment = new SessionsPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void refresh() {
        downloadSessionList();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sessions_pager, container,
                false);
        // Looked up before setupClickListeners, because that call attaches the refresh listener to
        // this layout.
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        setupClickListeners();
        extractArguments();
        initViews(view);
        updateSessionScreenColors(view);
        googleAnalyticsSendScreenName();
        return view;
    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAppId = bundle.getString("app_id");
        }
    }

    private void initViews(View view) {
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar_sessions);
        mTabLayout = (TabLayout) view.findViewById(com.meldatro.emaxio.proscience2018.R.id.tabs);
        mErrorText = (TextView) view.findViewById(R.id.session_pager_fragment_error_text);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);


    }

    private void setupClickListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //when user hits refresh
                refresh();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        downloadSessionList();
    }

    private void downloadSessionList() {
        // Runs at creation and on each refresh. Every successful fetch goes through displayData,
        // which rebuilds the adapter, so a refresh recreates all tabs.
        SessionManager.getInstance().fetchSessionsList(getContext(), mAppId, TAG, new Callback<SessionsListDto>() {
            @Override
            public void onSuccess(SessionsListDto data) {
                // A reply that arrives after the fragment has left its activity is ignored, since
                // displayData needs resources and views.
                if (getActivity() != null) {
                    Log.d(TAG, "" + data.message);
                    displayData(getView());
                }
            }

            @Override
            public void onError(MeldatroError error) {
                // Handle error
                error.printStackTrace();
                // The pager is left as it was, so a failed refresh keeps any previously shown tabs
                // on screen.
                dismissMaterialDialog();
                mProgressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);

            }
        });
    }


    private void displayData(View view) {
        mTabLayout.setTabTextColors(ColorStateList.valueOf(getResources().getColor(R.color.black)));
        mProgressBar.setVisibility(View.GONE);
        mErrorText.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
        // Page fragments live in the child fragment manager, so they are owned by this fragment
        // rather than by the activity.
        mViewPager.setAdapter(new SessionPagerAdapter(getChildFragmentManager()));
        mViewPager.clearOnPageChangeListeners();
        //link tab layout and view pager
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        //disable swipe layout when user is scrolling else enable it
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Pull-to-refresh is allowed only when the pager is idle. Both dragging and
                // settling disable it, so a sideways swipe that drifts downward does not start a
                // reload.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    enableDisableSwipeRefresh(true);
                } else {
                    enableDisableSwipeRefresh(false);
                }
            }
        });
        // Tabs and pages share indices, so onTabSelected can move the pager straight to the tapped
        // tab's position.
        mTabLayout.setOnTabSelectedListener(this);
        // Stops the spinner started by a pull gesture; only a successful fetch reaches this point.
        mSwipeRefreshLayout.setRefreshing(false);
    }


    private void enableDisableSwipeRefresh(boolean enable) {
        mSwipeRefreshLayout.setEnabled(enable);
    }


    private void updateSessionScreenColors(View view) {
    }

    /**
     * setupWithViewPager creates one tab per adapter page, so a tab's position is always a valid
     * page index.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void googleAnalyticsSendScreenName() {
    }
}
