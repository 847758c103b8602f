/*
 * Draws a sun that turns behind a cloud. A repeating animator supplies the angle and asks for a
 * redraw on every frame. start, stop and isRunning drive that animator, while alpha and the colour
 * filter go to both layers.
 */
package loading

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

/**
 * The loading icon: a sun turning behind a cloud, while started.
 */
class SunCloudDrawable(private val sun: Drawable, private val cloud: Drawable) : Drawable(), Animatable {
    private var angle = 0f
    /**
     * Sweeps 0 to 360 degrees in 2000 ms at an even speed, without end, so the sun makes one turn
     * every two seconds.
     */
    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 2000
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            angle = it.animatedValue as Float
            invalidateSelf()
        }
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        // The sun is a square three fifths of the width, in whole pixels. For bounds 100 wide it
        // is 60, and it turns about (left+30, top+30). save and restore keep the turn off the
        // cloud, which takes the area from a quarter of the width and a third of the height to the
        // bottom-right corner.
        val size = b.width() * 3 / 5
        canvas.save()
        canvas.rotate(angle, b.left + size / 2f, b.top + size / 2f)
        sun.setBounds(b.left, b.top, b.left + size, b.top + size)
        sun.draw(canvas)
        canvas.restore()
        cloud.setBounds(b.left + b.width() / 4, b.top + b.height() / 3, b.right, b.bottom)
        cloud.draw(canvas)
    }

    override fun start() = animator.start()

    override fun stop() = animator.cancel()

    override fun isRunning() = animator.isRunning

    override fun setAlpha(alpha: Int) {
        sun.alpha = alpha
        cloud.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        sun.colorFilter = colorFilter
        cloud.colorFilter = colorFilter
    }

    /**
     * Translucent, because both layers leave parts of the bounds uncovered.
     */
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
