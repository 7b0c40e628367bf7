package com.huawei.wearengine.device;

/**
 * Stand-in for the Wear Engine SDK's Device (not served): a bonded watch and its name.
 */
public class Device {
    private final String name;

    public Device(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
