/*
 * Binds a list of Feeds into RecyclerView rows, each inflated from event_feed_list_item and held
 * by an EventFeedListViewHolder. onBindViewHolder copies the poster's name and image, the feed
 * text and image, the creation date, and the like and comment counts into the row. Each row stores
 * its feed id as a tag on the comment-now text. The holder's click listener reads that tag back
 * and reports it through UserSaveEventFeedFragment's callbacks. The adapter keeps the caller's
 * list reference, so counts and bindings follow that same list.
 */
package meldatro.emaxio.feed.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.feed.io.dto.Feeds;

import java.util.List;

public class EventFeedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = EventFeedListAdapter.class.getSimpleName();
    private static final int FEED_WITH_REPLIES = 1001;
    private static final int FEED_WITHOUT_REPLIES = 1002;


    private List<Feeds> mFeedsList;
    private UserSaveEventFeedFragment.FragmentCallbacks mFragmentCallbacks;


    public EventFeedListAdapter(List<Feeds> feedsList, UserSaveEventFeedFragment.FragmentCallbacks fragmentCallbacks) {
        mFeedsList = feedsList;
        mFragmentCallbacks = fragmentCallbacks;
    }

    /**
     * viewType is ignored and getItemViewType is not overridden, so every row uses this layout and
     * holder; the cast in onBindViewHolder relies on that.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_feed_list_item, parent, false);

        return new EventFeedListViewHolder(view, mFragmentCallbacks);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Feeds feeds = mFeedsList.get(position);
        EventFeedListViewHolder viewHolder = (EventFeedListViewHolder) holder;
            viewHolder.userName.setText(feeds.getName());
            // Both images load through the shared ImageCacheManager loader; setting a URL on each
            // bind replaces the recycled row's previous image.
            viewHolder.userImage.setImageUrl(feeds.getImage(), ImageCacheManager.getInstance(holder.itemView.getContext()).getImageLoader());
            viewHolder.postedFeedText.setText(feeds.getFeed());
            viewHolder.postedImage.setImageUrl(feeds.getFeedImage(), ImageCacheManager.getInstance(holder.itemView.getContext()).getImageLoader());
            // getCreatedOn() and getComment() must be non-null, or binding throws.
            viewHolder.postCreatedOnText.setText(feeds.getCreatedOn().getDate());
            // Counts render as text; for example, 12 likes and a 3-item comment list give "12
            // Likes" and "3 Comments".
            viewHolder.likesCountText.setText(feeds.getLikes()+" Likes");
            viewHolder.commentsCountText.setText(String.valueOf(feeds.getComment().size())+" Comments");
            // Stores the feed id with the view id as the tag key; the click listener casts it back
            // to Integer, so the id must box to Integer.
            viewHolder.commentNowText.setTag(R.id.commentNowText,feeds.getId());


    }

    @Override
    public int getItemCount() {
        return mFeedsList.size();
    }


    /**
     * Looks up its row views once, and its comment listener reads the bound feed id from a tag at
     * click time, so a recycled holder reports whichever feed it currently shows.
     */
    private static class EventFeedListViewHolder extends RecyclerView.ViewHolder {
        TextView postedFeedText;
        NetworkImageView postedImage;
        TextView postCreatedOnText;
        NetworkImageView userImage;
        TextView userName;
        UserSaveEventFeedFragment.FragmentCallbacks mFragmentCallbacks;
        TextView dislikeText;
        TextView likeText;
        TextView likesCountText;
        TextView commentsCountText;
        TextView commentNowText;
        TextView commentedUserNameText;
        TextView commentedTimeText;
        NetworkImageView commentedUserImage;
        TextView moreCommentsText;
        LinearLayout commentsLayout;

        EventFeedListViewHolder(View itemView, UserSaveEventFeedFragment.FragmentCallbacks fragmentCallbacks) {
            super(itemView);
            mFragmentCallbacks=fragmentCallbacks;
            postedFeedText = (TextView) itemView.findViewById(R.id.feedText);
            postedImage = (NetworkImageView) itemView.findViewById(R.id.feedImage);
            postCreatedOnText = (TextView) itemView.findViewById(R.id.feedCreatedOnText);
            userImage = (NetworkImageView) itemView.findViewById(R.id.userImage);
            userName = (TextView) itemView.findViewById(R.id.userNameText);

            dislikeText=(TextView)itemView.findViewById(R.id.dislikeText);
            likeText=(TextView)itemView.findViewById(R.id.likeText);
            likesCountText=(TextView)itemView.findViewById(R.id.likesCountText);
            commentsCountText=(TextView)itemView.findViewById(R.id.commentsCountText);
            commentNowText=(TextView)itemView.findViewById(R.id.commentNowText);
            commentedUserNameText=(TextView)itemView.findViewById(R.id.commentedUserNameText);
            commentedTimeText=(TextView)itemView.findViewById(R.id.commentedTime);
            commentedUserImage=(NetworkImageView)itemView.findViewById(R.id.commentedUserImage);
            moreCommentsText=(TextView)itemView.findViewById(R.id.moreCommentsText);
            commentsLayout=(LinearLayout)itemView.findViewById(R.id.commentsLayout);
            // Setting a listener makes the layout clickable, so taps on it are consumed and do
            // nothing.
            commentsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Reads the tag when clicked rather than capturing a feed, so it follows each rebind.
            commentNowText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mFragmentCallbacks.onCommentNowTextClicked((Integer) view.getTag(R.id.commentNowText));
                }
            });


        }
    }

    /**
     * Caches the comment text, user name and creation-date views of a comment row.
     */
    private static class EventFeedWithCommentsViewHolder extends RecyclerView.ViewHolder {

        NetworkImageView userImage;
        TextView commentsText;
        TextView userName;
        TextView postCreatedOnText;


        EventFeedWithCommentsViewHolder(View itemView) {
            super(itemView);
            commentsText = (TextView) itemView.findViewById(R.id.commentsText);
            userName = (TextView) itemView.findViewById(R.id.userNameText);
            postCreatedOnText = (TextView) itemView.findViewById(R.id.feedCreatedOnText);
        }
    }
}
