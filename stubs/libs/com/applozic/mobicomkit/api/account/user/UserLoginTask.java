/*
 * Stand-in for Applozic chat's UserLoginTask, which no registry serves.
 * It logs the handed user in to the chat stand-in: a user with a user id and an authentication
 * type is stored as the chat user and reported as a success; any other user is a failure.
 */
package com.applozic.mobicomkit.api.account.user;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.applozic.mobicomkit.api.account.register.RegistrationResponse;

public class UserLoginTask extends AsyncTask<Void, Void, Exception> {

    private final User user;
    private final TaskListener listener;
    private final Context context;

    public UserLoginTask(User user, TaskListener listener, Context context) {
        this.user = user;
        this.listener = listener;
        this.context = context.getApplicationContext();
    }

    @Override
    protected Exception doInBackground(Void... params) {
        if (TextUtils.isEmpty(user.getUserId())) {
            return new IllegalArgumentException("A chat user needs a user id");
        }
        if (user.getAuthenticationTypeId() == null) {
            return new IllegalArgumentException("A chat user needs an authentication type");
        }
        MobiComUserPreference.getInstance(context).setUser(user);
        return null;
    }

    @Override
    protected void onPostExecute(Exception exception) {
        if (exception == null) {
            listener.onSuccess(new RegistrationResponse("logged in", user.getUserId()), context);
        } else {
            listener.onFailure(new RegistrationResponse(exception.getMessage(), user.getUserId()), exception);
        }
    }

    public interface TaskListener {
        void onSuccess(RegistrationResponse registrationResponse, Context context);

        void onFailure(RegistrationResponse registrationResponse, Exception exception);
    }
}
