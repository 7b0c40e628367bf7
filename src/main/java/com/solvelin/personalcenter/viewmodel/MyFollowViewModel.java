/*
 * Holds a followList LiveData and supplies a PersonalCenterRepository as its model. Nothing in
 * this class loads or sets the list, so it stays unset unless other code posts to it.
 */
package com.solvelin.personalcenter.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.solvelin.base.BaseViewModel;
import com.solvelin.common.entity.personalcenter.MyFollowListEntity;

import unnamed.PersonalCenterRepository;

public class MyFollowViewModel extends BaseViewModel<PersonalCenterRepository> {

    public MutableLiveData<MyFollowListEntity> followList = new MutableLiveData<>();

    public MyFollowViewModel(Application application) {
        super(application);
    }

    @Override
    public PersonalCenterRepository createModel() {
        return new PersonalCenterRepository(this);
    }

}
