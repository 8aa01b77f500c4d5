/*
 * Asks the user for a mobile number and, when the field is non-empty, requests a verification code
 * through EcLoginManager. On success it opens VerifyOtpFragment as a child dialog to collect the
 * code. The progress dialog comes from the inherited displayDialog and dismissDialog. Callbacks
 * check getActivity() before touching the UI.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.login.EcLoginManager;
import meldatro.emaxio.eventconnectsdk.login.io.dto.VerifyPhoneRequestDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.VerifyPhoneResponseDto;

public class VerifyPhoneNumberFragment extends EcBaseFragment {

    private static final String TAG = VerifyPhoneNumberFragment.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_phone_number, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        final EditText phoneNumberEdtTxt = (EditText) view.findViewById(R.id.phone_number_edt_txt);
        final TextView phoneNumberErrorText = (TextView) view.findViewById(R.id.phone_number_error_text);

        Button verifyButton = (Button) view.findViewById(R.id.verify_btn);
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is built before validation; it is sent only when validateInputFields
                // passes.
                VerifyPhoneRequestDto verifyPhoneRequestDto = new VerifyPhoneRequestDto();
                verifyPhoneRequestDto.mobileNumber = phoneNumberEdtTxt.getText().toString();
                if (validateInputFields(phoneNumberEdtTxt, phoneNumberErrorText)) {
                    displayDialog();
                    verifyPhoneNumber(verifyPhoneRequestDto);
                }
            }
        });
    }

    private void verifyPhoneNumber(VerifyPhoneRequestDto verifyPhoneRequestDto) {
        EcLoginManager.getInstance().sendOtpRequest(getContext(), verifyPhoneRequestDto, TAG, new Callback<VerifyPhoneResponseDto>() {
            @Override
            public void onSuccess(VerifyPhoneResponseDto verifyPhoneResponseDto) {
                // Ignores the response when the fragment is no longer attached, since showing a
                // dialog needs an activity.
                if (getActivity() != null) {
                    Log.d(TAG, verifyPhoneResponseDto.message);
                    dismissDialog();
                    // Built with the plain constructor rather than newInstance, so the dialog has
                    // no arguments and its source and redirect values stay null.
                    DialogFragment dialogFragment = new VerifyOtpFragment();
                    // The child fragment manager ties the dialog's lifetime to this fragment.
                    dialogFragment.show(getChildFragmentManager(), "dialog");
                }
            }

            @Override
            public void onError(MeldatroError error) {
                if (getActivity() != null) {
                    dismissDialog();
                    Log.d(TAG, "" + error);
                }
            }
        });
    }

    /**
     * Overrides EcBaseFragment's refresh with no action.
     */
    @Override
    public void refresh() {

    }

    /**
     * Only emptiness is checked; for example "98" passes. The error text is shown or hidden to
     * match the result.
     */
    private boolean validateInputFields(EditText phoneNumberEdtText, TextView phoneNumberErrorText) {
        boolean isValid = false;
        if (TextUtils.isEmpty(phoneNumberEdtText.getText().toString())){
            phoneNumberErrorText.setVisibility(View.VISIBLE);
        }else {
            phoneNumberErrorText.setVisibility(View.GONE);
            isValid = true;
        }
        return isValid;
    }
}
