/*
 * Checks the GetJump503AndTokenFun answer: it must carry the jump503_value extra of the
 * notification that opened the app, or an empty string without one, together with a non-empty
 * messaging token.
 */
package com.cocos.game;

import static com.cocos.game.Launch.answers;
import static com.cocos.game.Launch.launchIntent;
import static com.cocos.game.Launch.send;
import static com.cocos.game.Launch.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTest {
    private static JSONObject jump503AndToken() throws Exception {
        send("GetJump503AndTokenFun", "");
        // Only the first answer is read, since each test starts from a cleared toScript list.
        return new JSONObject(answers("GetJump503AndTokenCallBack").get(0));
    }

    @Test
    public void notificationLaunchAnswersWithJumpValueAndToken() throws Exception {
        start(null, launchIntent().putExtra("jump503_value", "shop"));
        JSONObject answer = jump503AndToken();
        assertEquals("shop", answer.getString("jump503_value"));
        assertFalse(answer.getString("set_firebaseMessagToken").isEmpty());
    }

    @Test
    public void plainLaunchAnswersWithEmptyJumpValueAndToken() throws Exception {
        start(null, launchIntent());
        JSONObject answer = jump503AndToken();
        // With no extra, set_scene_jump503_value is never called, so the answer is expected to
        // hold an empty string rather than null.
        assertEquals("", answer.getString("jump503_value"));
        assertFalse(answer.getString("set_firebaseMessagToken").isEmpty());
    }
}
