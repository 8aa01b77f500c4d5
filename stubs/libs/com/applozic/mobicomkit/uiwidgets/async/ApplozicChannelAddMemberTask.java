/*
 * Stand-in for Applozic chat's ApplozicChannelAddMemberTask, which no registry serves.
 * The app only declares a listener of this task and never runs one.
 */
package com.applozic.mobicomkit.uiwidgets.async;

import android.content.Context;

public class ApplozicChannelAddMemberTask {

    public interface ChannelAddMemberListener {
        void onSuccess(String response, Context context);

        void onFailure(String response, Exception e, Context context);
    }
}
