/*
 * Edits meal, sleep and wake-up times on top of the personal profile cached in UserSession.
 * onCreate loads that profile and fills the five time fields. savePersonalHabits writes the fields
 * back into the same entity and sends the whole entity through the repository. onViewClicked turns
 * row clicks into codes the screen acts on.
 */
package com.solvelin.personalcenter.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.solvelin.base.BaseViewModel;
import com.solvelin.common.entity.personalcenter.PersonalInfoEntity;

import unnamed.PersonalCenterRepository;
import unnamed.ViewIds;
import unnamed.ResponseCallback;
import unnamed.StringUtils;
import unnamed.ObservableValue;
import unnamed.BroadcastHelper;
import unnamed.UserSession;
import unnamed.EventLiveData;

public class LivingHabitsViewModel extends BaseViewModel<PersonalCenterRepository> {

    public ObservableValue<String> breakfastTime = new ObservableValue<>("");
    public ObservableValue<String> lunchTime = new ObservableValue<>("");
    public ObservableValue<String> dinnerTime = new ObservableValue<>("");

    public ObservableValue<String> sleepTime = new ObservableValue<>("");
    public ObservableValue<String> wakeUpTime = new ObservableValue<>("");

    public EventLiveData<Integer> clickEvent = new EventLiveData<>();

    /**
     * onCreate uses these only when the profile has a meals or work-rest object whose time is
     * empty; if the object itself is missing, the fields stay empty.
     */
    public String defaultBreakfast = "08:00";
    public String defaultLunch = "12:00";
    public String defaultDinner = "18:00";
    public String defaultSleep = "23:00";
    public String defaultWakeUp = "07:00";

    /**
     * Never null once onCreate has run, which savePersonalHabits relies on, since it reads this
     * entity without a null check.
     */
    public PersonalInfoEntity personalInfo;

    public LivingHabitsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Reuses the entity's existing meal and work-rest objects so their other fields survive,
     * creating them only when missing. Every other field of the profile is sent as it was loaded.
     */
    public void savePersonalHabits() {
        PersonalInfoEntity.MealsInfoDTO mealsInfo = personalInfo.getMealsInfo();
        if (StringUtils.isNull(mealsInfo)) {
            mealsInfo = new PersonalInfoEntity.MealsInfoDTO();
        }
        mealsInfo.setBreakfastTime(breakfastTime.get());
        mealsInfo.setLunchTime(lunchTime.get());
        mealsInfo.setDinnerTime(dinnerTime.get());
        personalInfo.setMealsInfo(mealsInfo);

        PersonalInfoEntity.WorkRestInfoDTO workRestInfo = personalInfo.getWorkRestInfo();
        if (StringUtils.isNull(workRestInfo)) {
            workRestInfo = new PersonalInfoEntity.WorkRestInfoDTO();
        }
        workRestInfo.setWakeUpTime(wakeUpTime.get());
        workRestInfo.setSleepTime(sleepTime.get());
        personalInfo.setWorkRestInfo(workRestInfo);

        // The value is read once before any change, so 5 becomes 1 and 6 becomes 2, while any
        // other value is sent unchanged.
        int drType = personalInfo.getDrType();
        if (drType == 5) {
            personalInfo.setDrType(1);
        }
        if (drType == 6) {
            personalInfo.setDrType(2);
        }
        // The entity is changed in place before sending, so a failed request still leaves the new
        // times and drType on it.
        model.updateUserInfo(personalInfo, new ResponseCallback<Object, Object>() {
            @Override
            public void onSuccess(Object result, String message) {
                // Broadcasts the change so listeners can reload, then shows the server message.
                // Failure and error show their message.
                BroadcastHelper.with(ActivityUtils.getTopActivity()).sendBroadcast("broadcast_personal_info_change");
                ToastUtils.showShort(message);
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

    @Override
    public PersonalCenterRepository createModel() {
        return new PersonalCenterRepository(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Each time field takes the stored value when it is non-empty and its default otherwise;
        // for example, an empty breakfast time becomes "08:00".
        personalInfo = UserSession.getPersonalInfo();

        if (StringUtils.isNotNull(personalInfo)) {
            PersonalInfoEntity.MealsInfoDTO mealsInfo = personalInfo.getMealsInfo();
            if (StringUtils.isNotNull(mealsInfo)) {
                String breakfast = mealsInfo.getBreakfastTime();
                String lunch = mealsInfo.getLunchTime();
                String dinner = mealsInfo.getDinnerTime();
                if (StringUtils.isNotEmpty(breakfast)) {
                    breakfastTime.set(breakfast);
                } else {
                    breakfastTime.set(defaultBreakfast);
                }
                if (StringUtils.isNotEmpty(lunch)) {
                    lunchTime.set(lunch);
                } else {
                    lunchTime.set(defaultLunch);
                }
                if (StringUtils.isNotEmpty(dinner)) {
                    dinnerTime.set(dinner);
                } else {
                    dinnerTime.set(defaultDinner);
                }
            }

            PersonalInfoEntity.WorkRestInfoDTO workRestInfo = personalInfo.getWorkRestInfo();
            if (StringUtils.isNotNull(workRestInfo)) {
                String wakeUpTime = workRestInfo.getWakeUpTime();
                String sleepTime = workRestInfo.getSleepTime();
                if (StringUtils.isNotEmpty(wakeUpTime)) {
                    this.wakeUpTime.set(wakeUpTime);
                } else {
                    this.wakeUpTime.set(defaultWakeUp);
                }
                if (StringUtils.isNotEmpty(sleepTime)) {
                    this.sleepTime.set(sleepTime);
                } else {
                    this.sleepTime.set(defaultSleep);
                }
            }
        } else {
            // With no cached profile, a blank entity is used, so a later save sends only the
            // fields set by savePersonalHabits.
            personalInfo = new PersonalInfoEntity();
        }
    }

    /**
     * The breakfast, lunch, dinner, bed and get-up rows emit 1 to 5, the alarm reminder row emits
     * 6, and the back icon finishes the screen; other ids do nothing.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == ViewIds.rl_breakfast_time) {
            clickEvent.emit(1);
        } else if (id == ViewIds.rl_lunch_time) {
            clickEvent.emit(2);
        } else if (id == ViewIds.rl_dinner_time) {
            clickEvent.emit(3);
        } else if (id == ViewIds.rl_bed_time) {
            clickEvent.emit(4);
        } else if (id == ViewIds.rl_get_up_time) {
            clickEvent.emit(5);
        } else if (id == ViewIds.rl_alarm_reminder) {
            clickEvent.emit(6);
        } else if (id == ViewIds.iv_back) {
            finish();
        }
    }
}
