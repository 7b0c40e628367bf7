/*
 * Declares the storage operations for ActionRecordEntity rows: deferred insert, update and delete
 * returned as Completable, per-user lookups returned as Single lists, and one blocking delete that
 * returns nothing.
 */
package com.solvelin.common.entity.actionRecord;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface ActionRecordEntityDao {

    Completable delete(ActionRecordEntity entity);

    Single<List<ActionRecordEntity>> getActionRecord(String userId, long startTime, long endTime);

    Single<List<ActionRecordEntity>> getActionRecord(String userId, long startTime, long endTime, int type);

    Single<List<ActionRecordEntity>> getActionRecordListByUs(String userId);

    Completable update(ActionRecordEntity info);

    void deleteAllClockInData(String userId);

    Completable insert(ActionRecordEntity info);
}
