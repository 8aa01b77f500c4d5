/*
 * Binds a list of discussion posts to rows: HTML post text, a profile image loaded through Volley,
 * the poster's name, a comment count and, for the post's owner, a delete control. onBindViewHolder
 * stores the post id and user id as view tags, and the view holder reads them back on click. The
 * holder sends taps on delete, name and the comment button to a PostActionListener, together with
 * the row's current adapter position.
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
import meldatro.emaxio.discussions.dto.GroupPostsResponseDto;

import java.util.List;

public class UserPostsAdapter extends RecyclerView.Adapter<UserPostsAdapter.UserPostsViewHolder> {
    private static final String TAG = UserPostsAdapter.class.getSimpleName();
    /**
     * Holds the caller's list by reference, so changes made to it by the caller show up after a
     * notify call.
     */
    List<GroupPostsResponseDto.Posts> mPostList;
    private PostActionListener mPostActionListener;

    /**
     * Positions passed here are adapter positions taken at click time.
     */
    public interface PostActionListener {
        void onPostClick(int pos);

        void onPostDelete(int newPostId,int pos);

        void onUserNameClick(String userId);
    }

    public UserPostsAdapter(List<GroupPostsResponseDto.Posts> postList, PostActionListener postActionListener) {
        this.mPostList = postList;
        this.mPostActionListener = postActionListener;
    }

    @Override
    public UserPostsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_posts_item, parent, false);
        return new UserPostsViewHolder(view, mPostActionListener);

    }

    @Override
    public void onBindViewHolder(UserPostsViewHolder holder, int position) {
        // Each field is set in both its shown and hidden branches because holders are recycled; a
        // branch that set nothing would keep the previous row's state.
        GroupPostsResponseDto.Posts singlePost = mPostList.get(position);
        if(singlePost.isOwner){
            holder.mDeletePost.setVisibility(View.VISIBLE);
        }else{
            holder.mDeletePost.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(singlePost.text)) {
            holder.userPostsText.setVisibility(View.VISIBLE);
            holder.userPostsText.setText(Html.fromHtml(singlePost.text));
        }else {
            holder.userPostsText.setVisibility(View.GONE);
        }
        // A row with no image gets a null URL, which clears the previous row's image and shows
        // the default image.
        holder.postedUserImageView.setDefaultImageResId(R.drawable.default_profile);
        // Both the loading image and the error image fall back to the default profile drawable.
        holder.postedUserImageView.setErrorImageResId(R.drawable.default_profile);
        if(!TextUtils.isEmpty(singlePost.profileImage)){
            holder.postedUserImageView.setImageUrl(singlePost.profileImage,holder.imageLoader);
        }else{
            holder.postedUserImageView.setImageUrl(null,holder.imageLoader);
        }
        holder.postedUsernameText.setText(singlePost.name);
        // The user id is kept on the view under R.id.posted_username so the holder's onClick can
        // pass it to onUserNameClick.
        holder.postedUsernameText.setTag(R.id.posted_username,singlePost.userId);
        // commentCount arrives as text and is parsed for the check: "3" shows "3 comments", and
        // "0" hides the count.
        if (Integer.parseInt(singlePost.commentCount) > 0) {
            holder.totalCommentsText.setVisibility(View.VISIBLE);
            holder.totalCommentsText.setText(String.format("%s comments", singlePost.commentCount));
            Log.d(TAG,"CommentCount=="+singlePost.commentCount);
        }else{
            holder.totalCommentsText.setVisibility(View.GONE);
        }
        // The post id is stored as an Integer tag, which onClick casts back for onPostDelete.
        holder.mDeletePost.setTag(R.id.delet_post_new,Integer.valueOf(singlePost.id));
        Log.d(TAG,"user Id== "+singlePost.userId);

    }

    @Override
    public int getItemCount() {
        return mPostList.size();
    }

    /**
     * Its constructor attaches click listeners to the delete control, the name and the comment
     * button.
     */
    public static class UserPostsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView userPostsText;
        TextView totalCommentsText;
        TextView postedUsernameText;
        NetworkImageView postedUserImageView;
        TextView mCommentTextView;
        TextView mDeletePost;
        ImageLoader imageLoader;
        PostActionListener postActionListener;

        public UserPostsViewHolder(View itemView, PostActionListener postActionListener) {
            super(itemView);
            this.postActionListener = postActionListener;
            mDeletePost = (TextView) itemView.findViewById(R.id.delet_post_new);
            mDeletePost.setOnClickListener(this);
            userPostsText = (TextView) itemView.findViewById(R.id.post_by_user_text);
            postedUsernameText = (TextView) itemView.findViewById(R.id.posted_username);
            postedUsernameText.setOnClickListener(this);
            totalCommentsText = (TextView) itemView.findViewById(R.id.total_comments_text);
            mCommentTextView = (TextView) itemView.findViewById(R.id.comment_button);
            mCommentTextView.setOnClickListener(this);
            postedUserImageView = (NetworkImageView) itemView.findViewById(R.id.posted_user_image);
            // The image loader comes from the shared ImageCacheManager for this context.
            imageLoader = ImageCacheManager.getInstance(itemView.getContext()).getImageLoader();
        }

        /**
         * Dispatches on view id. Listeners are attached to exactly three views, so the final
         * branch handles the comment button.
         */
        @Override
        public void onClick(View v) {
            if(v.getId()==R.id.delet_post_new){
                postActionListener.onPostDelete((Integer)v.getTag(R.id.delet_post_new),getAdapterPosition());
            }else if(v.getId()==R.id.posted_username){
                postActionListener.onUserNameClick((String)v.getTag(R.id.posted_username));
            }else{
                postActionListener.onPostClick(getAdapterPosition());
            }

        }
    }
}
