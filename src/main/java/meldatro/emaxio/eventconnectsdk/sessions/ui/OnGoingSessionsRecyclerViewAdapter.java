/*
 * Binds each session in the list it is given to a row inflated from
 * my_sessions_adapter_item_layout. Each row shows the title, description, location, time range and
 * date. When a row is bound, the session id is stored as the tag of the row view. The click
 * listener is installed once in the view holder constructor and reads that tag at click time. It
 * then passes the tag to FragmentCallbacks.onSessionClicked, so a recycled row always reports the
 * session it was last bound to. The adapter keeps the caller's list and the caller's callbacks
 * reference.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.ShowMoreShowLessTextViewUtil;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.OnGoingSessionsDto;
import meldatro.emaxio.util.CircularNetworkImageView;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link OnGoingSessionsDto.Sessions}
 */
public class OnGoingSessionsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Supplies both the item count and the row contents, so changing it without notifying the
     * adapter leaves rows out of step with the list.
     */
    private List<OnGoingSessionsDto.Sessions> mSessionsList;

    /**
     * Handed unchanged to every view holder made in onCreateViewHolder, which calls it on each row
     * click.
     */
    private OnGoingSessionsFragment.FragmentCallbacks mFragmentCallbacks;

    public OnGoingSessionsRecyclerViewAdapter(List<OnGoingSessionsDto.Sessions> mSessionsList, OnGoingSessionsFragment.FragmentCallbacks mFragmentCallbacks) {
        this.mSessionsList = mSessionsList;
        this.mFragmentCallbacks=mFragmentCallbacks;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_sessions_adapter_item_layout, parent, false);
        // Each holder receives the adapter's callbacks at creation, and the click listener calls
        // them later.
        return new OnGoingSessionsViewHolder(itemView,mFragmentCallbacks);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OnGoingSessionsDto.Sessions session = mSessionsList.get(position);
        OnGoingSessionsViewHolder onGoingSessionsViewHolder = (OnGoingSessionsViewHolder)holder;
        // A holder made by this adapter is always an OnGoingSessionsViewHolder, so the cast one
        // line above holds.
        onGoingSessionsViewHolder.textView.setText(session.sessionName);
        onGoingSessionsViewHolder.descTextView.setCompleteText(session.description, false);
        onGoingSessionsViewHolder.locationTextView.setText(session.location);
        // Joins the two times into one label. For example, startTime "10:00" and endTime "11:00"
        // show "10:00 to 11:00".
        onGoingSessionsViewHolder.sessionTimeTextView.setText(String.format("%s to %s", session.startTime, session.endTime));
        // Adds a trailing comma and space after the start time. For example, "10:00" becomes
        // "10:00, ".
        onGoingSessionsViewHolder.startTimeTextView.setText(String.format("%s, ", session.startTime));
        onGoingSessionsViewHolder.mSessionDate.setText(session.startDate);
        // The click listener reads this tag and casts it to String, so it must be set on every
        // bind for clicks to report the right session.
        onGoingSessionsViewHolder.itemView.setTag(session.id);
    }

    @Override
    public int getItemCount() {
        return mSessionsList.size();
    }

    /**
     * Looks up the row's child views once when the holder is created, and installs one click
     * listener that lasts for the holder's whole life.
     */
    public static class OnGoingSessionsViewHolder extends RecyclerView.ViewHolder{

        ShowMoreShowLessTextViewUtil descTextView;

        TextView textView;

        TextView locationTextView;

        TextView  sessionTimeTextView;

        TextView mSessionDate;

        TextView startTimeTextView;

        TextView sessionCreatorNameTextView;

        TextView sessionTimingsTextView;

        CircularNetworkImageView profileImageView;

        ImageLoader imageLoader;

        LinearLayout layoutUserDetails;

        OnGoingSessionsFragment.FragmentCallbacks mFragmentCallbacks;

        OnGoingSessionsViewHolder(View itemView, OnGoingSessionsFragment.FragmentCallbacks mFragmentCallbacks) {
            super(itemView);
            this.mFragmentCallbacks = mFragmentCallbacks;
            textView = itemView.findViewById(R.id.session_title);
            descTextView = itemView.findViewById(R.id.session_description);
            locationTextView = itemView.findViewById(R.id.session_location);
            sessionTimeTextView = itemView.findViewById(R.id.session_time);
            mSessionDate = itemView.findViewById(R.id.sessionDate);
            startTimeTextView = itemView.findViewById(R.id.start_time);
            sessionCreatorNameTextView = itemView.findViewById(R.id.creator_name_txt);
            profileImageView = itemView.findViewById(R.id.profile_image);
            // Gets the shared image loader from ImageCacheManager for the row's context.
            imageLoader = ImageCacheManager.getInstance(itemView.getContext()).getImageLoader();
            layoutUserDetails = itemView.findViewById(R.id.layout_user_details);

            // The listener is not tied to any one session, because it reads the id from the row's
            // tag at click time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag was set to session.id in onBindViewHolder, so a click on a bound row
                    // reports that session.
                    OnGoingSessionsViewHolder.this.mFragmentCallbacks.onSessionClicked((String)v.getTag());
                }
            });
        }
    }
}
