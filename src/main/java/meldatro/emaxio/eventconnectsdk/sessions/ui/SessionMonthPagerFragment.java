/*
 * Fetches the event's sessions through SessionManager and rebuilds the date pager each time data
 * arrives or the type tab changes. The arguments come from one of two factories. The track factory
 * also stores its track name as the selected track in preferences, and the pages rely on that
 * stored track. The fetch starts only after the activity is created, and the type tab is ignored
 * until a fetch has succeeded. A refresh repeats the same fetch and the same rebuild.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.normelor.common.BaseFragment;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.EcConfigManager;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.sessions.SessionManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionsListDto;
import meldatro.emaxio.util.EcPreferencesManager;

/**
 * Fetches the event's sessions and pages those of the selected track by date, one tab per date
 * (SessionMonthPagerAdapter). A second row of tabs switches between the official agenda and the
 * sessions attendees created. The host activity receives session taps as the pages'
 * SessionsListFragment.FragmentListener.
 */
public class SessionMonthPagerFragment extends BaseFragment {

    private static final String TAG = SessionMonthPagerFragment.class.getSimpleName();

    private String mTrackName;
    private String mCardBackgroundColor;
    private String mAgendaType;
    private String mAppId;
    private int mPosition;
    /**
     * Set on the first successful fetch and never cleared, so until then selecting a type tab does
     * nothing.
     */
    private boolean mSessionsLoaded;

    private TabLayout mSessionTypeTabs;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ProgressBar mProgressBar;
    private TextView mErrorText;

    /**
     * Shows the sessions of trackName, which becomes the selected track. The call-to-action flag
     * is read by the host activity itself when a session is tapped.
     */
    public static SessionMonthPagerFragment newInstance(String trackName, String cardColor, String agendaType, String appId, String callToAction) {
        // The callToAction argument is not stored, and no position is put in the bundle, so the
        // pager later opens on its first date page.
        Bundle args = new Bundle();
        args.putString("track_name", trackName);
        args.putString("card_color", cardColor);
        args.putString("screen_type", agendaType);
        args.putString("appid", appId);
        SessionMonthPagerFragment fragment = new SessionMonthPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens at the date page of the given position, for the track already selected and the app
     * of the loaded config.
     */
    public static SessionMonthPagerFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        // The config must already be loaded, because its appId is read here; with no track_name,
        // the selected track in preferences stays as it was.
        args.putString("appid", String.valueOf(EcConfigManager.getInstance().mEcConfig.appId));
        SessionMonthPagerFragment fragment = new SessionMonthPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_session_month_pager, container, false);
        // The arguments are read again on every view creation, so a recreated view keeps the same
        // track, colour, agenda type and position.
        extractArguments();
        initViews(view);
        return view;
    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTrackName = bundle.getString("track_name");
            mCardBackgroundColor = bundle.getString("card_color");
            mAgendaType = bundle.getString("screen_type");
            mAppId = bundle.getString("appid");
            // When the key is absent, getInt returns 0, which is the first page.
            mPosition = bundle.getInt("position");
        }
        // Only a non-empty name overwrites the stored track, so the position factory keeps the
        // track chosen earlier.
        if (!TextUtils.isEmpty(mTrackName)) {
            EcPreferencesManager.getInstance(getContext()).setSelectedTrackName(mTrackName);
        }
    }

    private void initViews(View view) {
        mSessionTypeTabs = (TabLayout) view.findViewById(R.id.session_type_tabs);
        mTabLayout = (TabLayout) view.findViewById(R.id.tabs);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        mErrorText = (TextView) view.findViewById(R.id.no_sessions_found_error_text);
        // The order of these two tabs matters: index 0 means official and index 1 means attendee
        // sessions, as the listener and onSuccess assume.
        mSessionTypeTabs.addTab(mSessionTypeTabs.newTab().setText(R.string.official_sessions));
        mSessionTypeTabs.addTab(mSessionTypeTabs.newTab().setText(R.string.unofficial_sessions));
        mSessionTypeTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Before the first load, onSuccess reads the selected tab itself, so a change made
                // now still takes effect.
                if (mSessionsLoaded) {
                    displayData(tab.getPosition() == 0);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fetch starts only after onCreateView has bound the views, which the callbacks use.
        downloadSessionList();
    }

    private void downloadSessionList() {
        SessionManager.getInstance().fetchSessionsList(getContext(), mAppId, TAG, new Callback<SessionsListDto>() {
            @Override
            public void onSuccess(SessionsListDto data) {
                // A null activity means the fragment is detached, so the result is dropped instead
                // of touching views.
                if (getActivity() != null) {
                    Log.d(TAG, "" + data.message);
                    mSessionsLoaded = true;
                    mProgressBar.setVisibility(View.GONE);
                    // Any position other than 1 counts as official, including -1 when no tab is
                    // selected. For example, with tab 1 selected this passes false and the pager
                    // shows attendee sessions.
                    displayData(mSessionTypeTabs.getSelectedTabPosition() != 1);
                }
            }

            @Override
            public void onError(MeldatroError error) {
                if (getActivity() != null) {
                    Log.d(TAG, "" + error.getMessage());
                    mProgressBar.setVisibility(View.GONE);
                    // A pager built by an earlier success stays in place under the error text.
                    mErrorText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * One page per date of the official or the attendee sessions of the selected track.
     */
    private void displayData(boolean isOfficial) {
        // A new adapter replaces all pages on every call, whether after a fetch or after a tab
        // switch.
        SessionMonthPagerAdapter adapter = new SessionMonthPagerAdapter(getChildFragmentManager(), isOfficial, getContext(), mCardBackgroundColor, mAgendaType, mAppId);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // The stored position is applied on every rebuild, so switching the type tab returns to
        // that page. ViewPager clamps it when there are fewer pages.
        mViewPager.setCurrentItem(mPosition);
        mErrorText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refresh() {
        // The progress bar is not shown again here, so a refresh runs without a loading indicator.
        downloadSessionList();
    }
}
