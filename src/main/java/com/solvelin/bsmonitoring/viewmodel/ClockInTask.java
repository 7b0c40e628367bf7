/*
 * Runs after a meal record has been stored locally. It shows a short toast, broadcasts the entity
 * under the action clock_in_broad_cast using the callback's context, and then asks the diet view
 * model to upload it with the callback's images and isClock set to true.
 */
package com.solvelin.bsmonitoring.viewmodel;

import com.blankj.utilcode.util.ToastUtils;
import com.solvelin.common.entity.actionRecord.ActionRecordEntity;

import io.reactivex.rxjava3.functions.Action;
import unnamed.BroadcastHelper;

public class ClockInTask implements Action {
    public final MealInsertCallback callback;
    public final ActionRecordEntity entity;

    public ClockInTask(MealInsertCallback callback, ActionRecordEntity entity) {
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public void run() throws Exception {
        ToastUtils.showShort("打卡成功");
        BroadcastHelper.with(callback.context).send("clock_in_broad_cast", entity);
        callback.viewModel.syncRecord(entity, callback.images, true);
    }
}
