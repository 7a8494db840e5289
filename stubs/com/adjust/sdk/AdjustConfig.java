package com.adjust.sdk;

import android.content.Context;

/** Stand-in for Adjust's SDK settings (see Adjust). */
public class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";
    final Context context;
    final String appToken;
    final String environment;
    LogLevel logLevel;

    /**
     * This stub stores the arguments without checking them, unlike Adjust, which validates the app
     * token and environment.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }
}
