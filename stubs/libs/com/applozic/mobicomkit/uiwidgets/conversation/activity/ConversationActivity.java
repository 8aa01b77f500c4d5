/*
 * Stand-in for Applozic chat's conversation screen, which no registry serves.
 * It names whom the chat is with (the handed displayName, else userId) and, when no chat user has
 * logged in, says so instead; this build has no chat server to send or receive messages.
 */
package com.applozic.mobicomkit.uiwidgets.conversation.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;

public class ConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        String withWhom = getIntent().getStringExtra("displayName");
        if (TextUtils.isEmpty(withWhom)) {
            withWhom = getIntent().getStringExtra("userId");
        }
        if (TextUtils.isEmpty(MobiComUserPreference.getInstance(this).getUserId())) {
            title.setText("Chat: not logged in");
        } else if (TextUtils.isEmpty(withWhom)) {
            title.setText("Chat");
        } else {
            title.setText("Chat with " + withWhom);
        }
        setContentView(title);
    }
}
