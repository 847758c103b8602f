/*
 * Relays an image view's own animation start and end callbacks to an optional
 * Animation.AnimationListener, passing the animation currently attached to the view.
 */
package com.solnolia.lib.view.swiperefresh;

import android.content.Context;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.Intrinsics;

public final class MyCircleImageView extends AppCompatImageView {
    /**
     * Null by default, in which case both callbacks run only the base behaviour.
     */
    public Animation.AnimationListener animationListener;

    public MyCircleImageView(Context context) {
        super(context);
        Intrinsics.checkNotNull(context);
    }

    /**
     * Calls the superclass first, then hands the listener whatever getAnimation() returns at that
     * moment.
     */
    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (this.animationListener != null) {
            Intrinsics.checkNotNull(this.animationListener);
            this.animationListener.onAnimationEnd(this.getAnimation());
        }

    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (this.animationListener != null) {
            Intrinsics.checkNotNull(this.animationListener);
            this.animationListener.onAnimationStart(this.getAnimation());
        }

    }

    public final void setAnimationListener(Animation.AnimationListener listener) {
        this.animationListener = listener;
    }

}
