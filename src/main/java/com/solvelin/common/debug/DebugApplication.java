package com.solvelin.common.debug;

import com.blankj.utilcode.util.Utils;
import com.solvelin.base.BaseApplication;
import com.solvelin.common.ble.BleManager;

import unnamed.RouterSetup;

public class DebugApplication extends BaseApplication {
    @Override
    public void onCreate() {
        // The base class setup runs before this instance is passed to Utils.init and then RouterSetup.init.
        super.onCreate();
        Utils.init(this);
        RouterSetup.init(this);
        BleManager.getInstance().bindService(this);
    }
}
