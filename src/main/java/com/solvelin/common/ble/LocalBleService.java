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
import unnamed.ik;
import unnamed.jk;

/**
 * The bound service that talks to the glucose sensor (obfuscated member names kept: A/P add and
 * remove a callback, T adds a scan listener, K is connected, R sets search mode, V syncs a device,
 * X updates it, O connects to a MAC address, W disconnects). Readings of the first 60 minutes are
 * the sensor's warm-up; later ones are handed on with the device name and the user's id. Every
 * callback runs on the main thread.
 */
public class LocalBleService extends Service {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<ik> callbacks = new ArrayList<>();
    private final List<jk> scanListeners = new ArrayList<>();
    private final e binder = new e();
    private boolean search;
    private GlucoseSensor sensor;
    /** The sensor connected last, kept after a disconnection. */
    private GlucoseSensor last;

    /** The binder: {@link #a()} is the service. */
    public class e extends Binder {
        public LocalBleService a() {
            return LocalBleService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void A(ik callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void P(ik callback) {
        callbacks.remove(callback);
    }

    public void T(jk listener) {
        if (!scanListeners.contains(listener)) {
            scanListeners.add(listener);
        }
    }

    public void removeScanListener(jk listener) {
        scanListeners.remove(listener);
    }

    public boolean K() {
        return sensor != null;
    }

    /** With search on, V scans for the device by name; else it reconnects to the last MAC when that was the same device. */
    public void R(boolean isSearch) {
        search = isSearch;
    }

    public void X(DeviceEntity device) {
        DeviceManager.getInstance().setDeviceEntity(device);
    }

    /** Makes the device the current one and connects to its sensor. */
    public void V(DeviceEntity device) {
        X(device);
        if (!search && last != null && device.getDeviceName().equals(last.name)) {
            O(last.mac);
            return;
        }
        GlucoseSensor found = BluetoothState.isEnabled() ? GlucoseSensor.scan(device.getDeviceName()) : null;
        if (found == null) {
            disconnected(false);
            return;
        }
        main.post(() -> {
            for (jk listener : new ArrayList<>(scanListeners)) {
                listener.onConnecting();
            }
        });
        O(found.mac);
    }

    /** Connects to the sensor at the MAC address, then reads what it kept since the last link. */
    public void O(String mac) {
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
            for (ik callback : new ArrayList<>(callbacks)) {
                callback.onConnected();
            }
            if (kept.isEmpty()) {
                return;
            }
            for (ik callback : new ArrayList<>(callbacks)) {
                callback.onDataLoading();
            }
            for (int i = 0; i < kept.size(); i++) {
                String percent = String.valueOf((i + 1) * 100 / kept.size());
                for (ik callback : new ArrayList<>(callbacks)) {
                    callback.onSyncProgress(i + 1, kept.size(), percent, kept.get(i));
                }
                deliver(target, kept.get(i));
            }
        });
    }

    public void W() {
        if (sensor != null) {
            sensor.disconnect();
            sensor = null;
        }
        disconnected(true);
    }

    private void disconnected(boolean byUser) {
        main.post(() -> {
            for (ik callback : new ArrayList<>(callbacks)) {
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
        for (ik callback : new ArrayList<>(callbacks)) {
            if (reading.getIndex() < 60) {
                callback.onSensorInit(reading.getIndex());
            } else {
                callback.onGlucoseReceived(reading);
            }
        }
    }
}
