package com.cocos.game;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Hands the activity this device's Firebase Cloud Messaging token, and the jump value of the
 * notification that opened the app.
 */
public class MyFirebaseMessagingInstance {
    private static final String TAG = "MyFirebaseMessaging";

    public static void start(AppActivity activity) {
        // The token arrives later on this listener; on failure the activity's token is left as it
        // was.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.w(TAG, "getToken failed");
                return;
            }
            activity.set_firebaseMessagToken(task.getResult());
        });
        // Read at once from the launch intent, without waiting for the token; an absent extra
        // leaves the activity's value unchanged.
        String jump503Value = activity.getIntent().getStringExtra("jump503_value");
        if (jump503Value != null) {
            activity.set_scene_jump503_value(jump503Value);
        }
    }
}
