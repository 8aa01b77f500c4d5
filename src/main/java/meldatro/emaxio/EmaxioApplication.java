package meldatro.emaxio;

import android.app.Application;
import android.content.Context;

import com.facebook.FacebookSdk;
import com.meldatro.meldatro_eventslisting_sdk.events.EventsManger;
import com.meldatro.meldatro_sdk.communication.ui.PaymentCallBack;
import com.normelor.login.LoginScreenManager;

import meldatro.emaxio.eventconnectsdk.EcBaseCommunicationManager;
import meldatro.emaxio.eventconnectsdk.EcBaseManager;
import meldatro.emaxio.eventconnectsdk.login.EcLoginManager;
import meldatro.emaxio.newlogin.UserSdkManager;

/**
 * The app's process start: initialises the Facebook SDK, whose application context the screens
 * and SdkCallBack read, and hands SdkCallBack, the app's screen launcher, to every module that
 * asks the app to open a screen.
 */
public class EmaxioApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FacebookSdk.sdkInitialize(getApplicationContext());
        EventsManger.getInstance().mPaymentCallBackListener = new PaymentCallBack();
        registerCallbacks(new SdkCallBack());
    }

    private void registerCallbacks(final SdkCallBack sdkCallBack) {
        EcBaseManager.getInstance().initAppCallbackListener(sdkCallBack);
        EcLoginManager.getInstance().initAppCallbackListener(sdkCallBack);
        // A PIN login that succeeded goes on to the app's home.
        EcLoginManager.getInstance().initAppCallbackListener(new EcBaseCommunicationManager.AppCallbackListener() {
            @Override
            public void onLoginSuccess(Context context) {
                sdkCallBack.launchEmaxioHomeScreen(context);
            }
        });
        UserSdkManager.getInstance().initListeners(sdkCallBack);
        LoginScreenManager.getInstance().initAppCallbackListener(sdkCallBack);
        EventsManger.getInstance().mEventListingCallBackListener = sdkCallBack;
    }
}
