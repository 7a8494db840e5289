package standin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Shared by the stand-ins in stubs/: an id made once per install and kept in the app's
 * preferences under the given name.
 */
public final class InstallId {
    public static String get(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences("install_ids", Context.MODE_PRIVATE);
        String id = prefs.getString(name, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(name, id).apply();
        }
        return id;
    }
}
