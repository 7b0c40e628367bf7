/*
 * Room access to users' sensors, returning RxJava types that run only when subscribed.
 */
package com.solvelin.common.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.solvelin.common.entity.Device.DeviceEntity;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * Stored sensors of each user.
 */
@Dao
public interface DeviceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(DeviceEntity entity);

    /**
     * Emits an empty list when the user has no sensors.
     */
    @Query("SELECT * FROM DeviceEntity WHERE userId = :userId")
    Single<List<DeviceEntity>> findAllDeviceByUserId(String userId);

    /**
     * Matches by name for any user and takes one row. With no matching row, the Single fails
     * instead of emitting a value.
     */
    @Query("SELECT deviceStatus FROM DeviceEntity WHERE deviceName = :deviceName LIMIT 1")
    Single<Integer> getDeviceStatus(String deviceName);
}
