/*
 * Fragment that only inflates the about-app layout; initViews and refresh do nothing, so
 * everything shown comes from the layout itself and there is no data to reload.
 */
package meldatro.emaxio.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.normelor.common.BaseFragment;

import meldatro.emaxio.R;

public class AboutAppFragment extends BaseFragment
{

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
		View view = inflater.inflate(R.layout.fragment_about_app_layout, container, false);

		initViews(view);
		return view;
	}

	private void initViews(View view){
	}

	@Override
	public void refresh(){

	}
}
