/*
 * Renders sessions as rows with title, expandable description, location, time range, start time
 * and start date. Each row's tag holds the session id. MySessionsViewHolder is public and static,
 * and FavoritedSessionsListAdapter uses it too. Its fields are package-private so both adapters
 * can bind them directly. A tap reads the row tag and reports it through FragmentCallbacks.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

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
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.MySessionsDto;
import meldatro.emaxio.util.CircularNetworkImageView;

import java.util.List;

/**
 * Adapter used for showing favorited sessions list.
 */

public class MySessionsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, so a later change to the caller's list shows up at the next bind.
     */
    List<MySessionsDto.Sessions> mSessionsList;
    MySessionsFragment.FragmentCallbacks mFragmentCallbacks;

    public MySessionsRecyclerViewAdapter(List<MySessionsDto.Sessions> sessionsList, MySessionsFragment.FragmentCallbacks fragmentCallbacks) {
        mSessionsList = sessionsList;
        mFragmentCallbacks = fragmentCallbacks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_sessions_adapter_item_layout, parent, false);

        return new MySessionsViewHolder(rootView, mFragmentCallbacks);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MySessionsDto.Sessions session = mSessionsList.get(position);
        // Every holder is created by onCreateViewHolder, so the cast always succeeds.
        MySessionsViewHolder sessionsViewHolder = (MySessionsViewHolder) holder;
        sessionsViewHolder.textView.setText(session.sessionName);

        sessionsViewHolder.descTextView.setCompleteText(session.description, false);
        sessionsViewHolder.locationTextView.setText(session.location);

        // For example, "09:00" and "10:30" give "09:00 to 10:30". A null value is printed as
        // "null" by String.format.
        sessionsViewHolder.sessionTimeTextView.setText(String.format("%s to %s", session.startTime, session.endTime));
        // The start time gets a trailing ", ", so "09:00" shows as "09:00, ".
        sessionsViewHolder.startTimeTextView.setText(String.format("%s, ", session.startTime));
        sessionsViewHolder.mSessionDate.setText(session.startDate);
        // The click listener reads this tag when the row is tapped. It is reset on every bind so a
        // recycled holder never reports the id of an earlier row.
        sessionsViewHolder.itemView.setTag(session.id);
    }

    @Override
    public int getItemCount() {
        return mSessionsList.size();
    }

    public static class MySessionsViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ShowMoreShowLessTextViewUtil descTextView;
        TextView locationTextView;
        TextView sessionTimingsTextView;
        TextView sessionTimeTextView;
        TextView startTimeTextView;
        TextView sessionCreatorNameTextView;
        TextView mSessionDate;
        ImageLoader imageLoader;
        CircularNetworkImageView profileImageView;
        LinearLayout layoutUserDetails;
        MySessionsFragment.FragmentCallbacks mFragmentCallbacks;

        /**
         * Views are looked up once per holder. findViewById leaves a field null when the inflated
         * layout lacks that id.
         */
        public MySessionsViewHolder(View itemView, MySessionsFragment.FragmentCallbacks fragmentCallbacks) {
            super(itemView);
            mFragmentCallbacks = fragmentCallbacks;
            textView = (TextView) itemView.findViewById(R.id.session_title);
            descTextView = (ShowMoreShowLessTextViewUtil) itemView.findViewById(R.id.session_description);
            locationTextView = (TextView) itemView.findViewById(R.id.session_location);
            sessionTimeTextView = (TextView) itemView.findViewById(R.id.session_time);
            mSessionDate = (TextView) itemView.findViewById(R.id.sessionDate);
            startTimeTextView = (TextView) itemView.findViewById(R.id.start_time);
            sessionCreatorNameTextView = (TextView) itemView.findViewById(R.id.creator_name_txt);
            profileImageView = (CircularNetworkImageView) itemView.findViewById(R.id.profile_image);
            imageLoader = ImageCacheManager.getInstance(itemView.getContext()).getImageLoader();
            layoutUserDetails = (LinearLayout)itemView.findViewById(R.id.layout_user_details);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the id stored by the latest bind, so it matches the row being shown,
                    // and passes it to the host.
                    mFragmentCallbacks.onSessionClicked((String) view.getTag());
                }
            });
        }
    }
}
