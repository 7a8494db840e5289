package a.b.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics SDK, under the names it ships with: g gives the instance, i starts
 * it, o turns reporting on or off, m reports a task; k, j, n, l and q follow the activity's
 * resume, pause and destroy. Each task reported while reporting is on goes to the log with the
 * ids that a.b.a.b.a_2 keeps; while off, it is dropped.
 */
public class a_2 {
    private static final a_2 instance = new a_2();
    private boolean reporting;

    public static a_2 g() {
        return instance;
    }

    public void i(Context context) { }

    public void o(boolean enable) {
        reporting = enable;
    }

    public void m(String task) {
        if (reporting) {
            Log.i("a_2", "report " + task + " app " + a.b.a.b.a_2.appId + " " + a.b.a.b.a_2.appName);
        }
    }

    public void k() { }

    public void j() { }

    public void n() { }

    public void l() { }

    public void q() { }
}
