/*
 * Draws two drawables that flash in turn. A coroutine started at construction toggles leftFlashOn
 * and rightFlashOn with delays and calls invalidateSelf after each change. draw then renders only
 * the drawables whose flag is on. onBoundsChange records the width and sizes each drawable at 1.5
 * times its intrinsic size. start does nothing because the loop begins in init, and stop cancels
 * the scope.
 */
package effects

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.log

class LightningDrawable(
    private val leftDrawable: Drawable,
    private val rightDrawable: Drawable,
) : Drawable(), Animatable {

    companion object {
        const val START_DELAY = 0
    }

    // 在Drawable内启Job,不采用 lifecycle协程作用域
    private val scope by lazy(ScopeFactory)

    var width = 0

    private var leftSize = Point()
    private var rightSize = Point()

    var leftFlashOn = false
    var rightFlashOn = false


    init {
        // 左右闪电依次闪烁,循环直到作用域被取消
        scope.launch {
            while (scope.isActive) {
                // The delays run on Dispatchers.Default, while the flag writes and invalidateSelf
                // resume on the scope's Main dispatcher.
                withContext(Dispatchers.Default) {
                    delay(1500)
                }
                leftFlashOn = true
                invalidateSelf()
                withContext(Dispatchers.Default) {
                    delay(400)
                }
                leftFlashOn = false
                invalidateSelf()
                withContext(Dispatchers.Default) {
                    delay(500)
                }
                rightFlashOn = true
                invalidateSelf()
                withContext(Dispatchers.Default) {
                    delay(400)
                }
                rightFlashOn = false
                invalidateSelf()
                withContext(Dispatchers.Default) {
                    // One cycle lasts 7.8 s: a 1.5 s wait, left on for 0.4 s, a 0.5 s gap, right
                    // on for 0.4 s, then a 5 s pause.
                    delay(5000)
                }
            }
        }
    }

    override fun start() {}


    override fun draw(canvas: Canvas) {
        if (leftFlashOn) {
            // Horizontally centred and top-aligned: width 1000 and leftSize.x 90 give left 455 and
            // right 545, and the sizes stay zero until onBoundsChange runs.
            leftDrawable.setBounds(
                (width / 2 - leftSize.x / 2),
                0,
                (width / 2 + leftSize.x / 2),
                leftSize.y
            )
            leftDrawable.draw(canvas)
        }
        if (rightFlashOn) {
            // Centred on 60% of the width: width 1000 and rightSize.x 80 give 560 to 640.
            rightDrawable.setBounds(
                ((width * (0.6)).toInt() - rightSize.x / 2), // 水平居右
                0,
                ((width * (0.6)).toInt() + rightSize.x / 2),
                rightSize.y
            )
            rightDrawable.draw(canvas)
        }
    }


    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        width = bounds.right - bounds.left
        val scale = 1.5f
        leftSize.x = (leftDrawable.intrinsicWidth * scale).toInt()
        leftSize.y = (leftDrawable.intrinsicHeight * scale).toInt()
        rightSize.x = (rightDrawable.intrinsicWidth * scale).toInt()
        rightSize.y = (rightDrawable.intrinsicHeight * scale).toInt()
    }

    override fun isRunning(): Boolean {
        // True from construction until stop cancels the scope.
        return scope.isActive
    }

    override fun stop() {
        scope.cancel()
        log("Effect5Drawable cancel ---------------------------> ")
    }
}
