/*
 * Holds one screen's weather data as separate LiveData: current conditions, a list of warnings,
 * air data, daily and hourly lists and a life-indicator value. The class only stores values; each
 * field is its own stream for observers, and all start unset, so nothing is delivered until a
 * value is posted.
 */
package com.solnolia.weather.ui.fragment.vm;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.solnolia.weather.bean.Air;
import com.solnolia.weather.bean.Daily;
import com.solnolia.weather.bean.Hourly;
import com.solnolia.weather.bean.LifeIndicator;
import com.solnolia.weather.bean.Now;
import com.solnolia.weather.bean.Warning;
import com.solnolia.weather.ui.base.BaseViewModel;

import java.util.List;

public final class WeatherViewModel extends BaseViewModel {

    public final MutableLiveData<Now> now = new MutableLiveData<>();
    public final MutableLiveData<List<Warning>> warnings = new MutableLiveData<>();
    public final MutableLiveData<Air> air = new MutableLiveData<>();
    public final MutableLiveData<List<Daily>> daily = new MutableLiveData<>();
    public final MutableLiveData<List<Hourly>> hourly = new MutableLiveData<>();
    public final MutableLiveData<LifeIndicator> lifeIndicator = new MutableLiveData<>();

    public WeatherViewModel(Application app) {
        super(app);
    }

}
