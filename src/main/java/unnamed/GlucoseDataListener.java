package unnamed;

import com.solvelin.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;

/**
 * What {@link BleDataHelper} makes of each reading.
 */
public interface GlucoseDataListener {
    /** A valid reading to show (value, sensor time, index). */
    void onGlucoseDisplay(BloodGlucoseEntity reading);

    /** A valid reading for the stored data. */
    void onGlucoseData(BloodGlucoseEntity reading);

    /** A valid reading to check against the alarm limits. */
    void onAlarmCheck(BloodGlucoseEntity reading);

    /** A valid reading for the update time, the chart and the range. */
    void onGlucoseUpdate(BloodGlucoseEntity reading);

    /** A reading between the valid ones: only the index moved. */
    void onIndexUpdate(BloodGlucoseEntity reading);

    /** The sensor is too warm (alarm status 3) or too cold (4). */
    void onTemperatureAlarm(BloodGlucoseEntity reading);

    /** Above the sensor's range (over 25 mmol/L). */
    void onExtremelyHigh(BloodGlucoseEntity reading);

    /** Below the sensor's range (under 2.2 mmol/L). */
    void onExtremelyLow(BloodGlucoseEntity reading);

    void onNormalGlucose(BloodGlucoseEntity reading);
}
