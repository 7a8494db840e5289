package com.appsflyer;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import standin.InstallId;

/**
 * Stand-in for the AppsFlyer attribution SDK, which is not rebuilt here. Its conversion data are
 * the query parameters of the link that opened the app, organic when there is none; its UID is
 * made once per install and kept; logEvent writes the event to the log.
 */
public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private AppsFlyerConversionListener conversionListener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    /**
     * devKey and context are ignored in this stub, unlike AppsFlyer, which needs the key to reach
     * its servers.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        conversionListener = listener;
        return this;
    }

    public void start(Activity activity) {
        Map<String, Object> conversionData = new HashMap<>();
        Uri link = activity.getIntent().getData();
        conversionData.put("af_status", link == null ? "Organic" : "Non-organic");
        if (link != null) {
            for (String name : link.getQueryParameterNames()) {
                conversionData.put(name, link.getQueryParameter(name));
            }
        }
        AppsFlyerConversionListener listener = conversionListener;
        new Handler(Looper.getMainLooper()).post(() -> listener.onConversionDataSuccess(conversionData));
    }

    public String getAppsFlyerUID(Context context) {
        return InstallId.get(context, "appsflyer_uid");
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i("AppsFlyer", "logEvent " + eventName + " " + eventValues);
    }
}
