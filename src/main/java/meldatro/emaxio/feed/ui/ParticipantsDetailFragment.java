/*
 * Shows the participants of one type as a searchable, pull-to-refresh list. The type is stored in
 * the fragment arguments by getInstance and read back in onCreateView, before the views are wired.
 * It is then sent to HomeFeedManager on every fetch: first in onActivityCreated, and again on a
 * swipe or a refresh call. A non-empty response is kept in mAttendeeList and shown through a new
 * adapter, and applyFilter builds a narrower adapter from that same list as the search text
 * changes. Item taps reach the host activity through FragmentCallBacks, and for the type
 * "Attendees" every attendee is also written to the Applozic contact store off the main thread.
 */
package meldatro.emaxio.feed.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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

import com.applozic.mobicomkit.ApplozicClient;
import com.applozic.mobicomkit.contact.AppContactService;
import com.applozic.mobicomkit.uiwidgets.async.ApplozicChannelAddMemberTask;
import com.applozic.mobicommons.people.contact.Contact;
import com.normelor.utils.FirebaseAnalyticsTracker;
import com.normelor.utils.Log;
import com.facebook.FacebookSdk;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto;
import meldatro.emaxio.feed.HomeFeedManager;
import meldatro.emaxio.feed.io.dto.EmaxioBrandingDto;
import meldatro.emaxio.util.EcPreferencesManager;
import meldatro.emaxio.util.EmaxioUtils;

import java.util.ArrayList;
import java.util.List;

public class ParticipantsDetailFragment extends EcBaseFragment {

    private final static String TAG = ParticipantsDetailFragment.class.getSimpleName();
    private SearchView mSearchView;
    private ProgressBar mProgressBar;
    private RecyclerView mParticipantsRecyclerView;
    private ParticipantsDetailRecyclerViewAdapter mParticipantsDetailRecyclerViewAdapter;
    /**
     * Full list from the last non-empty response. applyFilter always searches this list, not the
     * one on screen, so deleting the query brings every named attendee back. It is set to null
     * when a load returns nothing.
     */
    private List<ParticipantsDetailsResponseDto.Attendee> mAttendeeList;
    /**
     * Taken from the "participants_type" argument. It is null when the fragment was built without
     * getInstance.
     */
    private String mParticipantsType;
    /**
     * The host activity, cast in onAttach and cleared in onDetach. Every adapter built here
     * receives it as its click target.
     */
    private FragmentCallBacks mFragmentCallBacks;
    private TextView mErrorText;
    private EmaxioBrandingDto mEmaxioBrandingDto;
    private SwipeRefreshLayout mPullDownToRefreshLayout;
    private TextView mErrorTextOne;
    private TextView mErrorTextTwo;
    private LinearLayout mLayoutErrorText;
    private TextView mParticipantTypeText;

    /**
     * Arguments are read before initViews because initViews uses mParticipantsType to fill the
     * empty-state texts.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.participants_detail_parent_layout, container, false);
        extractArguments();
        initViews(root);
        return root;
    }

    /**
     * The key "participants_type" must match the one extractArguments reads, or the fragment loads
     * with a null type.
     */
    public static ParticipantsDetailFragment getInstance(String participantType) {

        Bundle bundle = new Bundle();
        bundle.putString("participants_type", participantType);

        ParticipantsDetailFragment participantsDetailFragment = new ParticipantsDetailFragment();
        participantsDetailFragment.setArguments(bundle);
        return participantsDetailFragment;
    }

    private void initViews(View view) {

        this.mErrorText = (TextView) view.findViewById(R.id.error_text);
        this.mErrorTextOne = (TextView) view.findViewById(R.id.no_member_found_error_text);
        this.mErrorTextTwo = (TextView) view.findViewById(R.id.no_member_found_error_text_two);
        this.mLayoutErrorText = (LinearLayout) view.findViewById(R.id.people_not_found_error_layout);
        this.mParticipantsRecyclerView = (RecyclerView) view.findViewById(R.id.participants_detail_recyclerview);
        this.mParticipantTypeText = (TextView) view.findViewById(R.id.participant_type_header_name_txt);
        this.mPullDownToRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.pull_down_to_refresh);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        String eventId;

        if (ConfigManager.getInstance().mEventAppConfig != null) {

            eventId = String.valueOf(ConfigManager.getInstance().mEventAppConfig.appId);
        } else {

            eventId = EcPreferencesManager.getInstance(getContext()).getAppId();
        }

        String imageType = "list";
        if (imageType.equals("list")) {

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                    LinearLayoutManager.VERTICAL, false);
            mParticipantsRecyclerView.setLayoutManager(linearLayoutManager);
        } else {

            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2,
                    GridLayoutManager.VERTICAL, false);
            mParticipantsRecyclerView.setLayoutManager(gridLayoutManager);
        }

        // The search box starts expanded. Each change to the text rebuilds the list through
        // applyFilter. Submit returns false, so the SearchView's default submit handling still
        // runs.
        mSearchView = (SearchView) view.findViewById(R.id.search_view_participants);
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                applyFilter(newText);
                return true;
            }
        });

        // A swipe repeats the whole fetch. fetchParticipantsDetails stops the spinner at once
        // instead of waiting for the response.
        mPullDownToRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                fetchParticipantsDetails();
            }
        });


        // With a type such as "Speakers", the second line reads "No one here right now! Add
        // Speakers to see". Without a type, only the first line is set, to the generic string
        // resource.
        if (!TextUtils.isEmpty(mParticipantsType)) {

            mErrorTextOne.setText(EmaxioUtils.getParticipantsType(mParticipantsType));
            mErrorTextTwo.setText("No one here right now! Add " + mParticipantsType + " to see");

        } else {

            mErrorTextOne.setText(R.string.no_participants_found);
        }

    }

    /**
     * The first load starts here, after onCreateView has bound every view that the callbacks
     * touch.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Log.d(TAG, "Participant Type" + mParticipantsType);
        fetchParticipantsDetails();
    }

    private void extractArguments() {

        Bundle bundle = getArguments();
        if (bundle != null) {

            this.mParticipantsType = bundle.getString("participants_type");
        }
    }

    /**
     * The refresh spinner is cleared before the request goes out, so a swipe only flashes it
     * rather than keeping it up for the whole load.
     */
    private void fetchParticipantsDetails() {

        mPullDownToRefreshLayout.setRefreshing(false);
        HomeFeedManager.getInstance().fetchParticipantsDetailsFromUrl(getContext(), mParticipantsType,
                new Callback<ParticipantsDetailsResponseDto>() {

                    @Override
                    public void onSuccess(ParticipantsDetailsResponseDto participantsResponseDto) {

                        // The getActivity check skips UI work when the response arrives after the
                        // fragment has left its activity. A null or empty attendee list falls
                        // through to the empty state.
                        if (getActivity() != null && participantsResponseDto.attendee != null
                                && !participantsResponseDto.attendee.isEmpty()) {

                            // Keeps the full list as the source that applyFilter searches.
                            mAttendeeList = participantsResponseDto.attendee;
                            Log.d(TAG, "participantType==== " + mParticipantsType);
                            // The match is exact and case-sensitive, so only the type "Attendees"
                            // is copied into the chat contacts.
                            if ("Attendees".equals(mParticipantsType)) {

                                addAllAttendeesToContacts(participantsResponseDto.attendee);
                            }
                            displayData(participantsResponseDto);

                        } else {

                            // A list from an earlier load is dropped and hidden under the empty
                            // message.
                            mAttendeeList = null;
                            if (mParticipantsRecyclerView != null) {
                                mParticipantsRecyclerView.setVisibility(View.GONE);
                            }
                            mProgressBar.setVisibility(View.GONE);
                            mSearchView.setVisibility(View.GONE);
                            mErrorText.setVisibility(View.GONE);
                            mLayoutErrorText.setVisibility(View.VISIBLE);
                            mPullDownToRefreshLayout.setRefreshing(false);
                        }

                    }

                    @Override
                    public void onError(MeldatroError error) {


                        // On error every view except the error text is hidden.
                        if (getActivity() != null) {

                            mProgressBar.setVisibility(View.GONE);
                            mSearchView.setVisibility(View.GONE);
                            mParticipantsRecyclerView.setVisibility(View.GONE);
                            mErrorText.setVisibility(View.VISIBLE);
                            mLayoutErrorText.setVisibility(View.GONE);
                            mPullDownToRefreshLayout.setRefreshing(false);
                            mParticipantTypeText.setVisibility(View.GONE);
                        }
                    }
                }
        );
    }

    /**
     * Moves from the loading, empty or error state to the list. The new adapter replaces any
     * earlier one, and focus is taken off the search box so the keyboard does not open over the
     * fresh list.
     */
    private void displayData(ParticipantsDetailsResponseDto participantsResponseDto) {

        mProgressBar.setVisibility(View.GONE);
        mErrorText.setVisibility(View.GONE);
        mLayoutErrorText.setVisibility(View.GONE);
        mParticipantsRecyclerView.setVisibility(View.VISIBLE);
        mSearchView.setVisibility(View.VISIBLE);
        mParticipantTypeText.setVisibility(View.GONE);
        Log.d(TAG, "" + participantsResponseDto.attendee);
        mParticipantsDetailRecyclerViewAdapter = new ParticipantsDetailRecyclerViewAdapter(participantsResponseDto.attendee,
                mFragmentCallBacks, mEmaxioBrandingDto);

        mParticipantsRecyclerView.setAdapter(mParticipantsDetailRecyclerViewAdapter);
        if (mSearchView != null) {

            mSearchView.clearFocus();
        }

    }

    /**
     * Focus is cleared each time the screen comes back, so the search box does not raise the
     * keyboard.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mSearchView != null) {

            mSearchView.clearFocus();
        }
    }

    /**
     * Matches attendees whose trimmed, lower-cased name contains the lower-cased query. For
     * example, with "Ana Lee" and "Bob", the query "LEE" becomes "lee", matches "ana lee" only,
     * and shows just Ana. An empty query matches every attendee that has a name, but attendees
     * with a null or empty name never appear after filtering. With no source list, a toast is
     * shown, the list is hidden, and an empty adapter is still set.
     */
    private void applyFilter(String query) {

        List<ParticipantsDetailsResponseDto.Attendee> filteredAttendeeList = new ArrayList<>();

        if (mAttendeeList != null && !mAttendeeList.isEmpty()) {

            for (ParticipantsDetailsResponseDto.Attendee filterAttendeeResultList : mAttendeeList) {
                if (filterAttendeeResultList != null && filterAttendeeResultList.attendeeName != null &&
                        !TextUtils.isEmpty(filterAttendeeResultList.attendeeName)) {
                    String searchFromList = filterAttendeeResultList.attendeeName.trim().toLowerCase();

                    Bundle bundle = new Bundle();
                    bundle.putString("search_value", searchFromList);
                    FirebaseAnalyticsTracker.geFirebaseAnalytics(getContext()).logEvent("search", bundle);

                    // names are compared in lower case, so the query is too
                    if (!TextUtils.isEmpty(searchFromList) && searchFromList.contains(query.toLowerCase())) {

                        filteredAttendeeList.add(filterAttendeeResultList);
                    }

                }

            }
        } else {

            Toast.makeText(getContext(), "Search failed, try again later", Toast.LENGTH_SHORT).show();
            mParticipantsRecyclerView.setVisibility(View.GONE);
        }

        mParticipantsDetailRecyclerViewAdapter = new ParticipantsDetailRecyclerViewAdapter(filteredAttendeeList,
                mFragmentCallBacks, mEmaxioBrandingDto);
        mParticipantsRecyclerView.setAdapter(mParticipantsDetailRecyclerViewAdapter);

    }

    /**
     * Reloads exactly as a swipe does.
     */
    @Override
    public void refresh() {

        fetchParticipantsDetails();

    }

    /**
     * On a pool thread, each attendee is upserted as a contact keyed by its profileId as text,
     * with its name and image. After the loop, the client's show-my-contacts setting is switched
     * on. The application context is used, so the work needs no live activity.
     * THREAD_POOL_EXECUTOR lets it run alongside other AsyncTasks instead of queuing behind them.
     */
    @SuppressLint("StaticFieldLeak")
    private void addAllAttendeesToContacts(final List<ParticipantsDetailsResponseDto.Attendee> attendee) {

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {

                AppContactService appContactService = new AppContactService(FacebookSdk.getApplicationContext());
                for (ParticipantsDetailsResponseDto.Attendee users : attendee) {
                    Contact contact = new Contact();
                    contact.setUserId(String.valueOf(users.profileId));
                    contact.setFullName(users.name);
                    contact.setContactType((short) 1);
                    contact.setImageURL(users.image);
                    appContactService.upsert(contact);
                }

                ApplozicClient.getInstance(FacebookSdk.getApplicationContext()).enableShowMyContacts();


                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        ApplozicChannelAddMemberTask.ChannelAddMemberListener channelAddMemberListener = new ApplozicChannelAddMemberTask.ChannelAddMemberListener() {
            @Override
            public void onSuccess(String s, Context context) {

                Log.d("ApplozicChannelMember", "Add Response:" + s);
            }

            @Override
            public void onFailure(String s, Exception e, Context context) {

                Log.d(TAG, "" + s);
            }
        };

    }

    /**
     * The cast throws ClassCastException unless the host activity implements FragmentCallBacks.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.mFragmentCallBacks = (FragmentCallBacks) context;
    }

    /**
     * Receives the tapped attendee, the row's profile image view and its participant-type text
     * view.
     */
    public interface FragmentCallBacks {

        void onViewParticipantItemClick(ParticipantsDetailsResponseDto.Attendee attendeeObject, View profileImage, View toolBarTextView);
    }


    /**
     * Views, adapter and host are released at detach. Responses that arrive later are screened by
     * the getActivity checks in the callbacks.
     */
    @Override
    public void onDetach() {

        this.mFragmentCallBacks = null;
        this.mParticipantsDetailRecyclerViewAdapter = null;
        this.mParticipantsRecyclerView = null;
        super.onDetach();
    }
}
