/*
 * Holds one reading as a Room row and as a Parcelable. The Parcel constructor and writeToParcel
 * must list the same fields in the same order: thirteen numbers, then deviceName and userId. If
 * one side changes without the other, every later field is read from the wrong bytes.
 */
package com.solvelin.common.entity.BloodGlucoseEntity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * One sensor reading, stored in the BloodGlucoseEntity table. index counts the sensor's minutes
 * since it started; a reading with validIndex above 0 is a valid one (every fifth minute after the
 * warm-up). glucoseValue is in mmol/L. A reading is keyed by its device and index, so a re-synced
 * reading replaces the stored one.
 */
@Entity(primaryKeys = {"deviceName", "index"})
public class BloodGlucoseEntity implements Parcelable {
    // This key is shared with deviceName and is also the sort column of the DAO's `index` query,
    // which needs backticks because the name is an SQL keyword.
    private int index;
    // The DAO queries keep only rows where this is above zero.
    private int validIndex;
    // Epoch milliseconds. The DAO divides by 1000 before turning it into a local "yyyy-MM-dd" day,
    // and compares it directly in BETWEEN ranges.
    private long processedTimeMill;
    private float glucoseValue;
    private float current;
    private float temperature;
    private float sensitivity;
    private int battery;
    private int temperatureWarning;
    private int currentWarning;
    private int glucoseWarning;
    private int glucoseTrend;
    private int alarmStatus;
    // Room requires a non-null primary-key column, so the field starts initialised rather than
    // null.
    @NonNull
    private String deviceName = "";
    // LocalBleService.deliver fills this with the session member id before handing the reading on.
    private String userId;

    public BloodGlucoseEntity() {
    }

    // Used only by CREATOR; the reads must follow writeToParcel exactly.
    protected BloodGlucoseEntity(Parcel in) {
        index = in.readInt();
        validIndex = in.readInt();
        processedTimeMill = in.readLong();
        glucoseValue = in.readFloat();
        current = in.readFloat();
        temperature = in.readFloat();
        sensitivity = in.readFloat();
        battery = in.readInt();
        temperatureWarning = in.readInt();
        currentWarning = in.readInt();
        glucoseWarning = in.readInt();
        glucoseTrend = in.readInt();
        alarmStatus = in.readInt();
        deviceName = in.readString();
        userId = in.readString();
    }

    // Writes every field, so a reading passed through an Intent comes back with all its values,
    // including the device and user.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeInt(validIndex);
        dest.writeLong(processedTimeMill);
        dest.writeFloat(glucoseValue);
        dest.writeFloat(current);
        dest.writeFloat(temperature);
        dest.writeFloat(sensitivity);
        dest.writeInt(battery);
        dest.writeInt(temperatureWarning);
        dest.writeInt(currentWarning);
        dest.writeInt(glucoseWarning);
        dest.writeInt(glucoseTrend);
        dest.writeInt(alarmStatus);
        dest.writeString(deviceName);
        dest.writeString(userId);
    }

    // Zero because the object carries no file descriptors.
    @Override
    public int describeContents() {
        return 0;
    }

    // The Parcel framework looks up this static field by name to rebuild readings from extras, so
    // it must stay public and static.
    public static final Creator<BloodGlucoseEntity> CREATOR = new Creator<BloodGlucoseEntity>() {
        @Override
        public BloodGlucoseEntity createFromParcel(Parcel in) {
            return new BloodGlucoseEntity(in);
        }

        @Override
        public BloodGlucoseEntity[] newArray(int size) {
            return new BloodGlucoseEntity[size];
        }
    };

    public int getIndex() {
        return index;
    }

    // LocalBleService routes readings with an index below 60 to onSensorInit rather than
    // onGlucoseReceived.
    public void setIndex(int index) {
        this.index = index;
    }

    public int getValidIndex() {
        return validIndex;
    }

    public void setValidIndex(int validIndex) {
        this.validIndex = validIndex;
    }

    public long getProcessedTimeMill() {
        return processedTimeMill;
    }

    public void setProcessedTimeMill(long processedTimeMill) {
        this.processedTimeMill = processedTimeMill;
    }

    public float getGlucoseValue() {
        return glucoseValue;
    }

    public void setGlucoseValue(float glucoseValue) {
        this.glucoseValue = glucoseValue;
    }

    public float getCurrent() {
        return current;
    }

    public void setCurrent(float current) {
        this.current = current;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public float getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getTemperatureWarning() {
        return temperatureWarning;
    }

    public void setTemperatureWarning(int temperatureWarning) {
        this.temperatureWarning = temperatureWarning;
    }

    public int getCurrentWarning() {
        return currentWarning;
    }

    public void setCurrentWarning(int currentWarning) {
        this.currentWarning = currentWarning;
    }

    public int getGlucoseWarning() {
        return glucoseWarning;
    }

    public void setGlucoseWarning(int glucoseWarning) {
        this.glucoseWarning = glucoseWarning;
    }

    public int getGlucoseTrend() {
        return glucoseTrend;
    }

    public void setGlucoseTrend(int glucoseTrend) {
        this.glucoseTrend = glucoseTrend;
    }

    public int getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(int alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    @NonNull
    public String getDeviceName() {
        return deviceName;
    }

    // LocalBleService.deliver sets this to the sensor's name on each reading, which ties the
    // reading to its device key.
    public void setDeviceName(@NonNull String deviceName) {
        this.deviceName = deviceName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
