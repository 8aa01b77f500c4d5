package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

/**
 * Lists the questions of one session (extras appid and session_id) and lets the user ask more.
 * The container also holds the spot (R.id.fab) of the ask button that the first visit's help
 * overlay points at, since the fragment shows that overlay before its own view is attached.
 */
public class SessionBasedQuestionsListActivity extends EmaxioBaseActivityNew {

    private static final String TAG = SessionBasedQuestionsListActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarTitle(getString(R.string.session_questions_title));
        showBackButton(true);
        getLayoutInflater().inflate(R.layout.session_questions_help_target, (ViewGroup) findViewById(R.id.fragment_container));
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container,
                SessionBasedQuestionsListFragment.newInstance(getIntent().getStringExtra("appid"), getIntent().getStringExtra("session_id")), TAG);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
