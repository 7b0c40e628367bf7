/*
 * Loads the list of followers and updates one follow entry through the repository, reporting each
 * outcome on an EventLiveData for the screen to observe.
 */
package com.solvelin.personalcenter.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvelin.base.BaseViewModel;
import com.solvelin.common.entity.personalcenter.MyFollowListEntity;
import com.solvelin.personalcenter.entity.UpdateFollowRequestBean;

import unnamed.PersonalCenterRepository;
import unnamed.ResponseCallback;
import unnamed.EventLiveData;

public class FollMeViewModel extends BaseViewModel<PersonalCenterRepository> {
    public EventLiveData<MyFollowListEntity> followList = new EventLiveData<>();
    public EventLiveData<Integer> updateResult = new EventLiveData<>();

    public FollMeViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public PersonalCenterRepository createModel() {
        return new PersonalCenterRepository(this);
    }

    /**
     * Each call asks for page 1 with 200 items. Failures and errors emit nothing, so the observer
     * only ever receives successful lists.
     */
    public void loadFollowList() {
        model.getFollowers(1, 200, new ResponseCallback<MyFollowListEntity, Object>() {
            @Override
            public void onSuccess(MyFollowListEntity result, String message) {
                followList.emit(result);
            }

            @Override
            public void onFailure(int code, String message, @Nullable Object data) {

            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * followId and the request are passed through unchanged. updateResult gets 0 on success and -1
     * on both failure and error, so observers cannot tell the two failure kinds apart.
     */
    public void updateFollow(String followId, UpdateFollowRequestBean updateFollowRequestBean) {
        model.updateFollow(followId, updateFollowRequestBean, new ResponseCallback<Object, Object>() {
            @Override
            public void onSuccess(Object result, String message) {
                updateResult.emit(0);
            }

            @Override
            public void onFailure(int code, String message, @Nullable Object data) {
                updateResult.emit(-1);
            }

            @Override
            public void onError(String message) {
                updateResult.emit(-1);
            }
        });
    }
}
