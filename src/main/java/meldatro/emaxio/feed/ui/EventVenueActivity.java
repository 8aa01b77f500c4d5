/*
 * Activity that only calls the base activity's onCreate and adds no views or behaviour of its own.
 */
package meldatro.emaxio.feed.ui;

import android.os.Bundle;

import meldatro.emaxio.EmaxioBaseActivityNew;

public class EventVenueActivity extends EmaxioBaseActivityNew {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
