package com.google.firebase.messaging;

import android.app.ActivityThread;

import com.google.android.gms.tasks.Task;

import standin.InstallId;

/**
 * Stand-in for Firebase Cloud Messaging, which is not served here: the device's token is made
 * once per install and kept in the running app's preferences.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<String> getToken() {
        return new Task<>(InstallId.get(ActivityThread.currentApplication(), "firebase_token"));
    }
}
