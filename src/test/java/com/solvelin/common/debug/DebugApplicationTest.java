/*
 * Boots the Robolectric application and checks two things. The utility library's app reference is
 * that same DebugApplication instance. Navigating with ARouter to a path that has no registered
 * screen returns null and shows a toast naming the path instead of crashing.
 */
package com.solvelin.common.debug;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DebugApplicationTest {
    @Test
    public void startsAndAnUnknownRouteEndsWithoutACrash() {
        // The generic return is assigned to DebugApplication, so the test fails with a cast error
        // if another application class is configured.
        DebugApplication app = ApplicationProvider.getApplicationContext();
        assertSame(app, Utils.getApp());
        // An unknown route gives no navigation result, so null is returned.
        assertNull(ARouter.getInstance().build("/no/such/screen").withInt("hour", 0).navigation());
        // The toast is posted to the main looper, so it must run before its text can be read.
        shadowOf(Looper.getMainLooper()).idle();
        // ARouter's debug mode tells of a missing route with a toast.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("/no/such/screen"));
    }
}
