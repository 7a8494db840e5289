package com.adjust.sdk;

/** Stand-in for an Adjust listener (see Adjust). */
public interface OnGoogleAdIdReadListener {
    void onGoogleAdIdRead(String googleAdId);
}
