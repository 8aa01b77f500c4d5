/*
 * Stand-in for Applozic chat's PushNotificationTask, which no registry serves.
 * It registers the handed push token for the chat user who logged in: with a token and a chat
 * user the token is stored as the device registration id and reported as a success; otherwise
 * it is a failure.
 */
package com.applozic.mobicomkit.api.account.user;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.applozic.mobicomkit.api.account.register.RegistrationResponse;

public class PushNotificationTask extends AsyncTask<Void, Void, Exception> {

    private final String pushNotificationId;
    private final TaskListener listener;
    private final Context context;

    public PushNotificationTask(String pushNotificationId, TaskListener listener, Context context) {
        this.pushNotificationId = pushNotificationId;
        this.listener = listener;
        this.context = context.getApplicationContext();
    }

    @Override
    protected Exception doInBackground(Void... params) {
        MobiComUserPreference preference = MobiComUserPreference.getInstance(context);
        if (TextUtils.isEmpty(pushNotificationId)) {
            return new IllegalArgumentException("No push token to register");
        }
        if (TextUtils.isEmpty(preference.getUserId())) {
            return new IllegalStateException("No chat user has logged in");
        }
        preference.setDeviceRegistrationId(pushNotificationId);
        return null;
    }

    @Override
    protected void onPostExecute(Exception exception) {
        String userId = MobiComUserPreference.getInstance(context).getUserId();
        if (exception == null) {
            listener.onSuccess(new RegistrationResponse("push token registered", userId));
        } else {
            listener.onFailure(new RegistrationResponse(exception.getMessage(), userId), exception);
        }
    }

    public interface TaskListener {
        void onSuccess(RegistrationResponse registrationResponse);

        void onFailure(RegistrationResponse registrationResponse, Exception exception);
    }
}
