/*
 * Holds a list of CityEntity records in cityList for observers; the LiveData starts with no value,
 * so getValue() returns null until a list is set.
 */
package com.solnolia.weather.ui.activity.vm;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.solnolia.weather.db.entity.CityEntity;
import com.solnolia.weather.ui.base.BaseViewModel;

import java.util.List;

public final class CityManagerViewModel extends BaseViewModel {

    public final MutableLiveData<List<CityEntity>> cityList = new MutableLiveData<>();

    public CityManagerViewModel(Application app) {
        super(app);
    }

}
