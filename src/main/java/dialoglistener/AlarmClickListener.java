/*
 * Dismisses the AlarmDialog it was built with on any click; the type value changes nothing in what
 * a click does.
 */
package dialoglistener;

import android.view.View;

import com.solnolia.weather.dialog.AlarmDialog;

/** The warning dialog's close button. */
public final class AlarmClickListener implements View.OnClickListener {
    public final AlarmDialog dialog;
    public final int type;

    public AlarmClickListener(AlarmDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
