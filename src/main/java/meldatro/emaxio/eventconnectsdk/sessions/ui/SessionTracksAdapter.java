/*
 * Lists session tracks in a RecyclerView; each row shows a track name and, when the data is there,
 * a day, a month-and-year and a card colour. onBindViewHolder stores the track name as the row's
 * plain tag and the colour as a keyed tag, and the click listener made in TracksViewHolder reads
 * both back and passes them to FragmentCallbacks.onTrackSelected. The list is typed List<?>: a
 * SessionTracksDto.Tags element is a track row, and a list element (the favourite sessions) is a
 * row that pages those sessions through FavoritePagerAdapter.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.favorites.FavoritePagerAdapter;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionTracksDto;

import java.util.List;

public class SessionTracksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = SessionTracksAdapter.class.getSimpleName();
    private static final int SESSION_TYPE = 1;
    private static int TAG_TYPE=0;
    private List<?> mTracksList;

    private SessionTracksFragment.FragmentCallbacks mListItemClickListener;

    public SessionTracksAdapter(List<?> sessionsList,SessionTracksFragment.FragmentCallbacks listItemClickListener) {
        this.mTracksList = sessionsList;
        mListItemClickListener=listItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return mTracksList.get(position) instanceof List ? SESSION_TYPE : TAG_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The favourites row gets its pager; every other viewType gets the track row layout and
        // TracksViewHolder.
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        if (viewType == SESSION_TYPE) {
            viewHolder = new FavoritesHolder(mInflater.inflate(R.layout.list_item_favorite_sessions, parent, false), mListItemClickListener);
        } else {
            View sessionView = mInflater.inflate(R.layout.list_item_track, parent, false);
            viewHolder = new TracksViewHolder(sessionView,mListItemClickListener);
        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position1) {
        if (holder instanceof FavoritesHolder) {
            ((FavoritesHolder) holder).favViewPager.setAdapter(new FavoritePagerAdapter((List<SessionDetailResponseDto.Sessions>) mTracksList.get(position1), mListItemClickListener));
            return;
        }
        // An element of any other type throws ClassCastException here.
        SessionTracksDto.Tags tags= (SessionTracksDto.Tags) mTracksList.get(position1);
            final TracksViewHolder trackHolder = (TracksViewHolder) holder;
            // The plain tag carries the track name to the click listener, which reads it from this
            // same item view.
            trackHolder.itemView.setTag(tags.tagName);
            trackHolder.trackName.setText(tags.tagName);

            // Day, month-and-year and colour must all be non-empty for the date block to show; for
            // example, a track with a day but no colour has the date block hidden, and its card
            // colour is reset to the default in this branch.
            if(null!=tags.tracksItemDay && !TextUtils.isEmpty(tags.tracksItemDay) && !TextUtils.isEmpty(tags.tracksItemMonthAndYear) && !TextUtils.isEmpty(tags.trackerBackgroundColor) && !TextUtils.isEmpty(tags.trackerBackgroundColor)) {

                trackHolder.dateAndMonthLayout.setVisibility(View.VISIBLE);
                trackHolder.trackerDate.setText(tags.tracksItemDay);
                trackHolder.trackerMonthText.setText(tags.tracksItemMonthAndYear);
                // parseColor needs a string such as "#RRGGBB"; any other value throws
                // IllegalArgumentException.
                trackHolder.cardView.setCardBackgroundColor(Color.parseColor("" + tags.trackerBackgroundColor));
                // The colour is stored under the key R.id.card_view_event_details on the card
                // view, while the click listener reads that key from the item view, so the two
                // line up only when the card is the row's root view.
                trackHolder.cardView.setTag(R.id.card_view_event_details, tags.trackerBackgroundColor);
            }else{
                trackHolder.dateAndMonthLayout.setVisibility(View.GONE);
                trackHolder.cardView.setCardBackgroundColor(trackHolder.defaultCardColor);
                trackHolder.cardView.setTag(R.id.card_view_event_details, null);
            }
    }


    @Override
    public int getItemCount() {
        return mTracksList.size();
    }

    /**
     * Being static, the holder keeps no reference to the adapter; the listener is passed in
     * instead.
     */
    private static class TracksViewHolder extends RecyclerView.ViewHolder {

        TextView trackName,trackerDate,trackerMonthText;
        CardView cardView;
        ColorStateList defaultCardColor;
        LinearLayout dateAndMonthLayout;

        public TracksViewHolder(View view, final SessionTracksFragment.FragmentCallbacks listItemClickListener) {
            super(view);
            trackName = (TextView) view.findViewById(R.id.track_txt_view);
            trackerDate = (TextView) view.findViewById(R.id.date_text);
            trackerMonthText = (TextView) view.findViewById(R.id.month_n_year_text);
            cardView = (CardView) view.findViewById(R.id.card_view_event_details);
            defaultCardColor = cardView.getCardBackgroundColor();
            dateAndMonthLayout = (LinearLayout) view.findViewById(R.id.month_date_layout);
            // One listener is set per holder at creation and reads the tags at click time, so it
            // reports whatever the row was last bound to.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both tags are cast to String; the colour tag is null if it was never set on
                    // the clicked view.
                    listItemClickListener.onTrackSelected((String) v.getTag(),(String) v.getTag(R.id.card_view_event_details));
                }
            });

        }
    }

    private class FavoritesHolder extends RecyclerView.ViewHolder{
        ViewPager favViewPager;

        public FavoritesHolder(View view, final SessionTracksFragment.FragmentCallbacks listItemClickListener) {
            super(view);
            favViewPager = (ViewPager) view.findViewById(R.id.fav_view_pager);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG,"clicked in fav");
                }
            });

        }
    }

}
