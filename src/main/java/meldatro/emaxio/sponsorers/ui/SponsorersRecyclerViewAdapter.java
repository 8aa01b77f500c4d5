/*
 * Adapter that shows sponsor or award entries as cards, reusing the event update card layout. Each
 * bind checks the item's runtime class, copies its title and optional image into the card, hides
 * the header and the url button, and stores the item's url in the card's tag. The view holder
 * installs one click listener per card that reads that tag. A click therefore opens the url of the
 * item currently bound, even after the holder has been recycled for another position.
 */
package meldatro.emaxio.sponsorers.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.config.dto.Config;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.eventconnectsdk.updates.io.dto.NotificationScreenColor;
import meldatro.emaxio.feed.io.dto.FeedColorsDto;

import java.util.ArrayList;
import java.util.List;

public class SponsorersRecyclerViewAdapter extends RecyclerView.Adapter<SponsorersRecyclerViewAdapter.EventUpdatesViewHolder>{

    /**
     * The list is typed List<?> because the same adapter takes either Config.Sponsors or
     * EventAppConfig.Awards items. The constructor replaces this empty default with the caller's
     * list and keeps that reference, and getItemCount reads its size.
     */
    private List<?> sponsorsList = new ArrayList<>();

    public SponsorersRecyclerViewAdapter(List<?> sponsorsList, NotificationScreenColor feedColorsDto) {
        this.sponsorsList = sponsorsList;
    }

    @Override
    public EventUpdatesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_event_update_card_layout, parent, false);
        return new EventUpdatesViewHolder(itemView, null);
    }

    @Override
    public void onBindViewHolder(EventUpdatesViewHolder holder, int position) {
        // Items are told apart with instanceof; only Config.Sponsors and EventAppConfig.Awards
        // items are filled in.
        Object o = sponsorsList.get(position);
        if(o instanceof Config.Sponsors) {
            Config.Sponsors sponsors = (Config.Sponsors) o;
            holder.eventUpdatesText.setText(sponsors.title);

            // A null or empty image hides the image view, so a recycled card does not keep showing
            // the image of the item it was bound to before.
            if (!TextUtils.isEmpty(sponsors.image)) {
                holder.eventImage.setVisibility(View.VISIBLE);
                holder.eventImage.setImageUrl(sponsors.image, holder.imageLoader);
            } else {
                holder.eventImage.setVisibility(View.GONE);
            }
            holder.updatesHeaderText.setVisibility(View.GONE);
            holder.notificationUrlButton.setVisibility(View.GONE);
            // The tag is set on every bind because the click listener is created only once per
            // holder and must open the url of whichever item is bound now.
            holder.itemView.setTag(sponsors.url);
        }
        if(o instanceof EventAppConfig.Awards) {
            EventAppConfig.Awards awards = (EventAppConfig.Awards) o;
            holder.eventUpdatesText.setText(awards.title);

            if (!TextUtils.isEmpty(awards.image)) {
                holder.eventImage.setVisibility(View.VISIBLE);
                holder.eventImage.setImageUrl(awards.image, holder.imageLoader);
            } else {
                holder.eventImage.setVisibility(View.GONE);
            }
            holder.updatesHeaderText.setVisibility(View.GONE);
            holder.notificationUrlButton.setVisibility(View.GONE);
            holder.itemView.setTag(awards.url);
        }
    }

    @Override
    public int getItemCount() {
        return sponsorsList.size();
    }

    public static class EventUpdatesViewHolder extends RecyclerView.ViewHolder {
        public TextView eventUpdatesText;
        public NetworkImageView eventImage;
        public TextView urlNotificationText;
        public ImageLoader imageLoader;
        public Button notificationUrlButton;
        TextView updatesHeaderText;

        public EventUpdatesViewHolder(final View itemView, FeedColorsDto colors) {
            super(itemView);
            eventUpdatesText = (TextView) itemView.findViewById(R.id.event_updates_title_txt);
            eventImage = (NetworkImageView) itemView.findViewById(R.id.event_updates_event_images);
            urlNotificationText = (TextView) itemView.findViewById(R.id.event_updates_notifications_url);
            // Images load through the shared ImageCacheManager loader, which NetworkImageView uses
            // to fetch and cache each card's image.
            imageLoader = ImageCacheManager.getInstance(itemView.getContext()).getImageLoader();
            notificationUrlButton = (Button) itemView.findViewById(R.id.notification_url_btn);
            updatesHeaderText = (TextView) itemView.findViewById(R.id.event_updates_header_text);

            // The bound item's url is kept in the view tag
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag holds the url of the item last bound. A missing url is ignored, as
                    // is a url that no app can handle.
                    String url = (String) view.getTag();
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
                    try {
                        itemView.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app can open this url.
                    }
                }
            });
            itemView.findViewById(R.id.event_updates_header_text).setVisibility(View.GONE);
        }
    }
}
