/*
 * The animator is built and started in the constructor and loops linearly forever, one cycle per
 * cycleMillis. With frames it counts 0 to frames as integers; otherwise it runs 0 to 1 as floats.
 * start, stop and isRunning only drive it, and stop cancels, so the last value stays. Alpha and
 * colour filters are ignored.
 */
package effects

import android.animation.ValueAnimator
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

/**
 * A weather effect over Home's background, animated from its construction until stopped: the
 * animator writes its value into animatedFloatValue (mode 0, 0..1 each cycle, redrawing) or
 * animatedIntValue (a frame index).
 */
abstract class AnimatedEffectDrawable(cycleMillis: Long, frames: Int = 0) : Drawable(), Animatable {
    var animatedFloatValue = 0f
    var animatedIntValue = 0

    private val animator: ValueAnimator = (if (frames > 0) ValueAnimator.ofInt(0, frames) else ValueAnimator.ofFloat(0f, 1f)).apply {
        duration = cycleMillis
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener(AnimatedValueListener(this@AnimatedEffectDrawable, if (frames > 0) 1 else 0))
        // In frame mode this extra listener redraws on every update.
        if (frames > 0) addUpdateListener { invalidateSelf() }
        start()
    }

    override fun start() = animator.start()

    override fun stop() = animator.cancel()

    override fun isRunning() = animator.isRunning

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
