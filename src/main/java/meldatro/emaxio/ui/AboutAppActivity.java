/*
 * Hosts the about-app screen by placing a new AboutAppFragment into the fragment container, tagged
 * with this class's simple name.
 */
package meldatro.emaxio.ui;

import com.normelor.common.BaseWithOutNavActivity;
import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.R;

public class AboutAppActivity extends BaseWithOutNavActivity
{
	public static final String TAG = AboutAppActivity.class.getSimpleName();

	@Override
	protected void addContentFragment(){
		FragmentHelper.replaceContentFragment(this, R.id.fragment_container, new AboutAppFragment(), TAG);
	}
}
