package com.adjust.sdk;

import android.net.Uri;

/**
 * Stand-in for Adjust's attribution (see Adjust): read from the query parameters of the link that
 * opened the app, the one named label being the click label; empty without a link.
 */
public class AdjustAttribution {
    public String trackerToken = "";
    public String trackerName = "";
    public String network = "";
    public String campaign = "";
    public String adgroup = "";
    public String creative = "";
    public String clickLabel = "";

    AdjustAttribution(Uri link) {
        if (link != null) {
            trackerToken = parameter(link, "tracker_token");
            trackerName = parameter(link, "tracker_name");
            network = parameter(link, "network");
            campaign = parameter(link, "campaign");
            adgroup = parameter(link, "adgroup");
            creative = parameter(link, "creative");
            clickLabel = parameter(link, "label");
        }
    }

    private static String parameter(Uri link, String name) {
        String value = link.getQueryParameter(name);
        return value == null ? "" : value;
    }

    @Override
    public String toString() {
        return "tt:" + trackerToken + " tn:" + trackerName + " net:" + network + " cam:" + campaign
                + " adg:" + adgroup + " cre:" + creative + " cl:" + clickLabel;
    }
}
