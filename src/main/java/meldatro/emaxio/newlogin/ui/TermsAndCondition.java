/*
 * Builds its page in code: it sets the title and the back arrow, adds a WebView to the fragment
 * container, and loads the terms address from the event config. The back arrow finishes the
 * activity.
 */
package meldatro.emaxio.newlogin.ui;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.newlogin.common_ui.UserBaseActivity;

/**
 * The Terms of Use that the sign-up asks the user to accept: the event config's terms page.
 */
public class TermsAndCondition extends UserBaseActivity {

    @Override
    protected void addContentFragment() {
        getSupportActionBar().setTitle(R.string.newlogin_terms_title);
        displayBackButton();
        WebView webView = new WebView(this);
        ((ViewGroup) findViewById(R.id.fragment_container)).addView(webView);
        EventAppConfig config = ConfigManager.getInstance().mEventAppConfig;
        // If any link of the config chain is missing, or the address is empty, the WebView stays
        // blank instead of throwing.
        if (config != null && config.appConfig != null && config.appConfig.terms != null
                && !TextUtils.isEmpty(config.appConfig.terms.url)) {
            webView.loadUrl(config.appConfig.terms.url);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
