/*
 * AndroidViewModel base for the app's view models: it exposes a uiState LiveData and a
 * loadingCount counter, plus two methods that start a coroutine in viewModelScope by wrapping the
 * caller's block in a LaunchRequest together with this view model.
 */
package com.solnolia.weather.ui.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.launch.LaunchRequest;

import app.net.UiState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function2;

public class BaseViewModel extends AndroidViewModel {
    public final MutableLiveData<UiState> uiState = new MutableLiveData<>();
    /**
     * An AtomicInteger, so changes made from different threads are not lost; it starts at 0.
     */
    public AtomicInteger loadingCount = new AtomicInteger(0);

    public BaseViewModel(@NonNull Application app) {
        super(app);
        new MutableLiveData<>();
    }

    /**
     * 在 viewModelScope 中启动协程执行 block
     */
    public final void launch(@NonNull Function2<? super CoroutineScope, ? super Continuation<? super Unit>,
                     ? extends Object> block) {
        // Both launch methods run block in viewModelScope, which is cancelled when the ViewModel
        // is cleared. They differ only in the first LaunchRequest argument, 0 here and 1 in
        // launchQuietly.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchRequest(0, this, block, null));
    }

    /**
     * 在 viewModelScope 中启动协程执行 block
     */
    public final void launchQuietly(@NonNull Function2<? super CoroutineScope, ? super Continuation<? super Unit>,
                            ? extends Object> block) {
        // EmptyCoroutineContext adds nothing, so the coroutine runs with viewModelScope's own
        // context and dispatcher, and CoroutineStart.DEFAULT schedules it at once.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchRequest(1, this, block, null));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        loadingCount.getAndSet(0); // 重置加载计数
    }
}
