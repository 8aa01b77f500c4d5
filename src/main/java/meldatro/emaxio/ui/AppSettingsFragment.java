package meldatro.emaxio.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.normelor.utils.PreferenceManager;
import com.microsoft.windowsazure.notifications.NotificationsManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.gcm.GcmBroadcastReceiver;
import meldatro.emaxio.util.NotificationSettings;

/**
 * Settings screen with two switches backed by PreferenceManager: one turns push notifications on
 * or off, the other mutes their sound. Each switch is first set from the stored preference and
 * only then given its listener, so building the view never fires registration or unregistration.
 * Turning push on starts notification handling through NotificationsManager with
 * GcmBroadcastReceiver and then calls the inherited initialiseGcmRegistration. Turning it off
 * stops that handling.
 */
public class AppSettingsFragment extends EcBaseFragment
{

	private SwitchCompat mSwitch;
	private SwitchCompat mSwitchMuteBtn;
	/**
	 * Holds the value written as the sound-enabled preference, not a muted flag: true means sound
	 * is on.
	 */
	private boolean isPushMuted;
	private boolean isPushEnabled;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
		View view = inflater.inflate(R.layout.fragment_app_settings_layout, container, false);
		initViews(view);
		return view;
	}

	private void initViews(View view){

		mSwitch = (SwitchCompat) view.findViewById(R.id.switch_btn);
		mSwitchMuteBtn = (SwitchCompat) view.findViewById(R.id.switch_btn_mute);
		setupClickListeners();
	}

	private void setupClickListeners(){

		// Notification enabled or disabled button click listener
		boolean pushNotificationEnabled = PreferenceManager.getInstance(getContext()).getPushNotificationEnabled();
		if(pushNotificationEnabled){
			mSwitch.setChecked(true);
		}else{
			mSwitch.setChecked(false);
		}

		mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b){
				if(b){
					isPushEnabled = true;
					PreferenceManager.getInstance(getContext()).setPushNotificationEnabled(isPushEnabled);

					NotificationsManager.handleNotifications(getContext(), NotificationSettings.SenderId, GcmBroadcastReceiver.class);
					String hubPath = "sample-hub";
					String connectionString = "Endpoint=sb://sample-hub.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=YOUR_SHARED_ACCESS_KEY";
					// Registration runs every time the switch is turned on, so switching off and
					// back on registers again.
					initialiseGcmRegistration(hubPath, connectionString);
				}else{
					isPushEnabled = false;
					PreferenceManager.getInstance(getContext()).setPushNotificationEnabled(isPushEnabled);
					NotificationsManager.stopHandlingNotifications(getContext());
				}
			}
		});

		// Notification muted or unmuted button click listener
		boolean isNotificationSoundEnabled = PreferenceManager.getInstance(getContext()).getPushNotificationSoundEnabled();
		// The mute switch is the inverse of the preference: sound enabled shows unchecked, sound
		// disabled shows checked.
		if(isNotificationSoundEnabled){
			mSwitchMuteBtn.setChecked(false);
		}else{
			mSwitchMuteBtn.setChecked(true);
		}

		mSwitchMuteBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked){
				// Checked means muted, so this stores sound-enabled as false; unchecked stores
				// true.
				if(isChecked){
					isPushMuted = false;
					PreferenceManager.getInstance(getContext()).setPushNotificationSoundEnabled(isPushMuted);
				}else{
					isPushMuted = true;
					PreferenceManager.getInstance(getContext()).setPushNotificationSoundEnabled(isPushMuted);
				}
			}
		});
	}


	@Override
	public void refresh(){

	}
}
