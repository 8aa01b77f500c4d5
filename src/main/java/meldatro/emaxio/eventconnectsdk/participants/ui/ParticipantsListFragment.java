/*
 * Shows the participant list from AttendeeManager.getPeopleList, with swipe-to-refresh and a
 * search by name. The fetch starts in onActivityCreated, after onCreateView has bound the views
 * the callbacks use. Each callback checks getActivity() so that nothing touches views once the
 * fragment is detached. mAttendeeList keeps the last non-empty result. Each search keystroke and
 * each sort builds a new adapter over either a filtered copy or that list.
 */
package meldatro.emaxio.eventconnectsdk.participants.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.normelor.common.BaseFragment;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.participants.AttendeeManager;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantColor;
import meldatro.emaxio.eventconnectsdk.participants.io.dto.ParticipantResponseDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ParticipantsListFragment extends BaseFragment {

    private static final String TAG = ParticipantsListFragment.class.getSimpleName();
    private ProgressBar mProgressBar;
    private RecyclerView mRecyclerView;
    /**
     * Replaced by a new instance on every successful fetch, every filter and every sort.
     */
    ParticipantsListAdapter mParticipantsListAdapter;
    private TextView mErrorText;
    private LinearLayout mLayoutErrorText;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private SearchView mSearchView;

    /**
     * The same object as the response's attendee list, which AttendeeManager also caches. Sorting
     * it in place therefore reorders the cached response too.
     */
    private List<ParticipantResponseDto.Attendee> mAttendeeList;
    /**
     * Rebuilt from scratch on every query change.
     */
    private List<ParticipantResponseDto.Attendee> mAttendeeListFiltered;


    private ParticipantColor participantColor = new ParticipantColor();

    public static ParticipantsListFragment newInstance() {
        return new ParticipantsListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_participant_list_layout, container, false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View view) {
        mProgressBar = view.findViewById(R.id.progressbar_people_list);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mErrorText = view.findViewById(R.id.people_list_fragment_error_text);
        mLayoutErrorText = view.findViewById(R.id.people_not_found_error_layout);
        mSwipeRefreshLayout = view.findViewById(R.id.people_list_fragment_swipe_refresh_layout);
        mSearchView = view.findViewById(R.id.search_view_participants);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);

        setupClickListeners();

        // Shows the search field expanded instead of as an icon.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling. Filtering
                // already happens on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                applyFilter(newText);
                return true;
            }
        });
    }

    private void setupClickListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fetchPeopleListResponse();


    }

    private void fetchPeopleListResponse() {
        // The swipe spinner is stopped as soon as the request starts, not when the response
        // arrives.
        mSwipeRefreshLayout.setRefreshing(false);
        AttendeeManager.getInstance().getPeopleList(getContext(), TAG, new Callback<ParticipantResponseDto>() {
            @Override
            public void onSuccess(ParticipantResponseDto participantResponseDto) {
                if (getActivity() != null) {
                    mErrorText.setVisibility(View.GONE);
                    // A null response leaves every view as it was, so the progress bar stays on
                    // screen.
                    if (participantResponseDto != null) {
                        // A null or empty list hides the list and shows the not-found layout.
                        if (participantResponseDto.attendee == null || participantResponseDto.attendee.isEmpty()) {
                            mRecyclerView.setVisibility(View.GONE);
                            mProgressBar.setVisibility(View.GONE);
                            mLayoutErrorText.setVisibility(View.VISIBLE);
                        } else {
                            // Kept so that search and sort can work on the full list later.
                            mAttendeeList = participantResponseDto.attendee;
                            mParticipantsListAdapter = new ParticipantsListAdapter(participantResponseDto.attendee);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mProgressBar.setVisibility(View.GONE);
                            mRecyclerView.setAdapter(mParticipantsListAdapter);
                            mLayoutErrorText.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError(MeldatroError error) {
                // On failure the progress bar and both error views are hidden and no message is
                // shown, so the list keeps whatever adapter it had.
                error.printStackTrace();
                if (getActivity() != null) {
                    Log.d(TAG, "" + error);
                    mProgressBar.setVisibility(View.GONE);
                    mErrorText.setVisibility(View.GONE);
                    mLayoutErrorText.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);

                }
            }
        });
    }

    /**
     * Also called by the swipe listener. It simply reissues the request.
     */
    @Override
    public void refresh() {
        fetchPeopleListResponse();
    }

    /**
     * Matching is a case-insensitive substring check on the trimmed attendeeName. An empty query
     * matches every non-empty name. A null attendeeName never matches.
     */
    private void applyFilter(String query) {
        mAttendeeListFiltered = new ArrayList<>();

        if (mAttendeeList != null && !mAttendeeList.isEmpty()) {
            for (ParticipantResponseDto.Attendee attendee : mAttendeeList) {
                // For example, "  Ana Ruiz " becomes "ana ruiz", and the query "RU" is lowercased
                // to "ru", which matches. The query itself is not trimmed, so " ruiz" with a
                // leading space still matches, but "ruiz " does not.
                String text = attendee.attendeeName == null ? "" : attendee.attendeeName.trim().toLowerCase();

                if(!TextUtils.isEmpty(text))
                    if (text.contains(query.toLowerCase())) {
                        mAttendeeListFiltered.add(attendee);
                    }

            }
        } else {
            // Runs when no list has loaded yet, or the last response was empty. The empty adapter
            // set below still replaces the old one, and the next non-empty fetch makes the list
            // visible again.
            Toast.makeText(getContext(), "Search failed, try again later", Toast.LENGTH_SHORT).show();
            mRecyclerView.setVisibility(View.GONE);
        }
        // A new adapter is set on each keystroke instead of notifying the old one.
        mParticipantsListAdapter = new ParticipantsListAdapter(mAttendeeListFiltered);
        mRecyclerView.setAdapter(mParticipantsListAdapter);

    }

    /**
     * Sorts the full list in place by String.compareTo, which is case-sensitive, so "Zoe" comes
     * before "bob" because uppercase letters have lower code points.
     */
    public void sortParticipantList() {
        Collections.sort(mAttendeeList, new Comparator<ParticipantResponseDto.Attendee>() {
            @Override
            public int compare(ParticipantResponseDto.Attendee attendee1, ParticipantResponseDto.Attendee attendee2) {
                return attendee1.attendeeName.compareTo(attendee2.attendeeName);
            }
        });
        // The new adapter shows the full sorted list, dropping any active search filter.
        mParticipantsListAdapter = new ParticipantsListAdapter(mAttendeeList);
        mRecyclerView.setAdapter(mParticipantsListAdapter);

    }

}
