/*
 * Checks the Twitter search feed screen and the Facebook page fragment while signed out or after a
 * simulated sign-in. setUp clears the Twitter session so each test starts signed out, then starts
 * TwitterFeedActivity with a hashtag search key. signIn feeds a login result to the activity's
 * onActivityResult under the login button's request code. After a complete result the list shows
 * tweets and the composer starts with the hashtag. A result without a token and secret leaves the
 * login button showing and the tweet button doing nothing.
 */
package meldatro.emaxio.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.feed.ui.FacebookFeedActivity;
import meldatro.emaxio.feed.ui.TwitterFeedActivity;

/** The Twitter search timeline after a sign-in, and the Facebook page feed before one. */
@RunWith(RobolectricTestRunner.class)
public class SocialFeedsTest {

    private TwitterFeedActivity twitter;

    @Before
    public void setUp() {
        // The session manager is a singleton shared across tests; without clearing it, a session
        // left by an earlier test could hide the login button.
        TwitterCore.getInstance().getSessionManager().setActiveSession(null);
        Intent intent = new Intent(FeedTests.app(), TwitterFeedActivity.class)
                .putExtra("twitter_search_feed_key", "#designsummit2018");
        twitter = Robolectric.buildActivity(TwitterFeedActivity.class, intent).setup().get();
    }

    private void signIn(Intent result) {
        // TwitterLoginButton.REQUEST_CODE makes the activity hand the result to its login
        // handling.
        shadowOf(twitter).callOnActivityResult(TwitterLoginButton.REQUEST_CODE, Activity.RESULT_OK, result);
    }

    @Test
    public void aSignInShowsTheSearchTimelineAndOpensTheComposer() {
        assertEquals(View.GONE, twitter.findViewById(android.R.id.list).getVisibility());
        // A token, a secret and a user name together make a complete sign-in result.
        signIn(new Intent().putExtra(TwitterLoginButton.EXTRA_TOKEN, "tk").putExtra(TwitterLoginButton.EXTRA_SECRET, "ts")
                .putExtra(TwitterLoginButton.EXTRA_USER_NAME, "ann"));

        assertEquals(View.VISIBLE, twitter.findViewById(android.R.id.list).getVisibility());
        assertEquals(View.GONE, twitter.findViewById(R.id.login_button).getVisibility());
        ListAdapter tweets = ((ListView) twitter.findViewById(android.R.id.list)).getAdapter();
        // Both tweets contain the search hashtag, one in different letter case, and they keep the
        // order they were returned in.
        assertEquals(2, tweets.getCount());
        assertEquals("Keynote hall is full already #designsummit2018", ((Tweet) tweets.getItem(0)).text);
        assertEquals("Great talk on color systems at #DesignSummit2018", ((Tweet) tweets.getItem(1)).text);
        // The composer starts after sign-in with no click, and its hashtag extra has a trailing
        // space.
        Intent composer = shadowOf(twitter).getNextStartedActivity();
        assertEquals(ComposerActivity.class.getName(), composer.getComponent().getClassName());
        assertEquals("#designsummit2018 ", composer.getStringExtra(ComposerActivity.EXTRA_HASHTAGS));
    }

    @Test
    public void anUnfinishedSignInKeepsTheLoginButton() {
        // With no token or secret, the sign-in counts as unfinished.
        signIn(new Intent().putExtra(TwitterLoginButton.EXTRA_USER_NAME, "ann"));
        assertEquals(View.VISIBLE, twitter.findViewById(R.id.login_button).getVisibility());
        assertEquals(View.GONE, twitter.findViewById(android.R.id.list).getVisibility());
        twitter.findViewById(R.id.tweet_button).performClick();
        // Without a session, the tweet button starts nothing.
        assertNull(shadowOf(twitter).getNextStartedActivity());
    }

    @Test
    public void theFacebookPageFeedAsksForASignInFirst() {
        // Only this test needs the backend and the event config, so it loads them itself instead
        // of in setUp.
        Backend.fresh();
        FeedTests.loadEvent("");
        FacebookFeedActivity host = Robolectric.buildActivity(FacebookFeedActivity.class).setup().get();
        Fragment page = host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The page id reaches the fragment through its arguments bundle.
        assertEquals("designsummit", page.getArguments().getString("facebook_page_id"));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.facebook_login_button).getVisibility());
        // Signed out, the fragment shows the login button and hides the spinner.
        assertEquals(View.GONE, page.getView().findViewById(R.id.progress_bar).getVisibility());
    }
}
