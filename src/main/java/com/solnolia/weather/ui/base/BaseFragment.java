/*
 * Base fragment whose view is the subclass's binding root; once the view exists it calls initView
 * then initData, and on the first resume it calls loadData once, guarded by the loaded flag that
 * onDestroy clears.
 */
package com.solnolia.weather.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment {
    public T binding;
    public Boolean loaded = false;

    public abstract T createBinding();

    public abstract void initView(View root);

    public abstract void initData();

    public abstract void loadData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity();
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // createBinding receives no inflater or container, so the subclass chooses how to inflate;
        // the binding is kept for the other hooks.
        binding = createBinding();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes skip loadData; it runs again only after onDestroy has set loaded back to
        // false.
        if (!loaded) {
            loaded = true;
            loadData();
        }
    }

}
