package com.huawei.wearengine.device;

import com.huawei.hmf.tasks.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Wear Engine SDK's device client (not served). The watches bonded to the phone
 * are a setting that a test or the start command fills; null stands for a phone without the wear
 * service, and the query then fails.
 */
public class DeviceClient {
    public static List<Device> bondedDevices = new ArrayList<>();

    public Task<List<Device>> getBondedDevices() {
        if (bondedDevices == null) {
            return new Task<>(null, new IllegalStateException("wear service not available"));
        }
        return new Task<>(new ArrayList<>(bondedDevices), null);
    }
}
