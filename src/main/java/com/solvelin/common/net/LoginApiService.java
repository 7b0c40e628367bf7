package com.solvelin.common.net;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The account's server calls: connection info, a verification code sent to a phone, and a new
 * password set with that code.
 */
public interface LoginApiService {
    @POST("connect-info")
    Observable<BaseResponse<Object>> uploadConnectInfo(@Body RequestBody body);

    @FormUrlEncoded
    @POST("sms/code")
    Observable<BaseResponse<Object>> sendVerifyCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("password")
    Observable<BaseResponse<Object>> changePassword(@Field("phone") String phone, @Field("code") String code, @Field("password") String password);
}
