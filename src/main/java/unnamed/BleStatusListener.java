package unnamed;

/**
 * The BLE service's callback and scan listener ({@link BleCallback}, {@link BleScanListener}) under one name.
 */
public interface BleStatusListener extends BleCallback, BleScanListener {
}
