/*
 * Checks that Y1AnalysisReportTask reaches the analytics reporter only after
 * Y1AnalysisReportEnable with 1 has turned reporting on.
 */
package com.cocos.game;

import static com.cocos.game.Launch.launchIntent;
import static com.cocos.game.Launch.send;
import static com.cocos.game.Launch.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalysisTest {
    @Test
    public void tasksAreReportedOnlyWhileReportingIsEnabled() {
        start(null, launchIntent());
        send("Y1AnalysisReportEnable", "0");
        send("Y1AnalysisReportTask", "dropped");
        // With reporting off, the reporter's m drops the task, so nothing is logged under its tag.
        assertTrue(ShadowLog.getLogsForTag("a_2").isEmpty());

        send("Y1AnalysisReportEnable", "1");
        send("Y1AnalysisReportTask", "level_1");
        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("a_2");
        assertEquals(1, reports.size());
        assertTrue(reports.get(0).msg.contains("level_1"));
        // The log line also carries the ids kept by a.b.a.b.a_2, and 10003 is expected among them.
        assertTrue(reports.get(0).msg.contains("10003"));
    }
}
