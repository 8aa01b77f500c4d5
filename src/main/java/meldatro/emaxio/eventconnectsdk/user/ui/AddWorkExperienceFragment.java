/*
 * Adds one work experience entry to the profile being edited, or edits the entry at the given
 * position, in UserManager's shared profile request; the form sends them when it saves.
 */
package meldatro.emaxio.eventconnectsdk.user.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.user.UserManager;
import meldatro.emaxio.eventconnectsdk.user.io.dto.CreateProfileRequestDto;
import meldatro.emaxio.util.EcConstants;

import java.util.List;

public class AddWorkExperienceFragment extends EcBaseFragment {

    private EditText mCompanyEditText, mDesignationEditText;
    private CheckBox mCurrentCheckBox;
    /** The entry being edited, or null for a new one. */
    private CreateProfileRequestDto.WorkExperience mWorkExperience;

    public static AddWorkExperienceFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(EcConstants.IntentKeys.WORK_EXPERIENCE_POSITION, position);
        AddWorkExperienceFragment fragment = new AddWorkExperienceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_work_experience, container, false);
        mCompanyEditText = view.findViewById(R.id.company_edt_txt);
        mDesignationEditText = view.findViewById(R.id.designation_edt_txt);
        mCurrentCheckBox = view.findViewById(R.id.is_current_chbx);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mWorkExperience = UserManager.getInstance().createProfileRequestDto.workEperience
                    .get(bundle.getInt(EcConstants.IntentKeys.WORK_EXPERIENCE_POSITION));
            mCompanyEditText.setText(mWorkExperience.company);
            mDesignationEditText.setText(mWorkExperience.designation);
            mCurrentCheckBox.setChecked(mWorkExperience.isCurrent);
        }
        Button saveButton = view.findViewById(R.id.save_work_exp_btn);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveWorkExperience();
            }
        });
        return view;
    }

    private void saveWorkExperience() {
        String company = mCompanyEditText.getText().toString().trim();
        String designation = mDesignationEditText.getText().toString().trim();
        if (TextUtils.isEmpty(company) && TextUtils.isEmpty(designation)) {
            mCompanyEditText.setError(getString(R.string.work_experience_required));
            return;
        }
        if (mWorkExperience == null) {
            mWorkExperience = new CreateProfileRequestDto.WorkExperience();
            List<CreateProfileRequestDto.WorkExperience> workExperienceList = UserManager.getInstance().createProfileRequestDto.workEperience;
            workExperienceList.add(mWorkExperience);
        }
        mWorkExperience.company = company;
        mWorkExperience.designation = designation;
        mWorkExperience.isCurrent = mCurrentCheckBox.isChecked();
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void refresh() {

    }
}
