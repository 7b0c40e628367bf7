/*
 * Starts MainActivity as user u1001 with Retrofit on the stub server, selects the personal-centre
 * tab and waits for its data. The fragment at index 1 in activity.fragments is that tab. The wait
 * ends once the tab badge exists and the nickname is filled, meaning the answers have arrived.
 * Tests check the tab contents and the follow red dot, tile and settings clicks, and editing the
 * profile so that only the changed field is saved. They also check that the hotline only places a
 * call once the call permission is granted.
 */
package com.solvelin.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Screens.idle;
import static unnamed.Screens.waitFor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solvelin.cgm.MainActivity;
import com.solvelin.personalcenter.activity.PersonalDataEditActivity;
import com.solvelin.personalcenter.activity.SettingActivity;
import com.solvelin.stub.server.StubServer;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.R;
import unnamed.RetrofitClient;
import unnamed.UmengEvents;
import unnamed.UserSession;

/** The launcher with the personal-centre tab, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTabTest {
    private final StubServer server = new StubServer();
    private MainActivity activity;
    private PersonalCenterFragment tab;

    @Before
    public void open() throws Exception {
        RetrofitClient.setBaseUrl(server.start());
        UserSession.setUserId("u1001");
        // setup() takes the activity through create, start, resume and making it visible.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab = (PersonalCenterFragment) activity.fragments.get(1);
        activity.personalCenterTab.select();
        // Both conditions must hold before any test reads the tab, since they are filled by
        // separate server answers.
        waitFor(() -> activity.personalCenterTab.getBadge() != null && tab.binding.tvNickname.length() > 0);
    }

    @After
    public void close() {
        server.stop();
    }

    private View tile(int position) {
        // Returns null unless the list has already laid out the holder at that position.
        return tab.binding.rvTools.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void launcherShowsTheTabWithProfileAndFollowRedDot() {
        // The launcher has exactly two tabs, the second labelled "我".
        assertEquals(2, activity.tabLayout.getTabCount());
        assertEquals("我", activity.personalCenterTab.getText().toString());
        assertFalse(tab.isHidden());

        assertEquals("Lin", tab.binding.tvNickname.getText().toString());
        // The profile's sex is shown with the personalcenter_girl image, and the profile is also
        // cached in UserSession.
        assertEquals(R.drawable.personalcenter_girl, shadowOf(tab.binding.ivSex.getDrawable()).getCreatedFromResId());
        assertEquals("Lin", UserSession.getPersonalInfo().getNickName());
        // the profile request showed the loading indicator until its answer came
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        // u1001's follows have statuses 1, 0, 1.
        assertEquals(2, tab.mFuncAdapter.getItem(4).getRedDotNum());
        // The tile at position 4 counts the follows with status 1, here 2, shows that number in a
        // visible red dot, and the tab badge is shown as well.
        TextView dot = tile(4).findViewById(R.id.tv_red_dot);
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertEquals("2", dot.getText().toString());
        assertTrue(activity.personalCenterTab.getBadge().isVisible());
    }

    @Test
    public void tileAndSettingsClicksOpenTheirTargets() {
        // The first tile navigates to the device route, which the toast names, and records the
        // analytics event EVENTS[27] as the latest one.
        tile(0).performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("/personal/center/my/device"));
        assertEquals(UmengEvents.EVENTS[27][0], MobclickAgent.events.get(MobclickAgent.events.size() - 1)[0]);

        tab.binding.settingView.performClick();
        // The settings row starts SettingActivity with an explicit component.
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editProfileOpensWithTheStoredProfileAndSavesOnlyTheChange() throws Exception {
        // Snapshot of the stored user before editing, used below as the expected result.
        JsonObject user = server.get("users").getAsJsonArray().get(0).getAsJsonObject();
        tab.binding.editProfileView.performClick();
        // The edit screen is built from the intent the tab started, so it gets whatever the tab
        // passed to it.
        PersonalDataEditActivity edit = Robolectric.buildActivity(PersonalDataEditActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RadioGroup treatment = edit.findViewById(R.id.rg_treatment);
        // The treatment group is checked only after the stored profile has been loaded into the
        // form.
        waitFor(() -> treatment.getCheckedRadioButtonId() != View.NO_ID);
        assertEquals("13800000001", edit.binding.phoneView.getText().toString());

        ((EditText) edit.findViewById(R.id.et_real_name)).setText("Lin Hualing");
        edit.findViewById(R.id.tv_finish).performClick();
        waitFor(edit::isFinishing);
        // The stored user must equal the snapshot with only userName replaced, showing no other
        // field was altered.
        user.addProperty("userName", "Lin Hualing");
        assertEquals(user, server.get("users").getAsJsonArray().get(0));
    }

    @Test
    public void hotlineDialsOnlyWithThePermission() {
        ShadowActivity shadow = shadowOf(activity);
        // Without the permission the click first requests CALL_PHONE.
        tab.binding.hotlineView.performClick();
        idle();
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        // After the denial the only started intent is the permission request itself; no call
        // intent follows it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        assertNull(shadow.getNextStartedActivity());

        // Once the permission is granted, the same click starts ACTION_CALL with the hotline
        // number.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tab.binding.hotlineView.performClick();
        idle();
        Intent call = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-1234567", call.getDataString());
    }
}
