/*
 * Declares the personal centre's HTTP calls for Retrofit, which builds the implementation. Each
 * method returns an Observable whose request is sent on subscription, with the answer wrapped in
 * BaseResponse. Path values fill the braces of the relative URL, query values are appended, and
 * JSON bodies come ready-made as RequestBody.
 */
package com.solvelin.common.net;

import com.solvelin.common.entity.personalcenter.AppUpdateEntity;
import com.solvelin.common.entity.personalcenter.DictTypeEntity;
import com.solvelin.common.entity.personalcenter.DoctorDetailEntity;
import com.solvelin.common.entity.personalcenter.LifeEventEntity;
import com.solvelin.common.entity.personalcenter.MyFollowListEntity;
import com.solvelin.common.entity.personalcenter.PersonalInfoEntity;
import com.solvelin.common.entity.personalcenter.ReportListEntity;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The personal centre's server calls: profile, avatar, follows, doctor, reports, dictionaries, app
 * versions, life events and the family QR code. Pages are one-based ("current"). Calls without a
 * user id act for the signed-in user.
 */
public interface PersonalCenterApiService {
    /**
     * Changes one follow, found by its id; the caller builds the body.
     */
    @PUT("follows/{id}")
    Observable<BaseResponse<Object>> updateFollow(@Path("id") String id, @Body RequestBody body);

    @PUT("users/{userId}")
    Observable<BaseResponse<Object>> updateUserInfo(@Path("userId") String userId, @Body RequestBody body);

    /**
     * Sends one file part as multipart; no user id is passed.
     */
    @Multipart
    @POST("users/avatar")
    Observable<BaseResponse<Object>> uploadAvatar(@Part MultipartBody.Part file);

    @POST("follows")
    Observable<BaseResponse<Object>> addFollow(@Body RequestBody body);

    @POST("users/{userId}/doctor")
    Observable<BaseResponse<Object>> bindDoctor(@Path("userId") String userId, @Body RequestBody body);

    /**
     * Sends the app code, a platform number and the installed version code; the answer is parsed
     * as one AppUpdateEntity.
     */
    @GET("app/versions/latest")
    Observable<BaseResponse<AppUpdateEntity>> checkAppUpdate(@Query("appCode") String appCode, @Query("platform") int platform, @Query("versionCode") int versionCode);

    /**
     * Retrofit leaves out a query parameter whose value is null, so userId or memberId may be
     * passed as null.
     */
    @GET("life-events")
    Observable<BaseResponse<LifeEventEntity>> getLifeEvents(@Query("userId") String userId, @Query("size") int size, @Query("current") int current, @Query("memberId") String memberId);

    /**
     * The dictionary name fills the path; the answer is that dictionary's options as a list.
     */
    @GET("dicts/{dictType}")
    Observable<BaseResponse<List<DictTypeEntity>>> getDictTypeList(@Path("dictType") String dictType);

    @GET("doctor")
    Observable<BaseResponse<DoctorDetailEntity>> getDoctor();

    @GET("follows/me")
    Observable<BaseResponse<MyFollowListEntity>> getFollowMe(@Query("size") int size, @Query("current") int current);

    @GET("users/{userId}")
    Observable<BaseResponse<PersonalInfoEntity>> getUserInfo(@Path("userId") String userId);

    @GET("reports")
    Observable<BaseResponse<ReportListEntity>> getReportListByUserId(@Query("userId") String userId, @Query("size") int size, @Query("current") int current);

    /**
     * The answer's data is a single string looked up by phone number.
     */
    @GET("users/by-phone")
    Observable<BaseResponse<String>> getUserIdByPhoneNumber(@Query("phone") String phone);

    @GET("family/qrcode")
    Observable<BaseResponse<String>> shareQrcode();

    /**
     * The doctor is named by username, as DoctorDetailEntity holds it; the answer carries a
     * Boolean.
     */
    @DELETE("doctor/{username}")
    Observable<BaseResponse<Boolean>> stopSignDoctor(@Path("username") String doctorUsername);
}
