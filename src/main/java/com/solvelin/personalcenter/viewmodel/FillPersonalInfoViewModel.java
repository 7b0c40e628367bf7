/*
 * Backs a multi-step profile setup form. Observable fields hold the entries, and onViewClicked
 * checks the first step and turns clicks into navEvent and popupEvent codes that the screen acts
 * on. The pickers and value popups write their results back into those fields. savePersonalInfo
 * validates the entries, builds a PersonalInfoEntity and sends it through the repository. On
 * success, loadPersonalInfo fetches the profile again and caches it in UserSession, then
 * finishSetup stores the reminder settings, opens the "/launch/guide" route and finishes; onCreate
 * seeds the reminder fields from UserSession and gets the vibrator that onDestroy cancels.
 */
package com.solvelin.personalcenter.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.solvelin.base.BaseViewModel;
import com.solvelin.common.entity.login.UserInfoBean;
import com.solvelin.common.entity.personalcenter.DictTypeEntity;
import com.solvelin.common.entity.personalcenter.PersonalInfoEntity;
import com.solvelin.common.view.popup.BsValueInputPop;
import com.solvelin.common.view.popup.CustomWheelSelectPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.PersonalCenterRepository;
import unnamed.AppColors;
import unnamed.AppStrings;
import unnamed.ViewIds;
import unnamed.ResponseCallback;
import unnamed.ValueFormatter;
import unnamed.PopupLauncher;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.StringUtils;
import unnamed.AppArrays;
import unnamed.ObservableValue;
import unnamed.OnWheelSelectedListener;
import unnamed.UserSession;
import unnamed.AppIcons;
import unnamed.AppDrawables;
import unnamed.EventLiveData;

public class FillPersonalInfoViewModel extends BaseViewModel<PersonalCenterRepository> implements OnWheelSelectedListener {
    /**
     * Free text from the form; savePersonalInfo accepts empty values but checks non-empty ones
     * against a number pattern before sending.
     */
    public ObservableValue<String> height = new ObservableValue<>("");
    public ObservableValue<String> weight = new ObservableValue<>("");
    public ObservableValue<String> progressText = new ObservableValue<>("");

    public ObservableValue<String> birthday = new ObservableValue<>("");
    public ObservableValue<String> realName = new ObservableValue<>("");
    public EventLiveData<Integer> navEvent = new EventLiveData<>();
    /**
     * Starts as "1"; selectMale and selectFemale only restyle views and never change it.
     */
    public ObservableValue<String> sex = new ObservableValue<>("1");

    public ObservableValue<String> courseOfDisease = new ObservableValue<>("");
    public ObservableValue<String> complications = new ObservableValue<>();
    public ObservableValue<String> treatmentMethod = new ObservableValue<>("0");

    /**
     * Starts true. While it is true, savePersonalInfo requires both limits and attaches them, and
     * each save that passes validation copies this flag to UserSession.
     */
    public ObservableValue<Boolean> alarmEnabled = new ObservableValue<>(true);
    /**
     * In this class it is set only by checkValueRange, so any limit stored here lies between 2.2
     * and 25.
     */
    public ObservableValue<String> alarmUpper = new ObservableValue<>("");
    public ObservableValue<String> alarmLower = new ObservableValue<>("");
    public ObservableValue<String> alarmSummary = new ObservableValue<>("");
    public ObservableValue<String> warningStyleText = new ObservableValue<>("");
    public ObservableValue<String> voiceText = new ObservableValue<>("");

    /**
     * Filled with three labels in onCreate; a position in this list is what remindType stores.
     */
    public List<String> warningStyles = new ArrayList<>();
    public EventLiveData<List<DictTypeEntity>> complicationOptions = new EventLiveData<>();
    public EventLiveData<List<DictTypeEntity>> treatmentOptions = new EventLiveData<>();

    /**
     * Has no initial value. onCreate loads it and repeatReminderCount from UserSession, and
     * finishSetup stores each back only when its matching enabled flag is true.
     */
    public ObservableValue<Integer> snoozeInterval = new ObservableValue<>();

    public ObservableValue<Boolean> snoozeEnabled = new ObservableValue<>(false);
    public ObservableValue<Integer> repeatReminderCount = new ObservableValue<>();
    public ObservableValue<Boolean> repeatEnabled = new ObservableValue<>(false);
    public EventLiveData<Integer> popupEvent = new EventLiveData<>();
    public ObservableValue<Boolean> vibrateEnabled = new ObservableValue<>();

    /**
     * Loaded from the alarm_voice_list array resource; voiceIndex selects the label shown in
     * voiceText.
     */
    public String[] voiceNames;
    /**
     * Obtained at the end of onCreate and cancelled in onDestroy.
     */
    public Vibrator vibrator;
    public int remindType;
    public int voiceIndex;

    public FillPersonalInfoViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Parses value as a float, so non-numeric text throws NumberFormatException; warningType 1
     * means the upper limit and any other value means the lower one. Both limits accept 2.2 to 25
     * inclusive: "25" is stored, while "25.5" shows the over-limit toast and leaves the field
     * unchanged.
     */
    private void checkValueRange(int warningType, String value) {
        float temp = Float.parseFloat(value);
        if (warningType == 1) {
            if (temp > 25) {
                ToastUtils.showLong(getAppContext().getString(AppStrings.personalcenter_bs_upper_limit_more_than, "25.0"));
                return;
            }
            if (temp < 2.2f) {
                ToastUtils.showLong(getAppContext().getString(AppStrings.personalcenter_bs_upper_limit_lower_than, "2.2"));
                return;
            }
            alarmUpper.set(value);
        } else {
            if (temp < 2.2f) {
                ToastUtils.showLong(getAppContext().getString(AppStrings.personalcenter_bs_lower_limit_lower_than, "2.2"));
                return;
            }
            if (temp > 25) {
                ToastUtils.showLong(getAppContext().getString(AppStrings.personalcenter_bs_lower_limit_more_than, "25.0"));
                return;
            }
            alarmLower.set(value);
        }
    }

    /**
     * Only restyles the two buttons, highlighting the female one; the sex value itself is not set
     * here.
     */
    public void selectFemale(Context context, LinearLayout llSelectSex, ImageView ivSex, TextView tvSex, LinearLayout llMale, ImageView ivMale, TextView tvMale) {
        llSelectSex.setBackgroundResource(AppDrawables.bg_radius22_00d5b8_solid);
        ivSex.setImageResource(AppIcons.personalcenter_icon_female_white);
        tvSex.setTextColor(ContextCompat.getColor(context, AppColors.white));
        llMale.setBackgroundResource(AppDrawables.bg_radius22_f3f3f3_solid);
        ivMale.setImageResource(AppIcons.personalcenter_icon_male_gray);
        tvMale.setTextColor(ContextCompat.getColor(context, AppColors.color_cccccc));
    }

    /**
     * Validation stops at the first failing check with a toast and sends nothing. drType is the
     * screen's choice index and is translated below into the value stored on the entity.
     */
    public void savePersonalInfo(int drType) {
        //如果有身高/体重的。，单独校验下
        String tempHeight = height.get();

        String tempWeight = weight.get();

        // Accepts one to three digits not starting with 0, plus an optional one or two decimals.
        // "175.5" and "60" pass; "0.5", "1000", "175." and "60.123" fail.
        if (StringUtils.isNotEmpty(tempHeight) && !Pattern.matches("^([1-9]\\d{0,2})(\\.\\d{1,2})?$", tempHeight)) {
            ToastUtils.showShort("身高不能超过3位整数，2位小数");
            return;
        }

        if (StringUtils.isNotEmpty(tempWeight) && !Pattern.matches("^([1-9]\\d{0,2})(\\.\\d{1,2})?$", tempWeight)) {
            ToastUtils.showShort("体重不能超过3位整数，2位小数");
            return;
        }

        PersonalInfoEntity personalInfoEntity = new PersonalInfoEntity();

        UserInfoBean.UserInfoDTO userInfo = UserSession.getLoginInfo().getUserInfo();
        if (userInfo != null) {
            personalInfoEntity.setNickName(userInfo.getNickName());
        }
        personalInfoEntity.setUserName(realName.get());
        personalInfoEntity.setSex(sex.get());
        personalInfoEntity.setBirthday(birthday.get());
        personalInfoEntity.setHeight(tempHeight);
        personalInfoEntity.setWeight(tempWeight);
        // Maps index to stored value as 0→1, 1→2, 2→4, 3→3 and 4→0; anything else, such as 5 or
        // -1, becomes 7.
        if (drType == 0) {
            personalInfoEntity.setDrType(1);
        } else if (drType == 1) {
            personalInfoEntity.setDrType(2);
        } else if (drType == 2) {
            personalInfoEntity.setDrType(4);
        } else if (drType == 3) {
            personalInfoEntity.setDrType(3);
        } else if (drType == 4) {
            personalInfoEntity.setDrType(0);
        } else {
            personalInfoEntity.setDrType(7);
        }

        // Course of disease and treatment info are left off the entity for choices 4 and 5.
        if (drType != 4 && drType != 5) {
            String courseOfDiseaseValue = courseOfDisease.get();
            String complicationsValue = complications.get();
            String treatmentMethodValue = treatmentMethod.get();
            personalInfoEntity.setCourseOfDisease(courseOfDiseaseValue);
            PersonalInfoEntity.TreatmentInfoDTO treatmentInfo = new PersonalInfoEntity.TreatmentInfoDTO();
            treatmentInfo.setComplications(complicationsValue);
            treatmentInfo.setTreatmentMethod(treatmentMethodValue);
            personalInfoEntity.setTreatmentInfo(treatmentInfo);
        }
        // Empty limits are rejected before parsing. Equal limits pass, and only an upper limit
        // below the lower one is refused: upper "3.0" with lower "7.0" is refused.
        if (alarmEnabled.get()) {
            String upperValue = alarmUpper.get();
            String lowerValue = alarmLower.get();
            if (StringUtils.isEmpty(upperValue)) {
                ToastUtils.showShort(getAppContext().getString(AppStrings.personalcenter_alarm_upper_not_empty));
                return;
            }
            if (StringUtils.isEmpty(lowerValue)) {
                ToastUtils.showShort(getAppContext().getString(AppStrings.personalcenter_alarm_lower_not_empty));
                return;
            }
            float upper = Float.parseFloat(upperValue);
            float lower = Float.parseFloat(lowerValue);
            if (upper < lower) {
                ToastUtils.showShort(getAppContext().getString(AppStrings.personalcenter_alarm_upper_not_less_than));
                return;
            }
            PersonalInfoEntity.AlarmDTO alarmDTO = new PersonalInfoEntity.AlarmDTO();
            alarmDTO.setLower_l(lowerValue);
            alarmDTO.setUpper_l(upperValue);
            personalInfoEntity.setAlarm(alarmDTO);
        }
        // Saved before the request, so the session flag changes even when the update later fails.
        UserSession.setAlarmEnabled(alarmEnabled.get());
        // Success does not finish the form directly; it goes through loadPersonalInfo, which
        // refetches the profile and then calls finishSetup.
        model.updateUserInfo(personalInfoEntity, new ResponseCallback<Object, Object>() {
            @Override
            public void onSuccess(Object result, String message) {
                loadPersonalInfo();
            }

            public void onFailure(int code, String message, @Nullable Object data) {
                ToastUtils.showShort(message);
            }

            public void onError(String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    @Override
    public PersonalCenterRepository createModel() {
        return new PersonalCenterRepository(this);
    }

    /**
     * A type of "complications" routes results to complicationOptions, and any other type routes
     * them to treatmentOptions. Empty results, failures and errors emit nothing, so observers keep
     * whatever they last received.
     */
    public void loadDictOptions(String type) {
        model.getDictTypes(type, new ResponseCallback<List<DictTypeEntity>, Object>() {
            @Override
            public void onSuccess(List<DictTypeEntity> result, String message) {
                if (type.equals("complications")) {
                    if (StringUtils.hasItems(result)) {
                        complicationOptions.emit(result);
                    }
                } else {
                    if (StringUtils.hasItems(result)) {
                        treatmentOptions.emit(result);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message, @Nullable Object data) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * Indicators at positions up to and including step are drawn selected: with four indicators
     * and step 1, the first two are selected and the last two stay plain.
     */
    public void updateProgress(Context context, List<TextView> progresses, int step, ImageView ivBack, TextView tvNext) {
        for (int i = 0; i < progresses.size(); i++) {
            TextView progress = progresses.get(i);
            if (i <= step) {
                progress.setBackgroundResource(AppDrawables.bg_common_page_progress_select);
            } else {
                progress.setBackgroundResource(AppDrawables.bg_common_page_progress_common);
            }
        }
        //准备返回的状态
        if (step == 0) {
            // On the first step, both the back arrow and the next text are greyed and made
            // unclickable; any later step colours and enables both.
            ivBack.setClickable(false);
            ivBack.setImageResource(AppIcons.personalcenter_arrow_left_gray);
            tvNext.setTextColor(ContextCompat.getColor(context, AppColors.color_cccccc));
            tvNext.setClickable(false);
        } else {
            ivBack.setClickable(true);
            ivBack.setImageResource(AppIcons.personalcenter_left_arrow_green);
            tvNext.setTextColor(ContextCompat.getColor(context, AppColors.color_00D5B8));
            tvNext.setClickable(true);
        }
    }

    /**
     * Mirrors selectFemale with the male button highlighted; sex is not set here either.
     */
    public void selectMale(Context context, LinearLayout llSelectSex, ImageView ivSex, TextView tvSex, LinearLayout llFemale, ImageView ivFemale, TextView tvFemale) {
        llSelectSex.setBackgroundResource(AppDrawables.bg_radius22_00d5b8_solid);
        ivSex.setImageResource(AppIcons.personalcenter_icon_male_white);
        tvSex.setTextColor(ContextCompat.getColor(context, AppColors.white));
        llFemale.setBackgroundResource(AppDrawables.bg_radius22_f3f3f3_solid);
        ivFemale.setImageResource(AppIcons.personalcenter_icon_female_gray);
        tvFemale.setTextColor(ContextCompat.getColor(context, AppColors.color_cccccc));
    }

    public final void loadPersonalInfo() {
        model.getUserInfo(false, new ResponseCallback<PersonalInfoEntity, Object>() {
            @Override
            public void onSuccess(PersonalInfoEntity result, String message) {
                // finishSetup runs only on success; failure and error show the message.
                if (result != null) {
                    // A null result skips caching but still leads to finishSetup.
                    UserSession.savePersonalInfo(result);
                }
                finishSetup();
            }

            @Override
            public void onFailure(int code, String message, @Nullable Object data) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onError(String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    /**
     * Also reached directly from the skip button, so it stores only the reminder settings held
     * here and nothing from the form. snoozeEnabled and repeatEnabled start false, so if they are
     * untouched, only remindType and voiceIndex are written.
     */
    public final void finishSetup() {
        UserSession.setRemindType(remindType);
        UserSession.setAlarmVoiceIndex(voiceIndex);

        if (snoozeEnabled.get()) {
            UserSession.setSnoozeInterval(snoozeInterval.get());
            // Records the moment of saving as the snooze start time.
            UserSession.setSnoozeStartTime(System.currentTimeMillis());
        }
        if (repeatEnabled.get()) {
            UserSession.setRepeatReminderCount(repeatReminderCount.get());
        }
        ARouter.getInstance().build("/launch/guide").navigation();
        finish();
    }

    /**
     * Turns each view id into a code. navEvent carries 1 and 2 for the sex buttons, 3 for
     * birthday, 4 to 6 for the next-step buttons, 7 and 8 for the limits and 11 for finish;
     * popupEvent carries 1 to 3 for voice, snooze and repeat. Ids not listed do nothing.
     */
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == ViewIds.ll_male) {
            navEvent.emit(1);
        } else if (viewId == ViewIds.ll_female) {
            navEvent.emit(2);
        } else if (viewId == ViewIds.tv_birth) {
            navEvent.emit(3);
        } else if (viewId == ViewIds.tv_next_step1) {
            // Step one needs both name and birthday; the first empty one shows a toast and the
            // step does not advance.
            String nameValue = realName.get();
            if (StringUtils.isEmpty(nameValue)) {
                ToastUtils.showShort("真实姓名不能为空");
                return;
            }
            String birthdayValue = birthday.get();
            if (StringUtils.isEmpty(birthdayValue)) {
                ToastUtils.showShort("出生日期不能为空");
                return;
            }
            //进入下一步
            navEvent.emit(4);
        } else if (viewId == ViewIds.tv_jump) {
            // Skipping bypasses savePersonalInfo entirely, so no profile is sent.
            finishSetup();
        } else if (viewId == ViewIds.tv_next_step2) {
            navEvent.emit(5);
        } else if (viewId == ViewIds.tv_next_step3) {
            navEvent.emit(6);
        } else if (viewId == ViewIds.rl_bs_warning_upper) {
            navEvent.emit(7);
        } else if (viewId == ViewIds.rl_bs_warning_lower) {
            navEvent.emit(8);
        } else if (viewId == ViewIds.rl_bs_warning_style) {
            // The warning style picker is opened here directly rather than through popupEvent.
            showWarningStylePicker(warningStyles);
        } else if (viewId == ViewIds.ll_bs_warning_voice) {
            popupEvent.emit(1);
        } else if (viewId == ViewIds.tv_finish) {
            navEvent.emit(11);
        } else if (viewId == ViewIds.rl_bs_snooze_interval) {
            popupEvent.emit(2);
        } else if (viewId == ViewIds.rl_bs_repeat_reminder) {
            popupEvent.emit(3);
        }
    }

    /**
     * The popup is created on whatever activity is on top, and the chosen position comes back
     * through onWarningStyleSelected.
     */
    public final void showWarningStylePicker(List<String> warningStyles) {
        Activity activity = ActivityUtils.getTopActivity();
        CustomWheelSelectPopup selectPopup = new CustomWheelSelectPopup(activity, warningStyles, this::onWarningStyleSelected);
        new PopupLauncher.Builder(activity)
                .setPopup(selectPopup)
                .show();
    }

    /**
     * The popup is built on the top activity but shown with the given context. Each entered value
     * goes through checkValueRange, so out-of-range input only produces a toast.
     */
    public void showValueInput(Context context, int warningType) {
        BsValueInputPop inputPop = new BsValueInputPop(ActivityUtils.getTopActivity());
        inputPop.setListener((tempValue) -> {
            checkValueRange(warningType, tempValue);
        });
        new PopupLauncher.Builder(context).setPopup(inputPop).show();
    }

    @Override
    public void onWarningStyleSelected(int position) {
        warningStyleText.set(warningStyles.get(position));
        this.remindType = position;
        vibrateEnabled.set(position != 1);
        if (position == 1) {
            vibrator.vibrate(1000);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        progressText.set("1/4");
        alarmSummary.set(ValueFormatter.shared().format(UserSession.getAlarmConfig()));
        warningStyles.add(getAppContext().getString(AppStrings.personalcenter_voice));
        warningStyles.add(getAppContext().getString(AppStrings.personalcenter_vibrator));
        warningStyles.add(getAppContext().getString(AppStrings.personalcenter_voice_vibrator));
        voiceNames = getAppContext().getResources().getStringArray(AppArrays.alarm_voice_list);

        remindType = UserSession.getRemindType();
        voiceIndex = UserSession.getAlarmVoiceIndex();
        warningStyleText.set(warningStyles.get(remindType));
        voiceText.set(voiceNames[voiceIndex]);
        vibrateEnabled.set(remindType != 1);
        snoozeInterval.set(UserSession.getSnoozeInterval());
        repeatReminderCount.set(UserSession.getRepeatReminderCount());
        vibrator = (Vibrator) getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void onDestroy() {
        // Stops any running vibration before the base teardown.
        if (vibrator != null) {
            vibrator.cancel();
        }
        super.onDestroy();
    }
}
