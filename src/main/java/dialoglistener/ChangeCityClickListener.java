/*
 * On confirm the callback runs before the dialog closes. With no onConfirm set, or with any type
 * other than 0, the click only dismisses.
 */
package dialoglistener;

import android.view.View;

import com.solnolia.weather.dialog.ChangeCityDialog;

/** Type 0 confirms the switch to the located city, type 1 cancels; both close the dialog. */
public final class ChangeCityClickListener implements View.OnClickListener {
    public final ChangeCityDialog dialog;
    public final int type;

    public ChangeCityClickListener(ChangeCityDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == 0 && dialog.onConfirm != null) {
            dialog.onConfirm.invoke();
        }
        dialog.dismiss();
    }
}
