/*
 * Drives SettingActivity and MyWatchActivity through Robolectric. Before each test a local server
 * is started and RetrofitClient is pointed at its base URL. After each test the server is stopped
 * and the static DeviceClient.bondedDevices list is reset so the next test starts with no watches.
 * The settings test covers the version toast shown on start, the update check for a given and for
 * the app's own version, and dialling customer service. The watch test seeds two bonded devices
 * before the activity is built.
 */
package com.solvelin.personalcenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Screens.idle;
import static unnamed.Screens.settle;
import static unnamed.Screens.waitFor;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.huawei.wearengine.device.Device;
import com.huawei.wearengine.device.DeviceClient;
import com.solvelin.stub.server.StubServer;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.R;
import unnamed.RetrofitClient;

/** The settings and watch screens with their view models (server and wearable stand-ins). */
@RunWith(RobolectricTestRunner.class)
public class SettingAndWatchScreensTest {
    private final StubServer server = new StubServer();

    @Before
    public void startServer() throws Exception {
        // server.start() returns the base URL, and it is set before any activity exists so every
        // request goes to this server.
        RetrofitClient.setBaseUrl(server.start());
    }

    @After
    public void stop() {
        server.stop();
        // bondedDevices is static and shared by all tests, so it is cleared here.
        DeviceClient.bondedDevices = new ArrayList<>();
    }

    @Test
    public void settingsToastVersionCheckUpdateAndDialService() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // idle runs the queued main-looper work, so the toast posted during setup is shown before
        // it is read.
        idle();
        // ToastUtils shows its text in the toast's own view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("1.1.0", toast.getText().toString());

        // The server's newest version is 3: nothing is posted for 3, and the app's version 2 gets it.
        activity.viewModel.checkUpdate(3);
        // settle gives any asynchronous result a second to arrive, so the null check that follows
        // means nothing was posted.
        settle(1000);
        assertNull(activity.viewModel.updateInfo.getValue());
        // This click is what sets updateInfo, and it also changes the update row's text.
        activity.findViewById(R.id.tv_update).performClick();
        waitFor(() -> activity.viewModel.updateInfo.getValue() != null);
        assertNotNull(activity.viewModel.updateInfo.getValue());
        assertEquals("发现新版本", ((TextView) activity.findViewById(R.id.tv_update)).getText().toString());

        // ACTION_CALL needs CALL_PHONE, so it is granted before the dial flow is clicked.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Clicks the contact row and then the confirm view. idle then lets the resulting activity
        // start run before it is read.
        activity.findViewById(R.id.tv_contact_service).performClick();
        activity.findViewById(R.id.tv_confirm).performClick();
        idle();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-1234567", call.getDataString());
    }

    @Test
    public void watchScreenListsTheBondedWatches() {
        // This is set before the activity is built, because the list is read right after setup
        // without any wait.
        DeviceClient.bondedDevices = Arrays.asList(new Device("Watch GT 3"), new Device("Band 7"));
        MyWatchActivity activity = Robolectric.buildActivity(MyWatchActivity.class).setup().get();
        assertEquals(2, activity.viewModel.bondedDevices.getValue().size());
        // The device names are joined with newlines in list order.
        assertEquals("Watch GT 3\nBand 7", ((TextView) activity.findViewById(R.id.tv_watches)).getText().toString());
    }
}
