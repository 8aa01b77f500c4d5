/*
 * Shows the sessions of one date, chosen by dateKey, from SessionManager's shared session data.
 * Official sessions are used when type is OFFICIAL_TYPE and unofficial ones otherwise. displayData
 * runs when the activity is created and again on every resume through refresh. It writes the
 * chosen list into SessionManager.mSessionList and narrows it to the track name saved in
 * preferences, if one is set. It also prepares sessionCopyOnWriteArrayList, the base list that the
 * toolbar search filters by session name. A scroll listener turns the parent pager's
 * swipe-to-refresh on or off depending on the first row's position. The host activity must
 * implement FragmentListener, which receives taps from both the full list and the search results.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.normelor.common.BaseFragment;
import com.normelor.utils.FirebaseAnalyticsTracker;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.sessions.SessionManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionsListDto;
import meldatro.emaxio.util.EcPreferencesManager;

import java.util.ArrayList;
import java.util.List;

public class SessionsListFragment extends BaseFragment {

    private static final String TAG = SessionsListFragment.class.getSimpleName();
    private String mCardBackgroundColor;
    private String mAgendaType;
    private String mAppId;
    /**
     * Holds the session type. OFFICIAL_TYPE selects officialSessions, and any other value selects
     * unOfficialSessions.
     */
    private int type;
    public static final String TYPE = "type";
    private FragmentListener mFragmentListener;
    private RecyclerView recyclerView;
    private TextView sessionErrorText;
    /**
     * Comes from the "month_position" argument. It is passed to each adapter and used as the key
     * when storing track-filtered lists in sessionListMap.
     */
    private int mViewPagerPosition;
    public static final String DATE_KEY = "date_key";
    /**
     * Key used to look up this date's list in the official or unofficial session map.
     */
    public String dateKey;
    private SearchView mSearchView;
    /**
     * Rebuilt on each search and backs the search results adapter.
     */
    List<SessionsListDto.Session> sessionsListFiltered = new ArrayList<>();
    /**
     * Base list for search: either the track-filtered sessions or a copy of all the date's
     * sessions. It stays null until displayData finds sessions.
     */
    ArrayList<SessionsListDto.Session> sessionCopyOnWriteArrayList;

    public SessionsListFragment() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required so that onCreateOptionsMenu is called and the search item is added.
        setHasOptionsMenu(true);
    }

    public static SessionsListFragment newInstance(int indexOfMonth,
                                                   int sessionType,
                                                   String dateKey,
                                                   String cardsColor,
                                                   String agendaType,
                                                   String appId) {
        Bundle args = new Bundle(5);
        // These keys must match the ones read in extractArguments.
        args.putInt("type", sessionType);
        args.putInt("month_position", indexOfMonth);
        args.putString("card_color", cardsColor);
        args.putString("screen_type", agendaType);
        args.putString("appid", appId);
        args.putString(DATE_KEY, dateKey);
        SessionsListFragment fragment = new SessionsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_session_list, container, false);
        // The arguments are read here, before onActivityCreated runs displayData, which needs type
        // and dateKey.
        extractArguments();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        sessionErrorText = (TextView) view.findViewById(R.id.no_sessions_found_error_text);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(layoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            dismissMaterialDialog();
            displayData();
        }
    }

    private void displayData() {
        // These calls run only when mSessions and the relevant map are present.
        if (type == SessionMonthPagerAdapter.OFFICIAL_TYPE) {
            if (SessionManager.getInstance().mSessions != null && SessionManager.getInstance().mSessions.officialSessions != null) {
                SessionManager.getInstance().mSessions.officialSessions.keySet();
            }
        } else {
            if (SessionManager.getInstance().mSessions != null && SessionManager.getInstance().mSessions.unOfficialSessions != null) {
                SessionManager.getInstance().mSessions.unOfficialSessions.keySet();
            }
        }

        // OFFICIAL_TYPE reads official sessions and other types read unofficial ones. mSessionList is
        // set to the date's sessions, or cleared when the date has none.
        if (type == SessionMonthPagerAdapter.OFFICIAL_TYPE) {
            if (SessionManager.getInstance().mSessions != null
                    && SessionManager.getInstance().mSessions.officialSessions != null
                    && SessionManager.getInstance().mSessions.officialSessions.get(dateKey) != null
                    && !SessionManager.getInstance().mSessions.officialSessions.get(dateKey).isEmpty()) {
                SessionManager.getInstance().mSessionList = SessionManager.getInstance().mSessions.officialSessions.get(dateKey);
            } else {
                SessionManager.getInstance().mSessionList = new ArrayList<>();
            }
        } else {
            if (SessionManager.getInstance().mSessions != null
                    && SessionManager.getInstance().mSessions.unOfficialSessions != null
                    && SessionManager.getInstance().mSessions.unOfficialSessions.get(dateKey) != null
                    && !SessionManager.getInstance().mSessions.unOfficialSessions.get(dateKey).isEmpty()) {
                SessionManager.getInstance().mSessionList = SessionManager.getInstance().mSessions.unOfficialSessions.get(dateKey);
            } else {
                // Both branches show the error text below when a date is empty.
                SessionManager.getInstance().mSessionList = new ArrayList<>();
                sessionErrorText.setVisibility(View.VISIBLE);
            }
        }
        // This check covers both branches: an empty or missing list hides the recycler and shows
        // the error text.
        if (SessionManager.getInstance().mSessionList == null || SessionManager.getInstance().mSessionList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            sessionErrorText.setVisibility(View.VISIBLE);
            dismissMaterialDialog();
        } else {
            // The track name saved in preferences. An empty value means no track filter is
            // applied.
            String trackName = EcPreferencesManager.getInstance(getContext()).getSelectedTrackName();
            // call  filterSession() to filter sessions if we have track tag
            // and show a list of filtered session list
            if (!TextUtils.isEmpty(trackName)) {
                // filterSession replaces mSessionList with the matching sessions, so the adapter
                // built below receives the filtered list.
                filterSession(SessionManager.getInstance().mSessionList, trackName);
            } else {
                // Copies the list, so the search base is separate from the shared mSessionList
                // instance.
                sessionCopyOnWriteArrayList = new ArrayList<>(SessionManager.getInstance().mSessionList);
            }
            recyclerView.setVisibility(View.VISIBLE);
            sessionErrorText.setVisibility(View.GONE);
            SessionsListAdapter sessionsListAdapter = new SessionsListAdapter(SessionManager.getInstance().mSessionList, type, mCardBackgroundColor, mAgendaType, mAppId, mViewPagerPosition, mFragmentListener);
            recyclerView.setAdapter(sessionsListAdapter);
            SessionManager.getInstance().mSessionList = SessionManager.getInstance().mSessionList;

            // displayData runs on every resume. Clearing first keeps scroll listeners from piling
            // up on the same RecyclerView.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recycler, int dx, int dy) {
                    // For example, with the list at rest the first child's top is 0 and refresh is
                    // enabled. After scrolling, the top becomes negative, say -40, and refresh is
                    // disabled so a downward drag scrolls the list instead.
                    int scrollYPos = 0;
                    if (recycler != null) {
                        if (recycler.getChildCount() == 0) {
                            scrollYPos = 0;
                        } else {
                            scrollYPos = recycler.getChildAt(0).getTop();
                        }
                    }
                    Fragment parentFrag = getParentFragment();

                    // The swipe layout is toggled only when the parent is a SessionsPagerFragment.
                    // Under any other parent the scroll has no effect.
                    if (parentFrag instanceof SessionsPagerFragment) {
                        ((SessionsPagerFragment) parentFrag).mSwipeRefreshLayout.setEnabled(scrollYPos >= 0);
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }
            });
            dismissMaterialDialog();
        }
    }

    /**
     * filterSession() method is used to filter sessions based on track name
     *
     * @param sessions List<SessionsListDto.Session>
     * @param trackId  track name
     */
    private void filterSession(List<SessionsListDto.Session> sessions, String trackId) {
        // Iterates SessionManager's mSessionList, which is the same list the only caller passes as
        // sessions.
        sessionCopyOnWriteArrayList = new ArrayList<>();
        for (SessionsListDto.Session session : SessionManager.getInstance().mSessionList) {
            if (session.tags != null && !session.tags.isEmpty()) {
                for (SessionsListDto.Track tag : session.tags) {
                    // Tag names must match trackId exactly, including case. Null and empty tag
                    // names are skipped.
                    if (tag != null && tag.tagName != null && !TextUtils.isEmpty(tag.tagName) && tag.tagName.equals(trackId)) {
                        sessionCopyOnWriteArrayList.add(session);
                    }
                }
            }
        }
        // The result replaces the shared list and is also stored in sessionListMap under this
        // fragment's pager position.
        SessionManager.getInstance().mSessionList = sessionCopyOnWriteArrayList;
        SessionManager.getInstance().sessionListMap.put(mViewPagerPosition, sessionCopyOnWriteArrayList);

    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mViewPagerPosition = bundle.getInt("month_position");
            mCardBackgroundColor = bundle.getString("card_color");
            mAgendaType = bundle.getString("screen_type");
            mAppId = bundle.getString("appid");
            // getInt returns 0 when "type" is missing, and any value other than OFFICIAL_TYPE
            // reads unofficial sessions.
            type = bundle.getInt("type");
            dateKey = bundle.getString(DATE_KEY);
        }
    }

    //Toolbar search menu
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.options_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.search_1);
        // Keeps the action view so the query listeners can be attached when the item is selected.
        mSearchView = (SearchView) searchItem.getActionView();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.search_1) {
            // The query listeners are attached only after the search item has been selected, and
            // are attached again on each selection.
            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    applyFilter(query);
                    Log.d(TAG, "=== Query ==" + query);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Filters on every keystroke. Returning false leaves any suggestion handling
                    // to SearchView.
                    applyFilter(newText);
                    Log.d(TAG, "=== Query ==" + newText);
                    return false;
                }
            });
            mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    return false;
                }
            });

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * applyFilter() searches sessions by their session name
     * @param query query
     */

    private void applyFilter(String query) {
        // A new result list is made on each call, so results never build up across queries.
        sessionsListFiltered = new ArrayList<>();
        // Search works on the track-filtered list. When no track was selected, that list holds
        // all of the date's sessions.
        if (sessionCopyOnWriteArrayList != null && !sessionCopyOnWriteArrayList.isEmpty()) {
            for (SessionsListDto.Session session : sessionCopyOnWriteArrayList) {
                if (session.sessionName != null) {
                    // Matching is a case-insensitive substring check. For example, the query "key"
                    // matches "Keynote Talk" because "keynote talk" contains "key". An empty query
                    // matches every session whose name is non-empty.
                    String sessionName = session.sessionName.trim().toLowerCase();
                    Bundle bundle = new Bundle();
                    bundle.putString("search_value", sessionName);
                    // Logs one analytics "search" event for each named session scanned, carrying
                    // that session's lowercased name rather than the query.
                    FirebaseAnalyticsTracker.geFirebaseAnalytics(getContext()).logEvent("search", bundle);
                    if (!TextUtils.isEmpty(sessionName) && sessionName.contains(query.toLowerCase())) {
                        sessionsListFiltered.add(session);
                    }
                }
            }

        } else {
            // With no base list, the user gets a toast and the recycler is hidden, though an
            // adapter over the empty results is still set below.
            Toast.makeText(getContext(), "Search failed, try again later", Toast.LENGTH_SHORT).show();
            recyclerView.setVisibility(View.GONE);
        }
        // A result opens at its place in the date's list, which the detail pager pages.
        SessionsListAdapter sessionsListAdapter = new SessionsListAdapter(sessionsListFiltered, type, mCardBackgroundColor, mAgendaType, mAppId, mViewPagerPosition, new FragmentListener() {
            @Override
            public void onSessionItemClick(String sessionId, int position, int viewPagerPosition, String appId, SessionsListDto.Session session, View viewContainer) {
                // Replaces the row position with the session's index in the base list. For
                // example, if the third search result is seventh in that list, the listener
                // receives 6. indexOf gives -1 if the session is not there.
                mFragmentListener.onSessionItemClick(sessionId, sessionCopyOnWriteArrayList.indexOf(session), viewPagerPosition, appId, session, viewContainer);
            }
        });
        recyclerView.setAdapter(sessionsListAdapter);
    }

    @Override
    public void refresh() {
        if (getActivity() != null) {
            dismissMaterialDialog();
            displayData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list from SessionManager on every resume, picking up any change to the
        // saved track or the session data.
        refresh();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must implement FragmentListener; otherwise this cast throws
        // ClassCastException.
        mFragmentListener = (FragmentListener) context;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dismisses any open dialog when the fragment leaves its activity.
        dismissMaterialDialog();
    }

    /**
     * FragmentListener is used to send data to parent activity
     */
    public interface FragmentListener {
        void onSessionItemClick(String sessionId, int position, int viewPagerPosition, String appId, SessionsListDto.Session session, View viewContainer);
    }
}
