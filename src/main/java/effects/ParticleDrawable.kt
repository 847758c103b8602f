/*
 * Draws 20 + 25 × level particles, so 20, 45 or 70 of them. The Random is seeded from level and
 * kind, so the same weather always gets the same layout. Each particle holds an x fraction, a
 * phase and a sprite index.
 */
package effects

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import kotlin.random.Random

/**
 * Falling rain, snow or sleet: level 0 light, 1 moderate, 2 heavy sets how many particles fall;
 * kind 0 rain falls fast and straight, 1 sleet and 2 snow slowly and swaying.
 */
class ParticleDrawable(level: Int, private val sprites: Array<Drawable>, private val kind: Int) :
    AnimatedEffectDrawable(if (kind == 0) 1200 else 6000) {
    private val random = Random(level * 31 + kind)
    private val particles = List(20 + level * 25) { floatArrayOf(random.nextFloat(), random.nextFloat(), random.nextInt(sprites.size).toFloat()) }

    override fun draw(canvas: Canvas) {
        for ((x, offset, sprite) in particles) {
            val drawable = sprites[sprite.toInt()]
            // The phase staggers the fall and the modulo wraps it back to the top: at value 0.7
            // and phase 0.5 a particle is 20% down.
            val y = ((animatedFloatValue + offset) % 1f) * bounds.height()
            // Sleet and snow drift up to 20 px either side, one sine wave over the height.
            val sway = if (kind == 0) 0f else (Math.sin((y / bounds.height() + offset) * 6.28) * 20).toFloat()
            val left = (x * bounds.width() + sway).toInt()
            drawable.setBounds(left, y.toInt(), left + drawable.intrinsicWidth, y.toInt() + drawable.intrinsicHeight)
            drawable.draw(canvas)
        }
    }
}
