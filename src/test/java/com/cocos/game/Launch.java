package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.cocos.lib.JsbBridgeWrapper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs AppActivity in Robolectric as a phone starts it and plays the game script's
 * side, from the launch file that -Dlaunch names (see README.md):
 * mvn -q test -Dtest=Launch -Dlaunch=example.launch
 * The tests start the app through the same helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /** What the app dispatched to the script since the start, each as {event, payload}. */
    static final List<String[]> toScript = new ArrayList<>();

    static Intent launchIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /** Starts the app as the launcher does, on a device whose ANDROID_ID is androidId (null: unset). */
    static AppActivity start(String androidId, Intent intent) {
        // Cleared on each start, so answers() only sees this launch.
        toScript.clear();
        // Registered before the activity is built, so nothing dispatched during onCreate is lost.
        JsbBridgeWrapper.getInstance().setScriptReceiver((event, payload) -> toScript.add(new String[] {event, payload}));
        if (androidId != null) {
            // Set before the build, so the value is in place from the activity's first read.
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        }
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, intent).setup().get();
        // The advertising ID comes off the main thread: let the main looper run until it is there.
        for (int i = 0; i < 500 && activity.GID.isEmpty(); i++) {
            // Waits at most 500 rounds of 10 ms, about 5 s; if GID is still empty after that,
            // start returns anyway.
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        // One last idle runs whatever the ID's arrival posted.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The script sends an event; the main looper then runs what it posted. */
    static void send(String event, String payload) {
        JsbBridgeWrapper.getInstance().dispatchScriptEvent(event, payload);
        // Answers that the app posts to the main looper only run here, so answers() sees them
        // right after send.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The payloads that the app dispatched to the script under this event, in order. */
    static List<String> answers(String event) {
        List<String> payloads = new ArrayList<>();
        for (String[] dispatched : toScript) {
            if (dispatched[0].equals(event)) {
                payloads.add(dispatched[1]);
            }
        }
        return payloads;
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        String androidId = null;
        Intent intent = launchIntent();
        List<String[]> events = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("launch")))) {
            // The limit of 3 keeps spaces in the third word: "event Foo a b" gives event Foo with
            // payload "a b".
            String[] words = line.trim().split(" ", 3);
            String value = words.length > 1 ? words[1] : "";
            String rest = words.length > 2 ? words[2] : "";
            switch (words[0]) {
                // Blank lines are skipped, since trim turns a whitespace-only line into "".
                case "":
                    break;
                case "android_id":
                    androidId = value;
                    break;
                case "data":
                    intent.setData(Uri.parse(value));
                    break;
                case "extra":
                    // Only exactly true or false become boolean extras, as af_google needs; any
                    // other text is a string extra.
                    if (rest.equals("true") || rest.equals("false")) {
                        intent.putExtra(value, Boolean.parseBoolean(rest));
                    } else {
                        intent.putExtra(value, rest);
                    }
                    break;
                case "event":
                    events.add(new String[] {value, rest});
                    break;
                default:
                    throw new IllegalArgumentException("launch file: " + line);
            }
        }
        // The whole file is read before the start, so a later data or android_id line overrides an
        // earlier one.
        start(androidId, intent);
        print();
        for (String[] event : events) {
            System.out.println("script -> " + event[0] + " " + event[1]);
            send(event[0], event[1]);
            print();
        }
    }

    /**
     * Broadcasts are counted across calls because the shadow's list keeps every broadcast sent.
     */
    private int broadcastsPrinted = 0;

    /** Prints what reached the script, the activities started and the broadcasts sent since the last call. */
    private void print() {
        for (String[] dispatched : toScript) {
            System.out.println("script <- " + dispatched[0] + " " + dispatched[1]);
        }
        toScript.clear();
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity removes each intent it returns, so each start is printed once.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("started " + describe(started));
        }
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        for (; broadcastsPrinted < broadcasts.size(); broadcastsPrinted++) {
            System.out.println("broadcast " + describe(broadcasts.get(broadcastsPrinted)));
        }
    }

    private static String describe(Intent intent) {
        // A chooser carries the shared intent as EXTRA_INTENT, and that intent is described in
        // turn.
        Intent shared = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        // toUri leaves out parcelable extras such as the stream, so the stream is added by hand.
        return intent.toUri(0) + (stream == null ? "" : " stream=" + stream)
                + (shared == null ? "" : " sharing " + describe(shared));
    }
}
