/*
 * Renders work-experience entries by inflating one data-bound row for each entry and appending it
 * to this layout in list order.
 */
package meldatro.emaxio.eventconnectsdk.user.customviews;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import meldatro.emaxio.R;
import meldatro.emaxio.databinding.ListItemWorkExpBinding;
import meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto;

import java.util.List;

public class UserWorkExperienceCustomLayout extends LinearLayout {

    private List<ViewProfileResponseDto.WorkExperience> mWorkExperienceList;

    public UserWorkExperienceCustomLayout(Context context) {
        super(context);
    }

    public UserWorkExperienceCustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserWorkExperienceCustomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null or empty input adds nothing. Rows are appended after existing children, so two calls
     * with three entries each leave six rows.
     */
    public void setWorkExperinceData(List<ViewProfileResponseDto.WorkExperience> workExperinceData) {
        mWorkExperienceList = workExperinceData;
        if(null != mWorkExperienceList && !mWorkExperienceList.isEmpty()) {
            for (final ViewProfileResponseDto.WorkExperience workExperince : mWorkExperienceList) {
                // Not attached on inflate, so the root is added explicitly next, keeping the XML
                // layout params from this parent.
                ListItemWorkExpBinding workExperinceBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                        R.layout.list_item_work_exp, UserWorkExperienceCustomLayout.this, false);
                workExperinceBinding.setObject(workExperince);
                View rootView = workExperinceBinding.getRoot();
                UserWorkExperienceCustomLayout.this.addView(rootView);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears only the list reference on detach; the rows stay in place.
        mWorkExperienceList = null;
        super.onDetachedFromWindow();
    }
}
