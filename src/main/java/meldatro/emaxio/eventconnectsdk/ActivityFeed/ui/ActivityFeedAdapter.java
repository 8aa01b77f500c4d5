/*
 * Shows the home feed as one RecyclerView list holding two kinds of rows, chosen by each Session's
 * itemType: an attendee summary row and session rows. ActivityFeedFragment builds the list with
 * the attendee row, when there is one, placed first, followed by the sessions. The attendee row
 * draws its avatars from the attendee list in ActivityFeedManager's stored homeFeedResponse rather
 * than from the list given here. Tapping the attendee row opens ViewPeopleJoinedFragment as a
 * dialog. Tapping a session row passes the session id to the fragment's callbacks.
 */
package meldatro.emaxio.eventconnectsdk.ActivityFeed.ui;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.ActivityFeed.ActivityFeedManager;
import meldatro.emaxio.eventconnectsdk.ActivityFeed.io.dto.ActivityFeedResponseDto;

import java.util.ArrayList;

public class ActivityFeedAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order; the itemType of each entry picks both its layout and its binding.
     */
    private ArrayList<ActivityFeedResponseDto.Session> mSessionList;
    private ActivityFeedFragment.FragmentCallbacks mFragmentCallbacks;

    /**
     * These values must match the itemType stored on Session entries; ActivityFeedFragment sets
     * ITEM_TYPE_ATTENDEE on the summary row it builds.
     */
    public static final int ITEM_TYPE_SESSION = 0;
    public static final int ITEM_TYPE_ATTENDEE = 1;


    public ActivityFeedAdapter(ArrayList<ActivityFeedResponseDto.Session> sessionList, ActivityFeedFragment.FragmentCallbacks mFragmentCallbacks) {
        this.mSessionList = sessionList;
        this.mFragmentCallbacks = mFragmentCallbacks;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        // viewType is the row's itemType from getItemViewType; any other value falls through to
        // the null return below.
        switch (viewType) {
            case ITEM_TYPE_SESSION: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.home_feed_session_row_item, parent, false);
                return new SessionViewHolder(view, mFragmentCallbacks);
            }
            case ITEM_TYPE_ATTENDEE: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.home_feed_attendee_row_item, parent, false);
                return new AttendeeViewHolder(view);
            }
        }
        return null;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ActivityFeedResponseDto.Session session = mSessionList.get(position);
        // Switches on the same itemType that getItemViewType returned for this position, so each
        // cast matches the holder created for it.
        switch (session.itemType) {
            case ITEM_TYPE_SESSION: {
                SessionViewHolder sessionViewHolder = (SessionViewHolder) holder;
                // Views are recycled, so a row with an empty name is cleared instead of keeping
                // the text of the row it last showed.
                if (session.sessionName != null && !TextUtils.isEmpty(session.sessionName)) {
                    sessionViewHolder.sessionNameTV.setText(session.sessionName);
                } else {
                    sessionViewHolder.sessionNameTV.setText("");
                }
                if (!TextUtils.isEmpty(session.id)) {
                    // The click listener in SessionViewHolder reads this tag as the session id;
                    // with an empty id the tag is cleared.
                    holder.itemView.setTag(session.id);
                } else {
                    holder.itemView.setTag(null);
                }
                if (session.type != null) {
                    sessionViewHolder.typeOffTV.setText(session.type);
                }
                break;
            }

            case ITEM_TYPE_ATTENDEE: {
                AttendeeViewHolder attendeeViewHolder = (AttendeeViewHolder) holder;
                // The avatars come from the manager's last stored response, the same response the
                // fragment built this summary row from.
                attendeeViewHolder.homeFeedImagesLayout
                        .setData(ActivityFeedManager.getInstance().homeFeedResponse.attendee);
                // numberOfAttendee is the full attendee count, so 5 attendees gives "+ 5 Number of
                // People Attending" while the avatar strip shows only three.
                attendeeViewHolder.attendeeNumberTV
                        .setText("+ " + session.numberOfAttendee + " Number of People Attending");
                break;
            }
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mSessionList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning itemType lets RecyclerView keep separate pools of recycled holders for the two
        // layouts.
        return mSessionList.get(position).itemType;
    }

    /**
     * Keeps the fragment callbacks so its click listener can report which session was tapped.
     */
    public static class SessionViewHolder extends RecyclerView.ViewHolder {
        private TextView sessionNameTV;
        private TextView createdByTV;
        private TextView typeOffTV;
        private ActivityFeedFragment.FragmentCallbacks mFragmentCallbacks;

        public SessionViewHolder(View v, ActivityFeedFragment.FragmentCallbacks fragmentCallbacks) {
            super(v);
            this.mFragmentCallbacks = fragmentCallbacks;
            sessionNameTV = (TextView) v.findViewById(R.id.session_name_tv);
            createdByTV = (TextView) v.findViewById(R.id.created_by_tv);
            typeOffTV = (TextView) v.findViewById(R.id.type_off_tv);
            // Registered once per holder; because the id is read from the tag at click time, the
            // listener stays correct as the holder is rebound to other sessions.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the id set as the view tag in onBindViewHolder; null if the bound
                    // session had no id.
                    mFragmentCallbacks.onSessionListClick((String) v.getTag());
                }
            });
        }
    }

    /**
     * Holds the attendee summary row: the avatar strip plus the attendee count text.
     */
    public static class AttendeeViewHolder extends RecyclerView.ViewHolder {
        private TextView attendeeNumberTV;
        private ActivityFeedImagesLayout homeFeedImagesLayout;

        public AttendeeViewHolder(final View itemView) {
            super(itemView);
            attendeeNumberTV = (TextView) itemView.findViewById(R.id.no_joinee_tv);
            homeFeedImagesLayout = (ActivityFeedImagesLayout) itemView.findViewById(R.id.home_feed_images_layout);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewPeopleJoinedFragment peopleJoinedFragment = new ViewPeopleJoinedFragment();
                    // The view's context is cast to AppCompatActivity, so this row must sit inside
                    // one; the dialog then reads its attendees from ActivityFeedManager.
                    peopleJoinedFragment.show(((AppCompatActivity) itemView.getContext()).getSupportFragmentManager(), "dialog");
                }
            });

        }
    }
}
