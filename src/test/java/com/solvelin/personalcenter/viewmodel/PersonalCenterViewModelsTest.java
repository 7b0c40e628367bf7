/*
 * Drives the personal-centre view models the way their screens do, each obtained via
 * Screens.viewModel on one activity per test. They run against a local HTTP server whose stored
 * JSON is read back with server.get and the stored helper. Before each test the server starts and
 * RetrofitClient points at it, user u1001 is signed in, and a receiver is registered that collects
 * the actions of profile-change broadcasts; after each test the receiver is unregistered and the
 * server stopped. Asynchronous results are awaited by polling LiveData or server state with
 * waitFor. One test swaps in a server that refuses every call, and the last uses the local
 * database under another user.
 */
package com.solvelin.personalcenter.viewmodel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static unnamed.Screens.waitFor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvelin.common.database.AppDatabase;
import com.solvelin.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import com.solvelin.common.entity.Device.DeviceEntity;
import com.solvelin.common.entity.Device.DeviceManager;
import com.solvelin.common.entity.clcok.ClockEntity;
import com.solvelin.common.entity.personalcenter.PersonalInfoEntity;
import com.solvelin.personalcenter.entity.UpdateFollowRequestBean;
import com.solvelin.stub.server.StubServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.BroadcastHelper;
import unnamed.PersonalCenterRepository;
import unnamed.RefreshContainer;
import unnamed.ResId;
import unnamed.ResponseCallback;
import unnamed.RetrofitClient;
import unnamed.Screens;
import unnamed.UserSession;
import unnamed.ViewIds;

/**
 * The personal-centre view models, each made and driven the way its screen does it, against the
 * server stand-in (signed-in user u1001) and the local database.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterViewModelsTest {
    /**
     * This one action name is used to register and unregister the receiver, and it is what the
     * avatar test expects to see broadcast.
     */
    private static final String PROFILE_CHANGED = "broadcast_personal_info_change";
    private final StubServer server = new StubServer();
    /**
     * The receiver fills this list, so an empty list means no profile-change broadcast was
     * delivered.
     */
    private final List<String> broadcasts = new ArrayList<>();
    private FragmentActivity activity;

    @Before
    public void start() throws Exception {
        RetrofitClient.setBaseUrl(server.start());
        UserSession.setUserId("u1001");
        activity = Screens.activity();
        // The receiver is registered before any view model runs, so broadcasts sent by saves are
        // caught and can serve as completion signals.
        BroadcastHelper.getInstance(activity.getApplication()).register(PROFILE_CHANGED, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        });
    }

    @After
    public void stop() {
        BroadcastHelper.getInstance(activity.getApplication()).unregister(PROFILE_CHANGED);
        server.stop();
    }

    /**
     * Scans the server's JSON array under key and returns the first object whose field, read as a
     * string, equals value, or null when none matches. A null result makes it usable as a poll
     * condition. Every element must have the field, or getAsString is called on null.
     */
    private JsonObject stored(String key, String field, String value) {
        for (JsonElement e : server.get(key).getAsJsonArray()) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A bare View carrying only an id is enough for onViewClicked, which is driven here by the id
     * alone.
     */
    private View view(int id) {
        View view = new View(activity);
        view.setId(id);
        return view;
    }

    @Test
    public void reportsAreListedAndLinkedById() throws Exception {
        MyReportViewModel vm = Screens.viewModel(activity, MyReportViewModel.class);
        vm.loadReportList();
        waitFor(() -> vm.reportList.getValue() != null);
        // Two records match the server's report list for u1001.
        assertEquals(2, vm.reportList.getValue().getRecords().size());

        // The report URL is built from the id: 102 must give a URL ending in /reports/102/view.
        vm.loadReportUrl(102);
        waitFor(() -> vm.reportUrl.getValue() != null);
        // The URL itself is the assertion message, so a failure shows what came back.
        assertTrue(vm.reportUrl.getValue(), vm.reportUrl.getValue().endsWith("/reports/102/view"));
    }

    @Test
    public void doctorIsBoundForTheSignedInUserThenUnbound() throws Exception {
        MyDoctorViewModel vm = Screens.viewModel(activity, MyDoctorViewModel.class);
        vm.loadDoctorDetail();
        waitFor(() -> vm.doctorDetail.getValue() != null);
        // The whole detail object is serialised with Gson and searched for the username pair, so
        // no entity getter is needed.
        assertTrue(new Gson().toJson(vm.doctorDetail.getValue()).contains("\"username\":\"dr.wang\""));

        // A current device with a serial is set on the DeviceManager singleton for the bind calls.
        // The finally block resets it so later tests see no device.
        DeviceEntity device = new DeviceEntity();
        device.setDeviceId("SN24050001");
        DeviceManager.getInstance().setDeviceEntity(device);
        try {
            vm.bindDoctor("dr.zhao");
            waitFor(() -> vm.bindResult.getValue() != null);
            assertEquals(0, (int) vm.bindResult.getValue());
            // The server keeps doctor signings as a map from user id to doctor username.
            assertEquals("dr.zhao", server.get("doctorSigns").getAsJsonObject().get("u1001").getAsString());
            vm.bindDoctor("dr.nobody");
            // bindResult was 0 from the first bind, so this waits for the change to -1 caused by
            // the unknown doctor.
            waitFor(() -> vm.bindResult.getValue() == -1);
        } finally {
            DeviceManager.getInstance().setDeviceEntity(null);
        }

        // Unbinding clears doctorDetail to null and removes u1001's entry on the server.
        vm.unbindDoctor("dr.zhao");
        waitFor(() -> vm.doctorDetail.getValue() == null);
        assertFalse(server.get("doctorSigns").getAsJsonObject().has("u1001"));
    }

    @Test
    public void followersAreListedAndUpdated() throws Exception {
        FollMeViewModel vm = Screens.viewModel(activity, FollMeViewModel.class);
        vm.loadFollowList();
        waitFor(() -> vm.followList.getValue() != null);
        assertEquals(3, vm.followList.getValue().getRecords().size());

        UpdateFollowRequestBean seen = new UpdateFollowRequestBean();
        seen.setStatus(0);
        // Status 0 sent for f1 gives updateResult 0, and the server's stored follow now has status
        // 0.
        vm.updateFollow("f1", seen);
        waitFor(() -> vm.updateResult.getValue() != null);
        assertEquals(0, (int) vm.updateResult.getValue());
        assertEquals(0, stored("follows", "id", "f1").get("status").getAsInt());
        // f3 follows another user: refused
        vm.updateFollow("f3", seen);
        // updateResult still holds 0 from the first update, so the wait ends only when the refusal
        // sets -1.
        waitFor(() -> vm.updateResult.getValue() == -1);
    }

    @Test
    public void familyQrAndLifeEventsPage() throws Exception {
        FriendsAndFamilyViewModel family = Screens.viewModel(activity, FriendsAndFamilyViewModel.class);
        family.loadFamilyInfo();
        waitFor(() -> family.familyInfo.getValue() != null);
        assertEquals("solvelin://family/invite?code=F7K2Q9", family.familyInfo.getValue());

        LifeEventsNewViewModel events = Screens.viewModel(activity, LifeEventsNewViewModel.class);
        // A fresh container is passed and the first page holds 4 events.
        events.loadEvents(new RefreshContainer(activity));
        waitFor(() -> events.recordList.getValue() != null);
        assertEquals(4, events.recordList.getValue().size());

        // the container's listeners: load more asks for page 2 (none left), a refresh for page 1 again
        RefreshContainer container = new RefreshContainer(activity);
        // Page 2 is empty, and recordList becomes an empty list: it holds the last loaded page,
        // not all pages so far.
        events.loadMoreListener.onLoadMore(container);
        waitFor(() -> events.recordList.getValue().isEmpty());
        // autoRefresh puts the container in the refreshing state, so the wait below ends only when
        // the refresh listener finishes its reload.
        container.autoRefresh();
        events.refreshListener.onRefresh(container);
        waitFor(() -> !container.isRefreshing());
        // The refresh resets pageNo from 2 back to 1 and reloads the same 4 events.
        assertEquals(1, events.pageNo);
        assertEquals(4, events.recordList.getValue().size());
    }

    @Test
    public void livingHabitsFillEmptyTimesAndSaveTheWholeProfile() throws Exception {
        // The cached profile has an empty breakfast time, lunch at 12:30, an empty work-rest block
        // and drType 6. The view model reads this cache when it is created.
        PersonalInfoEntity cached = new PersonalInfoEntity();
        cached.setNickName("Lin H.");
        cached.setDrType(6);
        PersonalInfoEntity.MealsInfoDTO meals = new PersonalInfoEntity.MealsInfoDTO();
        meals.setBreakfastTime("");
        meals.setLunchTime("12:30");
        cached.setMealsInfo(meals);
        cached.setWorkRestInfo(new PersonalInfoEntity.WorkRestInfoDTO());
        UserSession.savePersonalInfo(cached);

        LivingHabitsViewModel vm = Screens.viewModel(activity, LivingHabitsViewModel.class);
        // Empty or missing times get defaults of 08:00, 18:00, 23:00 and 07:00, while the cached
        // lunch time 12:30 is kept.
        assertEquals(Arrays.asList("08:00", "12:30", "18:00", "23:00", "07:00"), Arrays.asList(vm.breakfastTime.get(),
                vm.lunchTime.get(), vm.dinnerTime.get(), vm.sleepTime.get(), vm.wakeUpTime.get()));
        vm.sleepTime.set("22:15");
        vm.savePersonalHabits();
        // The save sends the profile-change broadcast when it completes, so this wait marks the
        // end of the server write.
        waitFor(() -> !broadcasts.isEmpty());
        JsonObject user = stored("users", "id", "u1001");
        assertEquals("Lin H.", user.get("nickName").getAsString());
        // Besides the nickname and times, the stored profile has drType 2, although the cache held
        // 6.
        assertEquals(2, user.get("drType").getAsInt());
        assertEquals("08:00", user.getAsJsonObject("mealsInfo").get("breakfastTime").getAsString());
        assertEquals("22:15", user.getAsJsonObject("workRestInfo").get("sleepTime").getAsString());
    }

    @Test
    public void rowClicksGiveTheirCodesAndBackFinishes() throws Exception {
        LivingHabitsViewModel habits = Screens.viewModel(activity, LivingHabitsViewModel.class);
        // The six rows, in this order, must set click codes 1 to 6.
        int[] rows = {ViewIds.rl_breakfast_time, ViewIds.rl_lunch_time, ViewIds.rl_dinner_time, ViewIds.rl_bed_time,
                ViewIds.rl_get_up_time, ViewIds.rl_alarm_reminder};
        for (int i = 0; i < rows.length; i++) {
            habits.onViewClicked(view(rows[i]));
            assertEquals(i + 1, (int) habits.clickEvent.getValue());
        }
        List<Object> finished = new ArrayList<>();
        // The back view fires finishEvent, which is seen through an observer rather than by its
        // value.
        habits.finishEvent.observe(activity, finished::add);
        habits.onViewClicked(view(ViewIds.iv_back));
        waitFor(() -> finished.size() == 1);

        HealthRecordsViewModel health = Screens.viewModel(activity, HealthRecordsViewModel.class);
        // The three health-record rows, in this order, must set click codes 1 to 3.
        int[] records = {ViewIds.rl_use_type, ViewIds.rl_course_of_disease, ViewIds.rl_treatment_methods};
        for (int i = 0; i < records.length; i++) {
            health.onViewClicked(view(records[i]));
            assertEquals(i + 1, (int) health.clickEvent.getValue());
        }
    }

    @Test
    public void avatarFileIsUploadedThenBroadcastAndFinished() throws Exception {
        File photo = new File(activity.getCacheDir(), "face.jpg");
        // Five known bytes are written, so that the download below can be compared byte for byte.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        Files.write(photo.toPath(), bytes);
        ChangeAvatarFinishViewModel vm = Screens.viewModel(activity, ChangeAvatarFinishViewModel.class);
        List<Object> finished = new ArrayList<>();
        vm.finishEvent.observe(activity, finished::add);
        // avatarUrl holds a local file path, and the finish click uploads that file.
        vm.avatarUrl.set(photo.getPath());
        vm.onViewClick(view(ResId.tv_finish));
        waitFor(() -> finished.size() == 1);
        // Exactly one profile-change broadcast is sent per save.
        assertEquals(Arrays.asList(PROFILE_CHANGED), broadcasts);
        String url = stored("users", "id", "u1001").get("avatar").getAsString();
        // Downloads the URL the server stored for u1001 and checks it serves exactly the uploaded
        // bytes.
        assertArrayEquals(bytes, new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes());
    }

    /** A server that refuses every call with code 500: the failure paths. */
    @Test
    public void refusedCallsGiveTheirFailureResults() throws Exception {
        // Port 0 asks the system for any free loopback port, which is read back below to form the
        // base URL.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> {
            // The request body is read fully before the response is sent.
            exchange.getRequestBody().readAllBytes();
            byte[] out = "{\"code\":500,\"msg\":\"server busy\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            // HTTP status is 200, so the failure is carried only in the body's code 500 and msg
            // fields.
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        refusing.start();
        try {
            RetrofitClient.setBaseUrl("http://127.0.0.1:" + refusing.getAddress().getPort() + "/");
            FriendsAndFamilyViewModel family = Screens.viewModel(activity, FriendsAndFamilyViewModel.class);
            family.loadFamilyInfo();
            waitFor(() -> family.familyInfo.getValue() != null);
            // On a refused call familyInfo is set to an empty string, not left null.
            assertEquals("", family.familyInfo.getValue());

            RefreshContainer container = new RefreshContainer(activity);
            // The container is put in the refreshing state, so the wait below shows that
            // loadEvents ends the refresh on failure too.
            container.autoRefresh();
            LifeEventsNewViewModel events = Screens.viewModel(activity, LifeEventsNewViewModel.class);
            events.loadEvents(container);
            waitFor(() -> !container.isRefreshing());
            // A failed load leaves recordList unset.
            assertNull(events.recordList.getValue());

            File photo = new File(activity.getCacheDir(), "face.jpg");
            Files.write(photo.toPath(), new byte[]{1});
            ChangeAvatarFinishViewModel avatar = Screens.viewModel(activity, ChangeAvatarFinishViewModel.class);
            avatar.avatarUrl.set(photo.getPath());
            // saveAvatar is called directly. On refusal it toasts the server's msg and sends no
            // broadcast.
            avatar.saveAvatar();
            // utilcodex shows its own toast view; the text is on its message view
            waitFor(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null);
            TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
            assertEquals("server busy", toast.getText().toString());
            assertTrue(broadcasts.isEmpty());
        } finally {
            // stop(0) closes at once, and it sits in finally so the server is stopped even when an
            // assertion fails.
            refusing.stop(0);
        }
    }

    @Test
    public void followByPhoneThroughTheRepository() throws Exception {
        // The repository is taken from MyFollowViewModel's model field so its callback API can be
        // used directly.
        PersonalCenterRepository repository = Screens.viewModel(activity, MyFollowViewModel.class).model;
        List<String> ids = new ArrayList<>();
        // The follow is added only inside the lookup's success callback, with the id found for the
        // phone number. Any failure or error fails the test through Outcome.
        repository.getUserIdByPhone("13800000003", new Outcome<String>() {
            @Override
            public void onSuccess(String id, String message) {
                ids.add(id);
                repository.addFollow(id, "brother", new Outcome<Object>() {
                    @Override
                    public void onSuccess(Object followId, String message) {
                    }
                });
            }
        });
        // Polls the server's follows until the new row appears, since both calls finish
        // asynchronously.
        waitFor(() -> stored("follows", "followedUserId", "u1003") != null);
        assertEquals(Arrays.asList("u1003"), ids);
        JsonObject follow = stored("follows", "followedUserId", "u1003");
        assertEquals("u1001", follow.get("userId").getAsString());
        assertEquals("brother", follow.get("notes").getAsString());
        // The repository adds the signed-in user as owner, passes the note through and marks the
        // source as android.
        assertEquals("android", follow.get("source").getAsString());
    }

    @Test
    public void devicesClocksAndReadingsComeFromTheLocalDatabase() throws Exception {
        // Device pcvm-1 belongs to pcvm-user and pcvm-2 to pcvm-other, so only one device should
        // be listed.
        UserSession.setUserId("pcvm-user");
        AppDatabase db = AppDatabase.getInstance();
        for (String[] d : new String[][]{{"pcvm-1", "CGM-P1", "pcvm-user"}, {"pcvm-2", "CGM-P2", "pcvm-other"}}) {
            DeviceEntity device = new DeviceEntity();
            device.setDeviceId(d[0]);
            device.setDeviceName(d[1]);
            device.setUserId(d[2]);
            db.deviceDao().insert(device).subscribeOn(Schedulers.io()).blockingAwait();
        }
        List<BloodGlucoseEntity> readings = new ArrayList<>();
        // Indexes 58 to 62: those from 60 up get validIndex 1, and index 62 is on CGM-P2.
        for (int index = 58; index <= 62; index++) {
            BloodGlucoseEntity reading = new BloodGlucoseEntity();
            reading.setUserId("pcvm-user");
            reading.setDeviceName(index == 62 ? "CGM-P2" : "CGM-P1");
            reading.setIndex(index);
            reading.setValidIndex(index >= 60 ? 1 : 0);
            readings.add(reading);
        }
        db.bloodGlucoseDao().insert(readings).subscribeOn(Schedulers.io()).blockingAwait();

        MyDeviceViewModel vm = Screens.viewModel(activity, MyDeviceViewModel.class);
        vm.loadDevices();
        waitFor(() -> vm.devices.getValue() != null);
        assertEquals(1, vm.devices.getValue().size());
        assertEquals("CGM-P1", vm.devices.getValue().get(0).getDeviceName());

        ClockEntity clock = new ClockEntity();
        clock.setUserId("pcvm-user");
        clock.setTime("07:00");
        // insertClock runs asynchronously, so this polls the clock DAO until the row is there.
        vm.model.insertClock(clock);
        waitFor(() -> !db.clockDao().findAllClock("pcvm-user").subscribeOn(Schedulers.io()).blockingGet().isEmpty());
        List<List<ClockEntity>> clocks = new ArrayList<>();
        vm.model.queryAllClocks(clocks::add);
        waitFor(() -> !clocks.isEmpty());
        assertEquals("07:00", clocks.get(0).get(0).getTime());

        // The listed device CGM-P1 becomes the current device for the glucose query, and the
        // finally block clears it afterwards.
        DeviceManager.getInstance().setDeviceEntity(vm.devices.getValue().get(0));
        try {
            List<List<BloodGlucoseEntity>> valid = new ArrayList<>();
            vm.model.queryBloodGlucose(valid::add);
            waitFor(() -> !valid.isEmpty());
            // The count of 2 matches indexes 60 and 61, the only readings both on CGM-P1 and with
            // non-zero validIndex.
            assertEquals(2, valid.get(0).size());
        } finally {
            DeviceManager.getInstance().setDeviceEntity(null);
        }
    }

    /**
     * Base callback whose failure and error paths fail the test with the server's message, so a
     * caller only writes onSuccess.
     */
    private abstract static class Outcome<T> implements ResponseCallback<T, Object> {
        @Override
        public void onFailure(int code, String message, Object data) {
            fail(message);
        }

        @Override
        public void onError(String message) {
            fail(message);
        }
    }
}
