package unnamed;

import com.solvelin.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;

/**
 * A callback of the BLE service: the sensor link and what the sensor sends.
 * The service calls it on the main thread.
 */
public interface BleCallback {
    /** The sensor's stored readings are about to be read. */
    void onDataLoading();

    void onConnected();

    /** byUser: the app ended the link (false: the sensor was not found or was lost). */
    void onDisconnected(boolean byUser);

    /** A reading after the sensor's warm-up. */
    void onGlucoseReceived(BloodGlucoseEntity reading);

    /** The sensor warms up; minutes: the minutes it has run (of 60). */
    void onSensorInit(int minutes);

    /** The stored readings are being read: done of total, percent as text, the reading. */
    void onSyncProgress(int done, int total, String percent, BloodGlucoseEntity reading);
}
