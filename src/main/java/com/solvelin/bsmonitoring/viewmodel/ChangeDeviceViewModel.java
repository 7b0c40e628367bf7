/*
 * Fetches the current user's device list from MonitoringRepository when the view model is created,
 * and publishes it through devices.
 */
package com.solvelin.bsmonitoring.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.solvelin.base.BaseViewModel;
import com.solvelin.common.entity.Device.DeviceEntity;

import java.util.List;

import unnamed.ListCallback;
import unnamed.MonitoringRepository;
import unnamed.StringUtils;
import unnamed.UserSession;

public class ChangeDeviceViewModel extends BaseViewModel<MonitoringRepository> {

    public MutableLiveData<List<DeviceEntity>> devices = new MutableLiveData<>();

    public ChangeDeviceViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public MonitoringRepository createModel() {
        return new MonitoringRepository(this);
    }

    public final void loadDevices(){
        model.getDeviceList(UserSession.getUserId(), new ListCallback<List<DeviceEntity>>() {
            @Override
            public void response(List<DeviceEntity> data) {
                // An empty result posts nothing, so observers keep whatever list they already had,
                // or none on the first load.
                if(StringUtils.isEmpty(data)){
                    return;
                }
                devices.postValue(data);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate starts one request, after the base class setup has run.
        loadDevices();
    }
}
