/*
 * Stand-in for Applozic chat's contact store, which no registry serves.
 * Contacts are kept as JSON in the app's shared preferences, one per user id.
 */
package com.applozic.mobicomkit.contact;

import android.content.Context;
import android.content.SharedPreferences;

import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.applozic.mobicommons.people.contact.Contact;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AppContactService {

    private final Context context;
    private final SharedPreferences contacts;
    private final Gson gson = new Gson();

    public AppContactService(Context context) {
        this.context = context.getApplicationContext();
        contacts = this.context.getSharedPreferences("applozic_contacts", Context.MODE_PRIVATE);
    }

    public void upsert(Contact contact) {
        contacts.edit().putString(contact.getUserId(), gson.toJson(contact)).commit();
    }

    public List<Contact> getAllContactListExcludingLoggedInUser() {
        String loggedInUserId = MobiComUserPreference.getInstance(context).getUserId();
        List<Contact> list = new ArrayList<>();
        for (String userId : contacts.getAll().keySet()) {
            if (!userId.equals(loggedInUserId)) {
                list.add(gson.fromJson(contacts.getString(userId, null), Contact.class));
            }
        }
        return list;
    }
}
