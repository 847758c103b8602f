/*
 * Horizontal progress bar drawn as two rounded rectangles: a full-width track and, on top, a fill
 * whose width is the progress percentage of the track. setProgress computes both rectangles from
 * the measured size and asks for a redraw, and onMeasure runs it again so the geometry follows
 * size changes; onDraw only paints the stored rectangles.
 */
package com.solnolia.weather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.solnolia.weather.R;

import util.DensityUtil;

public final class MyProgressBar extends View {
    public final int backgroundColor = -1710619;
    public int measuredWidth;
    public int measuredHeight;
    public final Paint progressPaint = new Paint();

    public RectF backgroundRect = new RectF();
    public RectF progressRect = new RectF();
    public final Paint backgroundPaint = new Paint();
    public int bottomOffset;
    /**
     * Used both as the corner radius and as half the bar's height, so the ends come out fully
     * round.
     */
    public float cornerRadius;
    public int padding;
    public int progress;

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.bottomOffset = DensityUtil.dp2px(8.0F);
        this.cornerRadius = DensityUtil.dp2px(5.0F);
        this.padding = DensityUtil.dp2px(4.0F);
        this.backgroundPaint.setColor(backgroundColor);
        this.backgroundPaint.setStrokeWidth(DensityUtil.dp2px(1.0F));
        this.backgroundPaint.setDither(true);
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.progressPaint.setColor(this.getContext().getResources().getColor(R.color.warning_color));
        this.progressPaint.setStrokeWidth(DensityUtil.dp2px(1.0F));
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setDither(true);
        this.progressPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(this.backgroundRect, this.cornerRadius, this.cornerRadius, this.backgroundPaint);
        // Drawn after the track, so the fill covers it.
        canvas.drawRoundRect(this.progressRect, this.cornerRadius, this.cornerRadius, this.progressPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.measuredWidth = this.getMeasuredWidth();
        this.measuredHeight = this.getMeasuredHeight();
        // The bar is laid out again for the new size, at the progress it has.
        this.setProgress(this.progress);
    }

    public final void setProgress(int progress) {
        this.progress = progress;
        // The track is inset by 2*padding on each side and centred bottomOffset above the bottom
        // edge. With width 400, padding 12, height 100, bottomOffset 24 and cornerRadius 15, the
        // track spans x 24 to 376 and y 61 to 91.
        int backgroundRectWidth = this.measuredWidth - (this.padding * 4);
        int backgroundRectCenterY = this.measuredHeight - this.bottomOffset;
        float backgroundRectLeft = (float) (this.padding * 2);
        float backgroundRectCenterYF = (float) backgroundRectCenterY;
        float cornerRadius = this.cornerRadius;
        this.backgroundRect.left = backgroundRectLeft;
        this.backgroundRect.top = backgroundRectCenterYF - cornerRadius;
        this.backgroundRect.right = (float) (backgroundRectWidth + this.padding * 2);
        this.backgroundRect.bottom = backgroundRectCenterYF + cornerRadius;
        this.progressRect.left = backgroundRectLeft;
        this.progressRect.top = this.backgroundRect.top;
        // In the same example, progress 50 gives 24 + 352 × 0.5 = 200. The value is not clamped,
        // so 120 would end at about 446, past the track.
        this.progressRect.right = backgroundRectLeft + (float) backgroundRectWidth * ((float) progress / 100.0F);
        this.progressRect.bottom = this.backgroundRect.bottom;
        this.invalidate();
    }

}
