/*
 * Each update writes the angle into rotationAngle and invalidates the view so the next draw uses
 * it. The value is cast to float, so the animator must produce floats.
 */
package effects;

import android.animation.ValueAnimator;

import com.solnolia.weather.view.skyview.SunView;

/**
 * Moves SunView's icon along its arc: the animated value is the angle.
 */
public final class SunAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final SunView sunView;
    public final int mode;

    public SunAnimationListener(SunView sunView, int mode) {
        this.sunView = sunView;
        this.mode = mode;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        sunView.rotationAngle = (float) animation.getAnimatedValue();
        sunView.invalidate();
    }
}
