/*
 * Shows the event agenda as either a list of tracks or the sessions of one track, chosen by the
 * event config's agenda entry, and routes session taps to the detail screens. onCreate reads the
 * feed and agenda config to set the agenda style, the track mode, a default track and the toolbar
 * title. Picking a track swaps in SessionMonthPagerFragment and marks sourceScreen so that back
 * returns to the track list. Otherwise back finishes when launched from an app shortcut and goes
 * home in every other case. The selected track name lives in EcPreferencesManager, not in a field.
 */
package meldatro.emaxio.feed.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionsListDto;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionDetailActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionDetailPagerActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionMonthPagerFragment;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionTracksFragment;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionsListFragment;
import meldatro.emaxio.util.EcPreferencesManager;

public class AgendaActivity extends EmaxioBaseActivityNew implements SessionTracksFragment.FragmentCallbacks ,SessionsListFragment.FragmentListener{


    public static final String TAG = AgendaActivity.class.getSimpleName();
    /**
     * Raw intent extra; onSessionItemClick opens the pager only when it equals the string "true".
     */
    private String mSessionDetailsCallToAction;
    private String mAgendaType;
    private String mCardBackgroundColor;
    /**
     * Drives back behaviour: "from_tracks_screen" after a track pick, "app_shortcuts" for a
     * shortcut launch; any other value, including null, sends back to home.
     */
    private String sourceScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Session screen parameters
        mSessionDetailsCallToAction = getIntent().getStringExtra("session_call_to_action");

        sourceScreen = getIntent().getStringExtra("source_page_key");

        // Sets mAgendaType only when the feed config has a non-empty agendaType, and both branches
        // yield "withBrandingColor". Example: agendaType "plain" becomes "withBrandingColor",
        // while a missing feed entry leaves it null.
        if (ConfigManager.getInstance().mEventAppConfig != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap != null && !ConfigManager.getInstance().mEventAppConfig.eventConfigMap.isEmpty()) {

            if (ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("feed") != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("feed").agendaType != null && !TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("feed").agendaType)){
                if ("withBrandingColor".equals( ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("feed").agendaType)) {
                    mAgendaType =  ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("feed").agendaType;
                }else{
                    mAgendaType = "withBrandingColor";

                }

            }

        }




        // Clears any track chosen on an earlier visit; the single-track branch below sets it
        // again.
        EcPreferencesManager.getInstance(getApplicationContext()).setSelectedTrackName("");
        if (ConfigManager.getInstance().mEventAppConfig != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap != null && !ConfigManager.getInstance().mEventAppConfig.eventConfigMap.isEmpty()) {
            // Falls back to "yes" when the agenda entry or its value is missing or empty, so the
            // track list is the default.
            String enableTracks = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda") != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda").enableTracks != null && !TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda").enableTracks) ? ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda").enableTracks : "yes";

            String trackerId;
            if (ConfigManager.getInstance().mEventAppConfig != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap != null && !ConfigManager.getInstance().mEventAppConfig.eventConfigMap.isEmpty()) {
                // Falls back to "Day1" under the same conditions; the value matters only when
                // tracks are disabled.
                trackerId = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda") != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda").trackerId != null && !TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda").trackerId) ? ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda").trackerId : "Day1";

            } else {

                trackerId = "Day1";
            }


            // Only the exact string "yes" shows the track list; any other value, such as "no" or
            // "Yes", goes straight to the sessions of trackerId.
            if ("yes".equals(enableTracks)) {
                //show all the tracks
                FragmentHelper.replaceContentFragment(this, R.id.fragment_container,
                        SessionTracksFragment.newInstance(
                                getIntent().getStringExtra("enable_trackers"), 1601, mSessionDetailsCallToAction));
            } else {
                EcPreferencesManager.getInstance(getApplicationContext()).setSelectedTrackName(trackerId);
                // show the sessions for the the tracker id mentioned
                FragmentHelper.replaceContentFragment(this, R.id.fragment_container,
                        SessionMonthPagerFragment.newInstance(trackerId, mCardBackgroundColor, mAgendaType, String.valueOf(1601), mSessionDetailsCallToAction));


            }
        }
        // Uses the agenda alias when present and non-empty, else "Agenda". When the config or its
        // map is null or empty, no fragment was placed above and only the title and back button
        // are set.
        if(ConfigManager.getInstance().mEventAppConfig != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap != null && !ConfigManager.getInstance().mEventAppConfig.eventConfigMap.isEmpty() && ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda") != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda").alias != null && !TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda").alias)){
            setToolBarTitle(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda").alias);

        }else{
        setToolBarTitle("Agenda");
    }
        showBackButton(true);
    }

    /**
     * Stores the card colour and the selected track, retitles the toolbar and shows that track's
     * sessions. Setting sourceScreen first makes the next back press rebuild the track list.
     */
    @Override
    public void onTrackSelected(String selectedTrackName, String mCardBackgroundColor) {
        //handle click of on track item
        sourceScreen = "from_tracks_screen";
        this.mCardBackgroundColor = mCardBackgroundColor;
        EcPreferencesManager.getInstance(getApplicationContext()).setSelectedTrackName(selectedTrackName);
        setToolBarTitle(selectedTrackName);
        FragmentHelper.replaceAndAddContentFragment(this, R.id.fragment_container, SessionMonthPagerFragment.newInstance(selectedTrackName, this.mCardBackgroundColor, mAgendaType, String.valueOf(1601), mSessionDetailsCallToAction), TAG);

    }

    @Override
    public void onSessionSelected(SessionDetailResponseDto.Sessions session) {
        //here you will get the session object of the selected session

        //Launch the session details activity
        Intent intent = new Intent(getApplicationContext(), SessionDetailActivity.class);
        intent.putExtra("session_id", session.id);
        // Uses the fixed app id passed to the fragments above, not an intent extra.
        intent.putExtra("appid", String.valueOf(1601));
        startActivity(intent);

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
     /**
      * super.onBackPressed is never called, so every back press goes through these three branches.
      */
     @Override
    public void onBackPressed() {
         if ("from_tracks_screen".equals(sourceScreen)) {
             FragmentHelper.replaceContentFragment(this, R.id.fragment_container,
                     SessionTracksFragment.newInstance(
                             getIntent().getStringExtra("enable_trackers"), 1601, mSessionDetailsCallToAction));

             // Cleared so that a second back press from the track list falls through to
             // launchEmaxioHome.
             sourceScreen = "";
             setToolBarTitle(getAlias("agenda"));
         } else if ("app_shortcuts".equals(sourceScreen)) {
             finish();
         } else {
             launchEmaxioHome();
         }
    }
    /**
     * Returns the configured alias for the given feature key when ConfigManager reports both the
     * entry and its alias present, otherwise "Agenda".
     */
    private String getAlias(String agenda) {
        if (ConfigManager.getInstance().isConfigMapNotNull(agenda) && ConfigManager.getInstance().featureAliasNameIsNotNull(agenda)) {
            return ConfigManager.getInstance().getEventConfig(agenda).alias;
        } else {
            return "Agenda";
        }
    }

    @Override
    public void onSessionItemClick(String sessionId, int sessionSelectedPosition, int adapterPosition, String appId, SessionsListDto.Session session, View sharedElement) {
        // Opens the detail pager with the tapped session's position, its parent adapter position,
        // its id and the app id; otherwise the tap only writes an empty debug line.
        if ("true".equals(mSessionDetailsCallToAction)) {
            Intent intent = new Intent(getApplicationContext(), SessionDetailPagerActivity.class);
            intent.putExtra("sessions_position", sessionSelectedPosition);
            intent.putExtra("sessions_parent_position", adapterPosition);
            intent.putExtra("session_id", session.id);
            intent.putExtra("appid", appId);
            startActivity(intent);
        } else {
           Log.d(TAG, "");

        }
    }
}
