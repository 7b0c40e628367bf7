package com.solvelin.common.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.solvelin.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * Stored sensor readings. A date is "yyyy-MM-dd" in local time; valid readings are those with a
 * validIndex above 0. Lists come in time (or index) order.
 */
@Dao
public interface BloodGlucoseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(List<BloodGlucoseEntity> entities);

    @Query("SELECT * FROM BloodGlucoseEntity WHERE userId = :userId"
            + " AND date(processedTimeMill / 1000, 'unixepoch', 'localtime') = :date ORDER BY processedTimeMill")
    Single<List<BloodGlucoseEntity>> getAllBloodGlucose(String userId, String date);

    @Query("SELECT * FROM BloodGlucoseEntity WHERE userId = :userId AND validIndex > 0"
            + " AND date(processedTimeMill / 1000, 'unixepoch', 'localtime') = :date ORDER BY processedTimeMill")
    Single<List<BloodGlucoseEntity>> getAllValidBloodGlucose(String userId, String date);

    @Query("SELECT * FROM BloodGlucoseEntity WHERE userId = :userId AND deviceName = :deviceName"
            + " AND processedTimeMill BETWEEN :startTime AND :endTime ORDER BY processedTimeMill")
    Single<List<BloodGlucoseEntity>> getPeriodBloodGlucose(String userId, String deviceName, long startTime, long endTime);

    /**
     * The user's valid readings from startTime to endTime (both included), of every device.
     */
    @Query("SELECT * FROM BloodGlucoseEntity WHERE userId = :userId AND validIndex > 0"
            + " AND processedTimeMill BETWEEN :startTime AND :endTime ORDER BY processedTimeMill")
    Single<List<BloodGlucoseEntity>> getValidBloodGlucoseBetween(String userId, long startTime, long endTime);

    /**
     * The valid readings of the device after the given index.
     */
    @Query("SELECT * FROM BloodGlucoseEntity WHERE userId = :userId AND deviceName = :deviceName"
            + " AND validIndex > 0 AND `index` > :afterIndex ORDER BY `index`")
    Single<List<BloodGlucoseEntity>> getValidBloodGlucose(String userId, String deviceName, int afterIndex);
}
