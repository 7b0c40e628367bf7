/*
 * Tests BsParamViewModel, taken for a test activity, against the stub server. Setup stores user
 * u1001 with alarm limits 10.0 and 3.9 and sets the SP flag "u1001" to true. click sends
 * onViewClick a bare View that carries only a row id, which opens that row's picker or input in
 * the activity. pick and enter then set the wheel or the text and press confirm. Tests cover unit
 * switching, rejected limits, the order check on save, and what a save sends and stores.
 */
package com.solvelin.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static unnamed.Screens.idle;
import static unnamed.Screens.waitFor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.solvelin.cgm.R;
import com.solvelin.common.entity.personalcenter.PersonalInfoEntity;
import com.solvelin.personalcenter.viewmodel.BsParamViewModel;
import com.solvelin.stub.server.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.ResId;
import unnamed.RetrofitClient;
import unnamed.Screens;
import unnamed.UserSession;

/** The glucose-parameter view model with its pickers, against the server stand-in (profile limits 3.9-10.0 mmol/L). */
@RunWith(RobolectricTestRunner.class)
public class BsParamViewModelTest {
    private final StubServer server = new StubServer();
    private FragmentActivity activity;
    private BsParamViewModel model;
    /**
     * Counts finishEvent emissions, observed with the activity as lifecycle owner; each successful
     * save adds one.
     */
    private int finished;

    @Before
    public void open() throws Exception {
        RetrofitClient.setBaseUrl(server.start());
        UserSession.setUserId("u1001");
        // Set to true here and again after each test; a save that changes the unit turns it false.
        SPUtils.getInstance().put("u1001", true);
        PersonalInfoEntity.AlarmDTO alarm = new PersonalInfoEntity.AlarmDTO();
        alarm.setUpper_l("10.0");
        alarm.setLower_l("3.9");
        PersonalInfoEntity info = new PersonalInfoEntity();
        info.setAlarm(alarm);
        UserSession.savePersonalInfo(info);
        activity = Screens.activity();
        model = Screens.viewModel(activity, BsParamViewModel.class);
        // finished is read by waitFor to know when a save's server round trip is over.
        model.finishEvent.observe(activity, nothing -> finished++);
    }

    @After
    public void stopServer() {
        server.stop();
        // Puts the flag back so a test that changed it leaves nothing behind.
        SPUtils.getInstance().put("u1001", true);
    }

    /** The text of the last toast (utilcodex shows it in a view of its own). */
    static String toast() {
        // The toast is posted to the main looper, so it must run before the message view is read.
        idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Only the id of the view is set, so this exercises onViewClick's choice by id.
     */
    private void click(int id) {
        View view = new View(activity);
        view.setId(id);
        model.onViewClick(view);
    }

    /**
     * position is the wheel index; for the unit row 0 is mmol/L and 1 is mg/dL.
     */
    private void pick(int rowId, int position) {
        click(rowId);
        ((NumberPicker) activity.findViewById(R.id.np_wheel)).setValue(position);
        activity.findViewById(R.id.tv_confirm).performClick();
    }

    private void enter(int rowId, String value) {
        click(rowId);
        ((EditText) activity.findViewById(R.id.et_value)).setText(value);
        activity.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void unitSwitchRescalesTheLimitsOnlyWhenTheUnitChanges() {
        assertEquals("10.0", model.upperAlarmText.get());
        pick(ResId.rl_bs_unit, 1);
        assertEquals("mg/dL", model.unitLive.get());
        // The new values match 10.0 × 18.02 = 180.2 and 3.9 × 18.02 = 70.278, rounded to 70.3.
        assertEquals("180.2", model.upperAlarmText.get());
        assertEquals("70.3", model.lowerAlarmText.get());
        // Picking the unit already shown leaves the numbers as they are instead of converting them
        // again.
        pick(ResId.rl_bs_unit, 1);
        assertEquals("180.2", model.upperAlarmText.get());
        // Switching back restores exactly 10.0 and 3.9.
        pick(ResId.rl_bs_unit, 0);
        assertEquals("10.0", model.upperAlarmText.get());
        assertEquals("3.9", model.lowerAlarmText.get());
    }

    @Test
    public void limitOutOfRangeKeepsTheOldValue() {
        // 25.5 is above the 25.0 ceiling, so it is refused with a toast and both the text and
        // upperLimit keep 10.0.
        enter(ResId.rl_bs_warning_upper, "25.5");
        assertEquals("上限不能高于25.0", toast());
        assertEquals("10.0", model.upperAlarmText.get());
        assertEquals(10.0f, model.upperLimit, 0.001f);
    }

    @Test
    public void saveWithUpperBelowLowerIsRefused() {
        // A lower limit of 12 above the upper 10 is only refused on save, with a toast.
        enter(ResId.rl_bs_warning_lower, "12");
        model.saveAlarm();
        assertEquals("上限不能低于下限", toast());
    }

    @Test
    public void saveStoresTheSettingsAndReportsAUnitChangeOnlyWhenThereWasOne() throws Exception {
        List<String> received = new ArrayList<>();
        IntentFilter filter = new IntentFilter("broadcast_personal_info_change");
        filter.addAction("bs_unit_is_change");
        // Records the action of each of the two local broadcasts in the order received.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        }, filter);
        // Choosing alarm style 0 without touching the unit; the saved alarm mode is then 0.
        pick(ResId.rl_bs_warning_style, 0);
        model.saveAlarm();
        waitFor(() -> finished == 1);
        // Without a unit change only the personal-info broadcast is sent.
        assertEquals(Arrays.asList("broadcast_personal_info_change"), received);
        assertEquals(0, UserSession.getAlarmMode());
        JsonObject alarm = server.get("users").getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("alarm");
        assertEquals("10.0", alarm.get("upper_l").getAsString());

        received.clear();
        // A unit switch before saving adds the unit-change broadcast and turns the SP flag false.
        pick(ResId.rl_bs_unit, 1);
        model.saveAlarm();
        waitFor(() -> finished == 2);
        assertEquals(Arrays.asList("broadcast_personal_info_change", "bs_unit_is_change"), received);
        assertFalse(SPUtils.getInstance().getBoolean("u1001", true));
        // Even while mg/dL is shown, the server receives the limits in mmol/L, 10.0 and 3.9; they
        // are parsed as floats because their string format may differ.
        alarm = server.get("users").getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("alarm");
        assertEquals(10.0f, Float.parseFloat(alarm.get("upper_l").getAsString()), 0.001f);
        assertEquals(3.9f, Float.parseFloat(alarm.get("lower_l").getAsString()), 0.001f);
        // reopened, the screen starts in the saved unit
        assertEquals("mg/dL", Screens.viewModel(Screens.activity(), BsParamViewModel.class).unitLive.get());
    }
}
