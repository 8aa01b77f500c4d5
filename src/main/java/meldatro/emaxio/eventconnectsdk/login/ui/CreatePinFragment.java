/*
 * Shows the PIN entry screen, checks that something was typed, and sends the PIN through
 * EcLoginManager while a progress dialog is visible. A success response passes only its status
 * string to the host activity through FragmentCallbacks, and the activity decides what happens
 * next. A failure is logged to analytics here and the dialog is dismissed, without calling the
 * activity. The host must implement FragmentCallbacks, because onAttach casts it.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.FirebaseAnalyticsTracker;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.login.EcLoginManager;
import meldatro.emaxio.eventconnectsdk.login.io.dto.CreatePinResponseDto;
import meldatro.emaxio.util.EcPreferencesManager;

public class CreatePinFragment extends EcBaseFragment {

    private static final String TAG = CreatePinFragment.class.getSimpleName();
    private FragmentCallbacks fragmentCallbacks;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_create_pin, container, false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        final EditText createPinEdtText = (EditText) rootView.findViewById(R.id.create_pin_edt_txt);
        final TextView createPinErrorText = (TextView) rootView.findViewById(R.id.create_pin_error_text);
        Button createPinBtn = (Button) rootView.findViewById(R.id.create_pin_btn);
        NetworkImageView appImageView = (NetworkImageView) rootView.findViewById(R.id.branded_app_image);
        // The branded image is shown only when a stored URL exists. Otherwise the view keeps its
        // visibility from the layout.
        String appImageUrl = EcPreferencesManager.getInstance(getContext()).getAppImageUrl();
        if (!TextUtils.isEmpty(appImageUrl)) {
            appImageView.setVisibility(View.VISIBLE);
            appImageView.setImageUrl(appImageUrl, ImageCacheManager.getInstance(getContext()).getImageLoader());
        }

        createPinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation only rejects input that is empty after trimming. There is no rule
                // here on length or characters.
                boolean isValidated = validateCreatePinFields(createPinEdtText, createPinErrorText);
                if (isValidated) {
                    // The dialog is shown before the request starts, and each callback dismisses
                    // it once the activity is still present.
                    displayDialog();
                    createPin(createPinEdtText.getText().toString());
                }

            }
        });
    }

    private void createPin(String pin) {
        // TAG is passed on as the request tag, so pending PIN requests can be cancelled by this
        // fragment's simple class name.
        EcLoginManager.getInstance().createPinForUser(getContext(), pin, TAG, new Callback<CreatePinResponseDto>() {
            @Override
            public void onSuccess(CreatePinResponseDto createPinResponseDto) {
                // The fragment may be detached before the response arrives. This check avoids
                // touching the dialog or the callbacks, which onDetach sets to null.
                if (getActivity() != null) {
                    dismissDialog();
                    if (createPinResponseDto.message != null && !TextUtils.isEmpty(createPinResponseDto.message)) {
                        Log.d(TAG, "PIN Response message== " + createPinResponseDto.message);
                    }
                    // Only the status reaches the activity. For example, a response with status
                    // "010" leads CreatePinActivity to its success branch, and anything else leads
                    // to its failure toast.
                    fragmentCallbacks.onCreatePinSuccess(createPinResponseDto.status);
                }
            }

            @Override
            public void onError(MeldatroError meldatroError) {
                // On a network or server error the same sign_up_failed event as the activity's
                // failure branch is logged, but no toast is shown because the activity is not
                // called.
                if (getActivity() != null) {
                    Bundle signUpBundle = new Bundle();
                    if (!TextUtils.isEmpty(EcPreferencesManager.getInstance(getContext()).getUserEmailId())) {
                        signUpBundle.putString("create_pin_failed", EcPreferencesManager.getInstance(getContext()).getUserEmailId());
                    }
                    FirebaseAnalyticsTracker.geFirebaseAnalytics(getContext()).logEvent("sign_up_failed", signUpBundle);
                    meldatroError.printStackTrace();
                    dismissDialog();
                }
            }
        });
    }

    private boolean validateCreatePinFields(EditText createPinEdtText, TextView createPinErrorText) {
        boolean flag = false;
        // An input of "   " trims to empty, so the error text is shown and false is returned, and
        // the click handler sends nothing.
        if (TextUtils.isEmpty(createPinEdtText.getText().toString().trim())) {
            createPinErrorText.setVisibility(View.VISIBLE);
        } else {
            createPinErrorText.setVisibility(View.GONE);
            flag = true;
        }
        return flag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting the host activity makes any activity that does not implement FragmentCallbacks
        // fail with a ClassCastException at attach time.
        fragmentCallbacks = (FragmentCallbacks) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference on detach keeps the finished activity from being held. The
        // getActivity checks in the callbacks keep this null from being used.
        fragmentCallbacks = null;
    }

    @Override
    public void refresh() {

    }

    /**
     * The host activity receives the raw status string from the create-PIN response and interprets
     * it itself.
     */
    public interface FragmentCallbacks {
        void onCreatePinSuccess(String status);
    }
}
