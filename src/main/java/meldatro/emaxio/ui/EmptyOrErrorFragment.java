/*
 * Empty-state fragment whose only text is the agenda's coming-soon message from the shared
 * ConfigManager event config. The label is left blank when that message is unset. refresh does
 * nothing, so the text is read once, when the hosting activity is created.
 */
package meldatro.emaxio.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;

public class EmptyOrErrorFragment extends EcBaseFragment
{
	public static final String TAG = EmptyOrErrorFragment.class.getSimpleName();

	private TextView mEmptyText;


	public static EmptyOrErrorFragment newInstance(){
		Bundle args = new Bundle();
		EmptyOrErrorFragment fragment = new EmptyOrErrorFragment();
		fragment.setArguments(args);
		return fragment;
	}
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
		View view = inflater.inflate(R.layout.fragment_empty_or_error_screens, container, false);
		initViews(view);
		return view;
	}

	private void initViews(View view){
		mEmptyText = (TextView) view.findViewById(R.id.error_text);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		// Each link from mEventAppConfig down to the agenda entry's agendaComingSoonText is
		// checked in order before use. A missing config, map, agenda entry or empty text therefore
		// falls through to the blank label instead of throwing.
		if(ConfigManager.getInstance().mEventAppConfig != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda") != null && ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda").agendaComingSoonText != null && !TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda").agendaComingSoonText)){
			String agendaComingSoonText = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda").agendaComingSoonText;
			mEmptyText.setText(agendaComingSoonText);
		}else{
			mEmptyText.setText("");
		}
	}

	@Override
	public void refresh(){

	}
}
