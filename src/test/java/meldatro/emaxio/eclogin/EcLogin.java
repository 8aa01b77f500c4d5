/*
 * Helpers shared by the login-screen tests. fresh() resets the backend and clears two static
 * singleton fields by reflection, so that prefs() hands back a preference manager tied to the
 * current test's application. account() and field() read records from the server's "ecAccounts"
 * store. type(), click() and root() drive views. nextStarted() and dialogTitled() wait for an
 * outcome through Backend.await and return it. Every test class here calls fresh() in setUp before
 * touching prefs.
 */
package meldatro.emaxio.eclogin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.normelor.utils.PreferenceManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import emaxio.server.BackendServer;
import meldatro.emaxio.Backend;
import meldatro.emaxio.eventconnectsdk.io.EcConfigManager;
import meldatro.emaxio.util.EcPreferencesManager;

/** Test support for the e-mail and PIN login screens. */
final class EcLogin {

    private EcLogin() {
    }

    /** The stand-in at its seed, and the preference singletons (which outlive a test's app) dropped. */
    static BackendServer fresh() {
        BackendServer server = Backend.fresh();
        // Setting these two static fields to null keeps a manager built for an earlier test's
        // application from being reused.
        clearStatic(EcPreferencesManager.class, "sEcPreferencesManager");
        clearStatic(PreferenceManager.class, "sInstance");
        // The config singleton is not cleared; instead its appId is overwritten on every fresh()
        // call, so every login test runs with the same value.
        EcConfigManager.getInstance().mEcConfig.appId = 1601;
        return server;
    }

    /**
     * Sets a static field, looked up by name, to null. A renamed or missing field surfaces as an
     * IllegalStateException in setUp rather than as a confusing later failure.
     */
    private static void clearStatic(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            // A null target is passed because the field is static.
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static EcPreferencesManager prefs() {
        return EcPreferencesManager.getInstance(RuntimeEnvironment.getApplication());
    }

    static JsonObject account(BackendServer server, String emailId) {
        // Finds the account record whose "emailId" matches; tests call this again after each
        // action to read the updated state.
        return server.store.find("ecAccounts", "emailId", emailId);
    }

    static String field(JsonObject o, String name) {
        JsonElement e = o.get(name);
        // A missing or JSON-null value becomes an empty string, so callers can test isEmpty() and
        // assertEquals never compares against null.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    static View root(Activity activity) {
        // Returns the window's decor view, the root of the whole view tree, so any id in the
        // activity's layout can be found from it.
        return activity.getWindow().getDecorView();
    }

    /** Waits until the app starts its next screen, and returns that intent. */
    static Intent nextStarted(Activity activity) {
        // A one-element array lets the lambda store the intent, since a local variable captured by
        // a lambda must be effectively final.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so the
        // first non-null result must be kept here instead of fetched a second time.
        Backend.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits until a dialog with the title shows, and returns it. */
    static MaterialDialog dialogTitled(String title) {
        // All three checks must hold at once. A dismissed dialog, or a showing one with another
        // title, does not end the wait.
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && title.equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString()));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }
}
