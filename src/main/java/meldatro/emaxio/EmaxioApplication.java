package meldatro.emaxio;

import android.app.Application;

import com.facebook.FacebookSdk;

/**
 * The app's process start: initialises the Facebook SDK, whose application context the screens
 * and SdkCallBack read.
 */
public class EmaxioApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FacebookSdk.sdkInitialize(getApplicationContext());
    }
}
