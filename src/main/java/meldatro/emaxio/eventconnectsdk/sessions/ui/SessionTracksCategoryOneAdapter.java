/*
 * Lists the track categories from the app config, one row per category showing its name. Each row
 * holder keeps the listener and the same list, and on a click reports the row's position and
 * category name to SessionTracksCategoryOneFragment.FragmentListener.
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

public class SessionTracksCategoryOneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG= SessionTracksCategoryOneAdapter.class.getSimpleName();

    private List<EventAppConfig.AppConfig.TracksCategories> mTracksList;
    private SessionTracksCategoryOneFragment.FragmentListener mFragmentListener;

    /**
     * The list is kept by reference and shared with every holder, so any change to it shows up in
     * both binding and click handling.
     */
    public SessionTracksCategoryOneAdapter(List<EventAppConfig.AppConfig.TracksCategories> tracksCategoriesList,SessionTracksCategoryOneFragment.FragmentListener fragmentListener) {
        mTracksList=tracksCategoriesList;
        mFragmentListener=fragmentListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every viewType gets the same layout and holder, so the cast in onBindViewHolder always
        // holds.
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        {
            View sessionView = mInflater.inflate(R.layout.item_tracks_category_one, parent, false);
            viewHolder = new TracksViewHolder(sessionView,mFragmentListener,mTracksList);
        }

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // RecyclerView only binds positions from 0 to getItemCount()-1, so this lookup stays in
        // range.
        EventAppConfig.AppConfig.TracksCategories tracksCategories=mTracksList.get(position);
        ((TracksViewHolder)holder).trackName.setText(tracksCategories.categoryName);

    }

    @Override
    public int getItemCount() {
        return mTracksList.size();
    }

    /**
     * Being static, the holder keeps no adapter reference and carries the list and listener
     * itself.
     */
    private static class TracksViewHolder extends RecyclerView.ViewHolder {

        private TextView trackName;
        private SessionTracksCategoryOneFragment.FragmentListener fragmentListener;
        private List<EventAppConfig.AppConfig.TracksCategories> tracksList ;
        private TracksViewHolder(View view, SessionTracksCategoryOneFragment.FragmentListener fragmentListener,List<EventAppConfig.AppConfig.TracksCategories> tracksCategories) {
            super(view);
            this.fragmentListener=fragmentListener;
            this.tracksList=tracksCategories;
            trackName = (TextView) view.findViewById(R.id.track_txt_view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the reported position and the
                    // name looked up with it come from the same current index, even after items
                    // have moved.
                    fragmentListener.onSessionTrackClick(getAdapterPosition(),tracksList.get(getAdapterPosition()).categoryName);
                }
            });
        }
    }
}
