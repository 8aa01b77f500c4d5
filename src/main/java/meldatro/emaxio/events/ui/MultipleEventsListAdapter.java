/*
 * Shows the multi-event ticket entries from the app config as RecyclerView rows. Each row has a
 * title and a listingImage, the image loaded through the shared Volley ImageLoader. A click passes
 * the chosen entry to FragmentCallbacks. The adapter is typed on the base ViewHolder, and
 * onBindViewHolder casts back to MultipleEventListItemViewHolder.
 */
package meldatro.emaxio.events.ui;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.config.dto.EventAppConfig;

import java.util.List;

public class MultipleEventsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "MultipleEventsListAdapter";
    /**
     * The same list reference goes to every holder, so clicks resolve against the list that is
     * bound.
     */
    private List<EventAppConfig.AppConfig.MultiEventTickets> multipleEventsTicketList;
    private EventsListFragment.FragmentCallbacks mFragmentCallbacks;

    public MultipleEventsListAdapter(List<EventAppConfig.AppConfig.MultiEventTickets> multipleEventsTicketList, EventsListFragment.FragmentCallbacks fragmentCallbacks) {
        this.multipleEventsTicketList = multipleEventsTicketList;
        mFragmentCallbacks = fragmentCallbacks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multiple_event_list_item, parent, false);
        // This is the only holder type ever created, which is what the cast in onBindViewHolder
        // depends on.
        return new MultipleEventListItemViewHolder(view, mFragmentCallbacks, multipleEventsTicketList);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventAppConfig.AppConfig.MultiEventTickets eventTickets;
        eventTickets = multipleEventsTicketList.get(position);
        // Logs each entry's name every time a row is bound, so scrolling produces repeated log
        // lines.
        Log.d(TAG, "" + eventTickets.name);
        // The cast cannot fail, since onCreateViewHolder returns only this type.
        MultipleEventListItemViewHolder mMultipleEventListItemViewHolder = (MultipleEventListItemViewHolder) holder;

        mMultipleEventListItemViewHolder.eventTitle.setText(eventTickets.name);
        // Uses listingImage directly as the URL, with the ImageLoader from the row view's context.
        mMultipleEventListItemViewHolder.eventImage.setImageUrl(eventTickets.listingImage, ImageCacheManager.getInstance(mMultipleEventListItemViewHolder.itemView.getContext()).getImageLoader());

    }

    @Override
    public int getItemCount() {
        // The row count is always the current size of the config list.
        return multipleEventsTicketList.size();
    }

    public static class MultipleEventListItemViewHolder extends RecyclerView.ViewHolder {

        NetworkImageView eventImage;
        TextView eventTitle;

        public MultipleEventListItemViewHolder(View itemView, final EventsListFragment.FragmentCallbacks fragmentCallbacks, final List<EventAppConfig.AppConfig.MultiEventTickets> multipleEventsTicketList) {
            super(itemView);
            eventImage = (NetworkImageView) itemView.findViewById(R.id.event_big_image);
            eventTitle = (TextView) itemView.findViewById(R.id.event_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is looked up at click time by getAdapterPosition, so a recycled
                    // row reports the entry it currently shows.
                    fragmentCallbacks.onEventSelected(multipleEventsTicketList.get(getAdapterPosition()));
                }
            });


        }
    }
}
