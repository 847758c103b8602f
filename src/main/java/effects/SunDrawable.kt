/*
 * Makes one full turn every 20 s about the centre of a top-left square half the width wide. save
 * and restore keep the rotation off later drawing.
 */
package effects

import android.graphics.Canvas
import android.graphics.drawable.Drawable

/** Clear day: the sun in the upper left, slowly turning. */
class SunDrawable(private val icon: Drawable) : AnimatedEffectDrawable(20000) {
    override fun draw(canvas: Canvas) {
        val size = bounds.width() / 2
        canvas.save()
        canvas.rotate(animatedFloatValue * 360, size / 2f, size / 2f)
        icon.setBounds(0, 0, size, size)
        icon.draw(canvas)
        canvas.restore()
    }
}
