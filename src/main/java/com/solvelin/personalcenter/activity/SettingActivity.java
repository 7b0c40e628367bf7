package com.solvelin.personalcenter.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.solvelin.common.entity.Device.DeviceManager;
import com.solvelin.personalcenter.R;
import com.solvelin.personalcenter.viewmodel.SettingViewModel;

/**
 * Settings: the app's version (also toasted on opening), the update check with the app's version
 * code, the bound sensor's status and the customer-service call (dialog, permission, dial).
 */
public class SettingActivity extends AppCompatActivity {
    public SettingViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalcenter_activity_setting);
        viewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        getLifecycle().addObserver(viewModel);
        TextView update = findViewById(R.id.tv_update);
        TextView deviceStatus = findViewById(R.id.tv_device_status);
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.personalcenter_version, AppUtils.getAppVersionName()));

        viewModel.toastMessage.observe(this, message -> ToastUtils.showShort(message));
        viewModel.updateInfo.observe(this, info -> update.setText(R.string.personalcenter_new_version));
        viewModel.deviceStatus.observe(this, status -> deviceStatus.setText(getString(R.string.personalcenter_device_status, status)));
        update.setOnClickListener(v -> viewModel.checkUpdate(AppUtils.getAppVersionCode()));
        findViewById(R.id.tv_contact_service).setOnClickListener(v -> viewModel.callCustomerService(this));
        // The status is kept by the bound sensor's name, so it is asked for only with a sensor bound.
        if (DeviceManager.getInstance().getDeviceEntity() != null) {
            viewModel.fetchDeviceStatus();
        }
    }
}
