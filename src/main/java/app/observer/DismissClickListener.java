/*
 * Stateless dialog button handler that only dismisses the dialog it was clicked in, whichever
 * button was pressed.
 */
package app.observer;

import android.content.DialogInterface;

import com.solnolia.weather.ui.activity.AddCityActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    /**
     * One shared instance suffices because the listener holds no state.
     */
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    public final void onClick(DialogInterface dialog, int which) {
        int defaultCode = AddCityActivity.DEFAULT_CODE;
        dialog.dismiss();
    }
}
