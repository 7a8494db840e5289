package com.cocos.game;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Gets the Google advertising ID off the main thread and hands it to its listener on the main
 * thread.
 */
public class GID {
    public interface OnResultListener {
        void onResult(String gid);
    }

    /**
     * The constructor starts the lookup; the listener is called once, always on the main thread.
     */
    public GID(Context context, OnResultListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // getAdvertisingIdInfo blocks and throws on the main thread, so each instance uses its own
        // thread.
        new Thread(() -> {
            String gid = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            mainHandler.post(() -> listener.onResult(gid));
        }).start();
    }
}
