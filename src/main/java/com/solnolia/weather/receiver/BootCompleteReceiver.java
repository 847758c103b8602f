/*
 * Starts WidgetService when the device finishes booting, and chooses the start call by platform
 * version.
 */
package com.solnolia.weather.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.solnolia.weather.service.WidgetService;

import kotlin.jvm.internal.Intrinsics;

public final class BootCompleteReceiver extends BroadcastReceiver {
    public final String bootAction;
    
    public BootCompleteReceiver() {
        bootAction = Intent.ACTION_BOOT_COMPLETED;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // areEqual handles a null action, which simply fails the match, so any other broadcast is
        // ignored.
        if (Intrinsics.areEqual(bootAction, intent.getAction())) {
            Intent serviceIntent = new Intent(context, WidgetService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O on, a service started this way must call startForeground shortly
                // after it starts.
                context.startForegroundService(serviceIntent);
            } else {
                context.startService(serviceIntent);
            }
        }
    }
}
