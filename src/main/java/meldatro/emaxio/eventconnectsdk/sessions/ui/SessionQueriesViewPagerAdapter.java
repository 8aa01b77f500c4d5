/*
 * Builds one ViewPager page per session question, showing the question text, vote counts, the
 * asker's name and profile picture, and wires up the up and down vote buttons. instantiateItem
 * inflates a page and fills it from the shared list by position, then passes the question id and
 * the page's count views to setupClickListener. A vote click sends the vote through SessionManager
 * and, on success, writes the returned totals straight into that page's TextViews. destroyItem and
 * isViewFromObject use the inflated View itself as the page key, so instantiateItem must return
 * that same View.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.normelor.common.UIDataManager;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;
import com.normelor.utils.ShowMoreShowLessTextViewUtil;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.sessions.SessionManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.QuestionsVoteResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.emaxio.util.CircularNetworkImageView;
import meldatro.emaxio.util.EcUtility;

import java.util.List;

/**
 * ViewPagerAdapter to Show the List Of Session Based Queries
 */

public class SessionQueriesViewPagerAdapter extends PagerAdapter {

    private static final String TAG = SessionQueriesViewPagerAdapter.class.getSimpleName();

    // list of Session Queries
    private List<SessionDetailResponseDto.QuestionList> mQuestionLists;

    /**
     * SessionQueriesViewPagerAdapter Constructor
     *
     * @param questionLists List Of questions in Session
     */
    public SessionQueriesViewPagerAdapter(List<SessionDetailResponseDto.QuestionList> questionLists) {
        // The list is kept by reference and read live by getCount and instantiateItem, so changing
        // it elsewhere without notifyDataSetChanged leaves the pager's page count out of step.
        mQuestionLists = questionLists;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflating with attachToRoot false lets the page be added to the container at the end,
        // after every view has been filled.
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View view = inflater.inflate(R.layout.session_queries_item_layout, container, false);

        // initialize views
        ShowMoreShowLessTextViewUtil questionsTextTv = view.findViewById(R.id.query_text);
        TextView downVoteCountTv = view.findViewById(R.id.down_vote_count_text);
        TextView upVoteCountTv = view.findViewById(R.id.upvote_count_text);
        TextView attendeeNameTv = view.findViewById(R.id.user_name);
        CircularNetworkImageView attendeeProfilePicIv = view.findViewById(R.id.profile_img);
        ImageButton upVoteImgBtn = view.findViewById(R.id.image_btn_up_vote);
        ImageButton downVoteImgBtn = view.findViewById(R.id.image_btn_down_vote);

        // The pager only asks for positions from 0 to getCount()-1, so this index always falls
        // inside the list.
        SessionDetailResponseDto.QuestionList questionList = mQuestionLists.get(position);

        // set data in views
        questionsTextTv.setCompleteText(questionList.question, false);
        // A theme colour from UIDataManager is used when present; it must be a string
        // Color.parseColor accepts, such as "#RRGGBB", or parseColor throws
        // IllegalArgumentException and the page is never built.
        if (null != UIDataManager.getInstance().uiColors && !TextUtils.isEmpty(UIDataManager.getInstance().uiColors.headingTextColour)) {
            questionsTextTv.setTextColor(Color.parseColor(UIDataManager.getInstance().uiColors.headingTextColour));
        } else {
            //set default color
            questionsTextTv.setTextColor(Color.parseColor("#212121"));
        }
        // Vote counts arrive as strings and are shown unchanged; when one is null or empty the
        // TextView keeps whatever text the layout gives it.
        if (null != questionList.downVote && !TextUtils.isEmpty(questionList.downVote)) {
            downVoteCountTv.setText(questionList.downVote);
            Log.d(TAG, "" + questionList.downVote);
        } if (null != questionList.upVote && !TextUtils.isEmpty(questionList.upVote)) {
            upVoteCountTv.setText(questionList.upVote);
            Log.d(TAG, "" + questionList.upVote);
        }
        if (null != questionList.name && !TextUtils.isEmpty(questionList.name)) {
            attendeeNameTv.setText(questionList.name);
            Log.d(TAG, "" + questionList.name);
        }

        // The random placeholder is set before any URL, so it shows while the picture loads and
        // stays when the question has no image.
        attendeeProfilePicIv.setDefaultImageResId(EcUtility.getRandomProfileResource(view.getContext()));

        if (null != questionList.image && !TextUtils.isEmpty(questionList.image)) {
            Log.d(TAG, "" + questionList.image);
            // The loader from ImageCacheManager fetches the picture by URL and caches it.
            attendeeProfilePicIv.setImageUrl(questionList.image, ImageCacheManager.getInstance(view.getContext()).getImageLoader());
        }

        // setting click listeners to views
        setupClickListener(questionList.id, upVoteImgBtn, downVoteImgBtn, view.getContext(), downVoteCountTv, upVoteCountTv);
        // The page must be attached here before returning, because the pager only keeps the
        // returned object and expects its view to be in the container already.
        container.addView(view);
        return view;
    }

    /**
     * Setting click listeners to upVoteImgBtn, downVoteImgBtn
     *
     * @param id               Question Id
     * @param upVoteImgBtn     UpVote ImageButton
     * @param downVoteImgBtn   DownVote ImageButton
     * @param context          Context
     * @param downVoteCountTv  Down Vote count TextView
     * @param upVoteCountTv    Up Vote Count TextView
     */
    private void setupClickListener(String id, ImageButton upVoteImgBtn, ImageButton downVoteImgBtn, final Context context, final TextView downVoteCountTv, final TextView upVoteCountTv) {
        // Each listener captures this page's own count TextViews, so a vote result only updates
        // the page whose button was clicked.
        upVoteImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "upVote" is the vote type sent with the question id; the callback returns fresh
                // totals for both directions.
                SessionManager.getInstance().fetchQuestionVoteResponse(context, id, "upVote", new Callback<QuestionsVoteResponseDto>() {
                    @Override
                    public void onSuccess(QuestionsVoteResponseDto result) {
                        if (null != result) {
                            Log.d(TAG, "" + result.status);
                            // Both totals come from the response, so the page shows the server's
                            // figures rather than a local increment.
                            upVoteCountTv.setText(result.upvoteCount);
                            downVoteCountTv.setText(result.downvoteCount);
                            storeVoteCounts(id, upVoteCountTv.getText().toString(), downVoteCountTv.getText().toString());
                            // With the default getItemPosition the existing pages are kept; the
                            // new totals are also stored in mQuestionLists so a rebuilt page
                            // shows them.
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(MeldatroError error) {
                        // Errors are only logged; the counts on screen stay as they were.
                        if (null != error) {
                            Log.d(TAG, "" + error);
                        }
                    }
                });
            }
        });

        downVoteImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag("downVote");
                // Same flow as the up vote path, sending the "downVote" type and applying the
                // returned totals the same way.
                SessionManager.getInstance().fetchQuestionVoteResponse(context, id, "downVote", new Callback<QuestionsVoteResponseDto>() {
                    @Override
                    public void onSuccess(QuestionsVoteResponseDto result) {
                        if (null != result) {
                            Log.d(TAG, "" + result.status);

                            upVoteCountTv.setText(result.upvoteCount);
                            downVoteCountTv.setText(result.downvoteCount);
                            storeVoteCounts(id, upVoteCountTv.getText().toString(), downVoteCountTv.getText().toString());

                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(MeldatroError error) {
                        if (null != error) {
                            Log.d(TAG, "" + error);
                        }
                    }
                });
            }
        });


    }

    private void storeVoteCounts(String id, String upVote, String downVote) {
        for (SessionDetailResponseDto.QuestionList question : mQuestionLists) {
            if (TextUtils.equals(question.id, id)) {
                question.upVote = upVote;
                question.downVote = downVote;
            }
        }
    }

    @Override
    public int getCount() {
        // The page count follows the list size; an empty list gives zero pages, so instantiateItem
        // is never called.
        return mQuestionLists.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the View returned by instantiateItem, so the cast holds for every page
        // this adapter created.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the page View itself as its
        // key.
        return view == object;
    }
}
