/*
 * Base for dialogs whose content comes from a view binding and whose window size is a fraction of
 * the screen. Subclasses supply the binding through createBinding or inflateBinding and add
 * behaviour through the no-op hooks. The constructor calls those hooks, so at that point a
 * subclass's own field initializers have not run yet.
 */
package com.solnolia.lib.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;

import androidx.viewbinding.ViewBinding;

/**
 * A dialog on its binding, sized as a share of the screen (a height of 0 wraps its content). The
 * binding is built at construction: createBinding or inflateBinding, then bindListeners and
 * configureDialog; initImage runs when the dialog is first created and onAttached when it shows.
 */
public abstract class BaseDialog<VB extends ViewBinding> extends android.app.Dialog {
    public VB binding;
    /**
     * Fractions of the screen's pixel width and height; a height of 0 or less means the window
     * wraps its content.
     */
    public final float widthRatio;
    public final float heightRatio;

    public BaseDialog(Context context, float widthRatio, float heightRatio) {
        super(context);
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        // Placed before setContentView because Android requires window features to be requested
        // before the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A subclass must override createBinding or inflateBinding, since the defaults return
        // null.
        binding = createBinding();
        setContentView(binding.getRoot());
        bindListeners();
        configureDialog();
    }

    @SuppressWarnings("unchecked")
    public VB createBinding() {
        return (VB) inflateBinding();
    }

    public ViewBinding inflateBinding() {
        return null;
    }

    public void initImage() {
    }

    public void bindListeners() {
    }

    public void configureDialog() {
    }

    public void onAttached() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImage();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // A transparent window background lets the layout's own background and corners show
        // through.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Sizing runs in onStart, each time the dialog starts; a widthRatio of 0.8 on a screen
        // 1080 pixels wide gives 864 pixels.
        window.setLayout((int) (metrics.widthPixels * widthRatio),
                heightRatio > 0 ? (int) (metrics.heightPixels * heightRatio) : ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        onAttached();
    }
}
