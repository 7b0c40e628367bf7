package com.solvelin.common.entity.Device;

/**
 * Holds the sensor the app currently works with; null until one is bound.
 */
public class DeviceManager {
    private static final DeviceManager INSTANCE = new DeviceManager();

    private DeviceEntity deviceEntity;

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public DeviceEntity getDeviceEntity() {
        return deviceEntity;
    }

    public void setDeviceEntity(DeviceEntity deviceEntity) {
        this.deviceEntity = deviceEntity;
    }
}
