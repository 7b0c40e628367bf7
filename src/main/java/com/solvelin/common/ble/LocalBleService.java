package com.solvelin.common.ble;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.solvelin.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import com.solvelin.common.entity.Device.DeviceEntity;
import com.solvelin.common.entity.Device.DeviceManager;
import com.solvelin.stub.sensor.GlucoseSensor;

import java.util.ArrayList;
import java.util.List;

import unnamed.BluetoothState;
import unnamed.UserSession;
import unnamed.BleCallback;
import unnamed.BleScanListener;

/**
 * The bound service that talks to the glucose sensor. Readings of the first 60 minutes are
 * the sensor's warm-up; later ones are handed on with the device name and the user's id. Every
 * callback runs on the main thread.
 */
public class LocalBleService extends Service {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BleCallback> callbacks = new ArrayList<>();
    private final List<BleScanListener> scanListeners = new ArrayList<>();
    private final LocalBinder binder = new LocalBinder();
    private boolean search;
    private GlucoseSensor sensor;
    /** The sensor connected last, kept after a disconnection. */
    private GlucoseSensor last;

    /** The binder: {@link #getService()} is the service. */
    public class LocalBinder extends Binder {
        public LocalBleService getService() {
            return LocalBleService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void addCallback(BleCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(BleCallback callback) {
        callbacks.remove(callback);
    }

    public void addScanListener(BleScanListener listener) {
        if (!scanListeners.contains(listener)) {
            scanListeners.add(listener);
        }
    }

    public void removeScanListener(BleScanListener listener) {
        scanListeners.remove(listener);
    }

    public boolean isConnected() {
        return sensor != null;
    }

    /** With search on, syncDevice scans for the device by name; else it reconnects to the last MAC when that was the same device. */
    public void setSearch(boolean isSearch) {
        search = isSearch;
    }

    public void updateDevice(DeviceEntity device) {
        DeviceManager.getInstance().setDeviceEntity(device);
    }

    /** Makes the device the current one and connects to its sensor. */
    public void syncDevice(DeviceEntity device) {
        updateDevice(device);
        if (!search && last != null && device.getDeviceName().equals(last.name)) {
            connect(last.mac);
            return;
        }
        GlucoseSensor found = BluetoothState.isEnabled() ? GlucoseSensor.scan(device.getDeviceName()) : null;
        if (found == null) {
            disconnected(false);
            return;
        }
        main.post(() -> {
            for (BleScanListener listener : new ArrayList<>(scanListeners)) {
                listener.onConnecting();
            }
        });
        connect(found.mac);
    }

    /** Connects to the sensor at the MAC address, then reads what it kept since the last link. */
    public void connect(String mac) {
        GlucoseSensor target = BluetoothState.isEnabled() ? GlucoseSensor.at(mac) : null;
        if (target == null) {
            disconnected(false);
            return;
        }
        if (sensor != null) {
            sensor.disconnect();
        }
        sensor = target;
        last = target;
        List<BloodGlucoseEntity> kept = target.connect(reading -> main.post(() -> deliver(target, reading)));
        main.post(() -> {
            for (BleCallback callback : new ArrayList<>(callbacks)) {
                callback.onConnected();
            }
            if (kept.isEmpty()) {
                return;
            }
            for (BleCallback callback : new ArrayList<>(callbacks)) {
                callback.onDataLoading();
            }
            for (int i = 0; i < kept.size(); i++) {
                String percent = String.valueOf((i + 1) * 100 / kept.size());
                for (BleCallback callback : new ArrayList<>(callbacks)) {
                    callback.onSyncProgress(i + 1, kept.size(), percent, kept.get(i));
                }
                deliver(target, kept.get(i));
            }
        });
    }

    public void disconnect() {
        if (sensor != null) {
            sensor.disconnect();
            sensor = null;
        }
        disconnected(true);
    }

    private void disconnected(boolean byUser) {
        main.post(() -> {
            for (BleCallback callback : new ArrayList<>(callbacks)) {
                callback.onDisconnected(byUser);
            }
        });
    }

    private void deliver(GlucoseSensor from, BloodGlucoseEntity reading) {
        if (from != sensor) {
            return;
        }
        reading.setDeviceName(from.name);
        reading.setUserId(UserSession.getMemberId());
        for (BleCallback callback : new ArrayList<>(callbacks)) {
            if (reading.getIndex() < 60) {
                callback.onSensorInit(reading.getIndex());
            } else {
                callback.onGlucoseReceived(reading);
            }
        }
    }
}
