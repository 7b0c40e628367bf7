package com.solvelin.common.net;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The device side's server calls: the link of a glucose report.
 */
public interface DeviceApiService {
    @GET("reports/{id}/url")
    Observable<BaseResponse<String>> getReportById(@Path("id") long id);
}
