/*
 * Binds a list of attendees to data-bound rows, each with a network profile image, and sends row
 * taps to the host through FragmentCallBacks. The list given to the constructor is kept as the
 * same reference, not copied. The fragment changes what is shown by building a new adapter rather
 * than by editing this list. Each holder reads the adapter's current list and position at tap
 * time, so a recycled row reports the attendee it shows now.
 */
package meldatro.emaxio.feed.ui;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.databinding.ParticipantsDetailItemLayoutBinding;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto;
import meldatro.emaxio.feed.io.dto.EmaxioBrandingDto;
import meldatro.emaxio.util.CircularNetworkImageView;
import meldatro.emaxio.util.EcUtility;

import java.util.List;

public class ParticipantsDetailRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used without null checks by getItemCount, binding and clicks, so it must be non-null. The
     * fragment always passes a list it has checked or built.
     */
    private List<ParticipantsDetailsResponseDto.Attendee> mAttendeeList;
    private ParticipantsDetailFragment.FragmentCallBacks mFragmentCallBacks;
    public static final String TAG = ParticipantsDetailRecyclerViewAdapter.class.getSimpleName();

    public ParticipantsDetailRecyclerViewAdapter(List<ParticipantsDetailsResponseDto.Attendee> attendeeList, ParticipantsDetailFragment.FragmentCallBacks fragmentCallBacks, EmaxioBrandingDto emaxioBrandingDto) {

        this.mAttendeeList = attendeeList;
        this.mFragmentCallBacks = fragmentCallBacks;
    }

    /**
     * Inflated through DataBindingUtil, so the holder keeps the binding that onBindViewHolder
     * fills.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ParticipantsDetailItemLayoutBinding participantsDetailItemLayoutBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.participants_detail_item_layout,
                        parent, false);

        return new ParticipantsDetailViewholder(participantsDetailItemLayoutBinding, mFragmentCallBacks);
    }

    /**
     * Sets the binding object, tags the row with its profileId, and loads the image through the
     * shared ImageCacheManager loader, with a random placeholder from EcUtility as the default.
     * executePendingBindings applies the new object at once, so a recycled row never draws with
     * the previous attendee's text.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ParticipantsDetailsResponseDto.Attendee attendeeObject = mAttendeeList.get(position);
        final ParticipantsDetailViewholder participantsDetailViewholder = (ParticipantsDetailViewholder) holder;

        participantsDetailViewholder.mParticipantsDetailItemLayoutBinding.setObject(attendeeObject);

        participantsDetailViewholder.itemView.setTag(attendeeObject.profileId);
        participantsDetailViewholder.participantProfileImage.setDefaultImageResId(EcUtility.getRandomProfileResource(holder.itemView.getContext()));
        participantsDetailViewholder.participantProfileImage.setImageUrl(attendeeObject.image, ImageCacheManager.getInstance(holder.itemView.getContext()).getImageLoader());

        String imageType = "square";

        if (imageType.equals("circle")) {

            participantsDetailViewholder.participantProfileImage.setCircularImage(false);
        } else {

            participantsDetailViewholder.participantProfileImage.setCircularImage(true);
        }
        participantsDetailViewholder.participantProfileImage.setBackgroundColourFromImage(false);
        participantsDetailViewholder.mParticipantsDetailItemLayoutBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mAttendeeList.size();
    }

    /**
     * The click listener is set once per holder. It looks up the attendee by getAdapterPosition
     * when tapped, not when bound.
     */
    public class ParticipantsDetailViewholder extends RecyclerView.ViewHolder {

        final TextView participantTypeName;
        final CircularNetworkImageView participantProfileImage;
        ParticipantsDetailItemLayoutBinding mParticipantsDetailItemLayoutBinding;
        TextView participantProfileSummary;
        CardView cardView;
        ParticipantsDetailFragment.FragmentCallBacks fragmentCallBacks;

        public ParticipantsDetailViewholder(ParticipantsDetailItemLayoutBinding participantsDetailItemLayoutBinding, ParticipantsDetailFragment.FragmentCallBacks fragmentCallBacks) {
            super(participantsDetailItemLayoutBinding.getRoot());

            this.fragmentCallBacks = fragmentCallBacks;
            this.mParticipantsDetailItemLayoutBinding = participantsDetailItemLayoutBinding;
            participantTypeName = (TextView) itemView.findViewById(R.id.participants_type_name);
            participantProfileImage = (CircularNetworkImageView) itemView.findViewById(R.id.profile_img);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ParticipantsDetailsResponseDto.Attendee attendeeObject = mAttendeeList.get(getAdapterPosition());


                    mFragmentCallBacks.onViewParticipantItemClick(attendeeObject, participantProfileImage, participantTypeName);

                }
            });

        }

    }
}
