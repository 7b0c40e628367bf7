/*
 * Backs the settings screen. On creation it posts the app version as a message, and it also checks
 * the server for updates and reads the current device's status. For customer service,
 * callCustomerService opens a dialog whose confirm action runs CallPermissionRequester. That
 * requester hands the permission result to CallPermissionResultListener, which dials once the
 * permission is granted.
 */
package com.solvelin.personalcenter.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.AppUtils;
import com.solvelin.base.BaseViewModel;
import com.solvelin.common.entity.Device.DeviceManager;
import com.solvelin.common.entity.personalcenter.AppUpdateEntity;
import com.solvelin.personalcenter.R;

import unnamed.DialogUtils;
import unnamed.EventData;
import unnamed.ListCallback;
import unnamed.PersonalCenterRepository;
import unnamed.ResponseCallback;

/**
 * 设置更新
 */
public class SettingViewModel extends BaseViewModel<PersonalCenterRepository> {

    public EventData<String> toastMessage = new EventData<>();

    //更新信息加载成功后触发
    public MutableLiveData<AppUpdateEntity> updateInfo = new MutableLiveData<>();

    public MutableLiveData<Integer> deviceStatus = new MutableLiveData<>();

    public SettingViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The version name goes out through toastMessage each time onCreate runs.
        toastMessage.post(AppUtils.getAppVersionName());
    }

    @Override
    public PersonalCenterRepository createModel() {
        return new PersonalCenterRepository(this);
    }

    /**
     * 获取设备信息
     */
    public void fetchDeviceStatus() {
        // The query is keyed by the current device's name, not its id. deviceStatus receives
        // whatever integer the repository returns.
        model.getDeviceStatus(DeviceManager.getInstance().getDeviceEntity().getDeviceName(),
                new ListCallback<Integer>() {
                    @Override
                    public void response(Integer status) {
                        deviceStatus.setValue(status);
                    }
                });
    }

    /**
     * 更新
     */
    public void checkUpdate(int version) {
        model.checkAppUpdate( version, new ResponseCallback<AppUpdateEntity, Object>() {
            @Override
            public void onSuccess(AppUpdateEntity appUpdateEntity, String desc) {

                // A null entity posts nothing, so updateInfo fires only when update details came
                // back.
                if (null==appUpdateEntity) {
                    return;
                }

                updateInfo.setValue(appUpdateEntity);
            }

            // Failed or erroring checks post nothing, so observers cannot tell them apart from a
            // check that found no update.
            @Override
            public void onFailure(int code, String message, Object data) {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * 联系客服
     */
    public void callCustomerService(Context context){
        // The context must be a FragmentActivity, because the confirm handler casts it when
        // requesting the call permission. The number shown is the same one that
        // CallPermissionResultListener dials.
        new DialogUtils.Builder(context)
                .configure(getAppContext().getString(R.string.personalcenter_custom_service_phone), "400-1234567",
                        "",
                        getAppContext().getString(R.string.personalcenter_confirm_dial),
                        new CallPermissionRequester(this, context), null,
                        true).show();
    }


}
