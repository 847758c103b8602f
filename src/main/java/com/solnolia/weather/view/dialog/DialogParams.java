/*
 * A plain mutable holder: it defaults to cancelable and wrap-content both ways, and both maps are
 * keyed by view id, so putting an id again replaces its entry.
 */
package com.solnolia.weather.view.dialog;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * What an AlertDialog is built from.
 */
public final class DialogParams {

    public static final class Params {
        public int layoutRes;
        public boolean cancelable = true;
        public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /** Texts by view id, set on the views when the dialog is built. */
        public final SparseArray<CharSequence> texts = new SparseArray<>();
        public final SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();
    }
}
