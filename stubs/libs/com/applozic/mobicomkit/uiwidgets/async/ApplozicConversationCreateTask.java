/*
 * Stand-in for Applozic chat's ApplozicConversationCreateTask, which no registry serves.
 * It opens a conversation on the handed topic with the handed user, for the chat user who logged
 * in: each topic and user pair keeps one conversation id, kept in the app's shared preferences.
 * Without a chat user, a topic or a user to talk to it reports a failure.
 */
package com.applozic.mobicomkit.uiwidgets.async;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.applozic.mobicommons.people.channel.Conversation;

public class ApplozicConversationCreateTask extends AsyncTask<Void, Void, Integer> {

    private final Context context;
    private final ConversationCreateListener listener;
    private final Conversation conversation;
    private Exception exception;

    public ApplozicConversationCreateTask(Context context, ConversationCreateListener listener, Conversation conversation) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.conversation = conversation;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        if (TextUtils.isEmpty(MobiComUserPreference.getInstance(context).getUserId())) {
            exception = new IllegalStateException("No chat user has logged in");
            return null;
        }
        if (conversation == null || TextUtils.isEmpty(conversation.getTopicId()) || TextUtils.isEmpty(conversation.getUserId())) {
            exception = new IllegalArgumentException("A conversation needs a topic and a user");
            return null;
        }
        SharedPreferences conversations = context.getSharedPreferences("applozic_conversations", Context.MODE_PRIVATE);
        String key = conversation.getTopicId() + "/" + conversation.getUserId();
        int id = conversations.getInt(key, 0);
        if (id == 0) {
            id = conversations.getAll().size() + 1;
            conversations.edit().putInt(key, id).commit();
        }
        return id;
    }

    @Override
    protected void onPostExecute(Integer conversationId) {
        if (conversationId != null) {
            listener.onSuccess(conversationId, context);
        } else {
            listener.onFailure(exception, context);
        }
    }

    public interface ConversationCreateListener {
        void onSuccess(Integer conversationId, Context context);

        void onFailure(Exception e, Context context);
    }
}
