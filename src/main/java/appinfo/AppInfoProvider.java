/*
 * Reads the app's own PackageInfo on every call and returns Object, so one method can give either
 * a String or an int.
 */
package appinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed package's version: selector 1 gives versionName, any other its versionCode.
 */
public final class AppInfoProvider {

    public static Object get(Context context, int selector) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionCode is boxed to an Integer inside the Object result.
            return selector == 1 ? info.versionName : (Object) info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The checked not-found exception is rethrown as an unchecked one, so callers need no
            // try block.
            throw new IllegalStateException(e);
        }
    }
}
