/*
 * Feeds the report screens. loadReportList fetches the user's reports into reportList, and
 * loadReportUrl fetches the link for one report into reportUrl. Both publish only on success, so
 * failures and errors leave the previous values in place.
 */
package com.solvelin.personalcenter.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.solvelin.base.BaseViewModel;
import com.solvelin.common.entity.personalcenter.ReportListEntity;

import unnamed.PersonalCenterRepository;
import unnamed.ResponseCallback;
import unnamed.UserSession;

public class MyReportViewModel extends BaseViewModel<PersonalCenterRepository> {

    public MutableLiveData<ReportListEntity> reportList = new MutableLiveData<>();
    /**
     * Set to each fetched link, so observers fire once per successful loadReportUrl.
     */
    public MutableLiveData<String> reportUrl = new MutableLiveData<>();

    public MyReportViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public PersonalCenterRepository createModel() {
        return new PersonalCenterRepository(this);
    }

    /**
     * 加载报告列表
     */
    public void loadReportList(){
        // The same fixed arguments 1 and 200 are sent on every call, so the list is not paged any
        // further here.
        model.getReportList(UserSession.getUserId(), 1, 200, new ResponseCallback<ReportListEntity, Object>() {
            @Override
            public void onSuccess(ReportListEntity reportEntity, String desc) {
                reportList.setValue(reportEntity);
            }

            @Override
            public void onFailure(int code, String message, Object data) {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * 加载报告链接
     */
    public void loadReportUrl(long reportId){
        // reportId is passed straight through, and the returned string is published as is.
        model.getReportById(reportId, new ResponseCallback<String, Object>() {
            @Override
            public void onSuccess(String url, String desc) {

                reportUrl.setValue(url);
            }

            @Override
            public void onFailure(int code, String message, Object data) {

            }

            @Override
            public void onError(String error) {

            }
        });
    }
}
