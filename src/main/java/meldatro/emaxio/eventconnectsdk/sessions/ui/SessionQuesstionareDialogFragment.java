/*
 * Shows a title-less dialog in which the user types a question about a session and posts it.
 * newInstance packs the session id and source-screen name into the arguments, and onCreateView
 * reads them back before building views, so mSessionId is set before the send button can be
 * pressed. Sending checks the text and the network, then posts through SessionManager; on success
 * it shows a toast, calls back into the target fragment chosen by the source-screen string, and
 * dismisses itself. Callers must set a target fragment of the matching type before showing the
 * dialog.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.normelor.utils.Log;
import com.normelor.utils.Utility;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.sessions.SessionManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SaveSessionQuestionResponseDto;

/**
 * This class will Show a DialogFragment with an EditText to enter a query.
 */

public class SessionQuesstionareDialogFragment extends AppCompatDialogFragment {

    private static final String TAG = SessionQuesstionareDialogFragment.class.getSimpleName();
    private AppCompatEditText mAutoCompatEditText;
    private AppCompatButton mSendButton;
    private String mSessionId;
    private TextInputLayout mTextInputLayoutEnterQuery;
    /**
     * Holds the "from" argument; "session_questions_list_screen" selects
     * SessionBasedQuestionsListFragment as the callback target, and any other value, null
     * included, selects SessionDetailFragment.
     */
    private String mDialogSourceScreen;

    /**
     * This function will return an instance of SessionQuesstionareDialogFragment
     *
     * @param sessionId        Session Id of current Session
     * @param dialogSourceScreen Type of Fragment From which we opened the QuestionDialogFragment
     */
    public static SessionQuesstionareDialogFragment newInstance(String sessionId, String dialogSourceScreen) {
        // The capacity of 2 matches the two keys stored; these keys must match the ones
        // extractArguments reads.
        Bundle bundle = new Bundle(2);
        SessionQuesstionareDialogFragment sessionQuesstionareDialogFragment = new SessionQuesstionareDialogFragment();
        bundle.putString("session_id", sessionId);
        bundle.putString("from", dialogSourceScreen);
        sessionQuesstionareDialogFragment.setArguments(bundle);
        return sessionQuesstionareDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // requestFeature has to run before the dialog's content is set, which is why it comes
        // first; calling it after the content exists throws.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.quessionare_layout_fragment, container, false);
        // Extract data from arguments
        extractArguments();
        // to set content and initialize Views
        initViews(view);
        return view;
    }


    private void initViews(View view) {

        mAutoCompatEditText = view.findViewById(R.id.enter_text);
        mSendButton = view.findViewById(R.id.send_button);
        mTextInputLayoutEnterQuery = view.findViewById(R.id.enter_query_text_input_layout);


        mAutoCompatEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "" + mAutoCompatEditText.getText().toString());
                // The check trims only for testing emptiness; the raw text, including any leading
                // or trailing spaces, is what gets posted.
                if (validateInputFields()) {
                    SaveSessionBasedQuestionnaire(mAutoCompatEditText.getText().toString());
                }
            }
        });
    }

    /**
     * Makes an Api Request to post a Question about a Session and handles Response.
     *
     * @param question Question about a Session
     */
    private void SaveSessionBasedQuestionnaire(String question) {
        // Without a network no request is made and only a toast is shown; the dialog stays open,
        // so the typed text is kept.
        if (Utility.isNetworkAvailable(getContext())) {
            SessionManager.getInstance().saveSessionBasedQuestionnaire(getContext()
                    .getApplicationContext(), mSessionId, question, new Callback<SaveSessionQuestionResponseDto>() {
                @Override
                public void onSuccess(SaveSessionQuestionResponseDto result) {
                    // The response can arrive after the dialog has gone; a null activity means the
                    // fragment is detached, so nothing is touched.
                    if (null != getActivity()) {
                        if (null != result) {
                            // The target fragment comes from the caller; when none is set the
                            // toast and callback are skipped, but the dialog is still dismissed.
                            Fragment targetFragment = SessionQuesstionareDialogFragment.this.getTargetFragment();
                            if (null != targetFragment) {
                                Toast.makeText(getContext(), "Your query has been posted. Cheers!", Toast.LENGTH_SHORT).show();
                                // Example: opened from the questions list with
                                // "session_questions_list_screen", the target is cast to
                                // SessionBasedQuestionsListFragment; if the string does not match
                                // the real target type, the cast throws ClassCastException.
                                if ("session_questions_list_screen".equals(mDialogSourceScreen)) {
                                    ((SessionBasedQuestionsListFragment) targetFragment).dialogFragmentCallback();

                                } else {
                                    ((SessionDetailFragment) targetFragment).dialogFragmentCallback();
                                }
                            }
                            // getDialog can be null at this point, hence the check before
                            // dismissing.
                            if (SessionQuesstionareDialogFragment.this.getDialog() != null) {
                                SessionQuesstionareDialogFragment.this.getDialog().dismiss();
                            }
                        }
                    }
                }

                @Override
                public void onError(MeldatroError error) {
                    // On failure a message is shown and the dialog stays open, so the typed
                    // question is kept.
                    if (null != getActivity()) {
                        Log.d(TAG, "" + error);
                        Toast.makeText(getContext(), "Your query could not be posted. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            Toast.makeText(getContext(), "" + getActivity().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * to Extract Arguments
     */
    private void extractArguments() {
        // The arguments are null when the fragment is created without newInstance; both fields
        // then stay null.
        Bundle args = getArguments();
        if (null != args) {
            mSessionId = args.getString("session_id");
            mDialogSourceScreen = args.getString("from");
        }
    }

    /**
     * This method will validate the user input field.
     */
    private boolean validateInputFields() {
        boolean valid = true;
        // Trimming means input made only of spaces counts as empty, so "   " shows the error and
        // blocks sending.
        if (TextUtils.isEmpty(mAutoCompatEditText.getText().toString().trim())) {
            valid = false;
            mTextInputLayoutEnterQuery.setError("Please enter your query to continue");
        } else {
            // Clearing the error on a valid attempt removes a message left by an earlier failed
            // one.
            mTextInputLayoutEnterQuery.setError(null);
        }
        return valid;
    }
}
