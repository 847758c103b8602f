/*
 * Default hooks that a screen can override, where each default hands on to the next level, so a
 * screen overrides whichever level it needs and the rest stay no-ops.
 */
package app.launch;

import android.content.Intent;

import androidx.viewbinding.ViewBinding;

/**
 * A screen's hooks, run by BaseActivity.init in this order: binding, handleIntent, initView(s),
 * bindListeners, initData, loadData. A screen builds its binding in createBinding or inflateBinding.
 */
public interface BindingHost<T extends ViewBinding> {

    default T createViewBinding() {
        return createBinding();
    }

    @SuppressWarnings("unchecked")
    default T createBinding() {
        // The unchecked cast relies on the screen returning its own binding type from
        // inflateBinding; with neither method overridden the result is null.
        return (T) inflateBinding();
    }

    default ViewBinding inflateBinding() {
        return null;
    }

    default void handleIntent(Intent intent) {
    }

    default void initView() {
        initViews();
    }

    default void initViews() {
    }

    default void bindListeners() {
    }

    default void initData() {
    }

    default void loadData() {
    }
}
