/*
 * Shows a confirm-or-cancel dialog. inflateBinding checks four required child views and wraps them
 * in a DialogChangeCityBinding. bindListeners routes taps on the confirm layout and the cancel
 * text to ChangeCityClickListener, and configureDialog lets an outside tap cancel the dialog. The
 * onConfirm callback is public and is not assigned in this class, so outside code has to set it.
 */
package com.solnolia.weather.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnolia.lib.dialog.BaseDialog;
import com.solnolia.weather.databinding.DialogChangeCityBinding;

import kotlin.Unit;

import dialoglistener.ChangeCityClickListener;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeCityDialog extends BaseDialog<DialogChangeCityBinding> {
    /**
     * Null until a caller assigns it. Nothing in this class invokes it.
     */
    public Function0<Unit> onConfirm;
    
    public static final int DEFAULT_CODE = 0;
    
    public ChangeCityDialog(Context context) {
        super(context, 0.66F, 0.0F);
        Intrinsics.checkNotNullParameter(context, "context");
    }
    
    @Override
    public ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(2131492923, null, false);
        // i tracks the id currently being looked up, so the message at the end names the first
        // required view that is missing.
        int i = 2131296555;
        LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(view, 2131296555);
        if (layout != null) {
            i = 2131296824;
            TextView view1 = (TextView) ViewBindings.findChildViewById(view, 2131296824);
            if (view1 != null) {
                i = 2131296827;
                TextView view2 = (TextView) ViewBindings.findChildViewById(view, 2131296827);
                if (view2 != null) {
                    i = 2131296828;
                    TextView view3 = (TextView) ViewBindings.findChildViewById(view, 2131296828);
                    if (view3 != null) {
                        // The root is cast to FrameLayout, so the layout must have that root type
                        // or a ClassCastException follows.
                        return new DialogChangeCityBinding((FrameLayout) view, layout, view1, view2, view3);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    /**
     * One listener class serves both buttons. Index 0 is used for layoutConfirm and 1 for
     * cancelText.
     */
    @Override
    public void bindListeners() {
        binding.layoutConfirm.setOnClickListener(new ChangeCityClickListener(this, 0));
        binding.cancelText.setOnClickListener(new ChangeCityClickListener(this, 1));
    }
    
    @Override
    public void configureDialog() {
        setCanceledOnTouchOutside(true);
    }
}
