/*
 * Converts dp to px with the system display density. 10 dp at density 2.75 gives 27.5 + 0.5,
 * truncated to 28.
 */
package util;

import android.content.res.Resources;

public final class DensityUtil {

    /** dp to whole pixels at the screen's density. */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
