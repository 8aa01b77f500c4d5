/*
 * Lists update entries in a RecyclerView, one card per entry. Each entry's description is rendered
 * from HTML, and its optional image is loaded through the image cache's Volley loader. Holders are
 * inflated once and rebound for many positions, so each bind sets both the text and the image
 * view's visibility.
 */
package meldatro.emaxio.eventconnectsdk.gcm;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.gcm.dto.EventUpdateResponseDto;

import java.util.ArrayList;
import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {
    /**
     * The empty list is replaced by the constructor argument, which is kept by reference, so the
     * item count and bound rows follow that list.
     */
    private List<EventUpdateResponseDto.Updates> mNotificationList = new ArrayList<>();

    public NotificationsAdapter(List<EventUpdateResponseDto.Updates> notificationList) {
        mNotificationList = notificationList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notifications_adapter_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EventUpdateResponseDto.Updates notification = mNotificationList.get(position);
        // Markup such as "<b>Hall A</b>" shows as bold text, not as literal tags.
        holder.notificationMessage.setText(Html.fromHtml(notification.description));
        if (!TextUtils.isEmpty(notification.imageUrl)) {
            // Holders are reused, so a row that once had no image shows the view again.
            holder.mNotificationImage.setVisibility(View.VISIBLE);
            holder.mNotificationImage.setImageUrl(notification.imageUrl, holder.imageLoader);
        } else {
            // A row without an image URL hides the image view so that it takes no space in the
            // card.
            holder.mNotificationImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mNotificationList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView notificationMessage;
        public NetworkImageView mNotificationImage;
        public ImageLoader imageLoader;

        public ViewHolder(View itemView) {
            super(itemView);
            notificationMessage = (TextView) itemView.findViewById(R.id.notification_message);
            cardView = (CardView) itemView.findViewById(R.id.card);
            mNotificationImage = (NetworkImageView) itemView.findViewById(R.id.network_image_view);
            // Each holder fetches the loader once when created, and every later bind reuses it for
            // its image request.
            imageLoader = ImageCacheManager.getInstance(itemView.getContext()).getImageLoader();
        }
    }

}
