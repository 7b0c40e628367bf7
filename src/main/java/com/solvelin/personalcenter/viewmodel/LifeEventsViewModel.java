/*
 * A view model with no fields or methods of its own; it only passes the application to
 * BaseViewModel.
 */
package com.solvelin.personalcenter.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.solvelin.base.BaseViewModel;

import unnamed.PersonalCenterRepository;

public class LifeEventsViewModel extends BaseViewModel<PersonalCenterRepository> {

    public LifeEventsViewModel(@NonNull Application application) {
        super(application);
    }

}
