package com.solvelin.common.net;

import com.solvelin.common.entity.Device.DeviceEntity;
import com.solvelin.common.entity.drug.DrugLibEntity;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The monitoring side's server calls: clock-in records and the drug library.
 */
public interface MonitoringApiService {
    /**
     * The body is {"record":{...},"deviceSn":"...","imageUrls":[...],"isClock":true}; the answer is
     * the record's id on the server. With isClock a stored record of the same user, type and start
     * time is replaced instead of added.
     */
    @POST("action-records")
    Observable<BaseResponse<String>> uploadActionRecord(@Body RequestBody body);

    /** Drugs of type "PO" (oral medication) or "RI" (insulin) whose name contains content. */
    @GET("drugs")
    Observable<BaseResponse<DrugLibEntity>> searchDrugLib(@Query("type") String type, @Query("current") int current, @Query("size") int size, @Query("content") String content);

    /** The user's devices. */
    @GET("users/{userId}/devices")
    Observable<BaseResponse<List<DeviceEntity>>> getDeviceList(@Path("userId") String userId);
}
