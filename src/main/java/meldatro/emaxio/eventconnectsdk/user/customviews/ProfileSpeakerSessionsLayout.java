/*
 * Builds its child views from speaker sessions grouped under keys: for each key a header row bound
 * to the key object, then one row for each session in that key's list. Rows are inflated with data
 * binding and added directly to this layout, with no adapter or recycling. Tapping a session row
 * opens SessionDetailActivity with the session id and values taken from the shared EcConfigManager
 * config.
 */
package meldatro.emaxio.eventconnectsdk.user.customviews;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import meldatro.emaxio.R;
import meldatro.emaxio.databinding.SpeakerSessionAdapterListItemBinding;
import meldatro.emaxio.databinding.SpekerSessionDetialsBinding;
import meldatro.emaxio.eventconnectsdk.io.EcConfigManager;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionDetailActivity;
import meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto;

import java.util.List;
import java.util.Map;

public class ProfileSpeakerSessionsLayout extends LinearLayout {

    private  static final String TAG = ProfileSpeakerSessionsLayout.class.getSimpleName();

    /**
     * Held only so the reference can be dropped on detach; the views are built from the argument
     * at set time.
     */
    private Map<String,List<ViewProfileResponseDto.SpeakerSessions >> speakerSessionDetailData;

    public ProfileSpeakerSessionsLayout(Context context) {
        super(context);
    }

    public ProfileSpeakerSessionsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileSpeakerSessionsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call appends after any existing children and clears nothing. Example: keys A with 3
     * sessions and B with 1 add 6 children in the order A, three sessions, B, one session. A null
     * map adds nothing.
     */
    public void setSpeakerSessionDetailData(Map<String,List<ViewProfileResponseDto.SpeakerSessions >> speakerSessionDetailData) {
        this.speakerSessionDetailData = speakerSessionDetailData;
        if(null != speakerSessionDetailData) {
            // Headers follow the map's own key iteration order, so the caller's map type decides
            // their order.
            Object[] keys = speakerSessionDetailData.keySet().toArray();
            for (final Object speakerDate : keys) {
                // attachToRoot is false so the root is added explicitly below; passing this layout
                // as parent still lets the XML layout params apply.
                SpekerSessionDetialsBinding speakerSessionBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                        R.layout.speker_session_detials, ProfileSpeakerSessionsLayout.this, false);
                speakerSessionBinding.setObject(speakerDate);
                View rootView = speakerSessionBinding.getRoot();
                ProfileSpeakerSessionsLayout.this.addView(rootView);



                for (final ViewProfileResponseDto.SpeakerSessions speakerSessions : speakerSessionDetailData.get(speakerDate)) {
                    SpeakerSessionAdapterListItemBinding speakerSessionItemBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                            R.layout.speaker_session_adapter_list_item, ProfileSpeakerSessionsLayout.this, false);
                    final View itemRootView = speakerSessionItemBinding.getRoot();
                    speakerSessionItemBinding.setObject(speakerSessions);
                    // Each listener captures its own speakerSessions, so a tap opens the session
                    // of that row.
                    itemRootView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(itemRootView.getContext(), SessionDetailActivity.class);
                            intent.putExtra("session_id", speakerSessions.id);
                            intent.putExtra("withBrandingColor", "withBrandingColor");
                            // appId is passed as a String, and card_color is read from the
                            // sessions screen config at tap time, so the config must be loaded
                            // when a row is tapped.
                            intent.putExtra("appid", String.valueOf(EcConfigManager.getInstance().mEcConfig.appId));
                            intent.putExtra("card_color", EcConfigManager.getInstance().mEcConfig
                                    .sessionsScreen.agendaScreenCardBackgroundColor);
                            itemRootView.getContext().startActivity(intent);
                        }
                    });
                    ProfileSpeakerSessionsLayout.this.addView(itemRootView);
                }
            }
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        // Only the map reference is dropped; the rows already built stay as children.
        speakerSessionDetailData = null;
        super.onDetachedFromWindow();
    }
}
