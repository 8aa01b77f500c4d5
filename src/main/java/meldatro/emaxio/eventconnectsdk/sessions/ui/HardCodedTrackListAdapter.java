/*
 * Lists tracks by tag name and reports a tap to HardCodedTrackListFragment.FragmentListener with
 * the track's id and tag name. Each holder keeps the same list reference as the adapter. A click
 * indexes that list with the holder's current adapter position.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import meldatro.emaxio.R;
import meldatro.emaxio.config.dto.EventAppConfig;

import java.util.List;

/**
 * Adapter used for showing List of tracks.
 */

public class HardCodedTrackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = HardCodedTrackListAdapter.class.getSimpleName();
    /**
     * This reference is shared with every holder, so the adapter and click handlers always read
     * the same list.
     */
    private List<EventAppConfig.AppConfig.Tracks> mTracksList;
    private HardCodedTrackListFragment.FragmentListener mFragmentListener;

    
    public HardCodedTrackListAdapter(List<EventAppConfig.AppConfig.Tracks> tracksList, HardCodedTrackListFragment.FragmentListener fragmentListener) {
        mTracksList = tracksList;
        mFragmentListener = fragmentListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tracks_list, parent, false);
        // The holder is a static class with no access to adapter fields, so it receives the
        // listener and list here.
        return new TracksViewHolder(rootView, mFragmentListener, mTracksList);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventAppConfig.AppConfig.Tracks tracks = mTracksList.get(position);
        // Every holder comes from onCreateViewHolder, so it is always a TracksViewHolder.
        TracksViewHolder tracksViewHolder = (TracksViewHolder) holder;
        tracksViewHolder.trackName.setText(tracks.tagName);

    }

    @Override
    public int getItemCount() {
        return mTracksList.size();
    }

    private static class TracksViewHolder extends RecyclerView.ViewHolder {
        private TextView trackName;
        private HardCodedTrackListFragment.FragmentListener fragmentListener;
        private List<EventAppConfig.AppConfig.Tracks> tracksList;

        private TracksViewHolder(final View rootView, HardCodedTrackListFragment.FragmentListener mFragmentListener, List<EventAppConfig.AppConfig.Tracks> list) {
            super(rootView);
            fragmentListener = mFragmentListener;
            tracksList = list;
            trackName = (TextView) rootView.findViewById(R.id.track_txt_view);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not when the holder was bound, so
                    // a recycled holder reports the track it currently shows.
                    fragmentListener.onTrackClicked(tracksList.get(getAdapterPosition()).id,tracksList.get(getAdapterPosition()).tagName);
                }
            });
        }
    }
}
