/*
 * Hosts SessionTracksCategoryOneFragment under an "Event Tracks" toolbar and serves as its
 * FragmentListener. A category click opens HardCodedTrackListActivity with the clicked position
 * and category name as extras, and the toolbar's home button behaves like the back button.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;
import com.normelor.utils.Log;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class SessionTracksCategoryOneActivity extends EmaxioBaseActivityNew implements SessionTracksCategoryOneFragment.FragmentListener {

    public static final String TAG=SessionTracksCategoryOneActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        setToolBarTitle("Event Tracks");
        // The fragment's onAttach casts this activity to FragmentListener, which is why the
        // activity implements that interface.
        FragmentHelper.replaceContentFragment(SessionTracksCategoryOneActivity.this,R.id.fragment_container,SessionTracksCategoryOneFragment.newInstance());
    }

    @Override
    public void onSessionTrackClick(int position, String categoryName) {
        Log.d(TAG,"Position==="+position);
        Intent intent=new Intent(getApplicationContext(),HardCodedTrackListActivity.class);
        // "position" and "category_name" are the extra keys the next screen has to read.
        intent.putExtra("position",position);
        intent.putExtra("category_name",categoryName);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // android.R.id.home is the back arrow turned on by showBackButton; returning true
            // marks the event as handled.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
