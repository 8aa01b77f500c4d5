package meldatro.emaxio.newlogin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import emaxio.server.BackendServer;
import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.newlogin.ui.UserLoginActivity;
import meldatro.emaxio.newlogin.utils.UserPreferenceManager;
import meldatro.emaxio.util.EcPreferencesManager;

/**
 * Test support for the e-mail and password login screens (seed: stubs/server/data/newlogin.json):
 * each test starts signed out against a fresh stand-in and lets the sign-in's background work end.
 */
abstract class NewLogin {

    static final String EVENT_ID = "202997";
    static final int APP_ID = 1601;

    BackendServer server;

    @Before
    public void setUp() {
        server = Backend.fresh();
        signedOutWithConfig();
    }

    @After
    public void tearDown() {
        finishBackgroundWork();
    }

    /**
     * Forgets any signed-in user (the preference managers outlive a test) and loads the event config.
     * A sign-in ends in the Play services check of the push registration, which reads the app's
     * meta-data once per JVM; the Facebook SDK may have made that read from a background thread
     * after an earlier test ended, caching "missing". The check then skips the meta-data, and
     * answers as on a device without Play services.
     */
    static void signedOutWithConfig() {
        GooglePlayServicesUtilLight.enableUsingApkIndependentContext();
        UserPreferenceManager.getInstance(RuntimeEnvironment.getApplication()).clearUser(null);
        EcPreferencesManager prefs = EcPreferencesManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.setAccessToken("");
        prefs.seteventId(EVENT_ID);
        prefs.setAppId(String.valueOf(APP_ID));
        ConfigManager.getInstance().mEventAppConfig = null;
        ConfigManager.getInstance().fetchEventAppConfig(RuntimeEnvironment.getApplication(), "test", new Callback<EventAppConfig>() {
            @Override
            public void onSuccess(EventAppConfig result) {
            }

            @Override
            public void onError(MeldatroError error) {
            }
        });
        Backend.await(() -> ConfigManager.getInstance().mEventAppConfig != null);
    }

    /** An intent for a login screen with the event's extras, as the screens hand them on. */
    static Intent forEvent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("eventId", EVENT_ID).putExtra("appId", APP_ID);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Opens the login screen, which shows the config's list of ways in, and presses the "login"
     * entry's button: the e-mail and password form takes the list's place.
     */
    static UserLoginActivity openLoginForm() {
        UserLoginActivity activity = open(UserLoginActivity.class, forEvent(UserLoginActivity.class));
        card(activity, 0).findViewById(R.id.proceed_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A card of the login-type list, laid out. */
    static View card(Activity activity, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.login_type_recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String error(Activity activity, int textInputId) {
        CharSequence error = ((TextInputLayout) activity.findViewById(textInputId)).getError();
        return error == null ? null : error.toString();
    }

    /** The screen the activity starts next, once the app has started one. */
    static Intent awaitNext(Activity activity) {
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The latest dialog once it shows the given text, e.g. an alert after the reply. */
    static MaterialDialog awaitDialog(String content) {
        Backend.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof MaterialDialog && dialog.isShowing() && ((MaterialDialog) dialog).getContentView() != null
                    && content.equals(((MaterialDialog) dialog).getContentView().getText().toString());
        });
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static void press(MaterialDialog dialog, DialogAction action) {
        dialog.getActionButton(action).performClick();
    }

    /** The text of the snackbar the screen shows, once one shows. */
    static String awaitSnackbar(Activity activity) {
        Backend.await(() -> activity.findViewById(android.support.design.R.id.snackbar_text) != null);
        return text(activity.getWindow().getDecorView(), android.support.design.R.id.snackbar_text);
    }

    /**
     * Lets the background work a sign-in starts (the chat registration) finish and report here,
     * so that it does not report into the next test.
     */
    static void finishBackgroundWork() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        Backend.await(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static UserPreferenceManager prefs() {
        return UserPreferenceManager.getInstance(RuntimeEnvironment.getApplication());
    }
}
