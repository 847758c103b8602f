/*
 * Holds login form state as LiveData (phone, verifyCode, the resulting userInfo and a loginState
 * text) plus the Application for calls that need a context; every holder starts empty, so
 * observers get nothing until a value is set.
 */
package com.solnolia.weather.ui.activity.vm;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.solnolia.weather.bean.UserInfoBean;
import com.solnolia.weather.ui.base.BaseViewModel;

public final class LoginViewModel extends BaseViewModel {

    public final Application application;
    public final MutableLiveData<UserInfoBean> userInfo = new MutableLiveData<>();
    public final MutableLiveData<String> phone = new MutableLiveData<>();
    public final MutableLiveData<String> verifyCode = new MutableLiveData<>();
    /** The backend's message once the account is cancelled. */
    public final MutableLiveData<String> loginState = new MutableLiveData<>();

    public LoginViewModel(Application app) {
        super(app);
        application = app;
    }

}
