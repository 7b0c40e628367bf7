/*
 * Keeps one shared entry point to a bound LocalBleService and forwards device, callback and
 * scan-listener calls to it. bindService starts the binding, and the service field is filled in
 * only later, when the system calls back into BleServiceConnection. Until then the null-checked
 * methods do nothing and isConnected reports false. startConnect asks for the runtime permissions
 * the Android version needs, retrying once on denial. Once they are granted, it makes sure
 * Bluetooth is on and syncs the device through the service.
 */
package com.solvelin.common.ble;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.Utils;
import com.solvelin.common.entity.Device.DeviceEntity;
import com.solvelin.common.utils.BleUtils;

import unnamed.BleCallback;
import unnamed.BleScanListener;
import unnamed.PermissionRequester;
import unnamed.StringUtils;

public final class BleManager {

    /**
     * Stays null until onServiceConnected runs, so every caller must cope with the service not yet
     * being bound.
     */
    public LocalBleService service;
    /**
     * Counts permission prompts for the current startConnect call, so it caps how many times the
     * request is repeated.
     */
    public int retryCount = 0;


    /**
     * The JVM creates the instance the first time this holder class is used, which makes creating
     * it thread-safe without locking.
     */
    public static class InstanceHolder {
        public static final BleManager instance = new BleManager();

        public static BleManager getInstance() {
            return instance;
        }
    }

    public static BleManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * With BIND_AUTO_CREATE, the service is created if it is not already running; the binder
     * arrives asynchronously.
     */
    public void bindService(Context context) {
        Intent intent = new Intent(context, LocalBleService.class);

        context.bindService(intent, new BleServiceConnection(), Context.BIND_AUTO_CREATE);
    }

    public void addCallback(BleCallback callback) {
        if (service != null && callback != null) {
            service.addCallback(callback);
        }
    }

    public void removeCallback(BleCallback callback) {
        if (service != null && callback != null) {
            service.removeCallback(callback);
        }
    }

    public boolean isConnected() {
        if (StringUtils.isNull(service)) return false;
        return service.isConnected();
    }

    /**
     * Unlike the guarded methods, this forwards directly, so binding must already have completed.
     */
    public void connectDevice(String mac) {
        service.connect(mac);
    }


    public void updateDevice(DeviceEntity entity) {
        if (service != null) {
            service.updateDevice(entity);
        }
    }

    public void addScanListener(BleScanListener listener) {
        if (service != null && listener != null) {
            service.addScanListener(listener);
        }
    }

    public void removeScanListener(BleScanListener listener) {
        if (service != null && listener != null) {
            service.removeScanListener(listener);
        }
    }

    /**
     * Sets the search flag on the service before any permission result can trigger a sync.
     */
    public void startConnect(FragmentActivity activity, DeviceEntity deviceEntity, boolean isSearch) {
        if (service == null) return;
        service.setSearch(isSearch);
        PermissionRequester rxPermissions = new PermissionRequester(activity);
        retryCount = 0;
        requestPermissions(rxPermissions, deviceEntity);
    }

    /**
     * Each call counts one prompt: startConnect sets the count to 0, the first prompt raises it to
     * 1, and a denial with 1 < 2 prompts again at 2. A second denial stops there.
     */
    public final void requestPermissions(PermissionRequester rxPermissions, DeviceEntity deviceEntity) {
        retryCount++;
        String[] permissions;
        // From Android 12 onward, Bluetooth scanning and connecting need their own runtime
        // permissions, in addition to location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        } else {
            permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        }
        // The result is delivered asynchronously, so the retry decision reads retryCount as it
        // stands when the result arrives.
        rxPermissions.permission(permissions).subscribe(granted -> {
            if (granted) {
                // 已经同意该权限
                BleUtils.ensureBluetoothEnabled(Utils.getApp());
                syncDevice(deviceEntity);
            } else {
                if (retryCount < 2) {
                    requestPermissions(rxPermissions, deviceEntity);
                }
            }
        });
    }

    /**
     * Forwards without a null check, so the service must already be bound.
     */
    public void syncDevice(DeviceEntity deviceEntity) {
        service.syncDevice(deviceEntity);
    }

    public void disconnect() {
        service.disconnect();
    }

    public class BleServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to LocalBleService.LocalBinder, which holds only when the service
            // runs in this process.
            BleManager.this.service = ((LocalBleService.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }
}
