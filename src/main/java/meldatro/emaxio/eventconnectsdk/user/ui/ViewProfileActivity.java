/*
 * Hosts ViewProfileFragment, one participant's profile. Callers put "account_id" either as the
 * participant's profile id (a String) or as the ParticipantsDetailsResponseDto.Attendee itself;
 * a bare id becomes an Attendee with only that id, and the fragment fetches the rest. Without one
 * it shows the signed-in user's own profile.
 */
package meldatro.emaxio.eventconnectsdk.user.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto;
import meldatro.emaxio.util.EcPreferencesManager;

public class ViewProfileActivity extends EmaxioBaseActivityNew {
    private static final String TAG = ViewProfileActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        setToolBarTitle(getString(R.string.view_profile_title));
        Bundle extras = getIntent().getExtras();
        Object accountId = extras == null ? null : extras.get(ViewProfileFragment.ACCOUNT_ID);
        if (accountId == null) {
            // the drawer's "view profile": the user's own
            accountId = EcPreferencesManager.getInstance(this).getUserProfileId();
        }
        ParticipantsDetailsResponseDto.Attendee attendee = accountId instanceof ParticipantsDetailsResponseDto.Attendee
                ? (ParticipantsDetailsResponseDto.Attendee) accountId
                : new ParticipantsDetailsResponseDto.Attendee("", "", (String) accountId, "", "", "");
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, ViewProfileFragment.newInstance(attendee), TAG);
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
