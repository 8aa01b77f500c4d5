/*
 * Shows a vertical list of session tracks and hands the host activity's FragmentCallbacks to the
 * list adapter, so taps on tracks or sessions reach the activity. onCreateView reads the arguments
 * and binds the views. onActivityCreated then loads the tracks. If the enable flag is exactly
 * "yes", it builds three fixed tags plus the favourited sessions from the local database.
 * Otherwise it asks SessionManager to fetch the tracks for the app id and shows the returned tags.
 * The progress bar is hidden once either path finishes.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.normelor.common.BaseFragment;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EventConnectDatabaseManager;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.sessions.SessionManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionTracksDto;

import java.util.ArrayList;
import java.util.List;

public class SessionTracksFragment extends BaseFragment {

    private static final String TAG = SessionTracksFragment.class.getSimpleName();

    /**
     * Set from the host activity in onAttach and cleared in onDetach. The same reference is given
     * to each SessionTracksAdapter, so a click after detach would see null.
     */
    private FragmentCallbacks fragmentCallbacks;


    RecyclerView tracksLayout;
    private ProgressBar mProgressBar;
    /**
     * Only the exact string "yes" selects the fixed track list. A null or any other value takes
     * the server fetch path.
     */
    private String mEnableHardCodedSessionTracks;
    /**
     * Stays 0 when the arguments hold no "appid" entry, and that 0 is what fetchTracks then
     * receives.
     */
    private int mAppId;

    public SessionTracksFragment() {
    }

    /**
     * Gives the fragment empty arguments, so the flag stays null and the app id stays 0, and
     * downloadTracks goes to the server fetch with app id 0.
     */
    public static synchronized SessionTracksFragment newInstance() {
        SessionTracksFragment fragment = new SessionTracksFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static SessionTracksFragment newInstance(String enableTrackers, int appId, String appPassword) {
        Bundle args = new Bundle();
        // These keys must match the ones read in extractArguments.
        args.putString("enable_trackers", enableTrackers);
        args.putInt("appid", appId);
        SessionTracksFragment fragment = new SessionTracksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragmentCallbacks; otherwise this cast throws
        // ClassCastException.
        fragmentCallbacks = (FragmentCallbacks) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentCallbacks = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragments_tracks_layout, container, false);
        // The arguments are read here, before onActivityCreated calls downloadTracks, which
        // depends on the flag and the app id.
        extractArguments();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        tracksLayout = (RecyclerView) view.findViewById(R.id.tracks_recycler_view);
        tracksLayout.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tracksLayout.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void refresh() {

    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mEnableHardCodedSessionTracks = bundle.getString("enable_trackers");
            mAppId = bundle.getInt("appid");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so tracksLayout and mProgressBar are already bound when
        // downloadTracks touches them.
        downloadTracks();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void downloadTracks() {

        // Calling equals on the literal keeps a null flag from throwing.
        if ("yes".equals(mEnableHardCodedSessionTracks)) {
            mProgressBar.setVisibility(View.GONE);
            // Typed as Object because it mixes Tags entries with the favourites result from the
            // database manager. The adapter receives four items: three tags, then the favourites.
            List<Object> tags = new ArrayList<>();
            SessionTracksDto.Tags tags1 = new SessionTracksDto.Tags();
            tags1.tagName = "Lead Next";
            tags1.tracksItemDay = "28";
            tags1.tracksItemMonthAndYear = "Nov 2016";
            tags1.trackerBackgroundColor = "#0096D3";
            tags.add(tags1);


            SessionTracksDto.Tags tags2 = new SessionTracksDto.Tags();
            tags2.tagName = "Tech Next";
            tags2.tracksItemDay = "29";
            tags2.tracksItemMonthAndYear = "Nov 2016";
            tags2.trackerBackgroundColor = "#4EB282";
            tags.add(tags2);

            SessionTracksDto.Tags tags3 = new SessionTracksDto.Tags();

            tags3.tagName = "Start Next";
            tags3.tracksItemDay = "30";
            tags3.tracksItemMonthAndYear = "Nov 2016";
            tags3.trackerBackgroundColor = "#E94F48";
            tags.add(tags3);
            // adding favorite sessions data as a track
            tags.add(EventConnectDatabaseManager.getInstance(getContext()).getFavoritedSessions());
            tracksLayout.setAdapter(new SessionTracksAdapter(tags, fragmentCallbacks));
        } else {
            SessionManager.getInstance().fetchTracks(getContext(), TAG, mAppId, new Callback<SessionTracksDto>() {
                @Override
                public void onSuccess(SessionTracksDto sessionsListDto) {
                    // The reply can arrive after the fragment has left its activity. When
                    // getActivity() is null, the views are left alone.
                    if (getActivity() != null) {
                        mProgressBar.setVisibility(View.GONE);
                        tracksLayout.setAdapter(new SessionTracksAdapter(sessionsListDto.tags, fragmentCallbacks));
                    }
                }

                @Override
                public void onError(MeldatroError error) {
                    if (getActivity() != null) {
                        // On error the progress bar goes away and no adapter is set, so the list
                        // stays empty.
                        mProgressBar.setVisibility(View.GONE);
                        error.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * The host activity implements this to receive a chosen session, or a chosen track's name and
     * colour.
     */
    public interface FragmentCallbacks {

        void onSessionSelected(SessionDetailResponseDto.Sessions session);

        void onTrackSelected(String trackName, String trackColor);
    }
}
