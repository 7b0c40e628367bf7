package unnamed;

/**
 * The BLE service's callback and scan listener ({@link ik}, {@link jk}) under one name.
 */
public interface BleStatusListener extends ik, jk {
}
