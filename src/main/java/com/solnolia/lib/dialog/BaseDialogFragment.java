/*
 * Base for dialog fragments whose view is a binding supplied by the subclass.
 */
package com.solnolia.lib.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

/**
 * A dialog fragment on its binding: inflateBinding, then bindListeners and configureDialog when
 * its view is made.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    public ViewBinding binding;

    public abstract ViewBinding inflateBinding();

    public void bindListeners() {
    }

    public void configureDialog() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is built again each time the fragment creates its view, so the hooks always
        // work on the current one.
        binding = inflateBinding();
        // Listeners and settings are applied before the root is returned to the fragment, so they
        // are in place before the view appears.
        bindListeners();
        configureDialog();
        return binding.getRoot();
    }
}
