/*
 * One shared, stateless listener serves every row that uses it.
 */
package drag;

import android.view.View;

public final class EmptyClickListeners {
    /** Takes a row's tap, so it does nothing. */
    public static final View.OnClickListener ITEM_CLICK = v -> {
    };
}
