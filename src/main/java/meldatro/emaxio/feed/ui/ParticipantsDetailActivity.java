/*
 * Shows the detail list for one participant type by hosting ParticipantsDetailFragment, and opens
 * ViewProfileActivity with a shared-element transition when an attendee is tapped. The type comes
 * from the "participants_type" extra. The toolbar title prefers "participants_representation_name"
 * when that extra is present. Both values are forwarded to the profile screen with the tapped
 * attendee.
 */
package meldatro.emaxio.feed.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto;
import meldatro.emaxio.eventconnectsdk.user.ui.ViewProfileActivity;

public class ParticipantsDetailActivity extends EmaxioBaseActivityNew implements ParticipantsDetailFragment.FragmentCallBacks{
    String participants;
    String participantsTypeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        participants = getIntent().getStringExtra("participants_type");
        participantsTypeName = getIntent().getStringExtra("participants_representation_name");
        // When opened from ParticipantsAdapter, which sets only "participants_type", this extra is
        // absent and the title falls back to the raw type name.
        if(!TextUtils.isEmpty(participantsTypeName)){
            setToolBarTitle(participantsTypeName);
        } else{
            setToolBarTitle(participants);
        }

        // The fragment is built from the type string alone, so the type extra drives what is
        // loaded.
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, ParticipantsDetailFragment.getInstance(participants));
    }

    @Override
    public void onViewParticipantItemClick(ParticipantsDetailsResponseDto.Attendee dto, View profileViewImg, View profileViewName) {
        Intent intent = new Intent(getApplicationContext(), ViewProfileActivity.class);
        // The whole Attendee object goes under "account_id", so it must be a type putExtra
        // accepts, such as Serializable or Parcelable.
        intent.putExtra("account_id", dto);
        intent.putExtra("source", "from_participant_profile_screen");
        intent.putExtra("participants_type", participants);
        intent.putExtra("participants_representation_name", participantsTypeName);
        // The string resources name the shared elements, and they must match the transition names
        // in the profile layout for the image and name to animate between screens.
        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, new Pair<View, String>(profileViewImg, getString(R.string.profile_img_string)),
                new Pair<View, String>(profileViewName, getString(R.string.profile_name))).toBundle());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's home button behaves like Back, returning to whichever screen opened this
        // one.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
