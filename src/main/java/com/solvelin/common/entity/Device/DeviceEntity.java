package com.solvelin.common.entity.Device;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A glucose sensor of a user, stored in the DeviceEntity table. deviceName is the name the sensor
 * advertises and keys its readings; deviceStatus 2 and 4 mark an invalid sensor.
 */
@Entity
public class DeviceEntity {
    @PrimaryKey
    @NonNull
    private String deviceId = "";
    private String deviceName;
    private int deviceStatus;
    private String userId;

    @NonNull
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(@NonNull String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
