/*
 * Each update stores the animator's value in one of the view's offset fields and invalidates the
 * view so its next draw uses it. The value is cast to int, so the animator must produce integers,
 * and any mode other than 0 sets the vertical offset.
 */
package com.solnolia.weather.view.titanic;

import android.animation.ValueAnimator;

/**
 * Drives TitanicTextView's water: mode 0 the wave's horizontal offset, mode 1 the sinking one.
 */
public final class TitanicAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final TitanicTextView view;
    public final int mode;

    public TitanicAnimationListener(TitanicTextView view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        if (mode == 0) {
            view.shaderOffsetX = value;
        } else {
            view.shaderOffsetY = value;
        }
        view.invalidate();
    }
}
