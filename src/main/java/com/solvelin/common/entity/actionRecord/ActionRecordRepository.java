package com.solvelin.common.entity.actionRecord;

import com.solvelin.common.database.AppDatabase;
import com.solvelin.common.database.DbTaskRunner;

/**
 * Writes clock-in records to the local database in the background.
 */
public class ActionRecordRepository {
    private static final ActionRecordRepository INSTANCE = new ActionRecordRepository();

    public static ActionRecordRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the record, replacing the row of the same id (e.g. once it is marked uploaded).
     */
    public void insert(ActionRecordEntity entity) {
        DbTaskRunner.runTask(AppDatabase.getInstance().actionRecordDao().insert(entity));
    }
}
