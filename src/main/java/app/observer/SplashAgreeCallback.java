/*
 * Implements Kotlin's Function0 so that Java code can pass it wherever the consent dialog expects
 * a Kotlin lambda.
 */
package app.observer;

import androidx.lifecycle.LifecycleOwnerKt;

import com.solnolia.weather.ui.activity.SplashActivity;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import util.Prefs;

/**
 * The privacy dialog's agree: stores it, then starts the logo animation and the routing.
 */
public final class SplashAgreeCallback implements Function0<Unit> {
    public final SplashActivity activity;

    public SplashAgreeCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        // The consent flag is stored first, as true under the key agree, before any animation or
        // navigation starts.
        Prefs.put(activity, "agree", true);
        activity.startLogoAnimation();
        // The routing runs on the activity's lifecycle scope, so it is cancelled if the splash is
        // destroyed first; the null fits the two-argument constructor, which ignores it.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new SplashStartIntentCoroutine(activity, null));
        return Unit.INSTANCE;
    }
}
