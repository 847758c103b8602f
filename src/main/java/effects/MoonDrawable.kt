/*
 * Alpha swings between 105 and 255 once per 6 s. At 1080 px wide the icon is 270 px square, at x
 * 675 and y 135.
 */
package effects

import android.graphics.Canvas
import android.graphics.drawable.Drawable

/** Clear night: the moon in the upper right, slowly breathing. */
class MoonDrawable(private val icon: Drawable) : AnimatedEffectDrawable(6000) {
    override fun draw(canvas: Canvas) {
        val size = bounds.width() / 4
        val left = bounds.width() - size * 3 / 2
        icon.alpha = (180 + 75 * Math.sin(animatedFloatValue * 2 * Math.PI)).toInt()
        icon.setBounds(left, size / 2, left + size, size * 3 / 2)
        icon.draw(canvas)
    }
}
