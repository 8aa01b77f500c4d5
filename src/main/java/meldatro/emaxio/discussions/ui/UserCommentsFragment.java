/*
 * Shows the comments under one post, lets the user add a comment, delete their own comments after
 * confirming, and open a comment's replies. newInstance copies the intent extras into the
 * arguments, and onCreateView reads them back and wires the views. The first download starts in
 * onActivityCreated. A successful save, a swipe-to-refresh and a return from the reply screen
 * (request code 200) all go through refresh, which downloads the list again. The post is found by
 * position in the posts list held by the DiscussionsManager singleton. That singleton also holds
 * the save DTO that is filled before each save and the comments list that a delete removes items
 * from.
 */
package meldatro.emaxio.discussions.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.normelor.common.BaseFragment;
import com.normelor.utils.Log;
import com.normelor.utils.Utility;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.discussions.DiscussionsManager;
import meldatro.emaxio.discussions.dto.DeleteResponseDto;
import meldatro.emaxio.discussions.dto.GroupCommentsResponseDto;
import meldatro.emaxio.discussions.dto.SaveDataResponseDto;
import meldatro.emaxio.discussions.dto.SaveDiscussDataDto;
import meldatro.emaxio.util.EcPreferencesManager;

public class UserCommentsFragment extends BaseFragment implements UserCommentsAdapter.CommentActionsListener {

    /**
     * Used as the log tag and passed as the last argument of every DiscussionsManager request made
     * here.
     */
    public static final String TAG = UserCommentsFragment.class.getSimpleName();
    private RecyclerView mUserCommentsRecyclerView;
    private TextView mErrorTextView;
    private LinearLayout mLinearLayoutCommentView;
    private EditText mCommentEditText;
    private ImageView mSaveCommentBtn;
    /**
     * Index into DiscussionsManager's mGroupPostsResponseDto.posts. The post at that index
     * supplies the id used for both download and save, and the index is forwarded to the reply
     * screen. It stays 0 when no "postPage" extra was given.
     */
    private int mSelectedPostPosition;
    private ProgressBar mProgressBar;
    private UserCommentsAdapter mUserCommentsAdapter;
    private SwipeRefreshLayout mUserCommentSwipeRefreshLayout;
    /**
     * Read from the arguments and only logged in this class.
     */
    private String mSourcePage;

    public UserCommentsFragment() {
    }

    /**
     * The extras go into the fragment arguments rather than fields, so Android can restore them
     * when it recreates the fragment. A missing "postPage" becomes 0 and a missing "source_page"
     * becomes null.
     */
    public static UserCommentsFragment newInstance(Intent intent) {
        UserCommentsFragment mFragment = new UserCommentsFragment();
        int postPage = intent.getIntExtra("postPage",0);
        String sourcePage = intent.getStringExtra("source_page");
        Bundle args = new Bundle(1);
        args.putInt("postPage", postPage);
        args.putString("source_page",sourcePage);
        mFragment.setArguments(args);
        return mFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the arguments and views are set up here; the network download waits for
        // onActivityCreated.
        View view = inflater.inflate(R.layout.comment_layout, container, false);
        extractArguments();
        initViews(view);
        return view;

    }


    /**
     * With no arguments bundle the fields keep their defaults: position 0 and a null source page.
     */
    private void extractArguments() {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            mSelectedPostPosition = mBundle.getInt("postPage");
            mSourcePage = mBundle.getString("source_page");
            Log.d(TAG,"sourcepage"+mSourcePage);
        }
    }

    private void initViews(View view) {
        mUserCommentSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.user_comment_swipe_refresh_layout);
        // A pull calls refresh; the spinner is stopped again in the download callbacks, not here.
        mUserCommentSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mLinearLayoutCommentView = (LinearLayout) view.findViewById(R.id.linear_layout_comment_view);
        mLinearLayoutCommentView.setVisibility(View.VISIBLE);
        mErrorTextView = (TextView) view.findViewById(R.id.error_message_text_view);
        mUserCommentsRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_parent);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar_discussion_scrren);
        // The comments are laid out as one vertical list.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mUserCommentsRecyclerView.setLayoutManager(mLinearLayoutManager);
        mCommentEditText = (EditText) view.findViewById(R.id.reply_edit);
        mSaveCommentBtn = (ImageView) view.findViewById(R.id.reply_image_btn);
        // The network check comes before the text check, so without a connection only the internet
        // toast appears and the typed text stays. TextUtils.isEmpty tests for length zero only, so
        // text made of spaces passes and is sent.
        mSaveCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.isNetworkAvailable(getContext())) {
                    dismissKeyboard();
                    String mCommentText = mCommentEditText.getText().toString();
                    if (!TextUtils.isEmpty(mCommentText)) {
                        storeAllDataForCommentDto(mCommentText);
                    } else {
                        Toast.makeText(getActivity(), "Invalid Comment", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), R.string.internet_check_msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * This fills the SaveDiscussDataDto instance held by DiscussionsManager in place instead of
     * creating a new one, so all four fields must be set before saveComment sends it. The parent
     * id is the selected post's id as text, for example post id 42 gives "42". The group id is ""
     * when the config has none.
     */
    private void storeAllDataForCommentDto(String mCommentText) {
        SaveDiscussDataDto mSaveDiscussDataDto = DiscussionsManager.getInstance().mSaveDiscussDataDto;
        mSaveDiscussDataDto.groupId = getGroupAppId();
        mSaveDiscussDataDto.parentCommentId = String.valueOf(DiscussionsManager.getInstance().mGroupPostsResponseDto.posts.get(mSelectedPostPosition).id);
        mSaveDiscussDataDto.postText = mCommentText;
        mSaveDiscussDataDto.accessToken = EcPreferencesManager.getInstance(getContext()).getAccessToken();

        saveComment();

    }

    /**
     * Each callback first checks getActivity() so that a response arriving after the fragment is
     * detached does not touch its views. A status other than "success" leaves the typed text in
     * place and shows nothing, and a network failure is only printed.
     */
    private void saveComment() {
        DiscussionsManager.getInstance().saveDiscussData(getContext(), new DiscussionsManager.SaveDiscussDataListener() {
            @Override
            public void onSaveDiscussDataSuccessListener(SaveDataResponseDto mSaveDataResponseDto) {
                if (UserCommentsFragment.this.getActivity() != null && mSaveDataResponseDto != null) {
                    // The box is cleared and the list reloaded only on success.
                    if ("success".equals(mSaveDataResponseDto.status)) {
                        Toast.makeText(getContext(), "Commented", Toast.LENGTH_SHORT).show();
                        mCommentEditText.setText("");
                        refresh();
                    }
                }
            }

            @Override
            public void onSaveDiscussDataFailureListener(VolleyError error) {
                if (UserCommentsFragment.this.getActivity() != null) {
                    error.printStackTrace();
                }
            }
        }, TAG);
    }

    /**
     * Starts the first comments download once the host activity exists.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        downloadAllComments();
    }

    /**
     * Requests the comments of the selected post in the configured group. A "success" status hands
     * the response to displayUserCommentsData. Any other status shows a toast and stops both the
     * progress bar and the refresh spinner, and a network failure stops them as well.
     */
    private void downloadAllComments() {
        DiscussionsManager.getInstance().downloadUserCommentsData(getContext(), getGroupAppId(), DiscussionsManager.getInstance().mGroupPostsResponseDto.posts.get(mSelectedPostPosition).id, new DiscussionsManager.UserCommentsDownloadListener() {
            @Override
            public void onUserCommentsDownloadSuccessListener(GroupCommentsResponseDto mGroupCommentsResponseDto) {
                if (UserCommentsFragment.this.getActivity() != null && mGroupCommentsResponseDto != null) {
                    if ("success".equals(mGroupCommentsResponseDto.status)) {
                        displayUserCommentsData(mGroupCommentsResponseDto);
                    } else {
                        Toast.makeText(getContext(), "Download Comments failed", Toast.LENGTH_SHORT).show();
                        mProgressBar.setVisibility(View.GONE);
                        mUserCommentSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onUserCommentsDownloadFailureListener(VolleyError error) {
                if (UserCommentsFragment.this.getActivity() != null) {
                    Log.d(TAG, "======: " + error);
                    mProgressBar.setVisibility(View.GONE);
                    mUserCommentSwipeRefreshLayout.setRefreshing(false);
                    error.printStackTrace();
                }
            }
        }, TAG);
    }


    /**
     * Stops the progress bar and the refresh spinner, then picks the view to show. A null comments
     * list shows the error text. Any non-null list, even an empty one, shows the list through a
     * new adapter that reports row actions back to this fragment. Each refresh replaces the
     * previous adapter.
     */
    private void displayUserCommentsData(GroupCommentsResponseDto mGroupCommentsResponseDto) {
        mProgressBar.setVisibility(View.GONE);
        if (mUserCommentSwipeRefreshLayout != null && mUserCommentSwipeRefreshLayout.isRefreshing()) {
            mUserCommentSwipeRefreshLayout.setRefreshing(false);
        }
        if (mGroupCommentsResponseDto.comments != null) {
            mErrorTextView.setVisibility(View.GONE);
            mUserCommentsRecyclerView.setVisibility(View.VISIBLE);
            mUserCommentsAdapter = new UserCommentsAdapter(mGroupCommentsResponseDto.comments, this);
            mUserCommentsRecyclerView.setAdapter(mUserCommentsAdapter);
        } else {
            mErrorTextView.setVisibility(View.VISIBLE);
            mUserCommentsRecyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * Only calls through to the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Nothing is deleted until YES is pressed; YES passes the comment id and its row position on
     * to deletePost, while NO just closes the dialog.
     */
    public void showVerifyDialog(final int postId,final int position) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext());
        mBuilder.setTitle("Delete comment");
        mBuilder.setMessage("Are you sure ? Want to delete ");
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mBuilder.setPositiveButton("YES", (dialog, which) -> deletePost(postId,position));

        mBuilder.setNegativeButton("NO", (dialog, which) -> dialog.dismiss());
        mBuilder.show();
    }

    /**
     * On a "success" status, this removes the item at pos from DiscussionsManager's
     * mGroupCommentsResponseDto.comments and tells the adapter that the same position was removed,
     * so the row leaves without a reload. The error text is then shown only if that list is now
     * empty. For example, with three comments, deleting position 1 leaves two and keeps the error
     * hidden. A non-success status shows the server's message instead.
     */
    private void deletePost(int postId,final int pos) {
        DiscussionsManager.getInstance().deletePostORCommentIdFromServer(getContext(), getGroupAppId(), postId, new DiscussionsManager.DeleteDiscussListener() {
            @Override
            public void onDeleteDiscussSuccessListener(DeleteResponseDto mDeleteResponseDto) {
                if (UserCommentsFragment.this.getActivity() != null && mDeleteResponseDto != null) {
                    if ("success".equals(mDeleteResponseDto.status)) {
                        Toast.makeText(getContext(),"Comment deleted successfully.",Toast.LENGTH_SHORT).show();
                        DiscussionsManager.getInstance().mGroupCommentsResponseDto.comments.remove(pos);
                        mUserCommentsAdapter.notifyItemRemoved(pos);
                        if(DiscussionsManager.getInstance().mGroupCommentsResponseDto.comments.size() > 0){
                        mErrorTextView.setVisibility(View.GONE);
                    }else{
                        mErrorTextView.setVisibility(View.VISIBLE);
                    }
                    } else {
                        Toast.makeText(getContext(), mDeleteResponseDto.message, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onDeleteDiscussFailureListener(VolleyError error) {
                if (UserCommentsFragment.this.getActivity() != null) {
                    error.printStackTrace();
                }
            }
        }, TAG);
    }

    /**
     * Called by the comments adapter when a delete control is tapped; it routes through the
     * confirmation dialog first.
     */
    @Override
    public void onDeleteComment(int mDeleteCommentId, int position) {
        showVerifyDialog(mDeleteCommentId,position);
    }

    /**
     * Opens the reply screen for the tapped comment, passing both the post index and the comment
     * index. Request code 200 ties it to onActivityResult below.
     */
    @Override
    public void onCommentClick(int pos) {
        Intent intent = new Intent(getContext(),UserReplyActivity.class);
        intent.putExtra("selected_post_position",mSelectedPostPosition);
        intent.putExtra("selected_comment_position",pos);
        startActivityForResult(intent,200);
    }

    /**
     * Taps on a commenter's name are ignored here.
     */
    @Override
    public void onCommentedUserNameClick(String profile_url) {
    }

    /**
     * Any result from the reply screen reloads the comments, whatever the resultCode, a cancel
     * included.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            refresh();
        }
    }

    /**
     * Hides the soft keyboard only while the input method reports that it is accepting text, using
     * the window token of the view that currently has focus.
     */
    public void dismissKeyboard() {
        InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager.isAcceptingText()) {
            mInputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Runs the same download as the first load, so on success the list and adapter are rebuilt
     * from the new response.
     */
    @Override
    public void refresh() {
        downloadAllComments();
    }

    /**
     * Follows ConfigManager's event config down to the "enableTicket" entry's groupId and checks
     * each step for null or empty. If any step is missing, the result is "", for example when the
     * map has no "enableTicket" key.
     */
    private String getGroupAppId() {
        String groupId = "";
        if (ConfigManager.getInstance().mEventAppConfig != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap != null &&
                !ConfigManager.getInstance().mEventAppConfig.eventConfigMap.isEmpty() && ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket") != null
                && ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").groupId != null
                && !TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").groupId)) {
            groupId = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").groupId;

        }
        return groupId;
    }
}
