/*
 * A minimal view model for the avatar-change screen that takes the personal-center repository
 * type, keeps no state of its own and leaves onCreate to its base class.
 */
package com.solvelin.personalcenter.viewmodel;

import android.app.Application;

import com.solvelin.base.BaseViewModel;

import unnamed.PersonalCenterRepository;

public class ChangeAvatarViewModel extends BaseViewModel<PersonalCenterRepository> {

    public ChangeAvatarViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
