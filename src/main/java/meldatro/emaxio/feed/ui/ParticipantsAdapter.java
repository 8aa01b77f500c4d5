/*
 * Lists participant types with a name and an image, and opens ParticipantsDetailActivity for the
 * tapped type. Binding sets the display name, picks an image by the exact type name, and stores
 * dto.name as the row tag. The click listener, set once per holder, reads that tag when the row is
 * tapped and sends it as the "participants_type" extra. Text colours come from FeedColorsDto,
 * applied when each holder is created.
 */
package meldatro.emaxio.feed.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.feed.io.dto.FeedColorsDto;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;

import java.util.List;

public class ParticipantsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private static final String TAG = ParticipantsAdapter.class.getSimpleName();
    /**
     * Held by reference; size and items are read directly, so the list must be non-null.
     */
    private List<HomeFeedResponseDto.ParticipantTypes> mParticipantsList;
    private FeedColorsDto mFeedColorsDto;

    public ParticipantsAdapter(List<HomeFeedResponseDto.ParticipantTypes> list, FeedColorsDto feedColorsDto) {
       this.mParticipantsList = list;
        this.mFeedColorsDto = feedColorsDto;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.participants_item_layout, parent, false);
        return new ViewHolderParticipants(v, mFeedColorsDto);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeFeedResponseDto.ParticipantTypes dto = mParticipantsList.get(position);
        ViewHolderParticipants participantsHolder = (ViewHolderParticipants) holder;

        // The visible label is representationName, while the tag below uses name, so the next
        // screen receives the internal type name.
        participantsHolder.participantTypeText.setText(dto.representationName);
        participantsHolder.networkImageView.setDefaultImageResId(0);
        // dto.name must be non-null; the match is exact and case-sensitive, so "attendees" takes
        // the final branch.
        if(dto.name.equals("Attendees")){
            participantsHolder.networkImageView.setBackgroundResource(R.drawable.ic_attendees);
        }else  if(dto.name.equals("Speakers")){
            participantsHolder.networkImageView.setBackgroundResource(R.drawable.ic_speakers);
        } else{
            // Attendees and Speakers set the view's background, while every other type sets the
            // NetworkImageView default image instead.
            participantsHolder.networkImageView.setDefaultImageResId(R.drawable.ic_participants);
        }
        participantsHolder.noOfPeopleJoinedText.setText(dto.counter);
        // Set on every bind because holders are reused; the click listener reads this value to
        // choose which type to open.
        participantsHolder.itemView.setTag(dto.name);
    }

    @Override
    public int getItemCount() {
        Log.d(TAG,"PArticipantsList"+mParticipantsList.size() );
        return mParticipantsList.size();
    }

    public static class ViewHolderParticipants extends RecyclerView.ViewHolder {

        TextView participantTypeText;
        NetworkImageView networkImageView;
        TextView noOfPeopleJoinedText;

        ImageLoader imageLoader;

        public ViewHolderParticipants(View itemView, FeedColorsDto feedColorsDto) {
            super(itemView);
            networkImageView = (NetworkImageView) itemView.findViewById(R.id.network_imageview);
            participantTypeText = (TextView) itemView.findViewById(R.id.partcipants_type_name_txt);
            noOfPeopleJoinedText = (TextView) itemView.findViewById(R.id.no_of_people_joined_txt);
            imageLoader = ImageCacheManager.getInstance(itemView.getContext()).getImageLoader();

            // Colours are applied once per holder rather than per bind, since they are the same
            // for every row.
            participantTypeText.setTextColor(feedColorsDto.participantsTypeTitleColor);
            noOfPeopleJoinedText.setTextColor(feedColorsDto.participantsNumbersColor);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(itemView.getContext(), ParticipantsDetailActivity.class);
                    // The tag holds the dto.name string set at bind, which becomes the detail
                    // screen's participant type.
                    intent.putExtra("participants_type", (String) v.getTag());
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }
}
