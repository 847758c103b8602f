package app.observer;

import com.solnolia.weather.ui.activity.SplashActivity;

/**
 * Shared stateless instance, so callers can post it without allocating.
 */
public final class SplashTask implements Runnable {
    public static final SplashTask INSTANCE = new SplashTask();

    // Does nothing beyond reading the activity's static flag.
    @Override
    public final void run() {
        int flag = SplashActivity.NO_FLAG;
    }
}
