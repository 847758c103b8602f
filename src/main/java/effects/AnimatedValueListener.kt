/*
 * Copies each ValueAnimator frame into the drawable: mode 0 stores a Float and redraws, and any
 * other mode stores an Int without invalidating.
 */
package effects

import android.animation.ValueAnimator

/**
 * 动画更新时把当前值写回 Drawable
 */
class AnimatedValueListener(
    val drawable: AnimatedEffectDrawable, val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException if the animator does not produce Floats.
                drawable.animatedFloatValue = animator.animatedValue as Float
                drawable.invalidateSelf()
            }
            else -> {
                drawable.animatedIntValue = animator.animatedValue as Int
            }
        }

    }
}
