package com.cocos.service;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Stand-in for the Cocos service wrapper, which hands the activity's lifecycle on to the engine's
 * SDK services. None is loaded here: it keeps the activity that init was given, and the lifecycle
 * calls have no service to reach.
 */
public class SDKWrapper {
    private static final SDKWrapper instance = new SDKWrapper();
    private Activity activity;

    public static SDKWrapper shared() {
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void onResume() { }

    public void onPause() { }

    public void onDestroy() { }

    public void onBackPressed() { }

    public void onConfigurationChanged(Configuration newConfig) { }

    public void onLowMemory() { }

    public void onStart() { }

    public void onStop() { }

    public void onRestart() { }

    public void onActivityResult(int requestCode, int resultCode, Intent data) { }

    public void onNewIntent(Intent intent) { }

    public void onSaveInstanceState(Bundle outState) { }

    public void onRestoreInstanceState(Bundle savedInstanceState) { }
}
