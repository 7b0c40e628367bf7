package com.solvelin.dailytrendchart.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.solvelin.base.BaseViewModel;

/**
 * The view model of the multi-day stacked chart (MultiDayStackBinding); its screen is not part of
 * this app.
 */
public class MultiDayStackViewModel extends BaseViewModel<Object> {
    public MultiDayStackViewModel(@NonNull Application application) {
        super(application);
    }
}
