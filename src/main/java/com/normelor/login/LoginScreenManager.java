package com.normelor.login;

import com.normelor.communication.BaseCommunicationManager;

/**
 * The login module's manager: holds the app's callback listener, through which the module (and
 * the content-update prompt) asks the app to restart or open its home.
 */
public class LoginScreenManager {

    private static LoginScreenManager sInstance;

    public BaseCommunicationManager.AppCallBackListener mAppCallBackListener;

    public static synchronized LoginScreenManager getInstance() {
        if (sInstance == null) {
            sInstance = new LoginScreenManager();
        }
        return sInstance;
    }

    public void initAppCallbackListener(BaseCommunicationManager.AppCallBackListener appCallBackListener) {
        this.mAppCallBackListener = appCallBackListener;
    }
}
