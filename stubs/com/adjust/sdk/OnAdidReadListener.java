package com.adjust.sdk;

/** Stand-in for an Adjust listener (see Adjust). */
public interface OnAdidReadListener {
    void onAdidRead(String adid);
}
