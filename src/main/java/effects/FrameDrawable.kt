/*
 * Shows each frame for 1.5 s in turn; the animated count reaches frames itself, which the modulo
 * turns back into frame 0.
 */
package effects

import android.graphics.Canvas
import android.graphics.drawable.Drawable

/** Clouds or fog: its frames shown in turn across the top of the screen. */
class FrameDrawable(private val frames: Array<Drawable>) : AnimatedEffectDrawable(frames.size * 1500L, frames.size) {
    override fun draw(canvas: Canvas) {
        val frame = frames[animatedIntValue % frames.size]
        // Full width at the frame's aspect ratio, so 540×200 at 1080 px wide gives 400; maxOf
        // keeps an intrinsic width of 0 or -1 from dividing.
        val height = bounds.width() * frame.intrinsicHeight / maxOf(1, frame.intrinsicWidth)
        frame.setBounds(0, bounds.height() / 10, bounds.width(), bounds.height() / 10 + height)
        frame.draw(canvas)
    }
}
