/*
 * Turns a confirmed meal into an ActionRecordEntity, stores it in the local database and then runs
 * ClockInTask to notify and upload it. The meal type comes from the DietRecordViewModel form. It
 * is changed to an extra meal when a record of the same meal is already in the list passed to
 * onResult.
 */
package com.solvelin.bsmonitoring.viewmodel;

import android.content.Context;

import com.solvelin.common.database.AppDatabase;
import com.solvelin.common.entity.actionRecord.ActionRecordEntity;
import com.solvelin.common.entity.actionRecord.ActionRecordEnum;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import unnamed.ClockInCallback;
import unnamed.StringUtils;
import unnamed.Strings;
import unnamed.UserSession;

public class MealInsertCallback implements ClockInCallback {
    public final DietRecordViewModel viewModel;
    public final Context context;
    public final List images;

    public MealInsertCallback(DietRecordViewModel viewModel, Context context, List images) {
        this.viewModel = viewModel;
        this.context = context;
        this.images = images;
    }

    @Override
    public void onResult(boolean isOneHour, List<ActionRecordEntity> data) {
        List<ActionRecordEntity> breakfasts = new ArrayList<>();
        List<ActionRecordEntity> lunches = new ArrayList<>();
        List<ActionRecordEntity> dinners = new ArrayList<>();
        // Records are grouped by comparing their event type with the localized breakfast, lunch
        // and dinner strings. Any other or empty event type is ignored.
        if (StringUtils.hasItems(data)) {
            for (ActionRecordEntity item : data) {
                String event = item.getEventType();
                if (StringUtils.notEmpty(event)) {
                    if (event.equals(viewModel.getApp().getString(Strings.bsmonitoring_breakfast))) {
                        breakfasts.add(item);
                    } else if (event.equals(viewModel.getApp().getString(Strings.bsmonitoring_lunch))) {
                        lunches.add(item);
                    } else if (event.equals(viewModel.getApp().getString(Strings.bsmonitoring_dinner))) {
                        dinners.add(item);
                    }
                }
            }
        }
        ActionRecordEntity entity = new ActionRecordEntity();
        entity.setEventDetail(viewModel.foodName.get());
        entity.setStartTime(viewModel.recordTime);
        String eventStr = viewModel.mealType.get();
        // For example, a mealType of lunch with one lunch already in data is stored as the
        // extra-meal type. Lunch with no lunch records keeps lunch, and an extra meal stays an
        // extra meal.
        if (eventStr.equals(viewModel.getApp().getString(Strings.common_extra_meals1))) {
            entity.setEventType(viewModel.getApp().getString(Strings.common_extra_meals1));
        } else if (((eventStr.equals(viewModel.getApp().getString(Strings.bsmonitoring_breakfast)) && StringUtils.isEmpty(breakfasts)) ||
                (eventStr.equals(viewModel.getApp().getString(Strings.bsmonitoring_lunch)) && StringUtils.isEmpty(lunches)) ||
                (eventStr.equals(viewModel.getApp().getString(Strings.bsmonitoring_dinner)) && StringUtils.isEmpty(dinners)))) {
            entity.setEventType(viewModel.mealType.get());
        } else {
            entity.setEventType(viewModel.getApp().getString(Strings.common_extra_meals1));
        }
        entity.setType(ActionRecordEnum.FOOD.getType());
        entity.setName(ActionRecordEnum.FOOD.getName());
        entity.setUserId(UserSession.getUserId());
        // -1 marks the record as not yet uploaded, and syncRecord sets it to 1 after a successful
        // upload.
        entity.setUploadService(-1);
        // isOneHour sets the one-hour repeat flag to 1, and otherwise the flag is not set here.
        // The insert that follows runs on the io scheduler, and ClockInTask runs on the main
        // thread only after the insert completes, so the upload starts only after the local write.
        if (isOneHour) {
            entity.setOneHoursRepeatClockIn(1);
        }
        //数据先入库
        AppDatabase.getInstance().actionRecordDao().insert(entity)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClockInTask(this, entity));
    }
}
