/*
 * Loads the signed-in user's devices from the repository and publishes them through devices for
 * the screen to observe. loadDevices returns without querying while model is null.
 */
package com.solvelin.personalcenter.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.solvelin.base.BaseViewModel;
import com.solvelin.common.entity.Device.DeviceEntity;

import java.util.List;

import unnamed.ListCallback;
import unnamed.PersonalCenterRepository;
import unnamed.StringUtils;
import unnamed.UserSession;

public class MyDeviceViewModel extends BaseViewModel<PersonalCenterRepository> {

    /**
     * Holds the last non-empty device list. It stays unset until a non-empty response arrives.
     */
    public MutableLiveData<List<DeviceEntity>> devices = new MutableLiveData<>();

    public MyDeviceViewModel(Application application) {
        super(application);
    }

    @Override
    public PersonalCenterRepository createModel() {
        return new PersonalCenterRepository(this);
    }

    /**
     * 加载该用户的所有设备
     */
    public void loadDevices(){
        if (null==model){
            return;
        }

        model.queryDevices(
                UserSession.getUserId(),
                new ListCallback<List<DeviceEntity>>() {

            @Override
            public void response(List<DeviceEntity> list) {
                // A list that StringUtils.isEmptyList judges empty is not published, so observers
                // keep the earlier value.
                if (StringUtils.isEmptyList(list)){

                    return;
                }

                devices.setValue(list);
            }
        });
    }
}
