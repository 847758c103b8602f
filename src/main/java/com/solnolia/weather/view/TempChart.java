/*
 * Draws one cell of the daily temperature chart: a point for the day's max and min, each with its
 * label, and lines reaching halfway towards the neighbouring days' points. Cells that share
 * globalMax and tempRange put equal temperatures at equal heights, so the half segments of two
 * neighbours meet at their common edge. Every field is set from outside before drawing.
 */
package com.solnolia.weather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.solnolia.weather.bean.Daily;

import util.DensityUtil;

/**
 * One day's part of the max and min temperature lines: its two points, placed against the list's
 * overall range (globalMax, tempRange), joined halfway to the neighbouring days' points.
 */
public final class TempChart extends View {
    public int globalMax;
    public int tempMin;
    public int tempMax;
    public Daily previousDaily;
    public Daily nextDaily;
    public String tempMinText = "";
    public String tempMaxText = "";
    public int tempMinTextWidth;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int tempRange;
    public int chartHeight;
    public float unitHeight;
    public final int textSpace = DensityUtil.dp2px(20f);

    public TempChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DensityUtil.dp2px(12f));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setStrokeWidth(DensityUtil.dp2px(2f));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The chart band leaves textSpace above and below for the labels. With textSpace at 40 px
        // and h at 280, chartHeight is 200, and a range of 10 degrees gives unitHeight 20. While
        // tempRange is 0, unitHeight keeps its old value, so tempRange has to be set before the
        // view gets its size.
        chartHeight = h - textSpace * 2;
        if (tempRange != 0) {
            unitHeight = (float) chartHeight / tempRange;
        }
    }

    /** The y of a temperature: globalMax at the top of the chart, the overall minimum at its bottom. */
    public float yOf(int temp) {
        // With the numbers above and globalMax 30, a temperature of 25 lands at 40 + 5 × 20 = 140.
        return textSpace + (globalMax - temp) * unitHeight;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        drawLine(canvas, x, tempMax, previousDaily == null ? null : Integer.parseInt(previousDaily.getTempMax()),
                nextDaily == null ? null : Integer.parseInt(nextDaily.getTempMax()), 0xFFFFA726);
        drawLine(canvas, x, tempMin, previousDaily == null ? null : Integer.parseInt(previousDaily.getTempMin()),
                nextDaily == null ? null : Integer.parseInt(nextDaily.getTempMin()), 0xFF4FC3F7);
        canvas.drawText(tempMaxText, x, yOf(tempMax) - DensityUtil.dp2px(6f), textPaint);
        canvas.drawText(tempMinText, x, yOf(tempMin) + DensityUtil.dp2px(16f), textPaint);
    }

    private void drawLine(Canvas canvas, float x, int temp, Integer previous, Integer next, int color) {
        linePaint.setColor(color);
        float y = yOf(temp);
        // Each side segment ends at the cell's edge, halfway between the two days' heights; the
        // first day has no left segment and the last day none on the right.
        if (previous != null) canvas.drawLine(0, (yOf(previous) + y) / 2, x, y, linePaint);
        if (next != null) canvas.drawLine(x, y, getWidth(), (yOf(next) + y) / 2, linePaint);
        canvas.drawCircle(x, y, DensityUtil.dp2px(3f), linePaint);
    }
}
