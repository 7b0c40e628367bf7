package unnamed;

/**
 * A scan listener of the BLE service (obfuscated name kept), called on the main thread.
 */
public interface jk {
    /** The scan found the sensor and the service is connecting to it. */
    void onConnecting();
}
