/*
 * Keeps the personal center screen current: each onResume reloads the user's info with cacheFirst
 * set to true, and reloads the follow list. Fetched info is saved to UserSession before it is
 * posted to personalInfo, so code that reads the session sees the same data. personalMessage and
 * avatarUrl are event holders that this class never sets.
 */
package com.solvelin.personalcenter.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.solvelin.base.BaseViewModel;
import com.solvelin.common.entity.personalcenter.MyFollowListEntity;
import com.solvelin.common.entity.personalcenter.PersonalInfoEntity;

import unnamed.EventData;
import unnamed.PersonalCenterRepository;
import unnamed.ResponseCallback;
import unnamed.UserSession;

/**
 * 个人中心界面
 */
public class PersonalCenterViewModel extends BaseViewModel<PersonalCenterRepository> {

    //用户信息
    public MutableLiveData<PersonalInfoEntity> personalInfo = new MutableLiveData<>();
    public EventData<String> personalMessage = new EventData<>();

    public EventData<String> avatarUrl = new EventData<>();
    //我的关注人列表
    public MutableLiveData<MyFollowListEntity> followListData = new MutableLiveData<>();

    public PersonalCenterViewModel(Application application) {
        super(application);
    }

    @Override
    public PersonalCenterRepository createModel() {
        return new PersonalCenterRepository(this);
    }

    /**
     * 加载用户信息
     */
    public final void loadPersonalInfo(boolean cacheFirst){
        model.getUserInfo(cacheFirst,
                new ResponseCallback<PersonalInfoEntity, Object>() {
            @Override
            public void onSuccess(PersonalInfoEntity info, String desc) {

                // A null result is dropped, so neither the session nor the screen is overwritten
                // with nothing.
                if (info != null){
                    //保存用户信息
                    UserSession.saveUserInfo(info);
                    //更新这份用户信息到页面中去
                    personalInfo.setValue(info);
                }
            }

            // Failures and errors are ignored, and the last posted info stays on screen.
            @Override
            public void onFailure(int code, String message, Object data) {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * 加载关注人列表
     */
    public final void loadFollowList(){
        // The fixed arguments 1 and 200 are sent every time. Only success updates followListData.
        model.getFollowers(1, 200, new ResponseCallback<MyFollowListEntity, Object>() {
            @Override
            public void onSuccess(MyFollowListEntity followers, String desc) {

                followListData.setValue(followers);
            }

            @Override
            public void onFailure(int code, String message, Object data) {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both loads run on every resume, not only the first, so returning to the screen refetches
        // from the repository.
        loadPersonalInfo(true);
        loadFollowList();
    }
}
