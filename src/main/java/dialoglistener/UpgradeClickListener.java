/*
 * Type 0 dismisses the dialog. Any other type calls startDownload and does not dismiss the dialog
 * here.
 */
package dialoglistener;

import android.view.View;

import com.solnolia.weather.dialog.UpgradeDialog;

/** Type 0 puts the upgrade off, type 1 downloads it. */
public final class UpgradeClickListener implements View.OnClickListener {
    public final UpgradeDialog dialog;
    public final int type;

    public UpgradeClickListener(UpgradeDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == 0) {
            dialog.dismiss();
        } else {
            dialog.startDownload();
        }
    }
}
