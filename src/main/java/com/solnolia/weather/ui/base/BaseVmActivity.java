/*
 * Adds a view model to BaseActivity: init obtains it before the base setup runs, so every setup
 * hook can use viewModel.
 */
package com.solnolia.weather.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;

public abstract class BaseVmActivity<T extends ViewBinding, V extends ViewModel> extends BaseActivity<T> {
    public V viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // Reads the second type argument of the direct superclass, so the concrete activity must
        // extend BaseVmActivity with concrete types; the provider is scoped to this activity and
        // keeps the instance across configuration changes.
        viewModel = new ViewModelProvider(this).get((Class<V>)
                ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1]);
        super.init();
    }

    @Override
    public T createViewBinding(){
        // The subclass's binding, from its createBinding or inflateBinding.
        return createBinding();
    }

}
