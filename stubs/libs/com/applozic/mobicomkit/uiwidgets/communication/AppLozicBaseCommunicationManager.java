/*
 * Stand-in for the chat module's callback holder, which no registry serves.
 * The app implements AppLozicSdkCallbacks to open its own screen when chat asks for one.
 */
package com.applozic.mobicomkit.uiwidgets.communication;

import android.content.Context;

public class AppLozicBaseCommunicationManager {

    public interface AppLozicSdkCallbacks {
        void launchChatScreen(Context context, String userId);
    }
}
