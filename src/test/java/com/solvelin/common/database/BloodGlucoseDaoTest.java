/*
 * Checks the glucose DAO's day, device-window and valid-reading queries on Robolectric's SQLite.
 * Before each test, store writes nine readings of user bg-a on sensor S1 and one reading of user
 * bg-b. The bg-a readings are spaced ten minutes apart from 23:00 on 2024-05-01, so the last three
 * fall on 2024-05-02. Because reading gives a nonzero valid index only to some indexes, each
 * query's count can be traced to exact readings.
 */
package com.solvelin.common.database;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solvelin.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import unnamed.DateUtils;

/**
 * The glucose queries the view models run, on Robolectric's SQLite.
 */
@RunWith(RobolectricTestRunner.class)
public class BloodGlucoseDaoTest {
    private final BloodGlucoseDao dao = AppDatabase.getInstance().bloodGlucoseDao();
    /**
     * Local midnight of 2024-05-01, parsed with the pattern given; all reading times are offsets
     * from it.
     */
    private final long day = DateUtils.parseToMillis("2024-05-01 00:00", "yyyy-MM-dd HH:mm");

    /**
     * validIndex is nonzero only for indexes of at least 60 that are multiples of 5: 60 gives 12,
     * 65 gives 13, while 58, 61 or 66 give 0.
     */
    private static BloodGlucoseEntity reading(String userId, String device, int index, long time) {
        BloodGlucoseEntity entity = new BloodGlucoseEntity();
        entity.setUserId(userId);
        entity.setDeviceName(device);
        entity.setIndex(index);
        entity.setValidIndex(index >= 60 && index % 5 == 0 ? index / 5 : 0);
        entity.setProcessedTimeMill(time);
        entity.setGlucoseValue(5.5f);
        return entity;
    }

    private static <T> T get(Single<T> query) {
        return query.subscribeOn(Schedulers.io()).blockingGet();
    }

    /**
     * Minutes 58 to 66 of sensor "S1" on 2024-05-01 from 23:00, so the last ones fall on the next
     * day; one reading of another user.
     */
    @Before
    public void store() {
        List<BloodGlucoseEntity> readings = new ArrayList<>();
        for (int index = 58; index <= 66; index++) {
            // Index 58 is at 23:00 and each next index is ten minutes later, so 58 to 63 lie on
            // 2024-05-01 (up to 23:50) and 64 to 66 on 2024-05-02 (00:00 to 00:20).
            readings.add(reading("bg-a", "S1", index, day + 23 * 3600_000L + (index - 58) * 10 * 60_000L));
        }
        // bg-b's reading at 01:00 on the same day is valid (index 60) but must never appear in
        // bg-a's results.
        readings.add(reading("bg-b", "S2", 60, day + 3600_000L));
        dao.insert(readings).subscribeOn(Schedulers.io()).blockingAwait();
    }

    @Test
    public void dayQueriesKeepTheLocalDateAndTheValidReadings() {
        // Six bg-a readings (58 to 63) have times on 2024-05-01, and bg-b's reading is excluded by
        // user.
        assertEquals(6, get(dao.getAllBloodGlucose("bg-a", "2024-05-01")).size());
        // Among those six only index 60 has a nonzero valid index; on 2024-05-02 only 65
        // qualifies, since 64 and 66 are not multiples of 5.
        List<BloodGlucoseEntity> valid = get(dao.getAllValidBloodGlucose("bg-a", "2024-05-01"));
        assertEquals(1, valid.size());
        assertEquals(60, valid.get(0).getIndex());
        assertEquals(1, get(dao.getAllValidBloodGlucose("bg-a", "2024-05-02")).size());
    }

    @Test
    public void deviceQueriesTakeTheWindowAndTheIndexesAfterOne() {
        // The window 23:00 to 23:20 holds indexes 58, 59 and 60, so both ends are inclusive.
        List<BloodGlucoseEntity> window = get(dao.getPeriodBloodGlucose("bg-a", "S1", day + 23 * 3600_000L, day + 23 * 3600_000L + 20 * 60_000L));
        assertEquals(3, window.size());
        // S2 only carries bg-b's reading, so bg-a with S2 returns nothing even over the widest
        // time range.
        assertEquals(0, get(dao.getPeriodBloodGlucose("bg-a", "S2", 0, Long.MAX_VALUE)).size());
        // With 60 as the bound only 65 comes back: 60 itself is excluded and the other indexes
        // above it have a valid index of 0.
        List<BloodGlucoseEntity> after = get(dao.getValidBloodGlucose("bg-a", "S1", 60));
        assertEquals(1, after.size());
        assertEquals(65, after.get(0).getIndex());
    }
}
