/*
 * A view model for the sensors screen that only calls through to the base class on creation and
 * adds no data or requests.
 */
package com.solvelin.personalcenter.viewmodel;

import android.app.Application;

import com.solvelin.base.BaseViewModel;

import unnamed.PersonalCenterRepository;

/**
 * 我的传感器界面
 */
public class MySensorsViewModel extends BaseViewModel<PersonalCenterRepository> {


    public MySensorsViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

}
