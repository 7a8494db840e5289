package com.google.android.gms.ads.identifier;

import android.content.Context;

import standin.InstallId;

/**
 * Stand-in for Google Play services' advertising ID client, which is not served here: the id is
 * made once per install and kept.
 */
public class AdvertisingIdClient {
    public static final class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Works on any thread here; Google's throws on the main thread.
     */
    public static Info getAdvertisingIdInfo(Context context) {
        return new Info(InstallId.get(context, "advertising_id"));
    }
}
