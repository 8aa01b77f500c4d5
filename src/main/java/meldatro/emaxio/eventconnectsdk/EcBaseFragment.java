/*
 * Abstract base for fragments that share dialog handling: an indeterminate progress dialog, a
 * one-button alert whose OK can route to the user-input screen, and a login prompt that restarts
 * the app at the splash screen. It also wraps GCM registration and a showcase overlay that points
 * at the activity's fab and opens a session questionnaire. Both alert kinds store into
 * mMaterialAlertDialog, so showing one replaces the reference to the other. onDetach dismisses the
 * progress and alert dialogs, and subclasses must supply refresh.
 */
package meldatro.emaxio.eventconnectsdk;

import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.view.ContextThemeWrapper;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.normelor.common.BaseFragment;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.gcm.GCMRegistrationUtils;
import meldatro.emaxio.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionQuesstionareDialogFragment;
import meldatro.emaxio.ui.SplashScreenActivity;
import meldatro.emaxio.util.EcPreferencesManager;

public abstract class EcBaseFragment extends BaseFragment {
    private static final String TAG = "EcBaseFragment";

    private ShowcaseView mShowcaseView;
    /**
     * mMaterialDialog holds the progress dialog, and mMaterialAlertDialog holds whichever alert or
     * login prompt was shown last.
     */
    public MaterialDialog mMaterialDialog, mMaterialAlertDialog;

    public void displayDialog() {
        // Any current progress dialog is dismissed first, so a second call does not leave an
        // untracked one on screen. The ContextThemeWrapper applies the dialog theme, and
        // progress(true, 0) makes the spinner indeterminate.
        dismissDialog();
        mMaterialDialog = new MaterialDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.MaterialDialogTheme))
                .title(R.string.progress_dialog)
                .content(R.string.please_wait)
                .progress(true, 0)
                .show();
    }

    public void dismissDialog() {
        // Does nothing when the fragment has no activity or no progress dialog is showing.
        if (getActivity() != null && mMaterialDialog != null && mMaterialDialog.isShowing())
            mMaterialDialog.dismiss();
    }


    /**
     * A new helper is created on each call, and the hub path and connection string are passed
     * straight to it.
     */
    public void initialiseGcmRegistration(String hubPath, String hubConnectionString) {
        GCMRegistrationUtils mGCMRegistrationUtils = new GCMRegistrationUtils(getContext());
        mGCMRegistrationUtils.setUpGcmNotification(hubPath, hubConnectionString);
    }

    /**
     * The OK handler keys on the exact message text. The account-exists message opens
     * UserInputActivity with enableRegisterButtonStatus as the "enable" extra, replacing the
     * current task through startActivitySafely. Any other non-empty message just closes the
     * dialog. An empty or null message takes no extra action.
     */
    public void displayAlertDialog(final String message, String title, final String enableRegisterButtonStatus) {
        mMaterialAlertDialog = new MaterialDialog.Builder(getActivity())
                .title(title)
                .content(message)
                .positiveText("Ok")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        if (!TextUtils.isEmpty(message)) {
                            if ("Account is already created. Please login".equals(message)) {
                                Intent intent = new Intent(getActivity(), UserInputActivity.class);
                                intent.putExtra("enable", enableRegisterButtonStatus);
                                startActivitySafely(intent);

                            } else if ("Ticket not found. Please check email id".equals(message)) {
                                dissmissAlertDialog();
                            } else {
                                dissmissAlertDialog();
                            }
                        }

                    }
                }).show();
    }

    /**
     * Nulling the field after dismissing makes repeated calls, such as the one from onDetach, do
     * nothing.
     */
    public void dissmissAlertDialog() {
        if (mMaterialAlertDialog != null && mMaterialAlertDialog.isShowing()) {
            mMaterialAlertDialog.dismiss();
            mMaterialAlertDialog = null;
        }
    }

    @Override
    public void startActivitySafely(Intent i) {
        // NEW_TASK with CLEAR_TASK makes the started activity the only one in a fresh task, so
        // Back does not return here. NO_ANIMATION together with overridePendingTransition(0, 0)
        // suppresses the transition. An attached activity is required, because getActivity() is
        // dereferenced right after starting.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(i);
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * Builds a showcase overlay over the activity's fab view, with a white headline-sized title
     * and caption-sized body text. Its end button is pinned to the bottom left.
     */
    public void showHelpScreen(String title, String text, final String sessionId) {

        TextPaint headlinePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        headlinePaint.setTextSize(getResources().getDimension(R.dimen.abc_text_size_headline_material));
        headlinePaint.setColor(getResources().getColor(R.color.white));

        TextPaint captionPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        captionPaint.setTextSize(getResources().getDimension(R.dimen.abc_text_size_caption_material));
        captionPaint.setColor(getResources().getColor(R.color.session_colour));

        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lps.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        // Converts 12 dp to pixels, truncated to an int; e.g. a density of 1.5 gives 18 px and
        // 2.75 gives 33 px.
        int margin = ((Number) (getResources().getDisplayMetrics().density * 12)).intValue();
        lps.setMargins(margin, margin, margin, margin);
        ViewTarget target = new ViewTarget(getActivity().findViewById(R.id.fab));
        mShowcaseView = new ShowcaseView.Builder(getActivity())
                .hideOnTouchOutside()
                .setTarget(target)
                .setStyle(R.style.CustomShowcaseTheme)
                .replaceEndButton(R.layout.showcase_view_custom_button)
                .setContentTitle(title)
                .setContentText(text)
                .setContentTextPaint(captionPaint)
                .setContentTitlePaint(headlinePaint)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap opens the session questionnaire for sessionId, targeting the
                        // fragment in fragment_container with request code 101. It then sets the
                        // question-fab help flag in preferences to true and hides the overlay.
                        Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
                        SessionQuesstionareDialogFragment newDialog = SessionQuesstionareDialogFragment.newInstance(sessionId, "session_questions_list_screen");

                        newDialog.setTargetFragment(fragment, 101);
                        newDialog.show(getActivity().getSupportFragmentManager(), "Dialog");
                        EcPreferencesManager.getInstance(getContext()).setQuestionFabHelpScreenVisibility(true);
                        mShowcaseView.hide();
                    }
                })
                .build();

        mShowcaseView.setButtonPosition(lps);
        mShowcaseView.setDetailTextAlignment(Layout.Alignment.ALIGN_NORMAL);
        mShowcaseView.setTitleTextAlignment(Layout.Alignment.ALIGN_NORMAL);
        mShowcaseView.forceTextPosition(1);
    }

    public abstract void refresh();

    /**
     * Behaves the same as dissmissAlertDialog; both act on the shared mMaterialAlertDialog field.
     */
    public void dismissLoginAlertDialog() {
        if (mMaterialAlertDialog != null && mMaterialAlertDialog.isShowing()) {
            mMaterialAlertDialog.dismiss();
            mMaterialAlertDialog = null;
        }
    }

    /**
     * Login Now dismisses the prompt when it is showing and the message is non-empty. It then
     * always starts SplashScreenActivity with the back stack cleared. Cancel only dismisses the
     * prompt.
     */
    public void displayLoginAlertDialog(final String message, String title) {
        mMaterialAlertDialog = new MaterialDialog.Builder(getActivity())
                .title(title)
                .content(message)
                .positiveText("Login Now")
                .negativeText("Cancel")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (mMaterialAlertDialog != null && mMaterialAlertDialog.isShowing()) {
                            if (!TextUtils.isEmpty(message)) {

                                dismissLoginAlertDialog();
                            }
                        }
                        Intent intent = new Intent(getContext(), SplashScreenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (mMaterialAlertDialog != null && mMaterialAlertDialog.isShowing()) {
                            dismissLoginAlertDialog();
                        }
                    }
                })
                .show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Each dismiss helper checks for null or not-showing first, so calling all three with
        // nothing open does nothing.
        dismissDialog();
        dissmissAlertDialog();
        dismissLoginAlertDialog();
    }

}
