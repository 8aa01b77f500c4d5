/*
 * Shows the replies under one comment of a discussion post and lets the user add or delete
 * replies. Two list positions from the launching Intent pick the post and the comment inside
 * DiscussionsManager's cached post and comment responses. Every read goes back to those shared
 * singleton objects, not to a local copy. Posting and deleting go to the server through
 * DiscussionsManager. A successful post triggers a full re-download of the post's comments. A
 * successful delete edits the cached reply list in place and notifies the adapter.
 */
package meldatro.emaxio.discussions.ui;

import android.app.Activity;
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

/**
 * Implements ReplyActionListener so the adapter's row actions (delete, tag-reply, user-name tap)
 * are handled here.
 */
public class UserReplyFragment extends BaseFragment implements UserReplyAdapter.ReplyActionListener {

    private static final String TAG = "UserReplyFragment";
    /**
     * Index into DiscussionsManager's cached posts list. It is used only to find the post id when
     * re-downloading comments.
     */
    private int mPostPosition;

    private RecyclerView mRecyclerView;
    private UserReplyAdapter mUserReplyAdapter;
    private SwipeRefreshLayout mUserReplySwipeRefreshLayout;

    private TextView mErrorText;
    private LinearLayout mLinearLayoutCommentView;
    /**
     * Index into the cached comments list. It selects whose replies are shown, which comment a new
     * reply is parented to, and which reply list a delete edits.
     */
    private int mCommentPosition;
    EditText mReplyEditText;
    ImageView mReplyButtonImage;
    private ProgressBar mProgressBar;


    /**
     * Copies both positions from the Intent into the fragment arguments. A missing extra becomes
     * 0, which selects the first post or comment.
     */
    public static UserReplyFragment newInstance(Intent extra) {
        Bundle bundle = new Bundle(1);
        int intValue = extra.getIntExtra("selected_post_position", 0);
        int commentPosition = extra.getIntExtra("selected_comment_position", 0);
        bundle.putInt("selected_post_position", intValue);
        bundle.putInt("selected_comment_position", commentPosition);
        UserReplyFragment fragment = new UserReplyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_reply_recyclerview, container, false);

        extractArguments();
        initViews(view);

        return view;
    }

    /**
     * When there are no arguments, both positions keep their default of 0.
     */
    private void extractArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mPostPosition = arguments.getInt("selected_post_position");
            mCommentPosition = arguments.getInt("selected_comment_position");
        }
    }

    private void initViews(View view) {
        mUserReplySwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.user_reply_swipe_refresh_layout);
        mUserReplySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                                              @Override
                                                              public void onRefresh() {
                                                                  refresh();
                                                              }
                                                          }
        );

        mLinearLayoutCommentView = (LinearLayout) view.findViewById(R.id.comment_Layout);
        mLinearLayoutCommentView.setVisibility(View.VISIBLE);
        mErrorText = (TextView) view.findViewById(R.id.error_message_text_view);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_parent);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar_homescreen);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mReplyEditText = (EditText) view.findViewById(R.id.reply_edit);
        mReplyButtonImage = (ImageView) view.findViewById(R.id.reply_image_btn);
        mReplyButtonImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked first. The keyboard is then hidden, and an empty field
                // is rejected before anything is sent. Only empty text is refused, so a message of
                // a single space still passes TextUtils.isEmpty and is posted.
                if (Utility.isNetworkAvailable(getContext())) {
                    dismissKeyboard();
                    String replyPostMessage = mReplyEditText.getText().toString();
                    if (!TextUtils.isEmpty(replyPostMessage)) {
                        prepareDataToSaveReply(replyPostMessage);
                    } else {
                        Toast.makeText(getContext(), "Invalid Reply", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), R.string.internet_check_msg, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first display happens here, after onCreateView has bound every view. It uses
        // whatever DiscussionsManager already holds, with no download.
        displayData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called both for the first display and after each successful refresh, so it also hides the
     * progress bar and stops the swipe spinner. Each call builds a fresh adapter around the live
     * replies list held by DiscussionsManager. Because of that, removing from that list and then
     * calling notifyItemRemoved keeps the data and the screen in step. A null response, comments
     * list or replies list shows the error text instead.
     */
    private void displayData() {
        mProgressBar.setVisibility(View.GONE);
        if (mUserReplySwipeRefreshLayout != null && mUserReplySwipeRefreshLayout.isRefreshing()) {
            mUserReplySwipeRefreshLayout.setRefreshing(false);
        }

        if (getActivity() != null && DiscussionsManager.getInstance().mGroupCommentsResponseDto != null
                && DiscussionsManager.getInstance().mGroupCommentsResponseDto.comments != null && DiscussionsManager.getInstance().mGroupCommentsResponseDto.comments.get(mCommentPosition).replies != null) {
            mErrorText.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mUserReplyAdapter = new UserReplyAdapter(DiscussionsManager.getInstance().mGroupCommentsResponseDto.comments.get(mCommentPosition).replies, this);
            mRecyclerView.setAdapter(mUserReplyAdapter);
        } else {
            mErrorText.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }


    /**
     * Writes the group id, the selected comment's id as parent, the message and the stored access
     * token onto DiscussionsManager's shared SaveDiscussDataDto. These fields are set before
     * saveReply, which hands no reply data to saveDiscussData directly.
     */
    private void prepareDataToSaveReply(String replyPostMessage) {
        SaveDiscussDataDto saveDiscussDto = DiscussionsManager.getInstance().mSaveDiscussDataDto;
        saveDiscussDto.groupId = getGroupAppId();
        // The numeric comment id is turned into a string, e.g. 42 becomes "42".
        saveDiscussDto.parentCommentId = String.valueOf(DiscussionsManager.getInstance().mGroupCommentsResponseDto.comments.get(mCommentPosition).id);
        saveDiscussDto.postText = replyPostMessage;
        saveDiscussDto.accessToken = EcPreferencesManager.getInstance(getContext()).getAccessToken();
        saveReply();
    }


    /**
     * The reply box is cleared and the list refreshed only when the status is "success".
     */
    private void saveReply() {
        // Any status other than "success" is ignored without feedback, while a network failure
        // shows "Reply failed". In both cases the typed text stays in the box. The getActivity()
        // checks skip UI work once the fragment is detached.
        DiscussionsManager.getInstance().saveDiscussData(getContext(), new DiscussionsManager.SaveDiscussDataListener() {
            @Override
            public void onSaveDiscussDataSuccessListener(SaveDataResponseDto saveDataResponseDto) {
                if (getActivity() != null && saveDataResponseDto != null) {
                    if ("success".equals(saveDataResponseDto.status)) {
                        Toast.makeText(getContext(), "Replied", Toast.LENGTH_SHORT).show();
                        mReplyEditText.setText("");
                        refresh();
                    }
                }
            }

            @Override
            public void onSaveDiscussDataFailureListener(VolleyError error) {
                if (getActivity() != null) {
                    error.printStackTrace();
                    Toast.makeText(getContext(), "Reply failed", Toast.LENGTH_SHORT).show();
                }

            }
        }, TAG);
    }


    /**
     * A delete tap from the adapter first goes through a confirmation dialog. pos is the row's
     * position, later used to remove the same entry from the cached list.
     */
    @Override
    public void onDeleteReply(int replyId, int pos) {
        showVerifyDialog(replyId, pos);
    }

    @Override
    public void onReplyForTag(String replyMsg) {
        Log.d(TAG, "this is profile url" + replyMsg);
        mReplyEditText.setText(replyMsg + " ");
    }

    @Override
    public void onUserNameClick(String profileUrl) {

    }

    /**
     * Only YES starts the delete; NO just closes the dialog and nothing changes.
     */
    public void showVerifyDialog(final int replyId, final int positon) {


        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Delete Reply");
        builder.setMessage("Are you sure ? Want to delete ");

        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                deletePost(replyId, positon);

            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * On a "success" status, the reply at pos is removed from the cached replies list before
     * notifyItemRemoved, because the adapter reads that same list. The error text appears once the
     * list is empty, e.g. deleting the only reply leaves size 0. Any other status toasts the
     * server's message. A network failure only prints the stack trace.
     */
    private void deletePost(int replyId, final int pos) {
        DiscussionsManager.getInstance().deletePostORCommentIdFromServer(getContext(), getGroupAppId(), replyId, new DiscussionsManager.DeleteDiscussListener() {
            @Override
            public void onDeleteDiscussSuccessListener(DeleteResponseDto mDeleteResponseDto) {
                if (getActivity() != null && mDeleteResponseDto != null) {

                    if ("success".equals(mDeleteResponseDto.status)) {
                        Toast.makeText(getContext(), "Reply deleted successfully", Toast.LENGTH_SHORT).show();
                        DiscussionsManager.getInstance().mGroupCommentsResponseDto.comments.get(mCommentPosition).replies.remove(pos);
                        mUserReplyAdapter.notifyItemRemoved(pos);
                        if (DiscussionsManager.getInstance().mGroupCommentsResponseDto.comments.get(mCommentPosition).replies.size() > 0) {
                            mErrorText.setVisibility(View.GONE);
                        } else {
                            mErrorText.setVisibility(View.VISIBLE);
                        }

                    } else {
                        Toast.makeText(getContext(), mDeleteResponseDto.message, Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onDeleteDiscussFailureListener(VolleyError error) {
                if (getActivity() != null) {
                    error.printStackTrace();
                }

            }
        }, TAG);
    }

    /**
     * getCurrentFocus() may return null when no view holds focus; the keyboard is then left as
     * is.
     */
    public void dismissKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        View focusView = getActivity().getCurrentFocus();
        // isAcceptingText() also gates the call, so nothing is hidden when no text editor is
        // connected to the input method.
        if (imm.isAcceptingText() && focusView != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    @Override
    public void refresh() {
        downloadAllComments();

    }


    private void downloadAllComments() {
        // The post id comes from the cached posts list at mPostPosition. On success only the
        // response status is checked. displayData then rebuilds from DiscussionsManager's
        // mGroupCommentsResponseDto, not from the object passed in. On a non-success status or a
        // failure, the swipe spinner is stopped by hand because displayData is not reached.
        DiscussionsManager.getInstance().downloadUserCommentsData(getContext(), getGroupAppId(), DiscussionsManager.getInstance().mGroupPostsResponseDto.posts.get(mPostPosition).id, new DiscussionsManager.UserCommentsDownloadListener() {
            @Override
            public void onUserCommentsDownloadSuccessListener(GroupCommentsResponseDto groupCommentsResponseDto) {
                if (getActivity() != null && groupCommentsResponseDto != null) {
                    if ("success".equals(groupCommentsResponseDto.status)) {
                        displayData();
                    } else {
                        mUserReplySwipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(getContext(), "Download Comments failed", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onUserCommentsDownloadFailureListener(VolleyError error) {
                if (getActivity() != null) {
                    Log.d(TAG, "======: " + error);
                    error.printStackTrace();
                    mUserReplySwipeRefreshLayout.setRefreshing(false);
                }
            }
        }, TAG);
    }

    /**
     * Returns the groupId of the "enableTicket" entry in the event config map. It returns "" when
     * the config, the map, the entry or the groupId is null or empty. Each link is checked before
     * the next is read, so a missing link yields "" instead of an exception.
     */
    private String getGroupAppId() {
        return ConfigManager.getInstance().mEventAppConfig != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap != null && !ConfigManager.getInstance().mEventAppConfig.eventConfigMap.isEmpty() && ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket") != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").groupId != null && !TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").groupId) ? ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").groupId : "";
    }
}
