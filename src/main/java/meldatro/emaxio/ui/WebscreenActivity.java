/*
 * Hosts a WebscreenFragment for the url and optional title passed as extras, with a back button in
 * the toolbar. Pressing back finishes it as usual and then starts FeedActivity.
 */
package meldatro.emaxio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;

public class WebscreenActivity extends EmaxioBaseActivityNew {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        String url = getIntent().getStringExtra("url");
        String title= getIntent().getStringExtra("title");
        // A missing or empty title leaves the toolbar title unchanged.
        if (!TextUtils.isEmpty(title))
            setToolBarTitle(title);

        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, WebscreenFragment.newInstance(url, null));
    }


    @Override
    public void onBackPressed() {
        // super finishes this activity first, and the feed is then launched explicitly.
        super.onBackPressed();
        Intent intent=new Intent(this, FeedActivity.class);
        startActivitySafely(intent);
    }
}
