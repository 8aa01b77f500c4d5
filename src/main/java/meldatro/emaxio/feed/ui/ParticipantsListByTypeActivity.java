/*
 * Hosts the participant-type list and opens ParticipantsDetailActivity when a type is chosen. The
 * toolbar title is the alias of the "participants" event config, or "All Participants" when that
 * config is absent or its alias is empty.
 */
package meldatro.emaxio.feed.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;
import com.normelor.utils.Log;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;

public class ParticipantsListByTypeActivity extends EmaxioBaseActivityNew implements ParticipantsListByTypeFragment.FragmentCallbacks {

    private static final String TAG = ParticipantsListByTypeActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showBackButton(true);

        if (ConfigManager.getInstance().isConfigMapNotNull("participants")) {

            EcConfig.EventConfig eventConfig = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("participants");

            if (eventConfig.alias != null && !TextUtils.isEmpty(eventConfig.alias)) {

                setToolBarTitle(eventConfig.alias);
            } else {

                setToolBarTitle("All Participants");

            }
        } else {

            setToolBarTitle("All Participants");

        }

        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, ParticipantsListByTypeFragment.newInstance());
    }


    /**
     * The type is sent under "participants_type", the same key
     * ParticipantsDetailFragment.getInstance uses, and the display name is sent under its own key.
     */
    @Override
    public void onParticipantTypeClick(String participantsType, String participantaRepresentationName) {

        Log.d(TAG, "====" + participantsType);
        Log.d(TAG, "====" + participantaRepresentationName);

        Intent intent = new Intent(getApplicationContext(), ParticipantsDetailActivity.class);
        intent.putExtra("participants_representation_name", participantaRepresentationName);
        intent.putExtra("participants_type", participantsType);
        startActivity(intent);
    }

    /**
     * The toolbar home arrow acts like the back button. Other items go to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {

            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
