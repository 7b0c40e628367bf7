/*
 * Room access to each user's reminder clocks; both methods return RxJava types that do nothing
 * until subscribed.
 */
package com.solvelin.common.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.solvelin.common.entity.clcok.ClockEntity;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * Stored reminder clocks of each user.
 */
@Dao
public interface ClockDao {
    /**
     * REPLACE overwrites a stored clock that has the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(ClockEntity entity);

    @Query("SELECT * FROM ClockEntity WHERE userId = :userId ORDER BY time")
    Single<List<ClockEntity>> findAllClock(String userId);
}
