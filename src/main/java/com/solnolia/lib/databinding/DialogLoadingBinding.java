/*
 * A view binding for the loading dialog's layout, written out by hand, that holds the root, icon
 * and message views.
 */
package com.solnolia.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solnolia.lib.R;

public final class DialogLoadingBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView message;

    public DialogLoadingBinding(@NonNull View rootView, @NonNull ImageView icon, @NonNull TextView message) {
        this.rootView = rootView;
        this.icon = icon;
        this.message = message;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    public static DialogLoadingBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller decides where the root goes, for
        // example through a dialog's setContentView.
        View root = inflater.inflate(R.layout.dialog_loading, null, false);
        // The icon and message are looked up by id in the inflated root and stored as they are
        // found.
        return new DialogLoadingBinding(root, root.findViewById(R.id.icon), root.findViewById(R.id.message));
    }
}
