package com.solvelin.common.debug;

import com.blankj.utilcode.util.Utils;
import com.solvelin.base.BaseApplication;
import com.solvelin.common.ble.BleManager;

import unnamed.a_2;

public class DebugApplication extends BaseApplication {
    @Override
    public void onCreate() {
        // The base class setup runs before this instance is passed to Utils.init and then a_2.d.
        super.onCreate();
        Utils.init(this);
        a_2.d(this);
        BleManager.getInstance().bindService(this);
    }
}
