/*
 * Builds a title-less dialog from a DialogParams.Params. The Builder fills the params and create
 * hands them to the constructor. The constructor inflates the layout, wraps its root in a
 * ViewFinder held by the ViewHolder, and applies every text and click listener by view id. It then
 * sets cancelability, a transparent window background and the window size.
 */
package com.solnolia.weather.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * A dialog on a layout of the caller's, with texts and click listeners set by view id.
 */
public final class AlertDialog extends android.app.Dialog {
    public final ViewHolder holder;

    public AlertDialog(Context context, DialogParams.Params params) {
        super(context);
        // Must come before setContentView, which the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so the root's own layout size is not applied; the window's
        // size comes from params.width and params.height instead.
        View root = LayoutInflater.from(context).inflate(params.layoutRes, null, false);
        setContentView(root);
        holder = new ViewHolder(new ViewFinder(root));
        for (int i = 0; i < params.texts.size(); i++) {
            ((TextView) holder.viewFinder.findView(params.texts.keyAt(i))).setText(params.texts.valueAt(i));
        }
        for (int i = 0; i < params.clickListeners.size(); i++) {
            holder.viewFinder.findView(params.clickListeners.keyAt(i)).setOnClickListener(params.clickListeners.valueAt(i));
        }
        setCancelable(params.cancelable);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(params.width, params.height);
    }

    public static final class ViewFinder {
        public final View root;

        public ViewFinder(View root) {
            this.root = root;
        }

        public View findView(int id) {
            return root.findViewById(id);
        }
    }

    public static final class ViewHolder {
        public final ViewFinder viewFinder;

        public ViewHolder(ViewFinder viewFinder) {
            this.viewFinder = viewFinder;
        }
    }

    public static final class Builder {
        public final Context context;
        public DialogParams.Params params;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Must be called before any setter, since params is null until this runs; calling it again
         * starts over from fresh params.
         */
        public void init() {
            params = new DialogParams.Params();
        }

        public Builder setLayout(int layoutRes) {
            params.layoutRes = layoutRes;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            params.width = width;
            params.height = height;
            return this;
        }

        public Builder setButton(int viewId, View.OnClickListener listener) {
            params.clickListeners.put(viewId, listener);
            return this;
        }

        public AlertDialog create() {
            return new AlertDialog(context, params);
        }
    }
}
