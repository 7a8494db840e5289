package com.cocos.game;

/** Holds the app's Adjust settings. */
public class AdjustClass {
    /** The app's Adjust app token. */
    private static final String ADJUST_APP_TOKEN = "ADJUST_TOKEN";
    private static AdjustClass instance;

    public static AdjustClass getInstance() {
        if (instance == null) {
            instance = new AdjustClass();
        }
        return instance;
    }

    /**
     * Returns the app token constant, not a per-device adid as the name might suggest.
     */
    public String getAdjustID() {
        return ADJUST_APP_TOKEN;
    }
}
