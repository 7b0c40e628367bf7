package com.huawei.wearengine;

import android.content.Context;

import com.huawei.wearengine.device.DeviceClient;

/**
 * Stand-in for the Huawei Wear Engine SDK's entry point (not served).
 */
public class HiWear {

    public static DeviceClient getDeviceClient(Context context) {
        return new DeviceClient();
    }
}
