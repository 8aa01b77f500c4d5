/*
 * Shows a session's participants as rows holding a name and a circular photo, and turns a tap on a
 * photo into a profile-open request to the host. The adapter and every view holder share one
 * participant list. onBindViewHolder reads it by position to fill a row. Each holder's click
 * listener reads it again at its current adapter position to build the Attendee it hands to
 * FragmentCallbacks.onSpeakerProfileClicked. The callbacks object given to the constructor is
 * passed into each holder as it is created.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.emaxio.util.CircularNetworkImageView;
import meldatro.emaxio.util.EcUtility;

import java.util.List;

public class SessionDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private SessionDetailFragment.FragmentCallbacks mFragmentCallbacks;
    private List<SessionDetailResponseDto.ParticipantDetails> mParticipantDetailsList;
    public static final String TAG = SessionDetailAdapter.class.getSimpleName();

    public SessionDetailAdapter(List<SessionDetailResponseDto.ParticipantDetails> participantDetailsList, SessionDetailFragment.FragmentCallbacks fragmentCallbacks) {

        this.mFragmentCallbacks = fragmentCallbacks;
        mParticipantDetailsList = participantDetailsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.session_detail_list_item, parent, false);
        // The list is passed by reference to the holder, so its click handler can look up the
        // tapped row later without going back through the adapter.
        RecyclerView.ViewHolder viewHolder = new SessionDetailItemViewHolder(cardView, mFragmentCallbacks, mParticipantDetailsList);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SessionDetailResponseDto.ParticipantDetails participantDetails = mParticipantDetailsList.get(position);
        SessionDetailItemViewHolder sessionDetailItemViewHolder = (SessionDetailItemViewHolder) holder;
        ((SessionDetailItemViewHolder) holder).speakerName.setText(participantDetails.name);
        // A default image resource is fetched from EcUtility on every bind and set before the URL,
        // so it is in place when the network load starts.
        int imageResourceId = EcUtility.getRandomProfileResource(holder.itemView.getContext());
        sessionDetailItemViewHolder.speakerCircularImageView.setDefaultImageResId(imageResourceId);
        sessionDetailItemViewHolder.speakerCircularImageView.setImageUrl(participantDetails.image, sessionDetailItemViewHolder.imageLoader);
        // Tags the image with the row's account id, using the image view's own id resource as the
        // key, which keeps it apart from the view's plain tag.
        sessionDetailItemViewHolder.speakerCircularImageView.setTag(R.id.session_detail_speaker_prof_image, participantDetails.accountId);
    }

    public static class SessionDetailItemViewHolder extends RecyclerView.ViewHolder {
        ImageLoader imageLoader;
        final TextView speakerName;
        final CircularNetworkImageView speakerCircularImageView;
        SessionDetailFragment.FragmentCallbacks mFragmentCallbacks;

        public SessionDetailItemViewHolder(View itemView, SessionDetailFragment.FragmentCallbacks fragmentCallbacks, final List<SessionDetailResponseDto.ParticipantDetails> participantDetailsList) {
            super(itemView);
            mFragmentCallbacks = fragmentCallbacks;
            speakerName = (TextView) itemView.findViewById(R.id.session_detail_speaker_name_txt);
            speakerCircularImageView = (CircularNetworkImageView) itemView.findViewById(R.id.session_detail_speaker_prof_image);
            // Fetched once per holder and reused by onBindViewHolder for every URL this row shows.
            imageLoader = ImageCacheManager.getInstance(itemView.getContext()).getImageLoader();
            speakerCircularImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current place in the adapter, not the
                    // place it was bound at. It returns NO_POSITION when the item has been removed
                    // or the layout is not yet updated, and the click is then dropped rather than
                    // indexing the list with -1.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    SessionDetailResponseDto.ParticipantDetails participantDetails = participantDetailsList.get(position);
                    // Copies name, account id, image, summary and website url into an Attendee,
                    // the type the callback takes. The first constructor argument is left as an
                    // empty string.
                    ParticipantsDetailsResponseDto.Attendee attendee = new ParticipantsDetailsResponseDto.Attendee("",
                            participantDetails.name,
                            participantDetails.accountId,
                            participantDetails.image,
                            participantDetails.summary,
                            participantDetails.websiteUrl);
                    // The image and name views are passed along so the receiver can use them as
                    // shared elements for the transition to the profile screen.
                    mFragmentCallbacks.onSpeakerProfileClicked(attendee, speakerCircularImageView, speakerName);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mParticipantDetailsList.size();
    }
}
