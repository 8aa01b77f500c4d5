/*
 * Lets a user comment on one feed item. The feed id comes in through newInstance and is read when
 * the view is created. When Send is tapped, a request is built from the stored access token,
 * the feed id, the text in the comment field and a fixed value, and is sent through ApiManager.
 * The result is observed on the Android main thread; its status is logged and its message shown.
 */
package meldatro.emaxio.feed.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.feed.io.dto.CommentToFeedRequestDto;
import meldatro.emaxio.feed.io.dto.CommentToFeedResponseDto;
import meldatro.emaxio.net.ApiManager;
import meldatro.emaxio.util.EcPreferencesManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

public class UserCommentsFragment extends EcBaseFragment {

    public static final String TAG = UserCommentsFragment.class.getSimpleName();
    private String mFeedId;
    private EditText mCommentEditText;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * The feed id is stored under "feed_id_key", the same key UserCommentsActivity reads from its
     * intent.
     */
    public static UserCommentsFragment newInstance(String feedId) {
        Bundle bundle = new Bundle();
        UserCommentsFragment fragment = new UserCommentsFragment();
        bundle.putString("feed_id_key", feedId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_comments_parent_layout, container, false);
        // Arguments are read here rather than in onCreate, so mFeedId is set again each time the
        // view is created, before onActivityCreated uses it.
        extractArguments();
        initViews(view);
        return view;
    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFeedId = bundle.getString("feed_id_key");
        }
    }

    private void initViews(View view) {
        mCommentEditText = (EditText) view.findViewById(R.id.leaveCommentText);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getView().findViewById(R.id.sendCommentButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendComment();
            }
        });
    }

    private void sendComment() {
        // Takes the comment text as it stands when Send is tapped; the access token comes from the
        // shared preferences manager for this context.
        CommentToFeedRequestDto commentToFeedRequestDto = new CommentToFeedRequestDto(EcPreferencesManager.getInstance(getContext()).getAccessToken(), mFeedId, mCommentEditText.getText().toString(), EcPreferencesManager.getInstance(getContext()).getEventId());
        mDisposables.add(new ApiManager().fetchCommentToFeedResponse(commentToFeedRequestDto)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<CommentToFeedResponseDto>() {
                    @Override
                    public void onNext(CommentToFeedResponseDto commentToFeedResponseDto) {
                        Log.d(TAG, commentToFeedResponseDto.getStatus() + "");
                        Toast.makeText(getContext(), commentToFeedResponseDto.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Sending comment failed", e);
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        Log.d("", "");
                    }
                }));

    }

    @Override
    public void onDestroyView() {
        mDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void refresh() {

    }
}
