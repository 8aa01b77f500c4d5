/*
 * Binds attendees to list cards showing the name, the summary and an avatar loaded by URL. The
 * button reads "Chat" when lastLoggedIn is set and "Invite" otherwise. Tapping a card opens
 * ViewProfileActivity with that attendee's profileId. The adapter and every ViewHolder share the
 * list passed in, so changes to that list show only after a notify or a new adapter.
 */
package meldatro.emaxio.eventconnectsdk.participants.ui;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantColor;
import meldatro.emaxio.eventconnectsdk.participants.io.dto.ParticipantResponseDto;
import meldatro.emaxio.eventconnectsdk.user.ui.ViewProfileActivity;
import meldatro.emaxio.util.CircularNetworkImageView;
import meldatro.emaxio.util.EcUtility;

import java.util.List;

public class ParticipantsListAdapter extends RecyclerView.Adapter<ParticipantsListAdapter.ViewHolder> {

    public static final String TAG = "ParticipantsListAdapter";
    private List<ParticipantResponseDto.Attendee> attendeeList;

    private ParticipantColor participantColor;

    /**
     * Keeps the caller's list reference without copying it.
     */
    public ParticipantsListAdapter(List<ParticipantResponseDto.Attendee> attendeesList, ParticipantColor participantColor) {
        this.attendeeList = attendeesList;
        this.participantColor = participantColor;
    }

    public ParticipantsListAdapter(List<ParticipantResponseDto.Attendee> attendeesList) {
        this.attendeeList = attendeesList;
    }

    @Override
    public ParticipantsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_participant_list, parent, false);
        // The list is passed to the holder so its click handler can look up the tapped attendee.
        ParticipantsListAdapter.ViewHolder viewHolder = new ParticipantsListAdapter.ViewHolder(itemLayoutView, attendeeList);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ParticipantsListAdapter.ViewHolder holder, int position) {

        ParticipantResponseDto.Attendee attendee = attendeeList.get(position);
        holder.attendeeName.setText(attendee.attendeeName);
        if (attendee.lastLoggedIn != null) {
            holder.inviteBtn.setText("Chat");
        } else {
            holder.inviteBtn.setText("Invite");
        }
        // Clears the recycled view's previous picture, so a reused row does not show another
        // attendee's avatar while the new one loads.
        holder.profileImg.setImageBitmap(null);
        holder.profileImg.setImageDrawable(null);
        holder.profileImg.setImageResource(0);
        String imageURL = attendee.image;
        // Sets the placeholder resource before setImageUrl so the loader has a default image to
        // use.
        holder.profileImg.setDefaultImageResId(EcUtility.getRandomProfileResource(holder.itemView.getContext()));
        ImageLoader imageLoader = ImageCacheManager.getInstance(holder.profileImg.getContext()).getImageLoader();
        // Uses the image loader from ImageCacheManager's shared instance, so images fetched once
        // can be served from its cache.
        holder.profileImg.setImageUrl(imageURL, imageLoader);
        holder.summaryView.setText(attendee.summary);

    }


    @Override
    public int getItemCount() {
        return attendeeList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView attendeeName;
        public TextView summaryView;
        public CircularNetworkImageView profileImg;

        public Button inviteBtn;
        public CardView cardView;

        List<ParticipantResponseDto.Attendee> mAttendeeList;

        public ViewHolder(final View v, final List<ParticipantResponseDto.Attendee> attendeeList) {
            super(v);

            mAttendeeList = attendeeList;
            cardView = (CardView) v.findViewById(R.id.card_base_layout);
            attendeeName = (TextView) v.findViewById(R.id.name);
            inviteBtn = (Button) v.findViewById(R.id.btn_invite);
            profileImg = (CircularNetworkImageView) v.findViewById(R.id.profile_img);
            summaryView = (TextView) v.findViewById(R.id.summary);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(v.getContext(), ViewProfileActivity.class);
                    // The position is read at click time because rows move. NO_POSITION means the
                    // item was removed or is waiting for layout, and returning avoids calling
                    // get(-1).
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Sends the attendee's profileId as "account_id" and tags the launch with a
                    // fixed "source" value.
                    intent.putExtra("account_id", attendeeList.get(position).profileId);
                    intent.putExtra("source", "from_participant_profile_screen");
                    v.getContext().startActivity(intent);
                }
            });
        }
    }

}
