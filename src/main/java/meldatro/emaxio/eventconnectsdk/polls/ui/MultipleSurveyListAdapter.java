/*
 * Shows each survey title as a row and reports taps to a FragmentListener. onBindViewHolder stores
 * two tags on the row view: the adapter position, and the survey's associationId keyed by
 * R.id.survey_name_text. The click listener, set once per ViewHolder, reads both tags back, so a
 * recycled row always reports the survey it currently shows.
 */
package meldatro.emaxio.eventconnectsdk.polls.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.polls.io.dto.MultipleSurveyResponseDto;

import java.util.List;

public class MultipleSurveyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = MultipleSurveyListAdapter.class.getSimpleName();
    /**
     * The constructor keeps the list by reference, so the adapter shows whatever list object the
     * caller passed in.
     */
    private List<MultipleSurveyResponseDto.Surveys> mMultipleSurveyResponseDtoList;
    private MultipleSurveyListFragment.FragmentListener mFragmentListener;

    public MultipleSurveyListAdapter(List<MultipleSurveyResponseDto.Surveys> pMultipleSurveyResponseDtoList, MultipleSurveyListFragment.FragmentListener pFragmentListener) {
        mMultipleSurveyResponseDtoList = pMultipleSurveyResponseDtoList;
        mFragmentListener = pFragmentListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.multiple_surveys_item_layout, parent, false);
        return new MultipleSurveyViewHolder(rootView, mFragmentListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MultipleSurveyResponseDto.Surveys multipleSurveyObj = mMultipleSurveyResponseDtoList.get(position);

        MultipleSurveyViewHolder viewHolder = (MultipleSurveyViewHolder) holder;
        viewHolder.surveyNameText.setText(multipleSurveyObj.surveyTitle);
        // The tags are written again on every bind because the same view is reused for different
        // positions; the click handler relies on them rather than on getAdapterPosition.
        viewHolder.itemView.setTag(position);
        // A keyed tag is stored separately from the plain tag set above, so the two values do not
        // overwrite each other; the id serves only as the key.
        viewHolder.itemView.setTag(R.id.survey_name_text,multipleSurveyObj.associationId);
    }

    @Override
    public int getItemCount() {
        return mMultipleSurveyResponseDtoList.size();
    }

    public static class MultipleSurveyViewHolder extends RecyclerView.ViewHolder {
        TextView surveyNameText;

        public MultipleSurveyViewHolder(View itemView, final MultipleSurveyListFragment.FragmentListener pFragmentListener) {
            super(itemView);
            surveyNameText = (TextView) itemView.findViewById(R.id.survey_name_text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The casts must match the types stored in onBindViewHolder: an Integer
                    // position and a String associationId.
                    pFragmentListener.onSurveyItemClick((int) v.getTag(), (String) v.getTag(R.id.survey_name_text));
                }
            });
        }
    }
}
