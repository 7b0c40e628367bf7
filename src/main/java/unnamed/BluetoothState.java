package unnamed;

import android.bluetooth.BluetoothAdapter;

/**
 * Whether the phone's Bluetooth is on.
 */
public final class BluetoothState {
    public static boolean isEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
