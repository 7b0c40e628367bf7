/*
 * Fetches a single string from the repository's shareQrcode call and publishes it on familyInfo
 * for the screen to observe.
 */
package com.solvelin.personalcenter.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvelin.base.BaseViewModel;

import unnamed.PersonalCenterRepository;
import unnamed.ResponseCallback;
import unnamed.EventLiveData;

public class FriendsAndFamilyViewModel extends BaseViewModel<PersonalCenterRepository> {
    public EventLiveData<String> familyInfo = new EventLiveData<>();
    public FriendsAndFamilyViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public PersonalCenterRepository createModel() {
        return new PersonalCenterRepository(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    /**
     * Every outcome emits a value: the server string on success, or an empty string on failure or
     * error, so observers must treat an empty string as no data.
     */
    public void loadFamilyInfo() {
        model.shareQrcode( new ResponseCallback<String, Object>() {
            @Override
            public void onSuccess(String result, String message) {
                familyInfo.emit(result);
            }

            @Override
            public void onFailure(int code, String message, @Nullable Object data) {
                familyInfo.emit("");
            }

            @Override
            public void onError(String message) {
                familyInfo.emit("");
            }
        });
    }
}
