/*
 * Exercises the session's static settings. Several getter and setter names read and write one
 * stored value, and the alarm limits and meal end times are worked out from a profile saved with
 * saveUserInfo.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.solvelin.common.entity.personalcenter.PersonalInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings written under one name are read under the others; limits and meal times come from the
 * cached profile.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {
    @Test
    public void aliasesShareOneStoredValue() {
        // Each value is read back through the other names, and then written again through a second
        // name, so a name backed by a separate value would fail here.
        UserSession.setRemindType(1);
        assertEquals(1, UserSession.getAlarmMode());
        assertEquals(1, UserSession.getWarningStyle());
        UserSession.setWarningStyle(0);
        assertEquals(0, UserSession.getRemindType());

        UserSession.setVoiceIndex(7);
        assertEquals(7, UserSession.getAlarmSound());
        assertEquals(7, UserSession.getAlarmVoiceIndex());
        UserSession.setSnoozeIndex(15);
        assertEquals(15, UserSession.getAlarmInterval());
        // getSnoozeInterval and getRepeatIndex return a boxed Integer, so the expected values are
        // boxed too and compared as objects.
        assertEquals(Integer.valueOf(15), UserSession.getSnoozeInterval());
        // A negative count comes back unchanged through both names.
        UserSession.setRepeatReminderCount(-1);
        assertEquals(-1, UserSession.getAlarmLoop());
        assertEquals(Integer.valueOf(-1), UserSession.getRepeatIndex());
        UserSession.setUnitChangeTime(1234L);
        assertEquals(1234L, UserSession.getLastAlarmTime());

        // getMemberId reads the same stored value that setUserId writes.
        UserSession.setUserId("u1");
        assertEquals("u1", UserSession.getMemberId());
    }

    @Test
    public void limitsAndMealTimesComeFromTheSavedProfile() {
        PersonalInfoEntity info = new PersonalInfoEntity();
        PersonalInfoEntity.AlarmDTO alarm = new PersonalInfoEntity.AlarmDTO();
        alarm.setUpper_l("10.0");
        alarm.setLower_l("3.9");
        info.setAlarm(alarm);
        PersonalInfoEntity.MealsInfoDTO meals = new PersonalInfoEntity.MealsInfoDTO();
        meals.setBreakfastTime("07:30");
        info.setMealsInfo(meals);
        // The alarm limits are saved as strings and read back as floats below.
        UserSession.saveUserInfo(info);

        assertEquals(10.0f, UserSession.getHighAlarm(), 0);
        assertEquals(3.9f, UserSession.getStoredLower(), 0);
        // Breakfast at 07:30 gives an end two hours later, 09:30; lunch ends at 14:00 even though
        // no lunch time is set in this profile.
        assertEquals("09:30", UserSession.getBreakfastEndTime());
        assertEquals("14:00", UserSession.getLunchEndTime());
        // The upper limit is checked only after UnitConverter.convert with false, so this line
        // depends on both the saved profile and the converter.
        assertEquals(180.2f, UnitConverter.convert(UserSession.getUpperLimit(), false), 0);
    }
}
