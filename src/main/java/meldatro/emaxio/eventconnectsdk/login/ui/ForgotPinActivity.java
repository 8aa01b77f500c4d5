/*
 * Hosts ForgotPinFragment and, when it reports that the reset email went out, opens
 * ResetPinActivity with the "source" and "redirect" extras this activity was started with.
 * Implementing ForgotPinFragment.FragmentCallback is what lets the fragment's cast in onAttach
 * succeed.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class ForgotPinActivity extends EmaxioBaseActivityNew implements
        ForgotPinFragment.FragmentCallback {

    public static final String TAG = ForgotPinActivity.class.getSimpleName();

    private String mSourceScreen;
    private String mRedirectScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolbar();

        // getStringExtra returns null for a missing extra; both values are forwarded as they are.
        mRedirectScreen = getIntent().getStringExtra("redirect");
        mSourceScreen = getIntent().getStringExtra("source");
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container,
                new ForgotPinFragment(), TAG);
    }

    @Override
    protected void setToolBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void onEmailSentSuccessfully(String message) {
        // This activity is not finished, so pressing back on the reset screen returns here.
        Intent intent = new Intent(getApplicationContext(), ResetPinActivity.class);
        intent.putExtra("source",mSourceScreen);
        intent.putExtra("redirect",mRedirectScreen);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button acts like back, and the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
