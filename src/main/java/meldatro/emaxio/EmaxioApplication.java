package meldatro.emaxio;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.meldatro.meldatro_eventslisting_sdk.events.EventsManger;
import com.meldatro.meldatro_sdk.communication.ui.PaymentCallBack;

/**
 * The app's process start: initialises the Facebook SDK, whose application context the screens
 * and SdkCallBack read.
 */
public class EmaxioApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FacebookSdk.sdkInitialize(getApplicationContext());
        EventsManger.getInstance().mPaymentCallBackListener = new PaymentCallBack();
    }
}
