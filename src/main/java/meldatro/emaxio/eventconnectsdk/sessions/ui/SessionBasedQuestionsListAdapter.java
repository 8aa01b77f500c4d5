/*
 * Shows the questions asked in a session, each with its asker's name and image, vote counts and up
 * and down vote buttons. When a row is bound, the question id is stored on each button under a tag
 * key that equals that button's own view id. A click reads the id back at click time and sends a
 * vote through SessionManager.fetchQuestionVoteResponse with "upVote" or "downVote". If the reply
 * succeeds, the new counts are shown, but only while the row still shows that question. The counts
 * are also written into the list shared with the adapter, so later binds show them. Each holder
 * copies mFragmentCallbacks when it is created, so initializeFragmentCallbacks must run before the
 * holders are created for them to get it.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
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

public class SessionBasedQuestionsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private static final String TAG = "SessionBasedQuestionsListAdapter";

    /**
     * The adapter and every view holder share this same list, and vote replies change its entries
     * directly.
     */
    public List<SessionDetailResponseDto.QuestionList> mQuestionLists;

    /**
     * Only reaches holders created after it is set, because onCreateViewHolder copies the value at
     * creation time.
     */
    public FragmentCallbacks mFragmentCallbacks;

    public SessionBasedQuestionsListAdapter(List<SessionDetailResponseDto.QuestionList> mQuestionLists) {
        this.mQuestionLists = mQuestionLists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.session_queries_item_layout, parent, false);
        // Passes the list and the current callbacks to the new holder. A holder keeps these values
        // for as long as it is recycled.
        return new QuestionsViewHolder(itemView, mFragmentCallbacks, mQuestionLists);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SessionDetailResponseDto.QuestionList mQuestionObj = mQuestionLists.get(position);

        QuestionsViewHolder viewHolder = (QuestionsViewHolder)holder;
        // A holder made by this adapter is always a QuestionsViewHolder, so the cast one line
        // above holds.
        viewHolder.queriesText.setCompleteText(mQuestionObj.question, false);

        viewHolder.upVoteText.setText(mQuestionObj.upVote);
        viewHolder.downVoteText.setText(mQuestionObj.downVote);
        viewHolder.userName.setText(mQuestionObj.name);
        // The default image comes from EcUtility.getRandomProfileResource and is set on every
        // bind, before the network image URL is applied.
        viewHolder.profileImage.setDefaultImageResId(EcUtility.getRandomProfileResource(viewHolder.itemView.getContext()));
        viewHolder.profileImage.setImageUrl(mQuestionObj.image, ImageCacheManager.getInstance(viewHolder.itemView.getContext())
                .getImageLoader());
        // The tag key is the button's own view id, and the click listener reads the same key. This
        // way the id can be stored without taking the button's plain tag.
        viewHolder.upVoteImageBtn.setTag(R.id.image_btn_up_vote,mQuestionObj.id);
        viewHolder.downVoteImageBtn.setTag(R.id.image_btn_down_vote,mQuestionObj.id);
    }

    @Override
    public int getItemCount() {
        return mQuestionLists.size();
    }

    /**
     * Must be called before the RecyclerView creates view holders. Holders that already exist keep
     * the callbacks they were given.
     */
    public void initializeFragmentCallbacks(FragmentCallbacks mFragmentCallbacks){
        this.mFragmentCallbacks = mFragmentCallbacks;
    }

    /**
     * Holds one question row. The vote click listeners are installed once and read the question id
     * from the button tags at click time.
     */
    public static class QuestionsViewHolder extends RecyclerView.ViewHolder {
        ShowMoreShowLessTextViewUtil queriesText;
        TextView userName;
        TextView upVoteText;
        TextView downVoteText;
        CircularNetworkImageView profileImage;
        ImageButton upVoteImageBtn;
        ImageButton downVoteImageBtn;

        FragmentCallbacks mFragmentCallbacks;

        /**
         * The same list object the adapter holds, so the counts written here become visible to
         * onBindViewHolder.
         */
        List<SessionDetailResponseDto.QuestionList> mQuestionLists;

        public QuestionsViewHolder(View itemView, final FragmentCallbacks mFragmentCallbacks, List<SessionDetailResponseDto.QuestionList> mQuestionLists){
            super(itemView);
            this.mFragmentCallbacks = mFragmentCallbacks;
            this. mQuestionLists = mQuestionLists;
            queriesText = (ShowMoreShowLessTextViewUtil) itemView.findViewById(R.id.query_text);
            downVoteText = (TextView) itemView.findViewById(R.id.down_vote_count_text);
            upVoteText = (TextView) itemView.findViewById(R.id.upvote_count_text);
            userName = (TextView) itemView.findViewById(R.id.user_name);
            profileImage = (CircularNetworkImageView) itemView.findViewById(R.id.profile_img);
            upVoteImageBtn = (ImageButton) itemView.findViewById(R.id.image_btn_up_vote);
            downVoteImageBtn = (ImageButton) itemView.findViewById(R.id.image_btn_down_vote);

            // Uses the configured heading colour when UIDataManager has one, and falls back to
            // "#212121" otherwise. Color.parseColor throws IllegalArgumentException on a malformed
            // colour string.
            if (UIDataManager.getInstance().uiColors != null && !TextUtils.isEmpty(UIDataManager.getInstance().uiColors.headingTextColour)) {
                queriesText.setTextColor(Color.parseColor(UIDataManager.getInstance().uiColors.headingTextColour));
            }else {
                queriesText.setTextColor(Color.parseColor("#212121"));
            }

            upVoteImageBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id comes from the tag set in onBindViewHolder, so the vote goes to
                    // whichever question the row showed when it was clicked.
                    fetchQuestionBasedVote((String)v.getTag(R.id.image_btn_up_vote),"upVote");
                }
            });

            downVoteImageBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fetchQuestionBasedVote((String)v.getTag(R.id.image_btn_down_vote),"downVote");
                }
            });

        }

        /**
         * id is final so the reply callback can compare it with the row's current tag and with the
         * list entries.
         */
        private void fetchQuestionBasedVote(final String id, String voteStatus) {
            SessionManager.getInstance().fetchQuestionVoteResponse(itemView.getContext(), id, voteStatus, new Callback<QuestionsVoteResponseDto>() {
                @Override
                public void onSuccess(QuestionsVoteResponseDto response) {
                    if(response != null){
                        // Updates the visible counts only if the row still shows the voted
                        // question. For example, after a vote on q1 the row may be recycled to
                        // show q7, and then its tag no longer matches and the text is left alone.
                        if (id != null && id.equals(upVoteImageBtn.getTag(R.id.image_btn_up_vote))) {
                            upVoteText.setText(response.upvoteCount);
                            downVoteText.setText(response.downvoteCount);
                        }

                        // Writes the counts into the shared list entry of the voted question so a
                        // rebind after scrolling shows the new values; nothing is written if that
                        // question was removed before the reply came back.
                        for (SessionDetailResponseDto.QuestionList question : mQuestionLists) {
                            if (id != null && id.equals(question.id)) {
                                question.upVote = response.upvoteCount;
                                question.downVote = response.downvoteCount;
                            }
                        }
                    }
                }

                @Override
                public void onError(MeldatroError error) {
                    // A failed vote is only logged. Neither the row nor the list changes.
                    if(error!=null){
                        Log.d(TAG,""+error);
                    }
                }
            });
        }
    }

    /**
     * Callbacks kept by the adapter and by each holder. They are set through
     * initializeFragmentCallbacks.
     */
    public interface FragmentCallbacks{
        void onUpVoteSuccess(int res);
    }
}
