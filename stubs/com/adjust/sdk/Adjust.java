package com.adjust.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import standin.InstallId;

/**
 * Stand-in for the Adjust attribution SDK, which is not rebuilt here. initSdk keeps the config;
 * the adid is made once per install and kept; the Google ad id is the advertising ID; the
 * attribution comes from the link that opened the app. Each listener is answered on the main
 * thread, in the order asked.
 */
public class Adjust {
    private static AdjustConfig config;

    public static void initSdk(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void getAttribution(OnAttributionReadListener listener) {
        AdjustAttribution attribution = new AdjustAttribution(((Activity) config.context).getIntent().getData());
        answer(() -> listener.onAttributionRead(attribution));
    }

    public static void getAdid(OnAdidReadListener listener) {
        String adid = InstallId.get(config.context, "adjust_adid");
        answer(() -> listener.onAdidRead(adid));
    }

    public static void getGoogleAdId(Context context, OnGoogleAdIdReadListener listener) {
        String googleAdId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        answer(() -> listener.onGoogleAdIdRead(googleAdId));
    }

    private static void answer(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
