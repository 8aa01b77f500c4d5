package com.normelor.common;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Base of the app's screens' fragments: a progress dialog while a request runs, starting the next
 * screen, and refresh() for reloading the screen's content.
 */
public abstract class BaseFragment extends Fragment {

    private MaterialDialog mProgressDialog;

    /** Reloads what the screen shows. */
    public abstract void refresh();

    public void startActivitySafely(Intent intent) {
        if (getActivity() != null) {
            startActivity(intent);
        }
    }

    /** The fragment's view, from onCreateView until onDestroyView (the support library's Fragment lacks it). */
    public View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view now");
        }
        return view;
    }

    /** The app's name as the launcher shows it. */
    public String getAppName() {
        return getContext().getApplicationInfo().loadLabel(getContext().getPackageManager()).toString();
    }

    /** Shows a "Please wait.." progress dialog that the user can't dismiss. */
    public void showMaterialDialog() {
        if (getActivity() == null) {
            return;
        }
        dismissMaterialDialog();
        mProgressDialog = new MaterialDialog.Builder(getActivity())
                .content("Please wait..")
                .cancelable(false)
                .progress(true, 0)
                .show();
    }

    public void dismissMaterialDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }
}
