/*
 * Image transformation that crops a bitmap to a circle whose diameter is its shorter side, centred
 * on the image. It draws an opaque circle into a square bitmap taken from the pool. It then draws
 * the input over the circle with SRC_IN, so only pixels inside the circle keep the image.
 */
package transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import coil.bitmap.BitmapPool;
import kotlin.coroutines.Continuation;
import coil.size.Size;

public final class CircleCropTransformation implements Transformation {

    @Deprecated
    public static final PorterDuffXfermode srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    @Override
    public Object transform(BitmapPool pool, Bitmap input, Size size, Continuation<? super Bitmap> continuation) {
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Example: a 400x300 input gives a 300x300 output with radius 150. The input is drawn at x
        // = 150 - 200 = -50 and y = 0, which centres it.
        int minSide = Math.min(input.getWidth(), input.getHeight());
        float size2F = minSide / 2f;

        // The output keeps the input's config, or uses ARGB_8888 when the input reports none.
        Bitmap output = pool.get(minSide, minSide, input.getConfig() != null ? input.getConfig() : Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);
        canvas.drawCircle(size2F, size2F, size2F, paint);

        paint.setXfermode(srcInXfermode);
        canvas.drawBitmap(input, size2F - input.getWidth() / 2f, size2F - input.getHeight() / 2f, paint);

        return output;
    }

    @Override
    public String getCacheKey() {
        return CircleCropTransformation.class.getName();
    }

    /**
     * Every instance behaves the same, so equality and the hash depend only on the class, matching
     * the constant cache key.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof CircleCropTransformation;
    }

    @Override
    public int hashCode() {
        return CircleCropTransformation.class.hashCode();
    }

    @Override
    public String toString() {
        return "CircleCropTransformation()";
    }
}
