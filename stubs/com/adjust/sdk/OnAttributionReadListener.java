package com.adjust.sdk;

/** Stand-in for an Adjust listener (see Adjust). */
public interface OnAttributionReadListener {
    void onAttributionRead(AdjustAttribution attribution);
}
