/*
 * Checks, through the Launch helpers, how the activity answers the script with Adjust values. It
 * expects one GetAdjustDataCallBack once the adid arrives, and one GetAdjustData_reportCallBack
 * only when a click label from the launch link meets both the adid and the Google ad id. The
 * report must fire whichever of these values arrives last, and the script can ask again for both
 * payloads at any time.
 */
package com.cocos.game;

import static com.cocos.game.Launch.answers;
import static com.cocos.game.Launch.launchIntent;
import static com.cocos.game.Launch.send;
import static com.cocos.game.Launch.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdjustTest {
    @Test
    public void linkWithLabelSendsDataOnAdidThenOneReportWithAllThree() throws Exception {
        // The label query parameter becomes the attribution's click label, so banner is expected
        // in the report.
        start(null, launchIntent().setData(Uri.parse("https://example.test/open?label=banner")));

        List<String> data = answers("GetAdjustDataCallBack");
        assertEquals(1, data.size());
        assertFalse(new JSONObject(data.get(0)).getString("adjust_adid").isEmpty());
        List<String> reports = answers("GetAdjustData_reportCallBack");
        assertEquals(1, reports.size());
        JSONObject report = new JSONObject(reports.get(0));
        assertFalse(report.getString("adjust_adid").isEmpty());
        assertFalse(report.getString("adjust_gps_adid").isEmpty());
        assertEquals("banner", report.getString("adjust_clickLabel"));
    }

    @Test
    public void adidArrivingLastSendsTheReport() throws Exception {
        AppActivity activity = start(null, launchIntent());
        // Clearing the held adid makes the label arrive first, so only the later onGet_Adid call
        // can complete the report.
        activity.adjust_adid = "";
        activity.onGet_adjust_clickLabel("banner");
        activity.onGet_Adid("late-adid");

        List<String> reports = answers("GetAdjustData_reportCallBack");
        assertEquals(1, reports.size());
        assertEquals("late-adid", new JSONObject(reports.get(0)).getString("adjust_adid"));
    }

    @Test
    public void noLabelSendsNoReport() {
        start(null, launchIntent().setData(Uri.parse("https://example.test/open?campaign=spring")));
        assertEquals(1, answers("GetAdjustDataCallBack").size());
        // A link without label leaves the click label empty, which must suppress the report while
        // the data answer still goes out.
        assertTrue(answers("GetAdjustData_reportCallBack").isEmpty());
    }

    @Test
    public void scriptEventsAnswerWithTheValuesHeld() throws Exception {
        AppActivity activity = start(null, launchIntent());
        send("GetAdjustDataFun", "");
        send("GetAdjustData_repoprtFun", "");
        for (String event : new String[] {"GetAdjustDataCallBack", "GetAdjustData_reportCallBack"}) {
            List<String> payloads = answers(event);
            JSONObject held = new JSONObject(payloads.get(payloads.size() - 1));
            assertEquals(activity.adjust_adid, held.getString("adjust_adid"));
            assertEquals(activity.adjust_gps_adid, held.getString("adjust_gps_adid"));
            // A plain launch has no link, so the held click label is empty in both answers.
            assertEquals("", held.getString("adjust_clickLabel"));
        }
        assertFalse(activity.adjust_gps_adid.isEmpty());
    }
}
