/*
 * Result callback for the location permission request on the add-city screen. Type 0 is the
 * granted callback and starts locating the city. Any other type is the denied callback. It picks a
 * permission-settings intent by testing the device brand string, using vendor actions or
 * components for some brands and the generic app-details intent for the rest. If starting the
 * chosen intent throws, it falls back to the app-details intent.
 */
package app.observer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.solnolia.weather.ui.activity.AddCityActivity;

import permission.PermissionListener;
import permission.RomPermissionSettings;

public final class PermissionCallback implements PermissionListener {

    public final int type;

    public final AddCityActivity activity;

    public PermissionCallback(AddCityActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    public final void onPermissionResult(String[] permissions) {
        AddCityActivity activity;
        // PermissionClickListener registers type 0 as granted and type 1 as denied. Neither branch
        // reads the permissions argument.
        switch (this.type) {
            case 0:
                activity = this.activity;
                int defaultCode = AddCityActivity.DEFAULT_CODE;
                activity.locateCity();
                break;
            default:
                activity = this.activity;
                defaultCode = AddCityActivity.DEFAULT_CODE;
                RomPermissionSettings settings = new RomPermissionSettings((Context) activity);
                // Each test below uses contains on this static value, so the first matching brand
                // in the chain wins. A value that matches none reaches the final else.
                String brand = RomPermissionSettings.brand;
                Intent intent;
                Context context;
                // Several brands map to the same app-details intent as the default. They are
                // listed separately but behave identically.
                if (brand.contains("huawei")) {
                    context = settings.context;
                    intent = RomPermissionSettings.appDetailIntent(context);
                } else if (brand.contains("xiaomi")) {
                    context = settings.context;
                    intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The package name goes under the extra key that this vendor's permission
                    // editor reads.
                    intent.putExtra("extra_pkgname", context.getPackageName());
                } else if (brand.contains("oppo")) {
                    context = settings.context;
                    intent = RomPermissionSettings.appDetailIntent(context);
                } else if (brand.contains("vivo")) {
                    context = settings.context;
                    intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("packagename", context.getPackageName());
                    // Devices on API 25 (N_MR1) and up use one settings component, and older ones
                    // use a component from a different package.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                        intent.setComponent(new ComponentName("com.vivo.permissionmanager",
                                "com" + ".vivo.permissionmanager.activity.SoftPermissionDetailActivity"));
                    } else {
                        intent.setComponent(new ComponentName("com.iqoo.secure", "com" +
                                ".iqoo.secure.safeguard.SoftPermissionDetailActivity"));
                    }
                } else if (brand.contains("samsung")) {
                    context = settings.context;
                    intent = RomPermissionSettings.appDetailIntent(context);
                } else if (brand.contains("meizu")) {
                    context = settings.context;
                    // Here the version test runs the other way: API 25 and up get the generic
                    // app-details intent, and older devices get the vendor security screen.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                        intent = RomPermissionSettings.appDetailIntent(context);
                    } else {
                        intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("packageName", context.getPackageName());
                        intent.setComponent(new ComponentName("com.meizu.safe", "com" + ".meizu.safe.security.AppSecActivity"));
                    }
                } else if (brand.contains("smartisan")) {
                    context = settings.context;
                    intent = RomPermissionSettings.appDetailIntent(context);
                } else {
                    context = settings.context;
                    intent = RomPermissionSettings.appDetailIntent(context);
                }

                // A vendor component can be missing on a given device, which makes startActivity
                // throw. The catch then retries with the generic app-details intent. An exception
                // from that retry is not caught and propagates.
                try {
                    context = settings.context;
                    context.startActivity(intent);
                } catch (Exception e) {
                    context = settings.context;
                    intent = RomPermissionSettings.appDetailIntent(context);
                    context.startActivity(intent);
                }
        }

    }

}
