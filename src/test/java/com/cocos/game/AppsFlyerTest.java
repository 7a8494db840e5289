/*
 * Checks the deep-link and id answers that the activity gives the script for three launches. The
 * first is a link whose query carries AppsFlyer conversion values, the second is an organic
 * launch, and the third is an af_google launch whose extras carry the same values directly.
 * lastAnswer takes the newest payload for an event, since asking twice dispatches twice.
 * assertDeepLink holds the expected values shared by the link and extras cases.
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
import android.util.Log;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerTest {
    private static JSONObject lastAnswer(String event) throws Exception {
        List<String> payloads = answers(event);
        return new JSONObject(payloads.get(payloads.size() - 1));
    }

    private static void assertDeepLink(JSONObject deepLink) throws Exception {
        assertEquals("42", deepLink.getString("FBID"));
        assertEquals("https://example.test/shop", deepLink.getString("deepLinkStr"));
        assertEquals("spring", deepLink.getString("af_sub3"));
        assertEquals("s4", deepLink.getString("af_sub4"));
        assertEquals("s5", deepLink.getString("af_sub5"));
    }

    @Test
    public void conversionDataFromTheLinkAnswerDeepLinkAndIds() throws Exception {
        // The af_android_url value is percent-encoded in the link and must come back decoded in
        // deepLinkStr.
        start(null, launchIntent().setData(Uri.parse("https://example.test/open?deep_link_value=42"
                + "&af_android_url=https%3A%2F%2Fexample.test%2Fshop&af_sub3=spring&af_sub4=s4&af_sub5=s5")));

        send("GetDeepLinkIDStrFun", "");
        assertDeepLink(lastAnswer("GetdeepLinkIDCallBack"));
        send("GetdeepLinkStrFun", "");
        // GetdeepLinkStrFun answers under the same event as GetDeepLinkIDStrFun, but carries only
        // FBID and deepLinkStr, without the af_sub fields.
        JSONObject deepLink = lastAnswer("GetdeepLinkIDCallBack");
        assertEquals("42", deepLink.getString("FBID"));
        assertEquals("https://example.test/shop", deepLink.getString("deepLinkStr"));
        assertFalse(deepLink.has("af_sub3"));
        send("GetAFIDStrFun", "");
        JSONObject ids = lastAnswer("GetAFIDCallBack");
        // GID comes from the advertising ID lookup and AppflyerID from AppsFlyer's UID; both must
        // be filled by the time start returns.
        assertFalse(ids.getString("GID").isEmpty());
        assertFalse(ids.getString("AppflyerID").isEmpty());
    }

    @Test
    public void organicLaunchLeavesDeepLinkValuesEmpty() throws Exception {
        start(null, launchIntent());
        send("GetDeepLinkIDStrFun", "");
        JSONObject deepLink = lastAnswer("GetdeepLinkIDCallBack");
        assertEquals("", deepLink.getString("FBID"));
        // Without conversion data the fields are still present, as empty strings rather than
        // missing keys.
        assertEquals("", deepLink.getString("af_sub3"));
    }

    @Test
    public void afGoogleLaunchAnswersFromTheExtrasAndCarriesTheAdvertisingId() throws Exception {
        start(null, launchIntent().putExtra("af_google", true).putExtra("deep_link_value", "42")
                .putExtra("af_android_url", "https://example.test/shop").putExtra("af_sub3", "spring")
                .putExtra("af_sub4", "s4").putExtra("af_sub5", "s5"));

        send("GetDeepLinkIDStrFun", "");
        assertDeepLink(lastAnswer("GetdeepLinkIDCallBack"));
        // With af_google the ids come under GetGIDCallBack instead of GetAFIDCallBack.
        send("GetGIDStrFun", "");
        JSONObject ids = lastAnswer("GetGIDCallBack");
        assertFalse(ids.getString("GID").isEmpty());
        assertFalse(ids.getString("AppflyerID").isEmpty());
    }

    @Test
    public void scriptEventReachesAppsFlyer() {
        start(null, launchIntent());
        send("appsflyerEventSendMsg", "level_up");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AppsFlyer");
        // The event counts as delivered when an INFO line under the AppsFlyer tag names logEvent
        // with the payload.
        assertTrue(logs.stream().anyMatch(item -> item.type == Log.INFO && item.msg.contains("logEvent level_up")));
    }
}
