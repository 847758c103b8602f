/*
 * Presents a dialog that neither the back key nor an outside tap can cancel, which leaves its four
 * text views as the way to respond. inflateBinding checks the four TextViews into a
 * DialogPrivacyBinding, and bindListeners gives each one its own PrivacyClickListener index. The
 * ownerActivity field and the onAgree callback are public so outside code can reach them.
 */
package com.solnolia.weather.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnolia.lib.dialog.BaseDialog;
import com.solnolia.weather.databinding.DialogPrivacyBinding;

import kotlin.Unit;

import dialoglistener.PrivacyClickListener;

import kotlin.jvm.functions.Function0;

public final class PrivacyDialog extends BaseDialog<DialogPrivacyBinding> {
    /**
     * Holds the same context cast to Activity, so the dialog must be created with an Activity. Any
     * other Context makes the constructor throw ClassCastException.
     */
    public final Activity ownerActivity;
    /**
     * onAgree is not assigned in this class; the splash sets it.
     */
    public Function0<Unit> onAgree;
    
    public static final int DEFAULT_CODE = 0;
    
    public PrivacyDialog(Context context) {
        super(context, 0.72F, 0.0F);
        ownerActivity = (Activity) context;
    }
    
    @Override
    public ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(2131492926, null, false);
        // i tracks the id being looked up, so a missing view is reported by its resource name.
        int i = 2131296858;
        TextView view1 = (TextView) ViewBindings.findChildViewById(view, 2131296858);
        if (view1 != null) {
            i = 2131296870;
            TextView view2 = (TextView) ViewBindings.findChildViewById(view, 2131296870);
            if (view2 != null) {
                i = 2131296875;
                TextView view3 = (TextView) ViewBindings.findChildViewById(view, 2131296875);
                if (view3 != null) {
                    i = 2131296887;
                    TextView view4 = (TextView) ViewBindings.findChildViewById(view, 2131296887);
                    if (view4 != null) {
                        return new DialogPrivacyBinding((LinearLayout) view, view1, view2, view3, view4);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    /**
     * Indexes 0 to 3 map tvAgree, tvDisagree, tvPrivacyPolicy and tvUserAgreement, in that order,
     * onto separate instances of one listener class.
     */
    @Override
    public void bindListeners() {
        ((DialogPrivacyBinding) binding).tvAgree.setOnClickListener(new PrivacyClickListener(this, 0));
        ((DialogPrivacyBinding) binding).tvDisagree.setOnClickListener(new PrivacyClickListener(this, 1));
        ((DialogPrivacyBinding) binding).tvPrivacyPolicy.setOnClickListener(new PrivacyClickListener(this, 2));
        ((DialogPrivacyBinding) binding).tvUserAgreement.setOnClickListener(new PrivacyClickListener(this, 3));
    }
    
    @Override
    public void configureDialog() {
        // Together these two calls stop both the back key and outside touches from cancelling the
        // dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
