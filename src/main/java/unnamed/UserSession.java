package unnamed;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.solvelin.common.entity.login.UserInfoBean;
import com.solvelin.common.entity.personalcenter.PersonalInfoEntity;

/**
 * The signed-in user and the alarm settings, kept in the "user_session" SharedPreferences. Names
 * that stand for one setting share one key: warning style, remind type and alarm mode (0 sound,
 * 1 vibrate, 2 both); voice index, alarm voice index and alarm sound (0-9); snooze index, snooze
 * interval and alarm interval (minutes); repeat index, repeat count and alarm loop (SoundPool
 * loop); snooze start time, unit change time and last alarm time. The profile is cached as JSON;
 * the glucose limits come from its AlarmDTO in mmol/L and are 0 when not set.
 */
public final class UserSession {
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_LOGIN_INFO = "login_info";
    private static final String KEY_PERSONAL_INFO = "personal_info";
    private static final String KEY_ALARM_ENABLED = "alarm_enabled";
    private static final String KEY_ALARM_MODE = "alarm_mode";
    private static final String KEY_ALARM_SOUND = "alarm_sound";
    private static final String KEY_ALARM_INTERVAL = "alarm_interval";
    private static final String KEY_LAST_ALARM_TIME = "last_alarm_time";
    private static final String KEY_ALARM_LOOP = "alarm_loop";
    private static final String KEY_WARNING_COUNT = "warning_count";

    /**
     * While true, an alarm neither notifies nor rings; it is still counted.
     */
    public static boolean alarmInterlocked;

    private static SPUtils store() {
        return SPUtils.getInstance("user_session");
    }

    public static String getUserId() {
        return store().getString(KEY_USER_ID);
    }

    public static void setUserId(String userId) {
        store().put(KEY_USER_ID, userId);
    }

    public static String getMemberId() {
        return getUserId();
    }

    public static boolean isLoggedIn() {
        return StringUtils.isNotEmpty(getUserId());
    }

    /**
     * The login response; an empty one when nobody has signed in.
     */
    public static UserInfoBean getLoginInfo() {
        UserInfoBean info = GsonUtils.fromJson(store().getString(KEY_LOGIN_INFO), UserInfoBean.class);
        return info == null ? new UserInfoBean() : info;
    }

    /**
     * The cached profile, null when none was saved.
     */
    public static PersonalInfoEntity getPersonalInfo() {
        return GsonUtils.fromJson(store().getString(KEY_PERSONAL_INFO), PersonalInfoEntity.class);
    }

    public static void savePersonalInfo(PersonalInfoEntity info) {
        store().put(KEY_PERSONAL_INFO, GsonUtils.toJson(info));
    }

    public static void saveUserInfo(PersonalInfoEntity info) {
        savePersonalInfo(info);
    }

    /**
     * Breakfast counts until two hours after the profile's breakfast time ("HH:mm"), 10:00 without one.
     */
    public static String getBreakfastEndTime() {
        PersonalInfoEntity info = getPersonalInfo();
        return mealEndTime(info == null || info.getMealsInfo() == null ? null : info.getMealsInfo().getBreakfastTime(), "10:00");
    }

    /**
     * Lunch counts until two hours after the profile's lunch time ("HH:mm"), 14:00 without one.
     */
    public static String getLunchEndTime() {
        PersonalInfoEntity info = getPersonalInfo();
        return mealEndTime(info == null || info.getMealsInfo() == null ? null : info.getMealsInfo().getLunchTime(), "14:00");
    }

    private static String mealEndTime(String mealTime, String def) {
        if (StringUtils.isEmpty(mealTime)) {
            return def;
        }
        return DateUtils.format(DateUtils.parseToMillis(mealTime, "HH:mm") + 2 * 60 * 60 * 1000L, "HH:mm");
    }

    /**
     * The profile's alarm limits (mmol/L strings); an empty AlarmDTO without a profile.
     */
    public static PersonalInfoEntity.AlarmDTO getAlarmConfig() {
        PersonalInfoEntity info = getPersonalInfo();
        return info == null || info.getAlarm() == null ? new PersonalInfoEntity.AlarmDTO() : info.getAlarm();
    }

    private static float limit(String value) {
        return StringUtils.isEmpty(value) ? 0 : Float.parseFloat(value);
    }

    public static float getUpperLimit() {
        return limit(getAlarmConfig().getUpper_l());
    }

    public static float getLowerLimit() {
        return limit(getAlarmConfig().getLower_l());
    }

    public static float getStoredUpper() {
        return getUpperLimit();
    }

    public static float getStoredLower() {
        return getLowerLimit();
    }

    public static float getHighAlarm() {
        return getUpperLimit();
    }

    public static float getLowAlarm() {
        return getLowerLimit();
    }

    /**
     * The target-range type: the profile's diabetes type (drType), 0 without a profile.
     */
    public static int getGlucoseRangeType() {
        PersonalInfoEntity info = getPersonalInfo();
        return info == null ? 0 : info.getDrType();
    }

    public static void setAlarmEnabled(Boolean enabled) {
        store().put(KEY_ALARM_ENABLED, enabled);
    }

    public static boolean isAlarmEnabled() {
        return store().getBoolean(KEY_ALARM_ENABLED, true);
    }

    public static int getAlarmMode() {
        return store().getInt(KEY_ALARM_MODE, 2);
    }

    public static void setWarningStyle(int style) {
        store().put(KEY_ALARM_MODE, style);
    }

    public static int getWarningStyle() {
        return getAlarmMode();
    }

    public static void setRemindType(int type) {
        setWarningStyle(type);
    }

    public static int getRemindType() {
        return getAlarmMode();
    }

    public static int getAlarmSound() {
        return store().getInt(KEY_ALARM_SOUND, 0);
    }

    public static void setVoiceIndex(int index) {
        store().put(KEY_ALARM_SOUND, index);
    }

    public static int getVoiceIndex() {
        return getAlarmSound();
    }

    public static void setAlarmVoiceIndex(int index) {
        setVoiceIndex(index);
    }

    public static int getAlarmVoiceIndex() {
        return getAlarmSound();
    }

    public static int getAlarmInterval() {
        return store().getInt(KEY_ALARM_INTERVAL, 30);
    }

    public static void setSnoozeIndex(Integer minutes) {
        store().put(KEY_ALARM_INTERVAL, minutes);
    }

    public static Integer getSnoozeIndex() {
        return getAlarmInterval();
    }

    public static void setSnoozeInterval(Integer minutes) {
        setSnoozeIndex(minutes);
    }

    public static Integer getSnoozeInterval() {
        return getAlarmInterval();
    }

    public static long getLastAlarmTime() {
        return store().getLong(KEY_LAST_ALARM_TIME, 0);
    }

    public static void setSnoozeStartTime(long time) {
        store().put(KEY_LAST_ALARM_TIME, time);
    }

    public static void setUnitChangeTime(long time) {
        setSnoozeStartTime(time);
    }

    public static int getAlarmLoop() {
        return store().getInt(KEY_ALARM_LOOP, 0);
    }

    public static void setRepeatIndex(Integer loop) {
        store().put(KEY_ALARM_LOOP, loop);
    }

    public static Integer getRepeatIndex() {
        return getAlarmLoop();
    }

    public static void setRepeatReminderCount(Integer loop) {
        setRepeatIndex(loop);
    }

    public static Integer getRepeatReminderCount() {
        return getAlarmLoop();
    }

    public static int getWarningCount() {
        return store().getInt(KEY_WARNING_COUNT, 0);
    }

    public static void setWarningCount(int count) {
        store().put(KEY_WARNING_COUNT, count);
    }
}
