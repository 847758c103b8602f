/*
 * Adds a view model to BaseFragment, created in onViewCreated before initView and initData run.
 */
package com.solnolia.weather.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;

public abstract class BaseVmFragment<T extends ViewBinding, V extends ViewModel> extends BaseFragment<T> {
    public V viewModel;

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Type argument 1 must be a concrete class on the fragment's direct superclass;
        // ViewModelProvider(this) scopes the instance to this fragment, not to its activity.
        viewModel = new ViewModelProvider(this).get((Class<V>)
                ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1]);
        super.onViewCreated(view, savedInstanceState);
    }

}
