/*
 * Shows a confirmation dialog each time a broadcast it is registered for arrives. Pressing Ok
 * hands the stored context to the login manager's callback listener to relaunch the splash screen,
 * and either button then closes the dialog.
 */
package com.normelor.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.normelor.login.LoginScreenManager;

public class AppUpdateReceiver extends BroadcastReceiver {
    /**
     * Context given at construction; the dialog is built on this one rather than on the context
     * passed to onReceive.
     */
    private Context mContext;
    /**
     * Holds the most recent dialog so dissmissAlertDialog can close it; each broadcast replaces it
     * with a new one.
     */
    private MaterialDialog mMaterialAlertDialog;

    public AppUpdateReceiver(Context context) {
        mContext = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        displayAlertDialog("Content has been updated. Would you like to reload the app ? for better experience", "App Update", mContext);

    }

    private void displayAlertDialog(String content, String title, Context context) {
        mMaterialAlertDialog = new MaterialDialog.Builder(context).title(title).content(content).positiveText("Ok").negativeText("Cancel").callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                LoginScreenManager.getInstance().mAppCallBackListener.launchEmaxioSplashScreen(mContext);
                dissmissAlertDialog();
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                super.onNegative(dialog);
                dissmissAlertDialog();
            }
        }).show();

    }

    public void dissmissAlertDialog() {
        if (mMaterialAlertDialog != null && mMaterialAlertDialog.isShowing()) {
            mMaterialAlertDialog.dismiss();
        }
    }

}
