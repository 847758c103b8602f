/*
 * Builds a small dialog by inflating its layout into a DialogAlarmBinding. It wires the close
 * image to AlarmClickListener with index 0 and lets a tap outside cancel the dialog. The three
 * overrides fill BaseDialog's hooks, and bindListeners reads the inherited binding field, so a
 * binding must already be in place when it runs.
 */
package com.solnolia.weather.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.preference.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnolia.lib.dialog.BaseDialog;
import com.solnolia.weather.databinding.DialogAlarmBinding;

import dialoglistener.AlarmClickListener;

public final class AlarmDialog extends BaseDialog<DialogAlarmBinding> {
    
    public static final int DEFAULT_CODE = 0;
    
    public AlarmDialog(Context context) {
        super(context, 0.66F, 0.0F);
    }
    
    @Override
    public ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(2131492922, null, false);
        // i always holds the id of the view being looked up, so when a lookup returns null the
        // exception below names that missing view.
        int i = 2131296515;
        ImageView view1 = (ImageView) ViewBindings.findChildViewById(view, 2131296515);
        if (view1 != null) {
            i = R.id.scrollView;
            ScrollView view2 = (ScrollView) ViewBindings.findChildViewById(view, R.id.scrollView);
            if (view2 != null) {
                i = 2131296828;
                TextView view3 = (TextView) ViewBindings.findChildViewById(view, 2131296828);
                if (view3 != null) {
                    i = 2131296851;
                    TextView view4 = (TextView) ViewBindings.findChildViewById(view, 2131296851);
                    if (view4 != null) {
                        // The root view is cast to LinearLayout, so the layout's root must be of
                        // that type or a ClassCastException follows.
                        return new DialogAlarmBinding((LinearLayout) view, view1, view2, view3, view4);
                    }
                }
            }
        }
        // Turns the numeric id into its resource name for a readable message. Reaching this line
        // means the layout lacks a required child.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public void bindListeners() {
        binding.closeImage.setOnClickListener(new AlarmClickListener(this, 0));
    }
    
    @Override
    public void configureDialog() {
        setCanceledOnTouchOutside(true);
    }
}
