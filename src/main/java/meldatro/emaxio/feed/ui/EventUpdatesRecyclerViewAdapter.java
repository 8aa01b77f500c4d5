/*
 * Binds a list of event updates into RecyclerView cards, using a single view type. Each view
 * holder sets the title and URL text colours from the colours DTO once, when it is created, and
 * takes the shared image loader for its network image. onBindViewHolder copies the description,
 * update URL and image URL of the entry at that position into the holder. It also stores the URL
 * as a tag on the card's button so that the button's click listener can read it back.
 */
package meldatro.emaxio.feed.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.feed.io.dto.FeedColorsDto;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;

import java.util.List;

public class EventUpdatesRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = EventUpdatesRecyclerViewAdapter.class.getSimpleName();
    /**
     * Kept as the same list reference passed to the constructor; it must be non-null, because
     * getItemCount and onBindViewHolder call it without a check.
     */
    private List<HomeFeedResponseDto.EventUpdates> mEventUpdatesList;
    private FeedColorsDto mFeedColorsDto;


    public EventUpdatesRecyclerViewAdapter(List<HomeFeedResponseDto.EventUpdates> mEventUpdatesList, FeedColorsDto feedColorsDto) {
        this.mEventUpdatesList = mEventUpdatesList;
        this.mFeedColorsDto = feedColorsDto;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_event_update_card_layout, parent, false);
        // The colours go to the holder so they are applied once per inflated card instead of on
        // every bind.
        return new ViewHolderEventUpdates(v, mFeedColorsDto);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeFeedResponseDto.EventUpdates item = mEventUpdatesList.get(position);
        Log.d(TAG, "Part.Description" + item.description);
        // The cast holds because onCreateViewHolder returns only this holder type, whatever the
        // view type.
        ViewHolderEventUpdates holderEventUpdates = (ViewHolderEventUpdates) holder;
        holderEventUpdates.eventUpdatesText.setText(item.description);
        holderEventUpdates.urlNotificationText.setText(item.updateUrl);
        holderEventUpdates.eventImage.setImageUrl(item.imageUrl, holderEventUpdates.imageLoader);
        // The tag is keyed by the button's own id, and the listener reads it with that same key;
        // because it is set again on every bind, a recycled card reports the URL of the item it
        // currently shows.
        holderEventUpdates.notificationUrlButton.setTag(R.id.notification_url_btn, item.updateUrl);

    }

    @Override
    public int getItemCount() {
        Log.d("Updates size", mEventUpdatesList.size() + "");
        return mEventUpdatesList.size();
    }


    public static class ViewHolderEventUpdates extends RecyclerView.ViewHolder {
        public TextView eventUpdatesText;
        TextView updatesHeaderText;
        public NetworkImageView eventImage;
        public TextView urlNotificationText;
        public ImageLoader imageLoader;
        public Button notificationUrlButton;


        public ViewHolderEventUpdates(View itemView, FeedColorsDto feedColorsDto) {
            super(itemView);
            eventUpdatesText = (TextView) itemView.findViewById(R.id.event_updates_title_txt);
            eventImage = (NetworkImageView) itemView.findViewById(R.id.event_updates_event_images);
            urlNotificationText = (TextView) itemView.findViewById(R.id.event_updates_notifications_url);
            // Each holder takes the loader from the ImageCacheManager instance, which
            // onBindViewHolder then passes to setImageUrl.
            imageLoader = ImageCacheManager.getInstance(itemView.getContext()).getImageLoader();
            notificationUrlButton = (Button) itemView.findViewById(R.id.notification_url_btn);
            updatesHeaderText = (TextView) itemView.findViewById(R.id.event_updates_header_text);

            eventUpdatesText.setTextColor(feedColorsDto.eventUpdatesEventTitleTextColor);
            urlNotificationText.setTextColor(feedColorsDto.eventUpdatesNotificationUrlColor);
            // The listener is attached once per holder and reads the tag only at click time, so it
            // sees the most recent bind; it logs the URL and does nothing else.
            notificationUrlButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d(TAG, view.getTag(R.id.notification_url_btn) + "");

                }
            });
        }
    }
}
