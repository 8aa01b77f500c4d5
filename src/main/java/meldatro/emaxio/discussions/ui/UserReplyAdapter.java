/*
 * Binds a list of replies to rows: the replier's name, a relative time followed by " ago", HTML
 * reply text, a profile image and, for the reply's owner, a delete control. onBindViewHolder
 * stores the reply id, an "@"-prefixed profile tag and the user id as view tags. The view holder
 * reads these back on click and reports them through a ReplyActionListener.
 */
package meldatro.emaxio.discussions.ui;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.discussions.Utils.GroupUtility;
import meldatro.emaxio.discussions.dto.GroupCommentsResponseDto;

import java.util.List;

public class UserReplyAdapter extends RecyclerView.Adapter<UserReplyAdapter.UserReplyViewHolder> {
    public static final String TAG = UserReplyAdapter.class.getSimpleName();
    /**
     * Held by reference, so removals the caller makes must be followed by a notify call on this
     * adapter.
     */
    private List<GroupCommentsResponseDto.Replies> mCommentsList;
    private ReplyActionListener mReplyActionListener;

    /**
     * onReplyForTag receives the "@"-prefixed profile text prepared in onBindViewHolder.
     */
    public interface ReplyActionListener {
        void onDeleteReply(int mDeleteReplyId, int pos);
        void onReplyForTag(String profile);
        void onUserNameClick(String userId);
    }

    public UserReplyAdapter(List<GroupCommentsResponseDto.Replies> mChildDtoList, ReplyActionListener listener) {
        this.mCommentsList = mChildDtoList;
        this.mReplyActionListener = listener;
    }

    @Override
    public UserReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_reply_newlayout, parent, false);
        return new UserReplyViewHolder(view, mReplyActionListener);
    }

    @Override
    public void onBindViewHolder(UserReplyViewHolder holder, int position) {
        // The owner-only delete control is set both ways because holders are recycled.
        GroupCommentsResponseDto.Replies singleReply = mCommentsList.get(position);
        if(singleReply.isOwner){
            holder.mDeleteTextView.setVisibility(View.VISIBLE);
        }else{
            holder.mDeleteTextView.setVisibility(View.GONE);
        }
        holder.mReplyPersonNameText.setText(singleReply.name);
        // Whatever text GroupUtility.dateAndTimeCompare returns for the creation time gets " ago"
        // appended.
        String mDateAndTime = GroupUtility.dateAndTimeCompare(singleReply.createdTime) + " ago";
        holder.mReplyTime.setText(mDateAndTime);
        holder.mReplyPersonTextMsg.setText(Html.fromHtml(singleReply.text));
        // An empty image URL passes null, which clears the image a recycled holder loaded for an
        // earlier row.
        if(!TextUtils.isEmpty(singleReply.profileImage)){
            holder.mImageView.setImageUrl(singleReply.profileImage, holder.imageLoader);
        }else{
            holder.mImageView.setImageUrl(null, holder.imageLoader);
        }
        holder.mImageView.setDefaultImageResId(R.drawable.default_profile);
        holder.mImageView.setErrorImageResId(R.drawable.default_profile);
        holder.mDeleteTextView.setTag(R.id.delete_reply,Integer.valueOf(singleReply.id));
        // Stores "@" plus the profile URL value; a profileUrl of "abc" becomes "@abc" for
        // onReplyForTag.
        holder.mReplyTextView.setTag(R.id.reply_textview,"@"+singleReply.profileUrl);
        Log.d(TAG,""+singleReply.profileUrl);
        holder.mReplyPersonNameText.setTag(R.id.reply_name,singleReply.userId);
    }

    @Override
    public int getItemCount() {
        return mCommentsList.size();
    }

    public static class UserReplyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mReplyPersonNameText, mReplyTime, mReplyPersonTextMsg, mReplyTextView;
        TextView mDeleteTextView;
        NetworkImageView mImageView;
        ImageLoader imageLoader;
        ReplyActionListener mReplyActionListener;

        public UserReplyViewHolder(View itemView, ReplyActionListener listener) {
            super(itemView);
            this.mReplyActionListener = listener;
            mImageView = (NetworkImageView) itemView.findViewById(R.id.event_big_image);
            mReplyTime = (TextView) itemView.findViewById(R.id.commented_time_text);
            mReplyTextView = (TextView) itemView.findViewById(R.id.reply_textview);
            mReplyPersonNameText = (TextView) itemView.findViewById(R.id.reply_name);
            mReplyPersonNameText.setOnClickListener(this);
            mReplyPersonTextMsg = (TextView) itemView.findViewById(R.id.reply_msg);
            mDeleteTextView = (TextView) itemView.findViewById(R.id.delete_reply);
            // The image loader comes from the shared ImageCacheManager, using the application
            // context.
            imageLoader = ImageCacheManager.getInstance(itemView.getContext().getApplicationContext()).getImageLoader();
            mDeleteTextView.setOnClickListener(this);
            mReplyTextView.setOnClickListener(this);
        }

        /**
         * Dispatches on view id. Listeners are attached to exactly three views, so the final
         * branch handles the reply control and passes on its "@" tag.
         */
        @Override
        public void onClick(View v) {
            if(v.getId()==R.id.delete_reply){
                mReplyActionListener.onDeleteReply((Integer)v.getTag(R.id.delete_reply),getAdapterPosition());
            }else if(v.getId()==R.id.reply_name){
                mReplyActionListener.onUserNameClick((String)v.getTag(R.id.reply_name));
            }
            else{
                mReplyActionListener.onReplyForTag((String)v.getTag(R.id.reply_textview));
            }
        }
    }
}
