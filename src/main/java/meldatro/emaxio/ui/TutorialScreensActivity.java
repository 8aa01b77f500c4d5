/*
 * Shows the walkthrough pages in an ImagesPreviewPagerFragment. When the user skips, it records
 * the tutorial as seen and moves on to the home feed or the login screen, depending on
 * authFlow.launchScreen. The fragment reports back through FragmentCallback, and the seen flag
 * saved here is what checkHelpScreenVisibility in the splash flow checks.
 */
package meldatro.emaxio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.normelor.utils.FirebaseAnalyticsTracker;
import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.emaxio.imagesAndmedia.ui.ImagesPreviewPagerFragment;
import meldatro.emaxio.util.EcPreferencesManager;

public class TutorialScreensActivity extends AppCompatActivity implements ImagesPreviewPagerFragment.FragmentCallback {
    public static final String TAG = TutorialScreensActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ImagesPreviewPagerFragment imagesPreviewPagerFragment = ImagesPreviewPagerFragment.newInstance("from_tutorial_screen");
        // Placed in android.R.id.content, so no layout of its own is set; "from_tutorial_screen"
        // is the source passed to the pager's newInstance.
        FragmentHelper.replaceContentFragment(this, android.R.id.content, imagesPreviewPagerFragment);
    }

    @Override
    public void onSkipTextClick() {
        // Saving the flag first means later launches no longer route to the tutorial.
        EcPreferencesManager.getInstance(getApplicationContext()).setHelpScreenVisibility(true);
        // For google analytics
        FirebaseAnalyticsTracker.geFirebaseAnalytics(getApplicationContext()).logEvent("tutorial_complete", null);

        EcPreferencesManager.getInstance(getApplicationContext()).seteventId(ConfigManager.getInstance().mEventAppConfig.eventId);
        // Only the exact value "home" opens the feed; any other value, including a missing
        // launchScreen, opens login input.
        if ("home".equals(ConfigManager.getInstance().mEventAppConfig.appConfig.authFlow.launchScreen)) {
            Intent intent = new Intent(this, FeedActivity.class);
            // Clearing the task removes the tutorial from the back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, UserInputActivity.class);
            intent.putExtra("header_text_keys", ConfigManager.getInstance().mEventAppConfig.appConfig.loginHeaderText);
            intent.putExtra("enable", "false");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }

    @Override
    public void onPageScrolled(String comingFrom) {

    }
}
