package unnamed;

/**
 * A scan listener of the BLE service, called on the main thread.
 */
public interface BleScanListener {
    /** The scan found the sensor and the service is connecting to it. */
    void onConnecting();
}
