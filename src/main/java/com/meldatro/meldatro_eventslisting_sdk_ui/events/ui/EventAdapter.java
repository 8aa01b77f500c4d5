/*
 * Binds a fixed list of events to rows of one layout, showing each event's title in the theme
 * heading colour, plus its city and start date. The collection index and listener given at
 * construction come back on every tap, so one listener can serve one adapter per collection.
 */
package com.meldatro.meldatro_eventslisting_sdk_ui.events.ui;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldatro.meldatro_eventslisting_sdk.events.dto.Event;
import com.meldatro.meldatro_eventslisting_sdk_ui.R;
import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.styles.EventListingSdkStyles;

import java.util.List;

/**
 * One row per event of a collection: its title, city and start date; a tap hands the event and
 * the collection's index to the host. Every row is of the given view type.
 */
public class EventAdapter extends RecyclerView.Adapter<EventAdapter.ViewHolder> {

    private final int mCollectionIndex;
    private final List<Event> mEvents;
    private final CollectionEventFragment.FragmentListener mFragmentListener;
    private final int mViewType;
    private final EventListingSdkStyles mSdkStyles;

    public EventAdapter(int collectionIndex, List<Event> events, CollectionEventFragment.FragmentListener fragmentListener,
                        int viewType, EventListingSdkStyles sdkStyles) {
        mCollectionIndex = collectionIndex;
        mEvents = events;
        mFragmentListener = fragmentListener;
        mViewType = viewType;
        mSdkStyles = sdkStyles;
    }

    @Override
    public int getItemViewType(int position) {
        // Returned for every position, so the view type labels the whole list. onCreateViewHolder
        // inflates the same layout whatever the type.
        return mViewType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.event_listing_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Event event = mEvents.get(position);
        // A null title becomes an empty string before Html.fromHtml, so markup in a title is
        // rendered rather than shown as tags.
        holder.mTitle.setText(Html.fromHtml(event.getTitle() == null ? "" : event.getTitle()));
        // Color.parseColor throws IllegalArgumentException for text that is not a colour, so
        // headingTextColour must stay a value like "#212121".
        holder.mTitle.setTextColor(Color.parseColor(mSdkStyles.headingTextColour));
        holder.mCity.setText(event.city);
        holder.mDate.setText(event.getStartDate());
        // Set again on every bind because a recycled row keeps its old listener. The captured
        // final event makes a tap report the event currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFragmentListener.onEventClicked(event, mCollectionIndex);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and mEvents.get is never reached.
        return mEvents == null ? 0 : mEvents.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTitle, mCity, mDate;

        ViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.event_listing_title);
            mCity = (TextView) itemView.findViewById(R.id.event_listing_city);
            mDate = (TextView) itemView.findViewById(R.id.event_listing_date);
        }
    }
}
