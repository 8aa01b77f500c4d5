/*
 * Stand-in for Firebase's FirebaseInstanceId, which no registry serves.
 * This install gets one random instance id; a token is made from the handed sender id and scope
 * and that id, and a token asked for without a sender id or scope is an IOException.
 */
package com.google.firebase.iid;

import android.text.TextUtils;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String instanceId = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken(String authorizedEntity, String scope) throws IOException {
        if (TextUtils.isEmpty(authorizedEntity) || TextUtils.isEmpty(scope)) {
            throw new IOException("A token needs a sender id and a scope");
        }
        return authorizedEntity + ":" + scope + ":" + instanceId;
    }
}
