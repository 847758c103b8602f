/*
 * One listener class serves both theme cards, which are told apart by the type given at
 * construction.
 */
package app.observer;

import android.view.View;

import com.solnolia.weather.ui.activity.ThemeActivity;

/** Type 0 is the colourful theme's card (theme 1), type 1 the default one's (theme 0). */
public final class ThemeClickListener implements View.OnClickListener {
    public final ThemeActivity activity;
    public final int type;

    public ThemeClickListener(ThemeActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // Maps the card type to a theme number: type 0 applies theme 1 and any other type applies
        // theme 0.
        activity.applyTheme(type == 0 ? 1 : 0);
    }
}
