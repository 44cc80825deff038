// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging is not
// served here). It is a stand-in: getToken() gives a token made once per install and kept in the
// app's private storage, instead of one issued by the messaging servers.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseMessaging {

    private static final String PREFS_NAME = "com.google.firebase.messaging";
    private static final String KEY_TOKEN = "token";

    private static FirebaseMessaging instance;

    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    /** The instance of the default FirebaseApp, which must be initialized. */
    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    /** A completed task with this install's token; the first call makes and stores it. */
    public Task<String> getToken() {
        synchronized (FirebaseMessaging.class) {
            SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            String token = preferences.getString(KEY_TOKEN, null);
            if (token == null) {
                // Here the token is kept until the app's data is cleared and is never renewed,
                // unlike Firebase, where the service may rotate a token and reports the new one
                // through onNewToken.
                token = UUID.randomUUID().toString();
                preferences.edit().putString(KEY_TOKEN, token).commit();
            }
            return Tasks.forResult(token);
        }
    }
}
