package com.solvelin.common.debug;

import com.blankj.utilcode.util.j;
import com.solvelin.base.BaseApplication;

import unnamed.a_2;

public class DebugApplication extends BaseApplication {
    @Override
    public void onCreate() {
        // The base class setup runs before this instance is passed to j.b and then a_2.d.
        super.onCreate();
        j.b(this);
        a_2.d(this);
    }
}
