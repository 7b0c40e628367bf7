/*
 * Drives the diet clock-in view model on a Robolectric activity. clockIn opens a confirm dialog
 * whose text names the meal type. Clicking its confirm view stores the record, broadcasts it under
 * clock_in_broad_cast and uploads it to the local HTTP server, after which the stored row is
 * expected to carry uploadService 1. The meal type follows from the record time and the session
 * user's meal times. The session's personal info and DeviceManager's device are singletons, so
 * teardown clears both.
 */
package com.solvelin.bsmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Screens.waitFor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.solvelin.bsmonitoring.viewmodel.DietRecordViewModel;
import com.solvelin.cgm.R;
import com.solvelin.common.database.AppDatabase;
import com.solvelin.common.entity.Device.DeviceEntity;
import com.solvelin.common.entity.Device.DeviceManager;
import com.solvelin.common.entity.actionRecord.ActionRecordEntity;
import com.solvelin.common.entity.personalcenter.PersonalInfoEntity;
import com.solvelin.stub.server.StubServer;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import io.reactivex.rxjava3.schedulers.Schedulers;
import unnamed.DateUtils;
import unnamed.LocalBroadcasts;
import unnamed.RetrofitClient;
import unnamed.Screens;
import unnamed.UserSession;

/** Diet clock-in: confirm, meal type, local store, broadcast, upload, marked uploaded. */
@RunWith(RobolectricTestRunner.class)
public class DietClockInTest {
    private final StubServer server = new StubServer();

    @Before
    public void startServer() throws Exception {
        RetrofitClient.setBaseUrl(server.start());
    }

    @After
    public void stopServer() {
        server.stop();
        UserSession.savePersonalInfo(null);
        DeviceManager.getInstance().setDeviceEntity(null);
    }

    /**
     * Every clock-in of user u7001 at any time, read with a blocking call on the io scheduler.
     */
    private static List<ActionRecordEntity> stored() {
        return AppDatabase.getInstance().actionRecordDao().getActionRecord("u7001", 0, Long.MAX_VALUE)
                .subscribeOn(Schedulers.io()).blockingGet();
    }

    /**
     * Checks that the dialog names the first test's meal before confirming; the second test
     * confirms by hand because its expected type varies.
     */
    private static void clockInAndConfirm(DietRecordViewModel vm, FragmentActivity activity) {
        vm.clockIn(activity, Collections.emptyList());
        assertTrue(((TextView) activity.findViewById(R.id.tv_content)).getText().toString().contains("早餐"));
        activity.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void breakfastThenExtraMealStoredBroadcastUploadedAndMarked() throws Exception {
        // breakfast can end at 23:59 at the latest, and the second clock-in is a minute later
        Assume.assumeTrue(LocalTime.now().isBefore(LocalTime.of(23, 55)));
        UserSession.setUserId("u7001");
        PersonalInfoEntity.MealsInfoDTO meals = new PersonalInfoEntity.MealsInfoDTO();
        meals.setBreakfastTime("21:59"); // breakfast ends at 23:59: now is before it
        meals.setLunchTime("22:00");
        PersonalInfoEntity info = new PersonalInfoEntity();
        info.setMealsInfo(meals);
        UserSession.savePersonalInfo(info);
        DeviceEntity device = new DeviceEntity();
        device.setDeviceId("SN70010001");
        // The upload is expected to take its deviceSn, SN70010001, from the device set here.
        DeviceManager.getInstance().setDeviceEntity(device);
        FragmentActivity activity = Screens.activity();
        DietRecordViewModel vm = Screens.viewModel(activity, DietRecordViewModel.class);
        vm.foodName.set("Porridge");
        List<ActionRecordEntity> sent = new ArrayList<>();
        // Registered on the app's local broadcasts under the clock-in action; each broadcast adds
        // the record from its result extra.
        LocalBroadcasts.getInstance(activity).register("clock_in_broad_cast", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent.getParcelableExtra("result"));
            }
        });

        clockInAndConfirm(vm, activity);
        // The first broadcast has to arrive before the record time moves on, so the second
        // clock-in comes after the first one is stored.
        waitFor(() -> sent.size() == 1);
        // One minute after the first record; both dialogs name the same meal, yet the second
        // record is expected to be stored with another event type.
        vm.setRecordTime(new Date(vm.recordTime + 60_000));
        clockInAndConfirm(vm, activity);
        // Both rows must be stored and marked uploaded; stored() is queried again on every check.
        waitFor(() -> sent.size() == 2 && stored().size() == 2
                && stored().get(0).getUploadService() == 1 && stored().get(1).getUploadService() == 1);

        List<ActionRecordEntity> records = stored();
        assertEquals("早餐", records.get(0).getEventType());
        assertEquals("加餐", records.get(1).getEventType());
        assertEquals("Porridge", records.get(0).getEventDetail());
        assertEquals("早餐", sent.get(0).getEventType());
        assertEquals(records.get(1).getStartTime(), sent.get(1).getStartTime());
        JsonArray uploaded = server.get("actionRecords").getAsJsonArray();
        assertEquals(2, uploaded.size());
        assertEquals("加餐", uploaded.get(1).getAsJsonObject().get("eventType").getAsString());
        assertEquals("SN70010001", uploaded.get(1).getAsJsonObject().get("deviceSn").getAsString());
    }

    @Test
    public void chosenTimeInAnotherMealPeriodGivesThatMealType() throws Exception {
        UserSession.setUserId("u1001");
        DeviceEntity device = new DeviceEntity();
        device.setDeviceId("SN24050001");
        DeviceManager.getInstance().setDeviceEntity(device);
        FragmentActivity activity = Screens.activity();
        DietRecordViewModel vm = Screens.viewModel(activity, DietRecordViewModel.class);
        // the default periods: breakfast until 10:00, lunch until 14:00; pick one other than now's
        boolean lunchNow = "午餐".equals(vm.mealType.get());
        String expected = lunchNow ? "早餐" : "午餐";
        // The date part is fixed; 08:00 falls before the 10:00 end of breakfast, and 12:00 falls
        // between 10:00 and the 14:00 end of lunch.
        vm.setRecordTime(new Date(DateUtils.parseToMillis("2023-03-15 " + (lunchNow ? "08:00" : "12:00"), "yyyy-MM-dd HH:mm")));
        vm.clockIn(activity, Collections.emptyList());
        assertTrue(((TextView) activity.findViewById(R.id.tv_content)).getText().toString().contains(expected));
        activity.findViewById(R.id.tv_confirm).performClick();
        // Waits for the upload and checks the event type that was sent rather than a stored row.
        waitFor(() -> server.get("actionRecords").getAsJsonArray().size() == 1);
        assertEquals(expected, server.get("actionRecords").getAsJsonArray().get(0).getAsJsonObject().get("eventType").getAsString());
    }
}
