/*
 * Shows a group's comments in a RecyclerView using two row layouts: one with previews of up to two
 * latest replies, and a plain one. getItemViewType picks the layout by whether a comment's
 * latestReplies is null, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills that holder from the Comments at the same position. During binding, user
 * ids and the comment id are stored as view tags keyed by view id. The holders' onClick reads
 * those tags back and forwards clicks to the shared CommentActionsListener. The adapter keeps the
 * list reference it was given, so counts and binds read whatever that list holds when RecyclerView
 * asks.
 */
package meldatro.emaxio.discussions.ui;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.discussions.Utils.GroupUtility;
import meldatro.emaxio.discussions.dto.GroupCommentsResponseDto;

import java.util.List;

/**
 * The adapter is typed on the base RecyclerView.ViewHolder so it can return two holder classes.
 * Every cast in onBindViewHolder depends on getItemViewType and onCreateViewHolder agreeing on the
 * type value.
 */
public class UserCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "UserCommentsAdapter";

    /**
     * The two view type values only need to differ from each other; getItemViewType returns one of
     * them and onCreateViewHolder branches on it.
     */
    private static final int COMMENT_WITH_REPLIES = 1;

    private static final int COMMENT_WITH_OUT_REPLIES = 2;

    /**
     * The list must be non-null, since getItemCount calls size on it directly. Positions passed by
     * RecyclerView index straight into it.
     */
    private List<GroupCommentsResponseDto.Comments> mCommentsList;

    /**
     * The same listener instance is handed to every holder created, so all rows report to one
     * receiver.
     */
    private CommentActionsListener mCommentActionsListener;

    public UserCommentsAdapter(List<GroupCommentsResponseDto.Comments> commentsList,
                               CommentActionsListener actionsListener) {
        this.mCommentsList = commentsList;
        this.mCommentActionsListener = actionsListener;
    }

    /**
     * Any viewType other than COMMENT_WITH_REPLIES gets the plain layout and holder. Inflating
     * with attachToRoot false leaves attaching the row to RecyclerView, while still using the
     * parent's layout params.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == COMMENT_WITH_REPLIES) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_comments_with_replies_item, parent, false);
            viewHolder = new UserCommentsWithRepliesViewHolder(view, mCommentActionsListener);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_comments_item, parent, false);
            viewHolder = new UserCommentsWithOutRepliesViewHolder(view, mCommentActionsListener);
        }
        return viewHolder;
    }

    /**
     * Binding recomputes the view type for the position rather than checking the holder's class.
     * The cast is correct only because this holder was created by onCreateViewHolder for the same
     * type value.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (COMMENT_WITH_REPLIES == viewType) {
            GroupCommentsResponseDto.Comments response = mCommentsList.get(position);
            // Visibility is set in both branches because holders are recycled; a row bound for the
            // comment's owner would otherwise leave the delete control visible on the next row.
            if (response.isOwner) {
                ((UserCommentsWithRepliesViewHolder) holder).mDeleteTextView.setVisibility(View.VISIBLE);
            } else {
                ((UserCommentsWithRepliesViewHolder) holder).mDeleteTextView.setVisibility(View.GONE);
            }
            ((UserCommentsWithRepliesViewHolder) holder).mCommentedUsernameText.setText(response.name);
            ((UserCommentsWithRepliesViewHolder) holder).mCommentedUsernameText.setTag(R.id.commented_username_text,response.userId);
            // The relative time is whatever GroupUtility.dateAndTimeCompare returns with " ago"
            // appended, so the helper must return only the amount, e.g. "5 min" becomes "5 min
            // ago".
            String message = GroupUtility.dateAndTimeCompare(response.createdTime) + " ago";
            ((UserCommentsWithRepliesViewHolder) holder).mCommentedTime.setText(message);
            ((UserCommentsWithRepliesViewHolder) holder).mCommentsText.setText(response.text);
            // getItemViewType sends only comments with non-null latestReplies to this layout. An
            // empty list falls to the else branch, which hides the reply previews.
            if (response.latestReplies != null && !response.latestReplies.isEmpty()){
                ((UserCommentsWithRepliesViewHolder) holder).mViewAllRepliesText.setVisibility(View.VISIBLE);
                // With a single preview, the second reply block is hidden explicitly, since a
                // recycled holder may still show it from an earlier two-reply row.
                if(response.latestReplies.size() == 1){
                    ((UserCommentsWithRepliesViewHolder) holder).mLinearLayoutOfLatestTwoReply.setVisibility(View.VISIBLE);
                    ((UserCommentsWithRepliesViewHolder) holder).mLinearLayoutSecondLatestReply.setVisibility(View.GONE);
                    ((UserCommentsWithRepliesViewHolder) holder).mTextViewLatestFirstReply.setText(response.latestReplies.get(0).name);
                    ((UserCommentsWithRepliesViewHolder) holder).mTextViewLatestFirstReplyMsg.setText(Html.fromHtml(response.latestReplies.get(0).text));
                    // The reply time uses the same helper and suffix as the comment's own time, so
                    // both labels read alike.
                    String messagetimeReply = GroupUtility.dateAndTimeCompare(response.latestReplies.get(0).createdTime) + " ago";
                    ((UserCommentsWithRepliesViewHolder) holder).mTextViewLatestFirstReplyTime.setText(messagetimeReply);
                    ((UserCommentsWithRepliesViewHolder) holder).mNetworkImageViewFirstUserReply.setDefaultImageResId(R.drawable.default_profile);
                    // The default drawable is set before the URL. In Volley's NetworkImageView, a
                    // null URL cancels any pending request for this view and shows the default, so
                    // a recycled row does not keep the previous user's picture.
                    if(!TextUtils.isEmpty(response.latestReplies.get(0).profileImage)){
                        ((UserCommentsWithRepliesViewHolder) holder).mNetworkImageViewFirstUserReply.setImageUrl(response.latestReplies.get(0).profileImage, ((UserCommentsWithRepliesViewHolder) holder).imageLoader);
                    }else {
                        ((UserCommentsWithRepliesViewHolder) holder).mNetworkImageViewFirstUserReply.setImageUrl(null, ((UserCommentsWithRepliesViewHolder) holder).imageLoader);
                    }
                    ((UserCommentsWithRepliesViewHolder)holder).mTextViewLatestFirstReply.setTag(R.id.replied_username_text,response.latestReplies.get(0).userId);

                }else {
                    ((UserCommentsWithRepliesViewHolder) holder).mLinearLayoutOfLatestTwoReply.setVisibility(View.VISIBLE);
                    ((UserCommentsWithRepliesViewHolder) holder).mLinearLayoutSecondLatestReply.setVisibility(View.VISIBLE);
                    ((UserCommentsWithRepliesViewHolder) holder).mTextViewLatestFirstReply.setText(response.latestReplies.get(0).name);
                    ((UserCommentsWithRepliesViewHolder) holder).mTextViewLatestFirstReplyMsg.setText(Html.fromHtml(response.latestReplies.get(0).text));
                    ((UserCommentsWithRepliesViewHolder)holder).mTextViewLatestFirstReply.setTag(R.id.replied_username_text,response.latestReplies.get(0).userId);
                    // This branch reads indexes 0 and 1 of latestReplies, so it expects at least
                    // two previews here. Any non-empty list size other than 1 lands in this branch.
                    String messagetimeReply = GroupUtility.dateAndTimeCompare(response.latestReplies.get(0).createdTime) + " ago";
                    ((UserCommentsWithRepliesViewHolder) holder).mTextViewLatestFirstReplyTime.setText(messagetimeReply);
                    // The second preview's time, name, user-id tag and HTML message all come from
                    // index 1, mirroring the index 0 fields above.
                    String messagetimeLatestSecondReply = GroupUtility.dateAndTimeCompare(response.latestReplies.get(1).createdTime) + " ago";
                    ((UserCommentsWithRepliesViewHolder) holder).mTextViewLatestSecondReplyTime.setText(messagetimeLatestSecondReply);
                    ((UserCommentsWithRepliesViewHolder) holder).mTextViewLatestSecondReply.setText(response.latestReplies.get(1).name);
                    ((UserCommentsWithRepliesViewHolder)holder).mTextViewLatestSecondReply.setTag(R.id.replied_username_text_two,response.latestReplies.get(1).userId);
                    ((UserCommentsWithRepliesViewHolder) holder).mTextViewLatestSecondReplyMsg.setText(Html.fromHtml(response.latestReplies.get(1).text));
                    ((UserCommentsWithRepliesViewHolder) holder).mNetworkImageViewFirstUserReply.setDefaultImageResId(R.drawable.default_profile);
                    ((UserCommentsWithRepliesViewHolder) holder).mNetworkImageViewSecondUserReply.setDefaultImageResId(R.drawable.default_profile);
                    // Each preview image is decided separately, so one reply can show a downloaded
                    // picture while the other falls back to the default.
                    if(!TextUtils.isEmpty(response.latestReplies.get(0).profileImage)){
                        ((UserCommentsWithRepliesViewHolder) holder).mNetworkImageViewFirstUserReply.setImageUrl(response.latestReplies.get(0).profileImage, ((UserCommentsWithRepliesViewHolder) holder).imageLoader);
                    }else {
                        ((UserCommentsWithRepliesViewHolder) holder).mNetworkImageViewFirstUserReply.setImageUrl(null, ((UserCommentsWithRepliesViewHolder) holder).imageLoader);
                    }
                    // A reply with an empty or null profileImage gets a null URL, which clears the
                    // view to the default drawable set a few lines above.
                    if(!TextUtils.isEmpty(response.latestReplies.get(1).profileImage)){
                        ((UserCommentsWithRepliesViewHolder) holder).mNetworkImageViewSecondUserReply.setImageUrl(response.latestReplies.get(1).profileImage, ((UserCommentsWithRepliesViewHolder) holder).imageLoader);
                    }else {
                        ((UserCommentsWithRepliesViewHolder) holder).mNetworkImageViewSecondUserReply.setImageUrl(null, ((UserCommentsWithRepliesViewHolder) holder).imageLoader);
                    }
                }
            }else {
                ((UserCommentsWithRepliesViewHolder) holder).mViewAllRepliesText.setVisibility(View.GONE);
                ((UserCommentsWithRepliesViewHolder) holder).mLinearLayoutOfLatestTwoReply.setVisibility(View.GONE);
            }
            ((UserCommentsWithRepliesViewHolder) holder).mTotalComments.setText(response.repliesCount+" Replies");
            // For an empty poster image the default is set before the null URL so that it is what
            // appears. After this branch, default and error images are set for every row, so a
            // later failed or cleared load still shows the default picture.
            if(!TextUtils.isEmpty(response.profileImage)){
                ((UserCommentsWithRepliesViewHolder) holder).mNetworkImageView.setImageUrl(response.profileImage, ((UserCommentsWithRepliesViewHolder) holder).imageLoader);
            }else {
                ((UserCommentsWithRepliesViewHolder) holder).mNetworkImageView.setDefaultImageResId(R.drawable.default_profile);
                ((UserCommentsWithRepliesViewHolder) holder).mNetworkImageView.setImageUrl(null, ((UserCommentsWithRepliesViewHolder) holder).imageLoader);
            }
            ((UserCommentsWithRepliesViewHolder) holder).mNetworkImageView.setDefaultImageResId(R.drawable.default_profile);
            ((UserCommentsWithRepliesViewHolder) holder).mNetworkImageView.setErrorImageResId(R.drawable.default_profile);
            ((UserCommentsWithRepliesViewHolder)holder).mDeleteTextView.setTag(R.id.delet_comment,response.id);


        } else {
            // The plain layout has no reply previews, so only the comment's own fields, reply
            // count, image and tags are bound here.
            GroupCommentsResponseDto.Comments response = mCommentsList.get(position);
            if (response.isOwner) {
                ((UserCommentsWithOutRepliesViewHolder) holder).mDeleteTextView.setVisibility(View.VISIBLE);
            } else {
                ((UserCommentsWithOutRepliesViewHolder) holder).mDeleteTextView.setVisibility(View.GONE);
            }
            ((UserCommentsWithOutRepliesViewHolder) holder).mCommentedUsernameText.setText(response.name);
            String message = GroupUtility.dateAndTimeCompare(response.createdTime) + " ago";
            ((UserCommentsWithOutRepliesViewHolder) holder).mCommentedTime.setText(message);
            ((UserCommentsWithOutRepliesViewHolder) holder).mCommentsText.setText(response.text);
            ((UserCommentsWithOutRepliesViewHolder) holder).mTotalComments.setText(response.repliesCount+" Replies");
            // This follows the same image rule as the replies layout: a non-empty URL loads
            // through the holder's ImageLoader, and an empty one falls back to the default
            // drawable.
            if(!TextUtils.isEmpty(response.profileImage)){
                ((UserCommentsWithOutRepliesViewHolder) holder).mNetworkImageView.setImageUrl(response.profileImage, ((UserCommentsWithOutRepliesViewHolder) holder).imageLoader);
            }else {
                ((UserCommentsWithOutRepliesViewHolder) holder).mNetworkImageView.setDefaultImageResId(R.drawable.default_profile);
                ((UserCommentsWithOutRepliesViewHolder) holder).mNetworkImageView.setImageUrl(null, ((UserCommentsWithOutRepliesViewHolder) holder).imageLoader);
            }
            ((UserCommentsWithOutRepliesViewHolder) holder).mNetworkImageView.setDefaultImageResId(R.drawable.default_profile);
            ((UserCommentsWithOutRepliesViewHolder) holder).mNetworkImageView.setErrorImageResId(R.drawable.default_profile);
            ((UserCommentsWithOutRepliesViewHolder)holder).mDeleteTextView.setTag(R.id.delet_comment, response.id);
            ((UserCommentsWithOutRepliesViewHolder) holder).mCommentedUsernameText.setTag(R.id.commented_username_text,response.userId);
        }
    }

    /**
     * The count is read live from the list each time, so a caller that changes the list must
     * notify the adapter for rows to match.
     */
    @Override
    public int getItemCount() {
        return mCommentsList.size();
    }

    /**
     * Only null decides the plain layout: a comment with an empty but non-null latestReplies list
     * still gets the replies layout, where onBindViewHolder hides the preview area. For example,
     * null gives 2 and an empty list gives 1.
     */
    @Override
    public int getItemViewType(int position) {
        if(mCommentsList.get(position).latestReplies != null){
            return COMMENT_WITH_REPLIES;
        }else {
            return COMMENT_WITH_OUT_REPLIES;
        }

    }

    /**
     * Callbacks raised by the holders' onClick methods; the holders never change the list
     * themselves.
     */
    public interface CommentActionsListener{
        /**
         * Receives the adapter position of the row, taken from getAdapterPosition at click time.
         */
        void onCommentClick(int position);
        /**
         * commentId comes from the tag stored on the delete view in onBindViewHolder, and position
         * is the holder's current adapter position.
         */
        void onDeleteComment(int commentId, int position);
        /**
         * userId comes from the tag on the clicked name view, set from the poster's or a reply
         * author's userId during binding.
         */
        void onCommentedUserNameClick(String userId);

    }


    /**
     * Holder for the layout with reply previews. It looks up every view once, and one onClick on
     * the holder serves all clickable children.
     */
    public static class UserCommentsWithRepliesViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener{
        TextView mCommentedUsernameText;
        TextView mCommentedTime;
        TextView mCommentsText;
        TextView mTotalComments;
        TextView mViewAllRepliesText;
        TextView mReplyTextView;
        TextView mDeleteTextView;
        TextView mTextViewLatestFirstReply;
        TextView mTextViewLatestFirstReplyMsg;
        TextView mTextViewLatestFirstReplyTime;
        TextView mTextViewLatestSecondReply;
        TextView mTextViewLatestSecondReplyMsg;
        TextView mTextViewLatestSecondReplyTime;
        LinearLayout mLinearLayoutOfLatestTwoReply;
        LinearLayout mLinearLayoutSecondLatestReply;
        NetworkImageView mNetworkImageView;
        NetworkImageView mNetworkImageViewFirstUserReply;
        NetworkImageView mNetworkImageViewSecondUserReply;
        /**
         * A reference to the adapter's listener, kept so clicks can be forwarded without reaching
         * back to the adapter.
         */
        CommentActionsListener mCommentActionsListener;
        /**
         * Each holder obtains its loader from ImageCacheManager.getInstance using the application
         * context.
         */
        ImageLoader imageLoader;
        /**
         * The lookups require that user_comments_with_replies_item contains every id used here; a
         * missing one makes findViewById return null and the setOnClickListener calls fail. The
         * click listener is attached to the delete, poster name, both reply names, view all and
         * reply views.
         */
        public UserCommentsWithRepliesViewHolder(View itemView, CommentActionsListener actionsListener) {
            super(itemView);
            mCommentActionsListener = actionsListener;
            mTextViewLatestFirstReplyTime= (TextView)itemView.findViewById(R.id.replied_time_text);
            mTextViewLatestSecondReplyTime= (TextView)itemView.findViewById(R.id.replied_time_text_two);
            mNetworkImageViewFirstUserReply = (NetworkImageView)itemView.findViewById(R.id.replied_user_image);
            mNetworkImageViewSecondUserReply = (NetworkImageView)itemView.findViewById(R.id.replied_user_image_two);
            mLinearLayoutSecondLatestReply = (LinearLayout)itemView.findViewById(R.id.second_latest_reply_linear_layout);
            mTextViewLatestFirstReply = (TextView)itemView.findViewById(R.id.replied_username_text);
            mTextViewLatestFirstReply.setOnClickListener(this);
            mTextViewLatestFirstReplyMsg = (TextView)itemView.findViewById(R.id.reply_text);
            mTextViewLatestSecondReply = (TextView)itemView.findViewById(R.id.replied_username_text_two);
            mTextViewLatestSecondReply.setOnClickListener(this);
            mTextViewLatestSecondReplyMsg = (TextView)itemView.findViewById(R.id.reply_text_two);
            mLinearLayoutOfLatestTwoReply = (LinearLayout)itemView.findViewById(R.id.latest_two_reply_linear_layout);
            mDeleteTextView = (TextView)itemView.findViewById(R.id.delet_comment);
            mDeleteTextView.setOnClickListener(this);
            mCommentedUsernameText = (TextView)itemView.findViewById(R.id.commented_username_text);
            mCommentedUsernameText.setOnClickListener(this);
            mCommentedTime = (TextView)itemView.findViewById(R.id.commented_time_text);
            mCommentsText = (TextView)itemView.findViewById(R.id.user_comments_text);
            mTotalComments = (TextView)itemView.findViewById(R.id.total_num_of_replies_text);
            mViewAllRepliesText = (TextView)itemView.findViewById(R.id.view_all_replies_text);
            mViewAllRepliesText.setOnClickListener(this);
            mReplyTextView = (TextView)itemView.findViewById(R.id.reply_to_comment_text);
            mReplyTextView.setOnClickListener(this);
            mNetworkImageView = (NetworkImageView)itemView.findViewById(R.id.posted_user_image);
            //Setting image loader
            imageLoader = ImageCacheManager.getInstance(itemView.getContext().getApplicationContext())
                    .getImageLoader();

        }

        /**
         * Branches on the clicked view's id and reads the tag stored under that same id, which
         * onBindViewHolder set, so tag keys and view ids must stay paired. getAdapterPosition may
         * return RecyclerView.NO_POSITION when the holder has no current position, and that value
         * is passed on unchanged.
         */
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.delet_comment){
                // The tag holds the comment id set during binding; casting to Integer and unboxing
                // to int needs that tag to be a non-null Integer.
                mCommentActionsListener.onDeleteComment((Integer) v.getTag(R.id.delet_comment),getAdapterPosition());
            }else if(v.getId() == R.id.commented_username_text){
                // The poster's userId tag is set on every bind, so this reads the id for the
                // comment currently shown in this row.
                mCommentActionsListener.onCommentedUserNameClick((String)v.getTag(R.id.commented_username_text));
            }else if(v.getId() == R.id.reply_text){
                mCommentActionsListener.onCommentedUserNameClick((String)v.getTag(R.id.reply_text));
            }else if(v.getId() == R.id.replied_username_text){
                // This reads the first reply author's id, which is tagged only when a preview is
                // bound. A recycled row may keep a tag from an earlier comment while its preview
                // is hidden.
                mCommentActionsListener.onCommentedUserNameClick((String)v.getTag(R.id.replied_username_text));
            }else if(v.getId() == R.id.reply_text_two){
                mCommentActionsListener.onCommentedUserNameClick((String)v.getTag(R.id.reply_text_two));
            }else if(v.getId() == R.id.replied_username_text_two){
                // The second reply author's tag is set only in the two-preview branch of
                // onBindViewHolder.
                mCommentActionsListener.onCommentedUserNameClick((String)v.getTag(R.id.replied_username_text_two));
            }else {
                // Every other click target with a listener lands here, namely the view all and
                // reply views, and all of them open the comment by position.
                mCommentActionsListener.onCommentClick(getAdapterPosition());
            }
        }
    }

    /**
     * Holder for the plain layout. It has no reply previews, so it has fewer views and click cases
     * than the holder above.
     */
    public static class UserCommentsWithOutRepliesViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        TextView mCommentedUsernameText;
        TextView mCommentedTime;
        TextView mCommentsText;
        TextView mTotalComments;
        TextView mReplyTextView;
        TextView mDeleteTextView;
        NetworkImageView mNetworkImageView;
        CommentActionsListener mCommentActionsListener;
        ImageLoader imageLoader;
        /**
         * The plain layout must contain each id looked up here. The reply count view is clickable
         * in this holder, unlike in the replies holder.
         */
        public UserCommentsWithOutRepliesViewHolder(View itemView, CommentActionsListener actionsListener) {
            super(itemView);
            mCommentActionsListener = actionsListener;
            mDeleteTextView = (TextView)itemView.findViewById(R.id.delet_comment);
            mDeleteTextView.setOnClickListener(this);
            mCommentedUsernameText = (TextView)itemView.findViewById(R.id.commented_username_text);
            mCommentedUsernameText.setOnClickListener(this);
            mCommentedTime = (TextView)itemView.findViewById(R.id.commented_time_text);
            mCommentsText = (TextView)itemView.findViewById(R.id.user_comments_text);
            mTotalComments = (TextView)itemView.findViewById(R.id.total_num_of_replies_text);
            mTotalComments.setOnClickListener(this);
            mReplyTextView = (TextView)itemView.findViewById(R.id.reply_to_comment_text);
            mReplyTextView.setOnClickListener(this);
            mNetworkImageView = (NetworkImageView)itemView.findViewById(R.id.posted_user_image);
            //Setting image loader
            imageLoader = ImageCacheManager.getInstance(itemView.getContext().getApplicationContext())
                    .getImageLoader();
        }

        /**
         * Dispatch follows the same scheme as the replies holder: the view id selects the action,
         * and tags written in onBindViewHolder supply the ids.
         */
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.delet_comment){
              // This relies on onBindViewHolder having tagged the delete view with the comment id
              // for this row.
              mCommentActionsListener.onDeleteComment((Integer) v.getTag(R.id.delet_comment),getAdapterPosition());
            }else if(v.getId() == R.id.commented_username_text){
                mCommentActionsListener.onCommentedUserNameClick((String)v.getTag(R.id.commented_username_text));
            }else if(v.getId() == R.id.total_num_of_replies_text){
                Toast.makeText(itemView.getContext(),"",Toast.LENGTH_SHORT).show();
            }else{
                // The reply view is the remaining click target with a listener here, so it
                // triggers onCommentClick with the adapter position.
                mCommentActionsListener.onCommentClick(getAdapterPosition());
            }
        }
    }
}
