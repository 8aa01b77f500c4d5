/*
 * Screen listing a group's discussion posts, with a box to add a post, swipe-to-refresh, a
 * confirm-then-delete action on each post, and a tap that opens that post's comments. All server
 * traffic goes through the DiscussionsManager singleton. Posts are downloaded once the activity is
 * created and again on every refresh, and a new post is written into the manager's shared
 * SaveDiscussDataDto before saveDiscussData is called. Successful saves, swipe gestures and
 * returns from the comments screen all go to refresh, which reloads the whole list into a new
 * adapter. The group id and the visibility of the post box come from ConfigManager's event config,
 * and a help overlay is shown on each visit until its button is clicked.
 */
package meldatro.emaxio.discussions.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.normelor.common.BaseFragment;
import com.normelor.utils.Log;
import com.normelor.utils.Utility;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.discussions.DiscussionsManager;
import meldatro.emaxio.discussions.dto.DeleteResponseDto;
import meldatro.emaxio.discussions.dto.GroupPostsResponseDto;
import meldatro.emaxio.discussions.dto.SaveDataResponseDto;
import meldatro.emaxio.discussions.dto.SaveDiscussDataDto;
import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;
import meldatro.emaxio.util.EcPreferencesManager;

public class DiscussionsFragment extends BaseFragment implements UserPostsAdapter.PostActionListener {

    private static final String TAG = DiscussionsFragment.class.getSimpleName();

    private RecyclerView mUserPostsRecyclerView;
    private UserPostsAdapter mUserPostsAdapter;
    private TextView mErrorTextView;
    private ProgressBar mProgressBar;
    private EditText mPostEditText;
    private ImageView mSavePostBtn;
    private LinearLayout mLinearLayoutCommentView;
    private SwipeRefreshLayout mUserCommentSwipeRefreshLayout;

    /**
     * The overlay is kept as a field so that its own button listener can hide it.
     */
    private ShowcaseView mShowcaseView;

    /**
     * The arguments are an empty bundle; nothing is read from them.
     */
    public static DiscussionsFragment newInstance() {
        Bundle bundle = new Bundle();
        DiscussionsFragment discussionScreenFragment = new DiscussionsFragment();
        discussionScreenFragment.setArguments(bundle);
        return discussionScreenFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.list_item_parent_layout, container, false); //parent xml file set

        initViews(rootView);

        return rootView;
    }

    private void initViews(View rootView) {

        mUserCommentSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.user_post_swipe_refresh_layout);

        // The swipe reloads the list; the spinner is stopped later in displayUserPostsData or in
        // showPostsDownloadFailure.
        mUserCommentSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        mUserPostsRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview_parent);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mUserPostsRecyclerView.setLayoutManager(layoutManager);

        //to hide and show  layout
        mLinearLayoutCommentView = (LinearLayout) rootView.findViewById(R.id.linear_layout_comment_view);

        // The post box is hidden only when discussionModule.hidePostInDiscussion is exactly
        // "true"; any other non-empty value, or a missing config, map, entry or flag, leaves it
        // visible.
        if (ConfigManager.getInstance().mEventAppConfig != null && ConfigManager.getInstance()
                .mEventAppConfig.eventConfigMap != null &&
                !ConfigManager.getInstance().mEventAppConfig.eventConfigMap.isEmpty() &&
                ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("discussionModule") != null &&
                ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("discussionModule").hidePostInDiscussion != null &&
                !TextUtils.isEmpty
                        (ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("discussionModule")
                                .hidePostInDiscussion)) {

            Log.d(TAG, ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("discussionModule")
                    .hidePostInDiscussion + "");

            if ("true".equals(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("discussionModule")
                    .hidePostInDiscussion)) {
                mLinearLayoutCommentView.setVisibility(View.GONE);
            } else {
                mLinearLayoutCommentView.setVisibility(View.VISIBLE);
            }
        } else {
            mLinearLayoutCommentView.setVisibility(View.VISIBLE);
        }


        mSavePostBtn = (ImageView) rootView.findViewById(R.id.post_image_btn);

        mPostEditText = (EditText) rootView.findViewById(R.id.post_edit_text);
        mErrorTextView = (TextView) rootView.findViewById(R.id.error_message_text_view);
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.progressbar_discussion_scrren);

        //save post
        mSavePostBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked first; with no network nothing is sent and the keyboard
                // stays open.
                if (Utility.isNetworkAvailable(getContext())) {

                    dismissKeyboard();

                    // Text made only of spaces is not empty by this check, so it is still sent.
                    if (!mPostEditText.getText().toString().isEmpty()) {
                        storeAllDataForCommentDto(mPostEditText.getText().toString());
                    } else {
                        Toast.makeText(getActivity(), "Post text is empty", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), R.string.internet_check_msg, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The overlay appears only while the stored flag says it has not been dismissed and the
        // help screen config exists; the overlay's click handler sets that flag.
        if (!EcPreferencesManager.getInstance(getContext()).discussionFragmentHelpScreenVisibilityShown() &&
                ConfigManager.getInstance().mEventAppConfig != null
                && ConfigManager.getInstance().mEventAppConfig.appConfig != null &&
                ConfigManager.getInstance().mEventAppConfig.appConfig.helpScreen != null) {
            EcConfig.HelpScreen helpScreen = ConfigManager.getInstance().mEventAppConfig.appConfig.helpScreen;
            showHelpScreen(helpScreen.discussionScreenTitle, helpScreen.discussionScreenUsabilityText);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Posts are loaded here, after initViews has bound the views that the download callbacks
        // update.
        downloadAllPosts();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void downloadAllPosts() {

        // Each callback checks getActivity because the reply can arrive after the fragment is
        // detached, when its context and views can no longer be used.
        DiscussionsManager.getInstance().downloadUserPostsData(getContext(), getGroupAppId(),
                new DiscussionsManager.UserPostsDownloadListener() {
                    @Override
                    public void onUserPostsDownloadSuccessListener(GroupPostsResponseDto groupPostsResponseDto) {
                        // A reply whose status is not "success" is handled the same way as a
                        // network failure.
                        if (getActivity() != null && groupPostsResponseDto != null) {

                            if ("success".equals(groupPostsResponseDto.status)) {
                                displayUserPostsData(groupPostsResponseDto);
                            } else {
                                showPostsDownloadFailure();
                            }
                        }
                    }

                    @Override
                    public void onUserPostsDownloadFailureListener(VolleyError error) {
                        // On failure the progress bar and the refresh spinner are stopped and a
                        // message is shown.
                        if (getActivity() != null) {
                            Log.d(TAG, "======: " + error);
                            error.printStackTrace();
                            showPostsDownloadFailure();
                        }
                    }
                }, TAG);
    }

    /** Stops the progress bar and the refresh spinner and says that the posts did not load. */
    private void showPostsDownloadFailure() {
        mProgressBar.setVisibility(View.GONE);
        // The spinner is only stopped if a swipe started it; a first load has no active refresh.
        if (mUserCommentSwipeRefreshLayout != null && mUserCommentSwipeRefreshLayout.isRefreshing()) {
            mUserCommentSwipeRefreshLayout.setRefreshing(false);
        }
        Toast.makeText(getContext(), "Download Posts failed", Toast.LENGTH_SHORT).show();
    }

    private void displayUserPostsData(GroupPostsResponseDto groupPostsResponseDto) {

        mProgressBar.setVisibility(View.GONE);

        if (mUserCommentSwipeRefreshLayout != null && mUserCommentSwipeRefreshLayout.isRefreshing()) {
            mUserCommentSwipeRefreshLayout.setRefreshing(false);
        }

        // A null list shows the error text, while an empty but non-null list shows an empty
        // RecyclerView instead.
        if (groupPostsResponseDto.posts != null) {
            mErrorTextView.setVisibility(View.GONE);
            mUserPostsRecyclerView.setVisibility(View.VISIBLE);
            // Each load builds a new adapter over the received list and passes this fragment as
            // the listener for delete, click and user-name actions.
            mUserPostsAdapter = new UserPostsAdapter(groupPostsResponseDto.posts, this);
            mUserPostsRecyclerView.setAdapter(mUserPostsAdapter);
        } else {
            mErrorTextView.setVisibility(View.VISIBLE);
            mUserPostsRecyclerView.setVisibility(View.GONE);
        }
    }

    private void storeAllDataForCommentDto(String postText) {

        // The DTO is shared through DiscussionsManager; when it is null, nothing is sent and no
        // message appears.
        SaveDiscussDataDto mSaveDiscussDataDto = DiscussionsManager.getInstance().mSaveDiscussDataDto;

        if (mSaveDiscussDataDto != null) {

            mSaveDiscussDataDto.groupId = getGroupAppId();
            mSaveDiscussDataDto.postText = postText;
            DiscussionsManager.getInstance().mSaveDiscussDataDto.accessToken = EcPreferencesManager.getInstance(getContext())
                    .getAccessToken();
            // The parent id is cleared each time so that a value left in the shared DTO by another
            // use is not sent with this post.
            DiscussionsManager.getInstance().mSaveDiscussDataDto.parentCommentId = null;

            // savePost passes no DTO, so the fields above must be set on the shared object before
            // it is called.
            savePost();
        }


    }

    private void savePost() {

        DiscussionsManager.getInstance().saveDiscussData(getContext(), new DiscussionsManager.SaveDiscussDataListener() {
            @Override
            public void onSaveDiscussDataSuccessListener(SaveDataResponseDto saveDataResponseDto) {


                if (getActivity() != null && saveDataResponseDto != null) {

                    // Only a "success" status clears the box and reloads the list; any other
                    // status leaves the text in place with no message.
                    if ("success".equals(saveDataResponseDto.status)) {
                        Toast.makeText(getContext(), "Posted", Toast.LENGTH_SHORT).show();
                        mPostEditText.setText("");
                        refresh();
                    }
                }
            }

            @Override
            public void onSaveDiscussDataFailureListener(VolleyError error) {

                if (getActivity() != null) {

                    error.printStackTrace();
                    Toast.makeText(getContext(), "Post failed", Toast.LENGTH_SHORT).show();

                }
            }
        }, TAG);
    }

    /**
     * position is the adapter row to remove once the server confirms, and postId identifies the
     * post on the server.
     */
    public void showVerifyDialog(final int postId, final int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Delete Post");
        builder.setMessage("Are you sure ? " + "Want to delete ");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                deletePost(postId, position);
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //action for no
                dialog.dismiss();
            }
        });
        android.support.v7.app.AlertDialog dialog = builder.show();
    }


    private void deletePost(final int postId, final int position) {

        DiscussionsManager.getInstance().deletePostORCommentIdFromServer(getContext(), getGroupAppId(), postId,
                new DiscussionsManager.DeleteDiscussListener() {
                    @Override
                    public void onDeleteDiscussSuccessListener(DeleteResponseDto deleteResponseDto) {

                        if (getActivity() != null && deleteResponseDto != null) {
                            if ("success".equals(deleteResponseDto.status)) {
                                Toast.makeText(getContext(), "Post deleted successfully", Toast.LENGTH_SHORT).show();
                                // The row is removed by position from the manager's stored posts
                                // list before the adapter is told, so position must still match
                                // that list.
                                DiscussionsManager.getInstance().mGroupPostsResponseDto.posts.remove(position);
                                // notifyItemRemoved animates only this row; the rows after it are
                                // rebound so their listeners get current positions.
                                mUserPostsAdapter.notifyItemRemoved(position);
                                mUserPostsAdapter.notifyItemRangeChanged(position,
                                        DiscussionsManager.getInstance().mGroupPostsResponseDto.posts.size() - position);

                                // When the last post is removed, the empty-list message is shown
                                // again.
                                if (DiscussionsManager.getInstance().mGroupPostsResponseDto.posts.size() > 0) {
                                    mErrorTextView.setVisibility(View.GONE);
                                } else {
                                    mErrorTextView.setVisibility(View.VISIBLE);
                                }

                            } else {
                                // For a status other than "success", the server's own message is
                                // shown.
                                Toast.makeText(getContext(), deleteResponseDto.message, Toast.LENGTH_SHORT).show();
                            }
                        }

                    }

                    @Override
                    public void onDeleteDiscussFailureListener(VolleyError error) {

                        // A network failure only logs the stack trace, and the row stays in place.
                        if (getActivity() != null) {
                            error.printStackTrace();

                        }
                    }
                }, TAG);

    }

    public void dismissKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isAcceptingText()) { // verify if the soft keyboard is open
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onPostDelete(int postId, int position) {
        // Deletion waits until the user confirms in the dialog.
        showVerifyDialog(postId, position);

    }

    @Override
    public void onPostClick(int postPosition) {
        Intent intent = new Intent(getContext(), UserCommentsActivity.class);
        // The post's list position goes in the "postPage" extra, and source_page tells the
        // comments screen which flow opened it.
        intent.putExtra("postPage", postPosition);
        intent.putExtra("source_page", "postPage");
        // onActivityResult matches request code 100.
        startActivityForResult(intent, 100);

    }

    @Override
    public void onUserNameClick(String userName) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result code, including a cancel, reloads the posts, so the list is refreshed
        // whenever the comments screen closes.
        if (requestCode == 100) {
            refresh();
        }

    }

    @Override
    public void refresh() {
        // Shared reload path for the swipe, a successful save and a return from comments; it
        // fetches all posts again rather than merging changes.
        downloadAllPosts();
    }

    public void showHelpScreen(String title, String text) {

        TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setTextSize(getResources().getDimension(R.dimen.abc_text_size_headline_material));
        titlePaint.setColor(getResources().getColor(R.color.white));

        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(getResources().getDimension(R.dimen.abc_text_size_caption_material));
        textPaint.setColor(getResources().getColor(R.color.session_colour));

        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        lps.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Converts 12 dp to pixels: with a density of 2.0 the margin is 24 px on each side.
        int margin = Float.valueOf(12 * (getResources().getDisplayMetrics().density)).intValue();
        lps.setMargins(margin, margin, margin, margin);

        // The overlay targets the activity's fragment_container view, so the hosting layout must
        // have a view with that id.
        ViewTarget viewTarget = new ViewTarget(getActivity().findViewById(R.id.fragment_container));


        mShowcaseView = new ShowcaseView.Builder(getActivity())
                .hideOnTouchOutside()
                .setTarget(viewTarget)
                .setStyle(R.style.CustomShowcaseTheme)
                .replaceEndButton(R.layout.showcase_view_custom_button)
                .setContentTitle(title)
                .setContentText(text)
                .setContentTextPaint(textPaint)
                .setContentTitlePaint(titlePaint)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mShowcaseView.hide();
                        // Storing true here is what stops initViews from showing the overlay
                        // again.
                        EcPreferencesManager.getInstance(getContext()).setDiscussionFragmentHelpScreenVisibility(true);

                    }
                })
                .build();
        mShowcaseView.setButtonPosition(lps);
        mShowcaseView.setDetailTextAlignment(Layout.Alignment.ALIGN_NORMAL);
        mShowcaseView.setTitleTextAlignment(Layout.Alignment.ALIGN_NORMAL);
        mShowcaseView.forceTextPosition(1);


    }

    private String getGroupAppId() {

        // Returns the groupId of the "enableTicket" entry in eventConfigMap, or "" when the
        // config, map, entry or id is missing or empty.
        return (ConfigManager.getInstance().mEventAppConfig != null &&
                ConfigManager.getInstance().mEventAppConfig.eventConfigMap != null &&
                !ConfigManager.getInstance().mEventAppConfig.eventConfigMap.isEmpty() &&
                ConfigManager.getInstance().mEventAppConfig.
                        eventConfigMap.get("enableTicket") != null &&
                ConfigManager.getInstance().mEventAppConfig.
                        eventConfigMap.get("enableTicket").groupId != null &&
                !TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.
                        eventConfigMap.get("enableTicket").groupId)) ? ConfigManager.getInstance().mEventAppConfig.
                eventConfigMap.get("enableTicket").groupId : "";

    }
}
