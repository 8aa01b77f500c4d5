/*
 * Hosts ShowMoreDetailsFragment in the base activity's container and passes it the long
 * description. The extra's key is the fragment's own LONG_DESCRIPTION constant. The name extra,
 * when present, overrides the toolbar title.
 */
package com.meldatro.meldatro_eventslisting_sdk_ui.events.ui;

import android.text.TextUtils;
import android.view.MenuItem;

import com.meldatro.meldatro_eventslisting_sdk_ui.R;
import com.normelor.common.BaseWithOutNavActivity;
import com.normelor.utils.FragmentHelper;

/**
 * An event's long description ("description" extra), titled with its name ("name" extra).
 */
public class ShowMoreDetailsActivity extends BaseWithOutNavActivity {

    @Override
    protected void addContentFragment() {
        displayBackButton();
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container,
                ShowMoreDetailsFragment.newInstance(getIntent().getStringExtra(ShowMoreDetailsFragment.LONG_DESCRIPTION)));
    }

    @Override
    protected void setToolBarTitle() {
        super.setToolBarTitle();
        String name = getIntent().getStringExtra("name");
        // An absent or empty name leaves whatever title super.setToolBarTitle() set.
        if (!TextUtils.isEmpty(name)) {
            getSupportActionBar().setTitle(name);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen here rather than being passed on to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
