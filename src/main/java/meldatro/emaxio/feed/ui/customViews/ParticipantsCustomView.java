/*
 * Renders a list of participant types as rows inside this LinearLayout, each inflated from a
 * data-bound item layout, given an icon picked from the type's name and set to open the
 * participant detail screen on tap. setupParticipantViews is the only method that fills the view,
 * and calling it again discards the earlier rows and rebuilds them from the new list. The list
 * reference is kept until the view is detached from its window.
 */
package meldatro.emaxio.feed.ui.customViews;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.toolbox.NetworkImageView;

import meldatro.emaxio.R;
import meldatro.emaxio.databinding.ParticipantsItemLayoutBinding;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;
import meldatro.emaxio.feed.ui.ParticipantsDetailActivity;

import java.util.List;

public class ParticipantsCustomView extends LinearLayout {

    private List<HomeFeedResponseDto.ParticipantTypes> mParticipantTypesList;

    public ParticipantsCustomView(Context context) {
        super(context);
    }

    public ParticipantsCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParticipantsCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * After setupParticipantViews runs, this points only at the binding of the last row inflated;
     * earlier rows keep their views but can't be reached through this field.
     */
    public ParticipantsItemLayoutBinding mParticipantsItemLayoutBinding;

    public void setupParticipantViews(List<HomeFeedResponseDto.ParticipantTypes> participantTypes) {

        mParticipantTypesList = participantTypes;

        // Removing existing children first stops repeated calls from stacking duplicate rows; the
        // list must be non-null or the for-each loop throws.
        removeAllViews();

        for(final HomeFeedResponseDto.ParticipantTypes participantItem : mParticipantTypesList) {
            // Inflated with attachToRoot false so the parent's layout params are applied while the
            // row is still added by hand at the end of the loop.
            mParticipantsItemLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.participants_item_layout, this, false);

            NetworkImageView networkImageView = (NetworkImageView) mParticipantsItemLayoutBinding.getRoot().findViewById(R.id.network_imageview);
            // Switching on a String uses equals, so matching is case-sensitive and a null name
            // throws NullPointerException; for example "Artists" does not match "artists" and
            // falls to the default attendees icon. Moderators reuse the coordinator icon.
            switch (participantItem.name) {
                case "Admins":
                    networkImageView.setBackgroundResource(R.drawable.ic_admin);
                    break;
                case "Coordinators":
                    networkImageView.setBackgroundResource(R.drawable.ic_coordinator);
                    break;
                case "Attendees":
                    networkImageView.setBackgroundResource(R.drawable.attendees_header);
                    break;
                case "artists":
                    networkImageView.setBackgroundResource(R.drawable.ic_artist);
                    break;
                case "exhibitors":
                    networkImageView.setBackgroundResource(R.drawable.exhibitors_header);
                    break;
                case "Moderators":
                    networkImageView.setBackgroundResource(R.drawable.ic_coordinator);
                    break;
                case "Speakers":
                    networkImageView.setBackgroundResource(R.drawable.ic_speakers_header);
                    break;
                case "Sponsors":
                    networkImageView.setBackgroundResource(R.drawable.ic_sponsors);
                    break;
                case "Volunteers":
                    networkImageView.setBackgroundResource(R.drawable.ic_volunteer);
                    break;
                default:
                    networkImageView.setBackgroundResource(R.drawable.attendees_header);
            }

            mParticipantsItemLayoutBinding.setObject(participantItem);

            // Each listener captures its own participantItem, so tapping the third row passes the
            // third type's representationName and name as extras.
            mParticipantsItemLayoutBinding.getRoot().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), ParticipantsDetailActivity.class);
                    intent.putExtra("participants_representation_name",participantItem.representationName);
                    intent.putExtra("participants_type",participantItem.name);
                    getContext().startActivity(intent);
                }
            });
            addView(mParticipantsItemLayoutBinding.getRoot());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the list reference is released; the row views and their click listeners stay as
        // children.
        mParticipantTypesList = null;
        super.onDetachedFromWindow();
    }
}
