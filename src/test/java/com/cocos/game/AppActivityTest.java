/*
 * Checks the activity's lifecycle and its answers to the script's device-info, channel, version
 * and orientation requests. Each test starts the app through Launch.start, sends a script event
 * and reads the payload dispatched back. deviceInfo sends getDeviceInfoFun and parses the first
 * deviceDataMsgCallFun answer.
 */
package com.cocos.game;

import static com.cocos.game.Launch.answers;
import static com.cocos.game.Launch.launchIntent;
import static com.cocos.game.Launch.send;
import static com.cocos.game.Launch.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;

import com.cocos.service.SDKWrapper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private static JSONObject deviceInfo() throws Exception {
        send("getDeviceInfoFun", "");
        return new JSONObject(answers("deviceDataMsgCallFun").get(0));
    }

    @Test
    public void launchRunsThroughCreateResumePauseDestroy() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, launchIntent()).setup();
        // Expects setup to have registered this very activity with SDKWrapper.
        assertSame(controller.get(), SDKWrapper.shared().getActivity());
        controller.pause().stop().destroy();
        assertTrue(controller.get().isDestroyed());
    }

    @Test
    public void deviceInfoAnswersWithAndroidIdPackageAndAppName() throws Exception {
        start("3f2a9c0d11b2e4f5", launchIntent());
        JSONObject info = deviceInfo();
        assertEquals("3f2a9c0d11b2e4f5", info.getString("device_id"));
        assertEquals("com.newaagame.forever", info.getString("packageName"));
        // platform carries the app name, not the name of an operating system.
        assertEquals("AAGame", info.getString("platform"));
    }

    @Test
    public void deviceInfoTakesTheMacWhenAndroidIdIsEmpty() throws Exception {
        start("", launchIntent());
        // An empty ANDROID_ID must not be sent as the device id; the MAC-based fallback,
        // 020000000000, is expected instead.
        assertEquals("020000000000", deviceInfo().getString("device_id"));
    }

    @Test
    public void deviceInfoTakesAppPkgAsPackageNameWithAfGoogle() throws Exception {
        start("3f2a9c0d11b2e4f5", launchIntent().putExtra("af_google", true).putExtra("app_pkg", "com.example.other"));
        // When af_google is set, the app_pkg extra replaces the real package name in the answer.
        assertEquals("com.example.other", deviceInfo().getString("packageName"));
    }

    @Test
    public void channelJsonAnswersWithTheAssetText() {
        start(null, launchIntent());
        send("GetChannelJsonFun", "");
        // Expects the channel asset's text verbatim, trailing newline included, rather than JSON
        // that has been parsed and written again.
        assertEquals("{\"channel\":\"official\"}\n", answers("GetChannelJsonCallBack").get(0));
    }

    @Test
    public void versionAnswersWithNameAndCode() throws Exception {
        start(null, launchIntent());
        send("getVersionFun", "");
        JSONObject version = new JSONObject(answers("VersionCallbackFun").get(0));
        assertEquals("1.0", version.getString("VerName"));
        assertEquals(1, version.getInt("Code"));
    }

    @Test
    public void setOrientationAsksForPortraitOnVElseLandscape() {
        AppActivity activity = start(null, launchIntent());
        AppActivity.setOrientation("V");
        // setOrientation is static yet must change the running activity's requested orientation; V
        // gives portrait and H gives landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        AppActivity.setOrientation("H");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }
}
