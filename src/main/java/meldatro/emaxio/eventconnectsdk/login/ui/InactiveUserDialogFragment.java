/*
 * Shows a dialog without a title bar telling the user that no account exists for them in this app,
 * naming the app by the label PackageManager reports for its own package.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.normelor.utils.Log;

import meldatro.emaxio.R;

public class InactiveUserDialogFragment extends DialogFragment {

    private static final String TAG = InactiveUserDialogFragment.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestFeature has to be called before the dialog's content is set, so it runs here
        // before the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View v = inflater.inflate(R.layout.inactive_user_layout, container, false);

        initViews(v);

        return v;
    }

    private void initViews(View v) {

        TextView inactiveUserText = (TextView) v.findViewById(R.id.inactive_user_txt);

        String applicationName = null;

        final String packageName = getActivity().getApplication().getPackageName();
        final PackageManager pm = getActivity().getApplication().getPackageManager();
        try {
            // If the lookup throws NameNotFoundException, applicationName stays null, and string
            // concatenation renders it as "null" in the message.
            applicationName = (String) pm.getApplicationLabel(pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        inactiveUserText.setText("Oops! Sorry, looks like your account does not exist with " + applicationName);
        Log.d(TAG, "Dialog");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
