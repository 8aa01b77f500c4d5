/*
 * Grid adapter for the attendee dialog: each cell shows an attendee's name and profile picture,
 * and a tap opens ViewProfileActivity for that attendee. The attendee list is shared by reference
 * with each ViewHolder. The holder looks up the tapped attendee by adapter position at the moment
 * of the click.
 */
package meldatro.emaxio.eventconnectsdk.ActivityFeed.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.ActivityFeed.io.dto.ActivityFeedResponseDto;
import meldatro.emaxio.eventconnectsdk.user.ui.ViewProfileActivity;
import meldatro.emaxio.util.CircularNetworkImageView;
import meldatro.emaxio.util.EcUtility;

import java.util.List;

public class ViewPoepleJoinAdapter extends RecyclerView.Adapter<ViewPoepleJoinAdapter.ViewHolder> {


    private List<ActivityFeedResponseDto.Attendee> attendeeList;
    public ViewPoepleJoinAdapter(List<ActivityFeedResponseDto.Attendee> attendeeList) {
        this.attendeeList = attendeeList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_view_people_joined, parent, false);
        // Every holder gets the same list, so its click listener can find the attendee at its
        // current position.
        return new ViewHolder(view, attendeeList);
    }

    @Override
    public void onBindViewHolder(ViewPoepleJoinAdapter.ViewHolder holder, int position) {
        ActivityFeedResponseDto.Attendee attendee = attendeeList.get(position);
        holder.nameTxtView.setText(attendee.attendeeName);
        // The image loader comes from ImageCacheManager's shared instance, so all cells go through
        // the same loader.
        ImageLoader imageLoader = ImageCacheManager.getInstance(holder.profileImage.getContext()).getImageLoader();
        holder.profileImage.setImageUrl(attendee.image, imageLoader);
        // The placeholder comes from EcUtility and is shown until the network image loads or when
        // it is missing.
        int defaultResId = EcUtility.getRandomProfileResource(holder.itemView.getContext());
        holder.profileImage.setDefaultImageResId(defaultResId);
    }

    @Override
    public int getItemCount() {
        return attendeeList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public CircularNetworkImageView profileImage;
        public TextView nameTxtView;
        public ViewHolder(final View itemView, final List<ActivityFeedResponseDto.Attendee> attendees) {
            super(itemView);
            nameTxtView = (TextView) itemView.findViewById(R.id.name_txt);
            profileImage = (CircularNetworkImageView) itemView.findViewById(R.id.profile_img);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = itemView.getContext();
                    Intent intent = new Intent(context, ViewProfileActivity.class);
                    // getAdapterPosition is read when the click happens, so the right attendee is
                    // used even after the holder is rebound to another cell.
                    ActivityFeedResponseDto.Attendee attendee = attendees.get(getAdapterPosition());
                    // The profile screen receives this attendee's profileId under the "account_id"
                    // extra.
                    intent.putExtra("account_id", attendee.profileId);
                    context.startActivity(intent);
                }
            });
        }
    }
}
