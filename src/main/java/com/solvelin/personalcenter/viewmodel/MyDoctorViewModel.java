/*
 * Backs the signed-doctor screen through PersonalCenterRepository, with each call answering via
 * ResponseCallback. loadDoctorDetail fetches the doctor's details into doctorDetail. bindDoctor
 * signs the user to a doctor and reports 0 or -1 through bindResult. unbindDoctor stops the
 * signing and then reloads the details, so the screen shows the change.
 */
package com.solvelin.personalcenter.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.solvelin.base.BaseViewModel;
import com.solvelin.common.entity.Device.DeviceManager;
import com.solvelin.common.entity.personalcenter.DoctorDetailEntity;

import unnamed.PersonalCenterRepository;
import unnamed.ResponseCallback;
import unnamed.StringUtils;
import unnamed.UserSession;

public class MyDoctorViewModel extends BaseViewModel<PersonalCenterRepository> {

    public MutableLiveData<DoctorDetailEntity> doctorDetail = new MutableLiveData<>();
    public MutableLiveData<Integer> bindResult = new MutableLiveData<>();

    public MyDoctorViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public PersonalCenterRepository createModel() {
        return new PersonalCenterRepository(this);
    }

    /**
     * 获取已签约医生详细信息
     */
    public void loadDoctorDetail(){
        // Only success updates doctorDetail. Failures and errors are ignored, so the last shown
        // details remain.
        model.getDoctorDetail(new ResponseCallback<DoctorDetailEntity, Object>() {
            @Override
            public void onSuccess(DoctorDetailEntity doctorDetailEntity, String desc) {

                doctorDetail.setValue(doctorDetailEntity);
            }

            @Override
            public void onFailure(int code, String message, Object data) {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    public void bindDoctor(String doctorUsername){
        // Binding needs a current device. With an empty device id from DeviceManager, the method
        // returns without posting anything to bindResult.
        if (StringUtils.isEmpty(DeviceManager.getInstance().getDeviceEntity().getDeviceId())){

            return;
        }
        model.bindDoctor(UserSession.getUserId(), doctorUsername, new ResponseCallback<Object, Object>() {
            @Override
            public void onSuccess(Object o, String desc) {
                // 0 marks success, while failure and error both post -1, so observers cannot tell
                // those two apart.
                bindResult.setValue(0);
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                bindResult.setValue(-1);
            }

            @Override
            public void onError(String error) {
                bindResult.setValue(-1);
            }
        });
    }

    public void unbindDoctor(String doctorUsername){

        if (StringUtils.isEmpty(doctorUsername)){

            return;
        }
        model.stopSignDoctor(doctorUsername,new ResponseCallback<Boolean, Object>() {
            @Override
            public void onFailure(int code, String message, Object data) {
                // Only a failure with a server message shows a toast; an error stays silent.
                showToast(message);
            }

            @Override
            public void onSuccess(Boolean aBoolean, String desc) {
                // Reloading after a successful stop refreshes doctorDetail from the server.
                loadDoctorDetail();
            }

            @Override
            public void onError(String error) {

            }
        });
    }
}
