/*
 * Lists the watches bonded to the phone: the screen observes the view model's bonded device list,
 * then asks it to load, and writes one device name per line into a single text view, or a "no
 * watch" text when the list is empty.
 */
package com.solvelin.personalcenter.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.wearengine.device.Device;
import com.solvelin.personalcenter.R;
import com.solvelin.personalcenter.viewmodel.MyWatchViewModel;

/**
 * My watches: the names of the watches bonded to the phone, one a line.
 */
public class MyWatchActivity extends AppCompatActivity {
    public MyWatchViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalcenter_activity_my_watch);
        viewModel = new ViewModelProvider(this).get(MyWatchViewModel.class);
        TextView watches = findViewById(R.id.tv_watches);
        // The observer is registered before the load starts, so a list posted by the load reaches
        // the text view.
        viewModel.bondedDevices.observe(this, devices -> {
            StringBuilder names = new StringBuilder();
            for (Device device : devices) {
                // A line break goes before every name but the first, so devices A and B give
                // "A\nB".
                names.append(names.length() == 0 ? "" : "\n").append(device.getName());
            }
            watches.setText(devices.isEmpty() ? getString(R.string.personalcenter_no_watch) : names);
        });
        viewModel.loadBondedWatches(this);
    }
}
