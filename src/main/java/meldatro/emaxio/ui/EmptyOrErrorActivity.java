/*
 * Shows the empty-state screen by placing a new EmptyOrErrorFragment into the fragment container
 * right after the base activity's onCreate has run.
 */
package meldatro.emaxio.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class EmptyOrErrorActivity extends EmaxioBaseActivityNew
{
	public static final String TAG = EmptyOrErrorActivity.class.getSimpleName();


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		FragmentHelper.replaceContentFragment(this, R.id.fragment_container, EmptyOrErrorFragment.newInstance());
	}
}
