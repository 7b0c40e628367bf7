/*
 * Lists the watches paired with the phone by asking the HiWear device client for bonded devices
 * and publishing them in bondedDevices. Unlike the other view models here, it uses no repository,
 * and the context is passed in on each call rather than held.
 */
package com.solvelin.personalcenter.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.wearengine.HiWear;
import com.huawei.wearengine.device.Device;
import com.solvelin.base.BaseViewModel;

import java.util.List;

/**
 * 我的手表界面
 */
public class MyWatchViewModel extends BaseViewModel {

    public MutableLiveData<List<Device>> bondedDevices = new MutableLiveData<>();

    public MyWatchViewModel(Application application) {
        super(application);
    }

    /**
     * 加载已配对的手表
     */
    public void loadBondedWatches(Context context){
        // The result arrives asynchronously in the success listener. A failure leaves
        // bondedDevices unchanged and shows nothing.
        HiWear.getDeviceClient(context)
                .getBondedDevices()
                .addOnSuccessListener(new OnSuccessListener<List<Device>>() {
            @Override
            public void onSuccess(List<Device> devices) {

                bondedDevices.setValue(devices);
            }
        })
                .addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {

            }
        });
    }
}
