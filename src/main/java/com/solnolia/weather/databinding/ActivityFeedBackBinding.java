/*
 * A ViewBinding that keeps no views; its getRoot returns null.
 */
package com.solnolia.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public  final class ActivityFeedBackBinding implements ViewBinding {


    @Override
    @NonNull
    public  View getRoot() {
        return null;
    }
}
