/*
 * Holds the state of a meal record form: the chosen time, its display text, the meal it falls in
 * and an optional food name. onCreate loads the user's breakfast and lunch end times, sets the
 * time to now and classifies it. clockIn builds a confirmation text and passes it to ClockInHelper
 * with a MealInsertCallback. Once that callback has stored the record, ClockInTask calls
 * syncRecord, which uploads it and, on success, marks it synced and closes the screen.
 */
package com.solvelin.bsmonitoring.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.solvelin.base.BaseViewModel;
import com.solvelin.common.entity.Device.DeviceManager;
import com.solvelin.common.entity.actionRecord.ActionRecordEntity;
import com.solvelin.common.entity.actionRecord.ActionRecordEnum;
import com.solvelin.common.entity.actionRecord.ActionRecordRepository;

import java.util.Date;
import java.util.List;

import unnamed.ClockInHelper;
import unnamed.DateUtils;
import unnamed.MonitoringRepository;
import unnamed.ObservableValue;
import unnamed.ResponseCallback;
import unnamed.StringUtils;
import unnamed.Strings;
import unnamed.TimeParser;
import unnamed.UserSession;

public class DietRecordViewModel extends BaseViewModel<MonitoringRepository> {
    public ObservableValue<String> timeText = new ObservableValue<>();
    public ObservableValue<String> mealType = new ObservableValue<>("");

    public ObservableValue<String> foodName = new ObservableValue<>("");

    public long recordTime;

    /**
     * Breakfast and lunch end times come from UserSession. They are appended to the record's date
     * and parsed with dateTimeFormat, so they must match its HH:mm part.
     */
    public String breakfastEndTime;

    public String lunchEndTime;
    /**
     * dayStart, lunchStart and dinnerStart are epoch milliseconds for midnight, breakfast end and
     * lunch end of recordTime's day. updateTimeRange recomputes them.
     */
    public long dayStart;
    public String dateString;
    public String dateFormat = "yyyy-MM-dd";
    public String dateTimeFormat = "yyyy-MM-dd HH:mm";
    public long lunchStart;
    public long dinnerStart;

    public DietRecordViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public MonitoringRepository createModel() {
        return new MonitoringRepository(this);
    }

    /**
     * Recomputes the display text, the day start, the meal boundaries and the meal type from
     * recordTime. For example, with breakfastEndTime "10:00", lunchStart is 10:00 of the record's
     * own day.
     */
    public final void updateTimeRange() {
        timeText.set(DateUtils.format(recordTime, dateTimeFormat));
        dateString = DateUtils.format(recordTime, dateFormat);
        dayStart = TimeParser.toMillis(this.dateString + " " + "00:00", this.dateTimeFormat);
        lunchStart = DateUtils.parseToMillis(this.dateString + " " + breakfastEndTime, this.dateTimeFormat);
        dinnerStart = DateUtils.parseToMillis(this.dateString + " " + lunchEndTime, this.dateTimeFormat);
        // Ranges are half-open: [dayStart, lunchStart) is breakfast, [lunchStart, dinnerStart) is
        // lunch, everything else is dinner. With end times 10:00 and 14:00, 09:30 is breakfast,
        // 13:00 is lunch and 20:00 is dinner. mealType follows recordTime.
        if (this.recordTime >= this.dayStart && this.recordTime < this.lunchStart) {
            mealType.set(getApp().getString(Strings.bsmonitoring_breakfast));
        } else if (this.recordTime >= this.lunchStart && this.recordTime < this.dinnerStart) {
            mealType.set(getApp().getString(Strings.bsmonitoring_lunch));
        } else {
            mealType.set(getApp().getString(Strings.bsmonitoring_dinner));
        }
    }

    /**
     * Only timeText is refreshed here; dayStart, lunchStart, dinnerStart and mealType stay stale
     * until updateTimeRange runs, which clockIn does first.
     */
    public void setRecordTime(Date date) {
        this.recordTime = date.getTime();
        this.timeText.set(DateUtils.format(recordTime, this.dateTimeFormat));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The end times must be read before updateTimeRange runs, because it builds lunchStart and
        // dinnerStart from them.
        breakfastEndTime = UserSession.getBreakfastEndTime();
        lunchEndTime = UserSession.getLunchEndTime();
        recordTime = System.currentTimeMillis();
        updateTimeRange();
    }

    public void clockIn(Context context, List<String> imageUrls) {
        // Refreshes the display text and the meal type so the confirmation shows the chosen
        // recordTime.
        updateTimeRange();
        StringBuilder description = new StringBuilder();
        String dinnerTimeStr = getApp().getString(Strings.bsmonitoring_dinner_time) + "：" + timeText.get();
        description.append(dinnerTimeStr).append("\n\n");
        String dinnerTypeStr = getApp().getString(Strings.bsmonitoring_dinner_type) + "：" + mealType.get();
        description.append(dinnerTypeStr);
        // The food name line is added only when a name was entered. Time and meal type are always
        // shown, and a blank line separates each block.
        if (StringUtils.notEmpty(foodName.get())) {
            String dinnerNameStr = getApp().getString(Strings.bsmonitoring_food_name) + "：" + foodName.get();
            description.append("\n\n").append(dinnerNameStr);
        }
        // MealInsertCallback keeps this view model, the context and the image URLs. It reads
        // foodName, recordTime and mealType when its onResult runs, not at this point.
        ClockInHelper.showConfirm(false, description.toString(), recordTime, ActionRecordEnum.FOOD.getType(), new MealInsertCallback(this, context, imageUrls));
    }

    public void syncRecord(ActionRecordEntity entity, List<String> imageUrls, boolean isClock) {
        // The device id comes from the device currently held by DeviceManager and is sent with the
        // record.
        String deviceSn = DeviceManager.getInstance().getDeviceEntity().getDeviceId();
        model.uploadActionRecord(entity, deviceSn, imageUrls, isClock, new ResponseCallback<String, Object>() {
            @Override
            public void onSuccess(String data, String message) {
                // Only a successful upload marks the record as synced (1) and inserts it into
                // ActionRecordRepository. The screen is then closed through finish.
                entity.setUploadService(1);
                ActionRecordRepository.getInstance().insert(entity);
                ToastUtils.showShort("同步成功");
                finish();
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                // Failure and error only show a toast. The record keeps the -1 upload state that
                // MealInsertCallback stored locally, and the screen stays open.
                ToastUtils.showShort("同步失败");
            }

            @Override
            public void onError(String message) {
                ToastUtils.showShort("同步失败");
            }
        });
    }
}
