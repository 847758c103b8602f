/*
 * Contract for bitmap transformations: transform produces a bitmap from the input and takes a
 * Continuation, and getCacheKey names the result for caching.
 */
package transform;

import android.graphics.Bitmap;

import coil.bitmap.BitmapPool;
import kotlin.coroutines.Continuation;
import coil.size.Size;

public interface Transformation {

    Object transform(BitmapPool pool, Bitmap input, Size size, Continuation<? super Bitmap> continuation);

    /**
     * 变换缓存KEY
     */
    String getCacheKey();
}
