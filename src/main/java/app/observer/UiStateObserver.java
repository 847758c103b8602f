/*
 * Connects a view model's UiState LiveData to its screen; states other than Message and Idle are
 * ignored.
 */
package app.observer;

import android.app.Activity;

import androidx.lifecycle.Observer;

import app.net.UiState;
import common.ErrorHandler;

/**
 * A screen's view-model requests: a failure's message is toasted, and the loading dialog closes
 * when they are done.
 */
public final class UiStateObserver implements Observer<UiState> {
    public final Activity activity;

    public UiStateObserver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(UiState state) {
        if (state instanceof UiState.Message) {
            ErrorHandler.showToast(activity, ((UiState.Message) state).text);
        } else if (state instanceof UiState.Idle) {
            // Idle only closes the loading dialog and shows nothing to the user.
            ErrorHandler.dismissLoading(activity);
        }
    }
}
