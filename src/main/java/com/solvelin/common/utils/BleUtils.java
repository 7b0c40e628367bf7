package com.solvelin.common.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import unnamed.BluetoothState;

/**
 * Bluetooth helpers.
 */
public class BleUtils {
    /** Whether Bluetooth is on; when it is off, asks the system to turn it on. */
    public static boolean ensureBluetoothEnabled(Context context) {
        if (BluetoothState.isEnabled()) {
            return true;
        }
        context.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return false;
    }
}
