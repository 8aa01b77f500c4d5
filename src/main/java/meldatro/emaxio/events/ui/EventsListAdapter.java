/*
 * Binds downloaded events into RecyclerView rows. Each row shows the event name and the first
 * image URL, which is loaded through the shared Volley ImageLoader from ImageCacheManager. A click
 * on a row reports the event and its adapter position to the onEventSelected listener that was
 * given to the constructor.
 */
package meldatro.emaxio.events.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.events.io.EventsListDto;

import java.util.List;

public class EventsListAdapter extends RecyclerView.Adapter<EventsListAdapter.EventsListHolder> {
    public static final String TAG = "EventsListAdapter";
    /**
     * Held by reference, not copied, and the same list is passed to every holder, so clicks index
     * into the very list that is bound.
     */
    private List<EventsListDto.Events> eventsList;
    private List<EventAppConfig.AppConfig.MultiEventTickets> mMultiEventsTicketsList;
    private EventsListFragment.onEventSelected onEventSelectedListener;
    private String mMultiEventTicketingStatus;

    public EventsListAdapter(List<EventsListDto.Events> eventsList, EventsListFragment.onEventSelected eventSelectedListener, String status) {
        this.eventsList = eventsList;
        mMultiEventTicketingStatus = status;
        onEventSelectedListener = eventSelectedListener;
    }

    @Override
    public EventsListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_multiple_events_layout, parent, false);
        // The listener and list are wired once per holder here rather than on every bind, because
        // the click handler looks up the event at click time.
        return new EventsListHolder(mView, onEventSelectedListener, eventsList);
    }

    @Override
    public void onBindViewHolder(EventsListHolder holder, int position) {
        holder.eventNameTxtView.setText(eventsList.get(position).name);
        String[] url = eventsList.get(position).images;

        ImageLoader imageLoader = ImageCacheManager.getInstance(holder.itemView.getContext())
                .getImageLoader();
        // Only images[0] is shown. Calling setImageUrl on a recycled NetworkImageView replaces
        // whatever load its earlier binding had started.
        holder.eventImageView.setImageUrl(url[0], imageLoader);
    }

    @Override
    public int getItemCount() {
        // The row count is always the current size of the backing list.
        return eventsList.size();
    }

    public static class EventsListHolder extends RecyclerView.ViewHolder {

        TextView eventNameTxtView;
        NetworkImageView eventImageView;

        public EventsListHolder(View itemView, final EventsListFragment.onEventSelected onEventSelectedListener, final List<EventsListDto.Events> eventsList) {
            super(itemView);
            eventNameTxtView = (TextView) itemView.findViewById(R.id.event_title);
            eventImageView = (NetworkImageView) itemView.findViewById(R.id.event_list_img);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the holder's current position, so after reuse the
                    // click resolves to the event now shown in that row, not to the one bound
                    // first.
                    onEventSelectedListener.onEventListSelected(eventsList.get(getAdapterPosition()), getAdapterPosition());
                }
            });
        }
    }
}
