/*
 * Draws a half-circle sky arc with a horizon line, rise and set labels with their times, and a sun
 * or moon bitmap that is rotated around the arc centre by rotationAngle. onMeasure must run before
 * onDraw, because it fixes centerX, the icon's starting point at the left end of the arc, and
 * arcBounds. updateTimes stores three "HH:mm" strings and sets sunsetHour. It gets the day length
 * and the elapsed minutes from minutesBetween and animates a value from 0 to the fraction
 * elapsed/dayLength times 180. The updates go to a SunAnimationListener built with this view and
 * 3. In night mode the set time may fall on the next day, so both sunsetHour and minutesBetween
 * add 24 hours in that case.
 */
package com.solnolia.weather.view.skyview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.solnolia.weather.R;

import effects.SunAnimationListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import util.DrawableLoader;
import util.DensityUtil;

public class SunView extends View {
    public String sunriseTime; // 日出
    public String sunsetTime;  // 日落
    public String currentTime; // 当前时间
    /**
     * Set only in updateTimes. minutesBetween compares hours against it, so updateTimes must run
     * first.
     */
    public float sunsetHour; // 日落的小时（夜间模式下跨日时加 24）
    /**
     * This is 0 when minutesBetween rejects the rise-to-set span, and then the animation target
     * becomes 0.
     */
    public float dayLength; // 日出到日落的总分钟数
    public int centerX;    //半径圆心的X坐标
    /**
     * iconX and iconY give the bitmap's top-left corner before rotation. onMeasure sets them 9dp
     * left of the arc's left end, with the bitmap vertically centred on the horizon line.
     */
    public float iconX; // iconX 坐标
    public float iconY; // iconY 坐标

    /**
     * Read from styled attribute index 1. The default of 75 is returned as-is, in pixels.
     */
    public int radius;
    public int topMargin;
    public int arcColor;
    public int labelColor;
    public int iconSize;
    public int horizontalPadding;
    public float textSize;
    /**
     * Read from styled attribute index 4. It selects the moon bitmap and the 月出/月落 labels, and it
     * lets a span end on the next day.
     */
    public boolean isDayMode = true;
    public Bitmap sunBitmap;
    public RectF arcBounds = new RectF();
    public Paint valuePaint;
    public Paint labelPaint;
    public Paint arcPaint;
    public Paint iconPaint;
    public Paint horizonPaint;
    public Paint sunFillPaint;

    /**
     * 旋转角度
     */
    public float rotationAngle = 0f;
    public Context context;

    public SunView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, DEFAULT_FLAG);
        this.context = context;
        topMargin = DensityUtil.dp2px(12.0F);
        // Attributes are read by index from the SunView styleable. The array is recycled once all
        // five values are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SunView);
        arcColor = typedArray.getColor(0, getContext().getResources().getColor(R.color.sky_arc));
        labelColor = typedArray.getColor(2, getContext().getResources().getColor(R.color.sky_label));
        radius = (int) typedArray.getDimension(1, 75);
        textSize = typedArray.getDimension(3, 13);
        isDayMode = typedArray.getBoolean(4, true);

        typedArray.recycle();

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(textSize);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(getResources().getColor(R.color.sky_value));
        valuePaint.setTextSize(textSize);
        valuePaint.setTextAlign(Paint.Align.CENTER);

        horizonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        horizonPaint.setStyle(Paint.Style.STROKE);
        horizonPaint.setDither(true);
        horizonPaint.setStrokeWidth(2);
        horizonPaint.setColor(this.context.getResources().getColor(R.color.sky_horizon));

        sunFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sunFillPaint.setColor(this.context.getResources().getColor(R.color.sky_sun));
        sunFillPaint.setStyle(Paint.Style.FILL);

        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconPaint.setColor(this.context.getResources().getColor(R.color.sky_icon));
        iconPaint.setStyle(Paint.Style.STROKE);
        iconPaint.setStrokeWidth(3);

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(arcColor);



        // 初始化图标尺寸
        iconSize = DensityUtil.dp2px(18.0F);
        // The icon is chosen only once, here. Changing isDayMode later does not swap the bitmap.
        if (isDayMode) {
            sunBitmap = DrawableLoader.loadBitmap(getContext(), R.drawable.sun, iconSize, iconSize);
        } else {
            sunBitmap = DrawableLoader.loadBitmap(getContext(), R.drawable.moon, iconSize, iconSize);
        }

        horizontalPadding = DensityUtil.dp2px(10.0F);
    }

    public static final int DEFAULT_FLAG = 0;


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        centerX = getMeasuredWidth() >> 1;
        iconX = centerX - radius - DensityUtil.dp2px(9.0F);
        // Subtracting half the bitmap height centres the icon vertically on the horizon line at
        // radius + topMargin. This needs the sunBitmap loaded in the constructor.
        iconY = radius + topMargin - (sunBitmap.getHeight() >> 1);

        // 半圆区域
        arcBounds.set(centerX - radius, topMargin, centerX + radius, topMargin + radius * 2);

        // The height runs from the top down to the horizon (topMargin + radius), plus 40dp for the
        // two text rows drawn 21dp and 37dp below it. Only the upper half of arcBounds is drawn,
        // so its lower half is not counted.
        setMeasuredDimension(getMeasuredWidth(), topMargin + radius + DensityUtil.dp2px(40.0F));
    }

    /**
     * 计算两个时间间隔的分钟数，不合法时返回 0
     */
    public final float minutesBetween(String startTime, String endTime, boolean horizontalRight) {
        // h1:m1 is the start time and h2:m2 the end time. Only h2 may be shifted by 24 below.
        String[] s = startTime.split(":");
        String[] e = endTime.split(":");
        float h1 = Float.parseFloat(s[0]);
        float m1 = Float.parseFloat(s[1]);
        float h2 = Float.parseFloat(e[0]);
        float m2 = Float.parseFloat(e[1]);

        // At night, a span ending at an earlier hour ends the next day. For example, 18:30 to
        // 06:10 makes h2 = 30, and a current time of 02:00 before that set makes h2 = 26.
        if (!isDayMode && h2 < h1 && (!horizontalRight || h2 + 24 <= sunsetHour)) {
            h2 = h2 + 24;
        }

        // In day mode, and in night mode when horizontalRight is true, any span whose end is not
        // strictly after its start returns 0. For a full night span, it fails only when the start
        // hour reaches the shifted end hour plus 24.
        if (isDayMode) {
            if (h1 > h2) {
                // 开始时间的小时大于结束时间的小时
                return 0;
            } else {
                if (h1 == h2 && m1 >= m2) {
                    // 小时相等，但开始分钟不小于结束分钟，不合法
                    return 0;
                }
            }
        } else {
            if (horizontalRight) {
                if (h1 > h2) {
                    // 开始时间的小时大于结束时间的小时
                    return 0;
                } else {
                    if (h1 == h2 && m1 >= m2) {
                        // 小时相等，但开始分钟不小于结束分钟，不合法
                        return 0;
                    }
                }
            } else {
                if (h1 >= h2 + 24) {
                    // 开始时间的小时不小于次日结束时间的小时
                    return 0;
                }
            }
        }
        //空数据
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return 0;
        }

        //时分
        if (!(startTime.contains(":") && endTime.contains(":"))) {
            return 0;
        }
        // These hours are re-parsed without the 24-hour shift. So the range checks below test the
        // raw clock values, while the returned minutes use the shifted h2.
        String[] startTimeT = startTime.split(":");
        String[] endTimeT = endTime.split(":");
        //判断开始结束时间的时分合法性
        //开始的小时
        float starth = Float.parseFloat(startTimeT[0]);
        float startm = Float.parseFloat(startTimeT[1]);
        float endh = Float.parseFloat(endTimeT[0]);
        float endm = Float.parseFloat(endTimeT[1]);
        //判断开始、结束的时分是否在日出日落范围内且取值合法
        if (//当前开始时间有小时小于日出时间
                starth < Float.parseFloat(sunriseTime.split(":")[0])
                        //当前结束时间有小时大于日落时间
                        || endh > sunsetHour
                        //当前开始时间有小时等于日出时间,但是分钟却小于日出的分钟
                        || (starth == Float.parseFloat(sunriseTime.split(":")[0])
                        && startm < Float.parseFloat(sunriseTime.split(":")[1]))
                        //开始时间的小时等于日落的小时，但结束分钟大于日落的分钟
                        || (starth == sunsetHour
                        && endm > Float.parseFloat(sunsetTime.split(":")[1]))
                        //时不合法
                        || starth < 0 || endh < 0 || starth > 23 || endh > 23
                        //分钟不合法
                        || startm < 0 || endm < 0 || startm > 60 || endm > 60
        ) {
            return 0;
        }

        // 换算成分钟数
        float hm = (h2 - h1 - 1) * 60 + (60 - m1) + m2;
        // Day example: 06:10 to 18:30 gives (18-6-1)*60 + (60-10) + 30 = 740. Night example: 18:30
        // to 06:10, with h2 shifted to 30, gives (30-18-1)*60 + 30 + 10 = 700.
        return hm;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制半圆弧
        canvas.drawArc(arcBounds, 180f, 180f, false, arcPaint);

        // 地平线
        canvas.drawLine(centerX - radius - horizontalPadding, topMargin + radius, centerX + radius + horizontalPadding, topMargin + radius, horizonPaint);

        // A null or empty time is drawn as an empty string, so the view can draw before
        // updateTimes has been called.
        String sunriseTextT = "";
        String sunsetTextT = "";
        if (TextUtils.isEmpty(sunriseTime)) {
            sunriseTextT = "";
        } else {
            sunriseTextT = sunriseTime;
        }
        if (TextUtils.isEmpty(sunsetTime)) {
            sunsetTextT = "";
        } else {
            sunsetTextT = sunsetTime;
        }

        String sunriseText = "";
        String sunsetText = "";

        if (!isDayMode) {
            sunriseText = "月出";
            sunsetText = "月落";
        } else {
            sunriseText = "日出";
            sunsetText = "日落";
        }

        // 左侧标签
        int offset = DensityUtil.dp2px(8.0F);
        // Labels are drawn 21dp below the horizon and times 37dp below it, each 8dp inward from
        // its arc end. Both paints centre the text on the given x.
        canvas.drawText(sunriseText, centerX - radius + offset, topMargin + radius + DensityUtil.dp2px(21.0F), labelPaint);
        canvas.drawText(sunriseTextT, centerX - radius + offset, topMargin + radius + DensityUtil.dp2px(37.0F), valuePaint);
        // 右侧标签
        canvas.drawText(sunsetText, centerX + radius - offset, topMargin + radius + DensityUtil.dp2px(21.0F), labelPaint);
        canvas.drawText(sunsetTextT, centerX + radius - offset, topMargin + radius + DensityUtil.dp2px(37.0F), valuePaint);

        // 绘制太阳（夜间为月亮）
        canvas.save();
        // Rotating about (centerX, radius + topMargin), the arc centre, moves the icon along the
        // arc. save and restore keep the rotation from affecting later drawing.
        canvas.rotate(rotationAngle, centerX, radius + topMargin);
        canvas.drawBitmap(sunBitmap, iconX, iconY, iconPaint);
        canvas.restore();
    }


    /**
     * sunrise and current are dereferenced, so they must be non-null. The work runs only when both
     * sunrise and sunset are non-empty, and each such call starts a new 3-second animation.
     */
    public void updateTimes(String sunrise, String sunset, String current) {
        this.sunriseTime = sunrise;
        this.sunsetTime = sunset;
        this.currentTime = current;

        if (!sunriseTime.isEmpty() && !sunsetTime.isEmpty()) {
            String[] e = currentTime.split(":");
            String[] s = sunriseTime.split(":");
            String[] e2 = sunsetTime.split(":");

            float th = Float.parseFloat(e[0]);
            float tm = Float.parseFloat(e[1]);
            float sh = Float.parseFloat(s[0]);
            float sh2 = Float.parseFloat(e2[0]);
            sunsetHour = sh2;
            if(!isDayMode){
                // A set hour earlier than the rise hour means the set falls on the next day. For
                // example, a rise at 18 and a set at 6 give sunsetHour = 30.
                if(sh2 < sh) sunsetHour=sh2 + 24;
            }
            float sunsetMinute = Float.parseFloat(e2[1]);
            // In day mode, a current time at or past sunset is clamped to the sunset time. Elapsed
            // then equals dayLength and the icon ends at 180.
            if (isDayMode) {
                //判断当前时间是否合法：时不能比日落大，同时时与日落相等时，分钟不能比日落大
                if (th > sunsetHour) {
                    this.currentTime = sunsetTime;
                } else if (th == sunsetHour && tm >= sunsetMinute) {
                    this.currentTime = sunsetTime;
                }
            }

            // 昼长
            dayLength = minutesBetween(sunriseTime, sunsetTime, false);
            // 日出到当前时间的分钟数
            float elapsed = minutesBetween(sunriseTime, currentTime, true);
            // The fraction is rounded to two decimals with Locale.ROOT so that "." parses back,
            // then multiplied by 180. For example, 370 of 740 minutes gives "0.50", which becomes
            // 90. A dayLength of 0 gives 0.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, Float.parseFloat(dayLength == 0 ? "0.00" : (new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(elapsed / dayLength))) * 180);
            valueAnimator.setDuration(3000);
            valueAnimator.addUpdateListener(new SunAnimationListener(this, 3));
            valueAnimator.start();

        }
    }

}
