/*
 * Starts AppsFlyer with the dev key and forwards its results to one OnResultListener through three
 * callbacks. When conversion data arrives, onGetLink gets af_android_url and then onGetID gets
 * deep_link_value with af_sub3 to af_sub5, and absent keys arrive as empty strings. After start, a
 * GID lookup off the main thread fetches the advertising ID, which onGetGID pairs with AppsFlyer's
 * UID on the main thread.
 */
package com.cocos.game;

import android.app.Activity;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts AppsFlyer and hands its conversion data, the advertising ID and AppsFlyer's UID to the
 * listener.
 */
public class appsFlyerClass {
    /** The app's AppsFlyer dev key. */
    private static final String AF_DEV_KEY = "AF_DEV_KEY";
    private static appsFlyerClass instance;

    public interface OnResultListener {
        void onGetGID(String gid, String appflyerid);

        void onGetID(String FBID, String af_sub3, String af_sub4, String af_sub5);

        void onGetLink(String link);
    }

    public static appsFlyerClass getInstance() {
        if (instance == null) {
            instance = new appsFlyerClass();
        }
        return instance;
    }

    public void appsFlyer_Init(Activity activity, OnResultListener listener) {
        AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
        appsFlyer.init(AF_DEV_KEY, new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                listener.onGetLink(value(conversionData, "af_android_url"));
                // deep_link_value is passed as the FBID argument; for example, a link with
                // deep_link_value 42 and no af_sub4 yields onGetID with 42 first and an empty
                // string third.
                listener.onGetID(value(conversionData, "deep_link_value"), value(conversionData, "af_sub3"),
                        value(conversionData, "af_sub4"), value(conversionData, "af_sub5"));
            }
        }, activity);
        appsFlyer.start(activity);
        new GID(activity, gid -> listener.onGetGID(gid, appsFlyer.getAppsFlyerUID(activity)));
    }

    /** "" for a value that is absent: onGetID calls equals on what it is given. */
    private static String value(Map<String, Object> conversionData, String name) {
        Object value = conversionData.get(name);
        return value == null ? "" : value.toString();
    }

    public void appsFlyerEvent(Activity activity, String msg) {
        // Logs the event under its name with an empty value map.
        AppsFlyerLib.getInstance().logEvent(activity, msg, new HashMap<>());
    }
}
