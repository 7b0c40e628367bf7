/*
 * Drives the glucose monitoring view model on a Robolectric activity against a local HTTP server
 * and a simulated glucose sensor. Each test signs a user in through open(), which can also store a
 * device and place its sensor, then feeds readings with sensor.measure. It checks the view model's
 * texts, warning counts, notifications and database rows. UserSession, the database and BleManager
 * are shared singletons, so setup resets the alarm settings and teardown clears the interlock flag
 * and stops the server. Results arrive on other threads, so the tests wait through waitFor, idle
 * and settle instead of reading values at once.
 */
package com.solvelin.bsmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Screens.idle;
import static unnamed.Screens.settle;
import static unnamed.Screens.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioManager;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solvelin.bsmonitoring.viewmodel.BsMonitoringViewModel;
import com.solvelin.common.ble.BleManager;
import com.solvelin.common.ble.LocalBleService;
import com.solvelin.common.database.AppDatabase;
import com.solvelin.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import com.solvelin.common.entity.Device.DeviceEntity;
import com.solvelin.common.entity.actionRecord.ActionRecordEntity;
import com.solvelin.common.entity.actionRecord.ActionRecordEnum;
import com.solvelin.common.entity.personalcenter.PersonalInfoEntity;
import com.solvelin.stub.sensor.GlucoseSensor;
import com.solvelin.stub.server.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import unnamed.BroadcastHelper;
import unnamed.GlucoseNotifier;
import unnamed.RetrofitClient;
import unnamed.Screens;
import unnamed.UserSession;

/** The monitoring view model as its screen makes it, with the BLE service the app binds and a sensor stand-in in range. */
@RunWith(RobolectricTestRunner.class)
public class BsMonitoringViewModelTest {
    /**
     * Granted through the application's shadow by the tests that expect a connection; the
     * permission test leaves them out so the screen has to ask for them.
     */
    private static final String[] BLE_PERMISSIONS = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Answers the app's HTTP calls; tests read uploaded records back from it with server.get.
     */
    private final StubServer server = new StubServer();
    private Application app;
    private FragmentActivity activity;
    private LocalBleService service;
    private BsMonitoringViewModel model;
    private GlucoseSensor sensor;
    /** The loading indicator's shows (true) and hides (false), in order. */
    private final List<Boolean> loading = new ArrayList<>();
    /**
     * One timestamp per test; readings, stored rows and the walks() query all use it, so the
     * now-to-now window in walks() matches the walk's start time exactly.
     */
    private final long now = System.currentTimeMillis();

    @Before
    public void bindService() throws Exception {
        // Every API call goes to the local server, set before the activity or any view model can
        // make a request.
        RetrofitClient.setBaseUrl(server.start());
        app = ApplicationProvider.getApplicationContext();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // UserSession keeps these values between tests, so each test starts with no warnings,
        // alarms on, remind type 2, a 30-minute snooze interval and no snooze running; the alarm
        // test's counts of 2, 3 and 4 rely on the zero start.
        UserSession.setWarningCount(0);
        UserSession.setAlarmEnabled(true);
        UserSession.setRemindType(2);
        UserSession.setSnoozeInterval(30);
        UserSession.setRepeatReminderCount(0);
        UserSession.setSnoozeStartTime(0);
        activity = Screens.activity();
        idle();
        // The BLE service is read from BleManager only after idle() has run the activity's pending
        // work; tests compare its isConnected() with the screen's status text.
        service = BleManager.getInstance().service;
    }

    @After
    public void stop() {
        // alarmInterlocked is a static flag that the alarm test turns on; clearing it keeps later
        // tests from running with alarms interlocked.
        UserSession.alarmInterlocked = false;
        server.stop();
    }

    /**
     * Signs the user in, stores the device (status, or none for null), places its sensor, opens the
     * screen's view model and waits until the bound device's answer has made ready true.
     */
    private void open(String userId, Integer deviceStatus, BooleanSupplier ready) throws InterruptedException {
        UserSession.setUserId(userId);
        PersonalInfoEntity profile = new PersonalInfoEntity();
        PersonalInfoEntity.AlarmDTO alarm = new PersonalInfoEntity.AlarmDTO();
        alarm.setUpper_l("10.0");
        alarm.setLower_l("3.9");
        profile.setAlarm(alarm);
        // The profile's alarm limits are 10.0 upper and 3.9 lower, so the alarm test's readings
        // from 12.0 to 13.0 lie above the upper limit and 9.0 lies between the two.
        UserSession.savePersonalInfo(profile);
        // A null status stores no device, which is the case the page-alert test needs.
        if (deviceStatus != null) {
            placeDevice(userId, deviceStatus);
        }
        // Created only after the device row is written, so loading the bound device can find it.
        model = Screens.viewModel(activity, BsMonitoringViewModel.class);
        // The test does the screen's part: each device the view model asks to bind is connected
        // through BleManager.
        model.bindDeviceEvent.observe(activity, device -> BleManager.getInstance().startConnect(activity, device, false));
        model.showLoadingEvent.observe(activity, message -> loading.add(true));
        model.hideLoadingEvent.observe(activity, nothing -> loading.add(false));
        // Starts the loading that ready waits on; a test calls it again after switching the
        // session user so that the other device is bound.
        model.loadBoundDevice();
        waitFor(ready);
    }

    /** Stores the user's device and places its sensor in range. */
    private void placeDevice(String userId, int deviceStatus) {
        DeviceEntity device = new DeviceEntity();
        device.setDeviceId(userId + "-sn");
        device.setDeviceName(userId + "-cgm");
        device.setDeviceStatus(deviceStatus);
        device.setUserId(userId);
        // blockingAwait on the io scheduler returns only once the row is written, so the view
        // model created next finds it.
        AppDatabase.getInstance().deviceDao().insert(device).subscribeOn(Schedulers.io()).blockingAwait();
        // The sensor advertises the stored device name, and its address is built from the user
        // id's hash code. The field is overwritten on each call, so after a second placeDevice,
        // sensor.measure goes to the newer sensor.
        sensor = new GlucoseSensor(userId + "-cgm", "C0:FF:EE:" + userId.hashCode());
        GlucoseSensor.place(sensor);
    }

    /**
     * validIndex is index / 5 when index is a multiple of 5 and 0 otherwise: index 100 gives 20,
     * 160 gives 32, 200 gives 40, and an index such as 72 gives 0.
     */
    private static BloodGlucoseEntity reading(int index, float value, int alarmStatus, long time) {
        BloodGlucoseEntity reading = new BloodGlucoseEntity();
        reading.setIndex(index);
        reading.setValidIndex(index % 5 == 0 ? index / 5 : 0);
        reading.setGlucoseValue(value);
        reading.setAlarmStatus(alarmStatus);
        reading.setProcessedTimeMill(time);
        return reading;
    }

    private boolean connected() {
        // Compares the status text with the fixed string that the first test also asserts once the
        // service reports it is connected.
        return "已连接".equals(model.connectionStatusText.get());
    }

    /**
     * Formats a string resource with the application's resources, so expected texts match what the
     * view model posts.
     */
    private String text(int id, Object... args) {
        return app.getString(id, args);
    }

    @Test
    public void sensorReadingsShowValueTimeAndTheHistoryRange() throws Exception {
        shadowOf(app).grantPermissions(BLE_PERMISSIONS);
        open("mon-read", 0, this::connected);
        assertTrue(service.isConnected());
        assertEquals("已连接", model.connectionStatusText.get());
        // Runs pending main-thread work so that the hide of the loading indicator is recorded;
        // exactly one show followed by one hide is expected.
        idle();
        assertEquals(Arrays.asList(true, false), loading);
        String device = "mon-read-cgm";
        // Two stored rows, two hours and one hour back. With 3.5 measured next, the range texts
        // are expected at one decimal: max 12.34 as 12.3, min 3.5, and a spread of 8.8 (12.34 −
        // 3.5 = 8.84).
        BloodGlucoseEntity low = reading(100, 4.3f, 0, now - 2 * 3600_000L);
        BloodGlucoseEntity high = reading(160, 12.34f, 0, now - 3600_000L);
        for (BloodGlucoseEntity r : Arrays.asList(low, high)) {
            r.setDeviceName(device);
            r.setUserId("mon-read");
        }
        // Written before the first measurement so the history loaded for that reading includes
        // both rows.
        AppDatabase.getInstance().bloodGlucoseDao().insert(Arrays.asList(low, high)).subscribeOn(Schedulers.io()).blockingAwait();

        // the first reading: the chart list and the range are loaded from the stored rows, it among them
        sensor.measure(reading(200, 3.5f, 0, now));
        waitFor(() -> model.bloodGlucoseList.getValue() != null);
        assertEquals("3.5", model.glucoseValueText.get());
        assertEquals("14天", model.remainingTimeText.get());
        assertEquals("第29笔", model.indexText.get());
        assertTrue(model.bloodGlucoseList.getValue().stream().anyMatch(r -> r.getGlucoseValue() == 3.5f));
        assertEquals("12.3", model.maxValueText.get());
        assertEquals("3.5", model.minValueText.get());
        assertEquals("8.8", model.glucoseDiffText.get());
    }

    @Test
    public void anotherDeviceConnectsItsOwnSensorAndStoresItsReadings() throws Exception {
        shadowOf(app).grantPermissions(BLE_PERMISSIONS);
        open("mon-old", 0, this::connected);
        // Switches the session user and stores a second device while the first is still connected;
        // placeDevice replaces the sensor field, so the next reading comes from mon-new's sensor.
        UserSession.setUserId("mon-new");
        placeDevice("mon-new", 0);
        sensor.measure(reading(200, 7.5f, 0, now)); // kept until its sensor is connected
        // Loading again binds mon-new's device; the reading measured before this point is expected
        // to arrive only once that sensor connects.
        model.loadBoundDevice();
        waitFor(() -> "7.5".equals(model.glucoseValueText.get()));
        // The window from now − 1 to now + 1 holds only the reading taken at now, so a size of one
        // shows it was stored exactly once under the new user and device.
        List<BloodGlucoseEntity> stored = AppDatabase.getInstance().bloodGlucoseDao()
                .getPeriodBloodGlucose("mon-new", "mon-new-cgm", now - 1, now + 1).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(1, stored.size());
        assertEquals(7.5f, stored.get(0).getGlucoseValue(), 0);
    }

    @Test
    public void highReadingsWarnEachTimeButRingOncePerIntervalAndNotWhenInterlocked() throws Exception {
        shadowOf(app).grantPermissions(BLE_PERMISSIONS);
        open("mon-alarm", 0, this::connected);
        List<Float> rings = new ArrayList<>();
        // Collects each value posted to highAlarmValue, one per bell.
        model.highAlarmValue.observe(activity, rings::add);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The sound pool's private mAttributes field is read by reflection to check that the bell
        // plays on the alarm stream.
        AudioAttributes bell = ReflectionHelpers.getField(model.soundPool, "mAttributes");
        assertEquals(AudioManager.STREAM_ALARM, bell.getVolumeControlStream());

        // Two readings with alarm status 1 and then a normal one. Both highs are counted as
        // warnings, but only 12.0 rings, because 12.5 comes within the interval after it. The 9.0
        // text shows that all three readings were handled.
        sensor.measure(reading(65, 12.0f, 1, now));
        sensor.measure(reading(70, 12.5f, 1, now));
        sensor.measure(reading(75, 9.0f, 0, now));
        waitFor(() -> "9.0".equals(model.glucoseValueText.get()));
        assertEquals(Arrays.asList(12.0f), rings);
        assertEquals("2", model.warningCountText.getValue());
        assertEquals(2, UserSession.getWarningCount());
        assertNotNull(shadowOf(notifications).getNotification(GlucoseNotifier.ALERT_ID));

        // within the configured interval (30 minutes) of the last alarm: counted, no bell
        UserSession.setSnoozeStartTime(System.currentTimeMillis());
        // lastAlarmTime is cleared so that only the snooze start just set can hold the bell back;
        // 12.8 is still counted, which makes 3.
        model.lastAlarmTime = 0;
        sensor.measure(reading(80, 12.8f, 1, now));
        waitFor(() -> "12.8".equals(model.glucoseValueText.get()));
        assertEquals(1, rings.size());
        assertEquals("3", model.warningCountText.getValue());

        // The alert is released and the snooze cleared, leaving the interlock as the only block;
        // 13.0 raises the count to 4 with no bell and no alert notification.
        GlucoseNotifier.getInstance().release();
        UserSession.setSnoozeStartTime(0);
        UserSession.alarmInterlocked = true;
        model.lastAlarmTime = 0;
        sensor.measure(reading(85, 13.0f, 1, now));
        waitFor(() -> "13.0".equals(model.glucoseValueText.get()));
        assertEquals(1, rings.size());
        assertEquals("4", model.warningCountText.getValue());
        assertNull(shadowOf(notifications).getNotification(GlucoseNotifier.ALERT_ID));
    }

    @Test
    public void destroyedScreenGetsNoMoreReadings() throws Exception {
        shadowOf(app).grantPermissions(BLE_PERMISSIONS);
        // An activity built through a controller so that this test can destroy it; open() uses it
        // for the observers and the view model.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = screen.get();
        open("mon-gone", 0, this::connected);
        screen.destroy();
        sensor.measure(reading(200, 7.5f, 0, now));
        // Waits 600 ms for a reading that must not arrive; the value text stays at its -.-
        // placeholder.
        settle(600);
        assertEquals("-.-", model.glucoseValueText.get());
    }

    @Test
    public void noDeviceShowsThePageAlert() throws Exception {
        // No permissions are granted and no device is stored, so the test waits for the alert
        // title rather than for a connection.
        open("mon-none", null, () -> model.pageAlertTitle.getValue() != null);
        assertEquals(text(unnamed.R.string.bsmonitoring_sensor_not_click_connect), model.pageAlertTitle.getValue());
        assertTrue(model.pageAlertVisible.getValue());
    }

    @Test
    public void expiredDeviceIsInvalidAndNotConnected() throws Exception {
        shadowOf(app).grantPermissions(BLE_PERMISSIONS);
        // A stored device status of 2 is expected to mark the sensor invalid, so the test waits on
        // sensorInvalid.
        open("mon-expired", 2, () -> model.sensorInvalid);
        settle(600); // nor does it connect a while later
        assertTrue(model.sensorInvalid);
        assertEquals(text(unnamed.R.string.bsmonitoring_sensor_invalid), model.pageAlertTitle.getValue());
        assertFalse(service.isConnected());
    }

    @Test
    public void foodClockInIsCountedAndAnotherTypeStoredAndUploaded() throws Exception {
        shadowOf(app).grantPermissions(BLE_PERMISSIONS);
        open("mon-clock", 0, this::connected);
        model.loadTodayClockInCount();
        // With no clock-ins yet today, the tip is the first resource text, without a count.
        waitFor(() -> text(unnamed.R.string.bsmonitoring_clock_tip1).equals(model.clockInTip.get()));
        assertEquals(text(unnamed.R.string.bsmonitoring_clock_tip1), model.clockInTip.get());

        ActionRecordEntity meal = new ActionRecordEntity();
        meal.setType(ActionRecordEnum.FOOD.getType());
        meal.setUserId("u1001");
        // The FOOD record is broadcast under the action the clock-in screens use; the count in the
        // tip becomes 1.
        BroadcastHelper.with(app).send("clock_in_broad_cast", meal);
        idle();
        assertEquals(text(unnamed.R.string.bsmonitoring_clock_tip2, 1), model.clockInTip.get());

        ActionRecordEntity walk = new ActionRecordEntity();
        walk.setType(ActionRecordEnum.MOTION.getType());
        walk.setName("mon-walk");
        walk.setUserId("u1001");
        walk.setStartTime(now);
        // A MOTION record starting at now is expected to be stored and uploaded, with
        // uploadService set to 1, and the count rises to 2.
        BroadcastHelper.with(app).send("clock_in_broad_cast", walk);
        waitFor(() -> walks().size() == 1 && walks().get(0).getUploadService() == 1);
        assertEquals(text(unnamed.R.string.bsmonitoring_clock_tip2, 2), model.clockInTip.get());
        JsonArray uploaded = server.get("actionRecords").getAsJsonArray();
        JsonObject last = uploaded.get(uploaded.size() - 1).getAsJsonObject();
        assertEquals("mon-walk", last.getAsJsonObject().get("name").getAsString());
        // The upload carries the bound device's serial, mon-clock-sn, even though the record's own
        // user id is u1001.
        assertEquals("mon-clock-sn", last.get("deviceSn").getAsString());
        List<ActionRecordEntity> stored = walks();
        assertEquals(1, stored.size());
        assertEquals(1, stored.get(0).getUploadService());
    }

    /** The clock-ins stored at the test's start time (the walk). */
    private List<ActionRecordEntity> walks() {
        return AppDatabase.getInstance().actionRecordDao().getActionRecord("u1001", now, now).subscribeOn(Schedulers.io()).blockingGet();
    }

    /** Answers the activity's pending permission request with a denial of every permission. */
    private void deny(ShadowActivity.IntentForResult request) {
        // The request intent lists the permissions asked for; the reply denies each one, with one
        // result per name in the same order.
        String[] names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] denied = new int[names.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Delivered as the activity result of the permission request; idle() then lets the screen
        // react, which after the first denial means asking again.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", denied));
        idle();
    }

    @Test
    public void deniedPermissionIsAskedTwiceAtMost() throws Exception {
        // With no permissions granted, a request is pending once open() returns; after two denials
        // no third request is started and the service stays unconnected.
        open("mon-perm", 0, () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        deny(shadowOf(activity).getNextStartedActivityForResult());
        deny(shadowOf(activity).getNextStartedActivityForResult());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertFalse(service.isConnected());
    }
}
