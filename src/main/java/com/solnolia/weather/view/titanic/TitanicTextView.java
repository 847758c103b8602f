/*
 * Fills the text glyphs with a horizontally tiled bitmap, the water-drop drawable drawn over the
 * current text colour, set as the paint shader. Two looping animators are meant to move that
 * shader. updateWaterShader builds the shader and its vertical centring offset, and it runs again
 * on every size or text-colour change. startSinkAnimation builds one AnimatorSet once a measured
 * height exists, and its update listeners are TitanicAnimationListener instances. onDraw
 * translates the shader by the public shaderOffsetX and shaderOffsetY, which this class itself
 * never assigns, plus waterOffsetY.
 */
package com.solnolia.weather.view.titanic;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.solnolia.weather.R;

/**
 * 泰坦尼克文本控件：用水波纹理填充文字区域，并通过水平波动与上下浮动的动画呈现下沉效果。
 */
public class TitanicTextView extends AppCompatTextView implements Animatable {
    /**
     * Compared against the measured height to mean "not laid out yet".
     */
    public static final int NO_VALUE = 0;
    /**
     * onDraw uses the shader only while this is true and a shader exists. Otherwise it clears the
     * shader, and the text draws in its plain colour.
     */
    public boolean isSinking = false;
    /**
     * AnimatorSet 用于组织和协调水波与下沉两个动画的同步播放。
     */
    public AnimatorSet sinkAnimator;
    public float shaderOffsetY;
    /**
     * waterOffsetY centres the texture vertically. It is computed with integer division, then
     * stored as a float.
     */
    public float waterOffsetY;

    public float shaderOffsetX;

    /**
     * A single Matrix is reused on every frame instead of being allocated in onDraw.
     */
    public Matrix shaderMatrix = new Matrix();
    public BitmapShader waterShader;

    // 水波纹理图片
    public Drawable waterDrawable;

    public TitanicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSinking(boolean isSinking) {
        this.isSinking = isSinking;
    }
    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        updateWaterShader(); // 颜色变化需更新Shader
    }
    @Override
    public void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);
        updateWaterShader(); // 颜色状态列表变化也需更新
    }
    /**
     * 动态生成水波着色器
     */
    public final void updateWaterShader() {
        if (waterDrawable == null) {
            // Loaded once and reused by later rebuilds, for example after a colour change.
            waterDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.single_water_drop, null);
        }

        int width = waterDrawable.getIntrinsicWidth();
        int height = waterDrawable.getIntrinsicHeight();
        // The bitmap is sized to the drawable's intrinsic size. Each call allocates a new one.
        Bitmap tempBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvasT = new Canvas(tempBitmap);
        // 用文字颜色填充背景
        canvasT.drawColor(getCurrentTextColor());
        // 绘制水波图案（原始Drawable）
        waterDrawable.setBounds(0, 0, width, height);
        waterDrawable.draw(canvasT);

        // 生成Shader
        waterShader = new BitmapShader(tempBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        // REPEAT tiles the bitmap horizontally, so shifting x scrolls the pattern. CLAMP stretches
        // its top and bottom rows beyond the bitmap's height.
        getPaint().setShader(waterShader);

        // 纹理在垂直方向居中的偏移
        waterOffsetY = (getHeight() - height) / 2;
    }


    /**
     * 启动水波与下沉动画；尺寸为 0 或动画已存在时不处理。
     */
    public void startSinkAnimation() {
        int animHeight = getMeasuredHeight();
        // A zero height means no layout has happened yet. onSizeChanged calls this method again
        // once a size exists.
        if (animHeight == NO_VALUE) return;

        // This guard prevents a second set. stop and onDetachedFromWindow null the field so that
        // the next start builds a fresh one.
        if (sinkAnimator == null) {
            setSinking(true);
            // Goes from 0 to 200 each second and restarts from 0 on every repeat, because no
            // REVERSE mode is set.
            ValueAnimator waveAnimator = ValueAnimator.ofInt(0, 200);
            waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
            // 单次时长 1 秒
            waveAnimator.setDuration(1000);
            // 延迟时间
            waveAnimator.setStartDelay(0);
            waveAnimator.addUpdateListener(new TitanicAnimationListener(this, 0));

            // This local variable shadows the field. It swings from +h/2 to -h/2 and back every 10
            // seconds, so a height of 80 gives 40 to -40.
            ValueAnimator sinkAnimator = ValueAnimator.ofInt(animHeight / 2, -animHeight / 2);
            sinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
            sinkAnimator.setRepeatMode(ValueAnimator.REVERSE);
            sinkAnimator.setDuration(10000);
            sinkAnimator.setStartDelay(0);
            sinkAnimator.addUpdateListener(new TitanicAnimationListener(this, 1));

            this.sinkAnimator = new AnimatorSet();
            // 同时执行两个动画
            this.sinkAnimator.playTogether(waveAnimator,sinkAnimator);
            // The interpolator set on the AnimatorSet applies to both child animators.
            this.sinkAnimator.setInterpolator(new LinearInterpolator());
            this.sinkAnimator.start();
        }
    }

    // 重新附加到窗口时再次启动动画；尺寸未变时 onSizeChanged 不会回调
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A re-attached view keeps its size, so onSizeChanged won't fire. Starting here restores
        // the animation that detaching cancelled.
        startSinkAnimation();
    }

    // 确保在 View 被分离时停止动画，释放资源
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (sinkAnimator != null) {
            sinkAnimator.removeAllListeners();  // 移除所有监听器
            sinkAnimator.cancel();  // 取消所有动画
            sinkAnimator = null;  // 将引用置为 null，帮助垃圾回收
        }
    }


    /**
     * 开始动画
     */
    @Override
    public void start() {
        startSinkAnimation();  // 启动下沉动画
    }

    /**
     * 停止动画
     */
    @Override
    public void stop() {
        // Clearing the reference lets a later start() or attach rebuild the animation. isSinking
        // stays true, so the shader remains applied.
        if (sinkAnimator != null) {
            sinkAnimator.removeAllListeners();  // 移除所有监听器
            sinkAnimator.cancel();  // 取消所有动画
            sinkAnimator = null;  // 将引用置为 null，帮助垃圾回收
        }
    }

    /**
     * 当前动画是否正在执行
     */
    @Override
    public boolean isRunning() {
        if (sinkAnimator != null) {
            // Returns false after stop or detach, because the field is null then.
            return sinkAnimator.isRunning();
        }
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isSinking && waterShader != null) {

            // Restores the shader if an earlier frame cleared it while isSinking was false.
            if (getPaint().getShader() == null) {
                getPaint().setShader(waterShader);
            }

            // Combines the offsets read from the fields with the centring offset. It must happen
            // before super.onDraw draws the text with this paint.
            shaderMatrix.setTranslate(shaderOffsetX, shaderOffsetY + waterOffsetY);

            waterShader.setLocalMatrix(shaderMatrix);
        } else {
            getPaint().setShader(null);
        }

        // Bold is applied on every draw, whether the text is sinking or not.
        getPaint().setFakeBoldText(true);

        // 在着色器设置完成之后调用父类的 onDraw 方法
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The shader is rebuilt because waterOffsetY depends on the new height.
        updateWaterShader();  // 尺寸变化后重建着色器
        startSinkAnimation(); // 启动下沉动画
    }
}
