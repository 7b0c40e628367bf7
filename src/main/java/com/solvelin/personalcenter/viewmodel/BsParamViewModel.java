/*
 * Backs a settings screen whose values are shown in mmol/L or mg/dL. onCreate loads the saved
 * unit, the stored range and the alarm limits, then shows them as strings in observable fields.
 * The user changes the unit, the alarm limits and the warning style through popups. Wheel picks
 * return through onItemSelected, which uses pickerMode to tell the unit list from the style list,
 * and typed limits go through applyLimit. saveAlarm checks the limits and writes them in mmol/L.
 * uploadPersonalInfo then sends the entity and, on success, saves the local settings, broadcasts
 * the change and finishes.
 */
package com.solvelin.personalcenter.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.os.Vibrator;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.solvelin.base.BaseViewModel;
import com.solvelin.common.entity.personalcenter.PersonalInfoEntity;
import com.solvelin.common.view.popup.BsValueInputPop;
import com.solvelin.common.view.popup.CustomWheelSelectPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.LocalBroadcast;
import unnamed.ObservableValue;
import unnamed.PersonalCenterRepository;
import unnamed.PopupBuilder;
import unnamed.ResArray;
import unnamed.ResId;
import unnamed.ResString;
import unnamed.ResponseCallback;
import unnamed.SingleLiveEvent;
import unnamed.StringUtils;
import unnamed.UnitConverter;
import unnamed.UserSession;
import unnamed.WheelSelectListener;

/**
 * Implements WheelSelectListener so that both wheel popups report their picks to onItemSelected.
 */
public class BsParamViewModel extends BaseViewModel<PersonalCenterRepository> implements WheelSelectListener {
    public PersonalInfoEntity personalInfo;
    public ObservableValue<String> unitLive = new ObservableValue<>();
    public ObservableValue<String> upperDisplay = new ObservableValue<>("0");
    public ObservableValue<String> lowerDisplay = new ObservableValue<>("0");
    /**
     * storedUpper and storedLower are only converted for display. upperLimit and lowerLimit are
     * kept in the unit shown now and are converted in place when that unit changes.
     */
    public float storedUpper, storedLower, upperLimit, lowerLimit;

    public ObservableValue<Boolean> alarmEnabled = new ObservableValue<>(true);
    public ObservableValue<String> upperAlarmText = new ObservableValue<>("0");
    public ObservableValue<String> lowerAlarmText = new ObservableValue<>("0");
    public ObservableValue<String> warningStyleText = new ObservableValue<>();
    public ObservableValue<String> voiceText = new ObservableValue<>();

    public List<String> unitOptions = new ArrayList<>();
    public List<String> warningStyleOptions = new ArrayList<>();
    /**
     * Set to 1 for the unit wheel and 2 for the warning-style wheel; it must be set before
     * showUnitPicker, because the shared callback reads it.
     */
    public int pickerMode;
    public SingleLiveEvent<Boolean> saveEnabled = new SingleLiveEvent<>();
    /**
     * The unit last applied; refreshDisplay compares it with unitLive so that limits are converted
     * only when the unit really changes.
     */
    public String lastUnit;
    /**
     * savedUnit is the unit read at start and decides whether the unit-change broadcast is sent
     * after upload; unitPrefKey is the user id used as the preference key.
     */
    public String savedUnit, unitPrefKey;
    public ObservableValue<Integer> snoozeIndex = new ObservableValue<>();
    public ObservableValue<Integer> repeatIndex = new ObservableValue<>();
    public SingleLiveEvent<Integer> clickEvent = new SingleLiveEvent<>();
    /**
     * These flags decide whether the snooze and repeat indices are persisted after a successful
     * upload.
     */
    public ObservableValue<Boolean> snoozeChanged = new ObservableValue<>(false);
    public ObservableValue<Boolean> repeatChanged = new ObservableValue<>(false);
    public Vibrator vibrator;
    public int warningStyle, voiceIndex;
    public ObservableValue<Boolean> vibrateVisible = new ObservableValue<>();
    public String[] alarmVoiceNames;

    public BsParamViewModel(Application application) {
        super(application);
    }

    @Override
    public PersonalCenterRepository createModel() {
        return new PersonalCenterRepository(this);
    }

    /**
     * The unit and warning-style rows set pickerMode before opening the wheel. The warning rows
     * open numeric input, type 1 for the upper limit and 2 for the lower. The voice, snooze and
     * repeat rows emit clickEvent 1, 2 or 3 for the view to handle.
     */
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == ResId.rl_bs_unit) {
            pickerMode = 1;
            showUnitPicker(unitOptions);
        } else if (id == ResId.rl_bs_range_upper || id == ResId.rl_bs_lower_limit) {
        } else if (id == ResId.rl_bs_warning_upper) {
            showLimitInput(1);
        } else if (id == ResId.rl_bs_warning_lower) {
            showLimitInput(2);
        } else if (id == ResId.rl_bs_warning_style) {
            pickerMode = 2;
            showUnitPicker(warningStyleOptions);
        } else if (id == ResId.ll_bs_warning_voice) {
            clickEvent.setValue(1);
        } else if (id == ResId.rl_bs_snooze_interval) {
            clickEvent.setValue(2);
        } else if (id == ResId.rl_bs_repeat_reminder) {
            clickEvent.setValue(3);
        }
    }

    /**
     * With init true, the limits from the session are treated as mmol/L and scaled up only for
     * mg/dL. Later calls convert only if lastUnit is empty or differs from unitLive. For example,
     * an upper limit of 10 mmol/L switched to mg/dL becomes 180.16 and shows as "180.2".
     */
    public final void refreshDisplay(boolean mmol, boolean init) {
        if (StringUtils.isValid(storedUpper)) {
            upperDisplay.set("" + UnitConverter.convert(storedUpper, mmol));
        }
        if (StringUtils.isValid(storedLower)) {
            lowerDisplay.set("" + UnitConverter.convert(storedLower, mmol));
        }

        // 18.016 converts between mmol/L and mg/dL
        if (init) {
            if (!mmol) {
                upperLimit = upperLimit * 18.016f;
                lowerLimit = lowerLimit * 18.016f;
            }
        } else {
            if (!StringUtils.isNotEmpty(lastUnit) || !lastUnit.equals(unitLive.get())) {
                if (mmol) {
                    upperLimit = upperLimit / 18.016f;
                } else {
                    upperLimit = upperLimit * 18.016f;
                }
            }
            if (!StringUtils.isNotEmpty(lastUnit) || !lastUnit.equals(unitLive.get())) {
                if (mmol) {
                    lowerLimit = lowerLimit / 18.016f;
                } else {
                    lowerLimit = lowerLimit * 18.016f;
                }
            }
        }

        // Locale.US keeps '.' as the decimal separator so parseFloat can read the one-decimal text
        // back; 180.16 becomes "180.2".
        upperAlarmText.set("" + Float.parseFloat(String.format(Locale.US, "%.1f", upperLimit)));
        lowerAlarmText.set("" + Float.parseFloat((String.format(Locale.US, "%.1f", lowerLimit))));
        // Saving is allowed only when at least one limit is non-zero and a user is logged in.
        if ((upperLimit != 0 || lowerLimit != 0) && UserSession.isLoggedIn()) {
            saveEnabled.setValue(true);
        } else {
            saveEnabled.setValue(false);
        }
    }

    /**
     * Shows the wheel over the top activity; the chosen position goes to onItemSelected, and
     * pickerMode decides what it means.
     */
    public final void showUnitPicker(List<String> options) {
        Activity activity = ActivityUtils.getTopActivity();
        CustomWheelSelectPopup customWheelSelectPopup = new CustomWheelSelectPopup(activity, options, this::onItemSelected);
        new PopupBuilder.Builder(activity).setPopup(customWheelSelectPopup).show();
    }

    public final void showLimitInput(int type) {
        BsValueInputPop bsValueInputPop = new BsValueInputPop(ActivityUtils.getTopActivity());
        // The type given here reaches applyLimit unchanged, so the same popup class serves both
        // limits.
        bsValueInputPop.setListener((str) -> applyLimit(type, str));
        new PopupBuilder.Builder(ActivityUtils.getTopActivity()).setPopup(bsValueInputPop).show();
    }

    /**
     * Empty input is ignored. Values outside 2.2 to 25 mmol/L, converted to the current unit, show
     * a toast and keep the old limit. An accepted value is stored as typed, in the current unit.
     * Whether upper is at least lower is checked only later, in saveAlarm.
     */
    private void applyLimit(int type, String data) {
        if (StringUtils.isEmpty(data)) {
            return;
        }
        boolean mmol = "mmol/L".equals(unitLive.get());
        float val = Float.parseFloat(data);

        if (type == 1) {
            if (val > UnitConverter.convert(25f, mmol)) {
                ToastUtils.showLong(getContext().getString(ResString.personalcenter_bs_upper_limit_more_than, "" + UnitConverter.convert(25f, mmol)));
                return;
            }
            if (val < UnitConverter.convert(2.2f, mmol)) {
                ToastUtils.showLong(getContext().getString(ResString.personalcenter_bs_upper_limit_lower_than, "" + UnitConverter.convert(2.2f, mmol)));
                return;
            }
            upperLimit = Float.parseFloat(data);
            upperAlarmText.set(data);
        } else {
            if (val < UnitConverter.convert(2.2f, mmol)) {
                ToastUtils.showLong(getContext().getString(ResString.personalcenter_bs_lower_limit_lower_than, "" + UnitConverter.convert(2.2f, mmol)));
                return;
            }
            if (val > UnitConverter.convert(25f, mmol)) {
                ToastUtils.showLong(getContext().getString(ResString.personalcenter_bs_lower_limit_more_than, "" + UnitConverter.convert(25f, mmol)));
                return;
            }
            lowerLimit = Float.parseFloat(data);
            lowerAlarmText.set(data);
        }
    }

    /**
     * With the alarm enabled, both texts must be non-empty and upper must not be below lower.
     * Values are then stored in mmol/L, so 180.16 mg/dL becomes 10.0. With the alarm off,
     * validation is skipped and the entity is uploaded with its existing alarm.
     */
    public void saveAlarm() {
        PersonalInfoEntity.AlarmDTO alarmDTO = personalInfo.getAlarm();
        // A new alarm object is created when the entity has none yet.
        if (alarmDTO == null) {
            alarmDTO = new PersonalInfoEntity.AlarmDTO();
        }

        if (alarmEnabled.get()) {
            String upperVal = upperAlarmText.get();
            String lowerVal = lowerAlarmText.get();
            if (StringUtils.isEmpty(upperVal)) {
                ToastUtils.showShort(getContext().getString(ResString.personalcenter_alarm_upper_not_empty));
                return;
            }
            if (StringUtils.isEmpty(lowerVal)) {
                ToastUtils.showShort(getContext().getString(ResString.personalcenter_alarm_lower_not_empty));
                return;
            }
            if (upperLimit < lowerLimit) {
                ToastUtils.showShort(getContext().getString(ResString.personalcenter_alarm_upper_not_less_than));
                return;
            }
            if (unitLive.get().equals("mmol/L")) {
                alarmDTO.setUpper_l("" + upperLimit);
                alarmDTO.setLower_l("" + lowerLimit);
            } else {
                alarmDTO.setUpper_l("" + (upperLimit / 18.016f));
                alarmDTO.setLower_l("" + (lowerLimit / 18.016));
            }
            personalInfo.setAlarm(alarmDTO);
        }
        uploadPersonalInfo();
    }

    public void uploadPersonalInfo() {
        int drType = personalInfo.getDrType();
        // types 5 and 6 are sent as types 1 and 2
        if (drType == 5) {
            personalInfo.setDrType(1);
        }
        if (drType == 6) {
            personalInfo.setDrType(2);
        }
        // The screen stays open on failure or error, with the message shown as a toast.
        model.updateUserInfo(personalInfo, new ResponseCallback<Object, Object>() {
            @Override
            public void onSuccess(Object data, String message) {
                if (unitLive.get().equals("mmol/L")) {
                    // Stores true for mmol/L under the user id key; onCreate reads this key with a
                    // default of true.
                    SPUtils.getInstance().put(UserSession.getUserId(), true);
                } else {
                    SPUtils.getInstance().put(UserSession.getUserId(), false);
                }

                UserSession.setWarningStyle(warningStyle);
                UserSession.setVoiceIndex(voiceIndex);
                // The snooze time stamp is recorded only when the snooze choice was changed.
                if (snoozeChanged.get()) {
                    UserSession.setSnoozeIndex(snoozeIndex.get());
                    UserSession.setUnitChangeTime(System.currentTimeMillis());
                }
                if (repeatChanged.get()) {
                    UserSession.setRepeatIndex(repeatIndex.get());
                }
                LocalBroadcast.getInstance(ActivityUtils.getTopActivity()).send("broadcast_personal_info_change");
                // The extra unit broadcast goes out only when the unit differs from the one loaded
                // in onCreate.
                if (!unitLive.get().equals(savedUnit)) {
                    LocalBroadcast.getInstance(ActivityUtils.getTopActivity()).send("bs_unit_is_change");
                }
                UserSession.setAlarmEnabled(alarmEnabled.get());
                finish();
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    /**
     * For units, unitLive is set before refreshDisplay so that the comparison with lastUnit sees
     * the new pick, and lastUnit is updated after, so picking the same unit again changes nothing.
     * For warning style, the position indexes warningStyleOptions; position 1 hides the vibrate
     * option and vibrates for 1000 ms.
     */
    @Override
    public void onItemSelected(int position) {
        if (pickerMode == 1) {
            String selected = unitOptions.get(position);
            unitLive.set(selected);
            refreshDisplay("mmol/L".equals(selected), false);
            lastUnit = selected;
        } else if (pickerMode == 2) {
            warningStyleText.set(warningStyleOptions.get(position));
            warningStyle = position;
            vibrateVisible.set(position != 1);
            if (position == 1) {
                vibrator.vibrate(1000);
            }
        }
    }


    /**
     * The unit is set up first because refreshDisplay reads unitLive and lastUnit. The add order
     * fixes index 0 as mmol/L and 1 as mg/dL, and the three warning styles keep the order that
     * warningStyle indexes. The vibrator is fetched last and is needed before a style can be
     * picked.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        unitPrefKey = UserSession.getUserId();
        // When no preference is saved, the default of true selects mmol/L.
        savedUnit = SPUtils.getInstance().getBoolean(unitPrefKey, true) ? "mmol/L" : "mg/dL";
        unitOptions.add("mmol/L");
        unitOptions.add("mg/dL");
        unitLive.set(savedUnit);
        lastUnit = savedUnit;

        personalInfo = UserSession.getPersonalInfo();
        // An empty entity stands in for a missing one so that saveAlarm and uploadPersonalInfo can
        // still read and write it.
        if (personalInfo == null) personalInfo = new PersonalInfoEntity();
        storedUpper = UserSession.getStoredUpper();
        storedLower = UserSession.getStoredLower();
        upperLimit = UserSession.getUpperLimit();
        lowerLimit = UserSession.getLowerLimit();
        refreshDisplay(savedUnit.equals("mmol/L"), true);

        warningStyleOptions.add(getContext().getString(ResString.personalcenter_voice));
        warningStyleOptions.add(getContext().getString(ResString.personalcenter_vibrator));
        warningStyleOptions.add(getContext().getString(ResString.personalcenter_voice_vibrator));

        alarmVoiceNames = getContext().getResources().getStringArray(ResArray.alarm_voice_list);
        warningStyle = UserSession.getWarningStyle();
        voiceIndex = UserSession.getVoiceIndex();
        warningStyleText.set(warningStyleOptions.get(warningStyle));
        voiceText.set(alarmVoiceNames[voiceIndex]);
        vibrateVisible.set(warningStyle != 1);

        snoozeIndex.set(UserSession.getSnoozeIndex());
        repeatIndex.set(UserSession.getRepeatIndex());

        vibrator = (Vibrator) getContext().getSystemService(Service.VIBRATOR_SERVICE);
    }

    @Override
    public void onDestroy() {
        if(vibrator != null){
            vibrator.cancel();
        }
        super.onDestroy();
    }
}
