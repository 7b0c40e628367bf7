package com.solvelin.common.entity.actionRecord;

import java.util.List;

import unnamed.do_;
import unnamed.t72;

/**
 * Stored ActionRecordEntity rows. The read queries match userId with LIKE, while
 * deleteAllClockInData matches it with equality.
 */
public interface ActionRecordEntityDao {

    do_ delete(ActionRecordEntity plugDoInfo);

    t72<List<ActionRecordEntity>> getActionRecord(String userId, long startTime, long endTime);

    t72<List<ActionRecordEntity>> getActionRecord(String userId, long startTime, long endTime, int type);

    t72<List<ActionRecordEntity>> getActionRecordListByUs(String userId);

    do_ update(ActionRecordEntity info);

    /**
     * Removes every row of the given user, whatever its type, not only clock-in rows.
     */
    void deleteAllClockInData(String userId);

    do_ insert(ActionRecordEntity info);
}
