/*
 * Opens PersonalDataEditActivity for user u1001 with no stored profile, against the stub server.
 * click presses a view by id and then idles the main looper, while type only sets text. One test
 * checks that step one refuses an empty name and then moves to page two carrying the name and
 * birthday. The other checks that finishing refuses a badly formatted height. After a valid height
 * the save finishes the screen and updates both the server and the session profile.
 */
package com.solvelin.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Screens.waitFor;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solvelin.cgm.R;
import com.solvelin.personalcenter.activity.PersonalDataEditActivity;
import com.solvelin.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.RetrofitClient;
import unnamed.UserSession;

/** The profile set-up screen of a new user: its pager steps and its save, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDataEditScreenTest {
    private final StubServer server = new StubServer();
    private PersonalDataEditActivity activity;

    @Before
    public void open() throws Exception {
        RetrofitClient.setBaseUrl(server.start());
        UserSession.setUserId("u1001");
        // Null means no stored profile, the case of a user setting up the profile for the first
        // time.
        UserSession.savePersonalInfo(null); // the first set-up: no stored profile
        activity = Robolectric.buildActivity(PersonalDataEditActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Idling after the click lets the work the click handler posted run before anything is
     * checked.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void validFirstStepMovesToPageTwo() {
        click(R.id.tv_next_step1);
        // Reuses BsParamViewModelTest's toast reader, which idles and reads the toast's message
        // view.
        assertEquals("真实姓名不能为空", BsParamViewModelTest.toast());
        assertEquals(0, activity.binding.viewPager.getCurrentItem());

        type(R.id.et_real_name, "Lin Hua");
        click(R.id.tv_birth);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 3 is April and the birthday shows as
        // 1978-04-12.
        picker.updateDate(1978, 3, 12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.tv_next_step1);
        assertEquals(1, activity.binding.viewPager.getCurrentItem());
        // Page index 1 is shown as step 2 of 4.
        assertEquals("2/4", ((TextView) activity.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals("Lin Hua", activity.binding.nameView.getText().toString());
        assertEquals("1978-04-12", activity.binding.birthdayView.getText().toString());
    }

    @Test
    public void saveRefusesABadHeightAndSendsAGoodOne() throws Exception {
        type(R.id.et_real_name, "Lin Hua");
        // "1000" has four integer digits, more than the three the toast message allows.
        type(R.id.et_height, "1000");
        // The alarm limits are entered through the same row, input and confirm ids as on the
        // glucose-parameter screen.
        click(R.id.rl_bs_warning_upper);
        type(R.id.et_value, "10");
        click(R.id.tv_confirm);
        click(R.id.rl_bs_warning_lower);
        type(R.id.et_value, "4");
        click(R.id.tv_confirm);
        click(R.id.tv_finish);
        assertEquals("身高不能超过3位整数，2位小数", BsParamViewModelTest.toast());

        type(R.id.et_height, "175.5");
        // 175.5 fits three integer digits and two decimals, so the save goes through and the
        // screen finishes.
        click(R.id.tv_finish);
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        JsonObject user = server.get("users").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("175.5", user.get("height").getAsString());
        // The upper limit reaches the server as the string "10" exactly as typed, and the
        // session's profile now has the new height.
        assertEquals("10", user.getAsJsonObject("alarm").get("upper_l").getAsString());
        assertEquals("175.5", UserSession.getPersonalInfo().getHeight());
    }
}
