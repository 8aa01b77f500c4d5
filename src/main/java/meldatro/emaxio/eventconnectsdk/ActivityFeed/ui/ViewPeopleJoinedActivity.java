/*
 * Activity whose only content is the people-joined dialog, shown on first creation. Checking
 * savedInstanceState keeps a recreated activity from adding a second dialog on top of the one the
 * fragment manager restores.
 */
package meldatro.emaxio.eventconnectsdk.ActivityFeed.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ViewPeopleJoinedActivity extends AppCompatActivity {

    private static final String TAG = "ViewPeopleJoinedActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ViewPeopleJoinedFragment peopleJoinedFragment = new ViewPeopleJoinedFragment();
            peopleJoinedFragment.show(getSupportFragmentManager(), "dialog");
        }
    }
}
