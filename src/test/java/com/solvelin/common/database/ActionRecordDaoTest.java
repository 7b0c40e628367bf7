/*
 * Checks the action-record DAO against Robolectric's SQLite, reached through the AppDatabase
 * singleton. Writes go through run and reads through get. Both subscribe on the io scheduler and
 * block, so every assertion sees the finished operation. Each test uses its own user ids ("dao-a",
 * "dao-b", "dao-c"), so rows written by one test never match the user filters of another.
 */
package com.solvelin.common.database;

import static org.junit.Assert.assertEquals;

import com.solvelin.common.entity.actionRecord.ActionRecordEntity;
import com.solvelin.common.entity.actionRecord.ActionRecordEntityDao;
import com.solvelin.common.entity.actionRecord.ActionRecordEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The hand-written clock-in DAO on Robolectric's SQLite, through AppDatabase.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionRecordDaoTest {
    /**
     * The DAO comes from the AppDatabase singleton, so all tests in this class read and write one
     * database.
     */
    private final ActionRecordEntityDao dao = AppDatabase.getInstance().actionRecordDao();

    /**
     * Runs the query on an io thread and blocks the test thread until the single value arrives; an
     * error in the query is rethrown here and fails the test.
     */
    private static <T> T get(Single<T> query) {
        return query.subscribeOn(Schedulers.io()).blockingGet();
    }

    /**
     * Same as get but for writes: blockingAwait waits for completion and rethrows a failed write.
     */
    private static void run(Completable write) {
        write.subscribeOn(Schedulers.io()).blockingAwait();
    }

    /**
     * Type and name are both taken from the enum, so a query by type finds the record under that
     * enum's name. In these tests uploaded is -1 for a record not yet sent and 1 for one already
     * sent.
     */
    private static ActionRecordEntity record(String userId, ActionRecordEnum kind, long startTime, int uploaded) {
        ActionRecordEntity entity = new ActionRecordEntity();
        entity.setUserId(userId);
        entity.setType(kind.getType());
        entity.setName(kind.getName());
        entity.setStartTime(startTime);
        entity.setUploadService(uploaded);
        return entity;
    }

    @Test
    public void insertQueryUpdateDeleteAndDeleteAllOfOneUser() {
        // Three dao-a records at 1000, 2000 and 5000, only the first not uploaded.
        ActionRecordEntity food = record("dao-a", ActionRecordEnum.FOOD, 1000, -1);
        ActionRecordEntity insulin = record("dao-a", ActionRecordEnum.INSULIN, 2000, 1);
        ActionRecordEntity late = record("dao-a", ActionRecordEnum.FOOD, 5000, 1);
        run(dao.insert(food));
        run(dao.insert(insulin));
        run(dao.insert(late));
        // A dao-b record at 1500 falls inside dao-a's 1000..2000 window, so the next count also
        // proves the query filters by user.
        run(dao.insert(record("dao-b", ActionRecordEnum.FOOD, 1500, -1)));

        // Both ends of the window are inclusive: food at 1000 and insulin at 2000 count, late at
        // 5000 and dao-b's 1500 do not, giving 2.
        assertEquals(2, get(dao.getActionRecord("dao-a", 1000, 2000)).size());
        // The overload with a type argument narrows the full window to the insulin record only.
        List<ActionRecordEntity> insulins = get(dao.getActionRecord("dao-a", 0, 9000, ActionRecordEnum.INSULIN.getType()));
        assertEquals(1, insulins.size());
        assertEquals("胰岛素", insulins.get(0).getName());
        // Only food was stored with -1, so it is the single not-uploaded record, with start time
        // 1000.
        List<ActionRecordEntity> notUploaded = get(dao.getActionRecordListByUs("dao-a"));
        assertEquals(1, notUploaded.size());
        assertEquals(1000, notUploaded.get(0).getStartTime());

        // The row read back is changed and written with update, which must hit the same row rather
        // than add one.
        ActionRecordEntity stored = notUploaded.get(0);
        stored.setUploadService(1);
        stored.setEventDetail("rice");
        run(dao.update(stored));
        // Once marked 1 the record leaves the not-uploaded list, and the zero-width window
        // 1000..1000 shows the new detail.
        assertEquals(0, get(dao.getActionRecordListByUs("dao-a")).size());
        assertEquals("rice", get(dao.getActionRecord("dao-a", 1000, 1000)).get(0).getEventDetail());

        // Deleting the insulin row leaves food and late, so the full window now gives 2.
        run(dao.delete(insulins.get(0)));
        assertEquals(2, get(dao.getActionRecord("dao-a", 0, 9000)).size());

        // deleteAllClockInData returns nothing here, so it is wrapped in a Completable to run it
        // on the io thread like the other writes.
        run(Completable.fromAction(() -> dao.deleteAllClockInData("dao-a")));
        assertEquals(0, get(dao.getActionRecord("dao-a", 0, 9000)).size());
        // dao-b's record survives, showing the bulk delete is limited to the given user.
        assertEquals(1, get(dao.getActionRecord("dao-b", 0, 9000)).size());
    }

    /**
     * After the upload the callers mark the record and insert it again: it replaces its row.
     */
    @Test
    public void insertingAgainAfterUploadReplacesTheRow() {
        // The same object is inserted twice, first not uploaded and then marked uploaded.
        ActionRecordEntity food = record("dao-c", ActionRecordEnum.FOOD, 1000, -1);
        run(dao.insert(food));
        food.setUploadService(1);
        run(dao.insert(food));

        // One row in the window and none left unsent show the second insert replaced the first row
        // instead of adding a copy.
        assertEquals(1, get(dao.getActionRecord("dao-c", 0, 9000)).size());
        assertEquals(0, get(dao.getActionRecordListByUs("dao-c")).size());
    }
}
