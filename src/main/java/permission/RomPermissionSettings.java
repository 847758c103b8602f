/*
 * Gives the manufacturer name and builds an intent for this app's system settings screen.
 */
package permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

/**
 * Where a phone's maker lets the user grant this app's permissions.
 */
public final class RomPermissionSettings {
    /**
     * Read once when the class loads. It is lower-cased with Locale.ROOT, so the result does not
     * depend on the device language.
     */
    public static String brand = Build.MANUFACTURER.toLowerCase(Locale.ROOT);

    public final Context context;

    public RomPermissionSettings(Context context) {
        this.context = context;
    }

    /** The system's details screen of this app. */
    public static Intent appDetailIntent(Context context) {
        // The "package" URI names this app, so the screen opens on its own details.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets the intent be started from any Context, not just an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
