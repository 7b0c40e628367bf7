/*
 * Pages through life event records for a screen with pull-to-refresh and load-more. The two
 * listeners set pageNo and call loadEvents, which requests that page with a size of 200 and emits
 * its records on recordList. Each response stops whichever indicator on the container is running.
 */
package com.solvelin.personalcenter.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvelin.base.BaseViewModel;
import com.solvelin.common.entity.personalcenter.LifeEventEntity;

import java.util.List;

import unnamed.PersonalCenterRepository;
import unnamed.ResponseCallback;
import unnamed.RefreshListener;
import unnamed.RefreshContainer;
import unnamed.LoadMoreListener;
import unnamed.EventLiveData;

public class LifeEventsNewViewModel extends BaseViewModel<PersonalCenterRepository> {

    public EventLiveData<List<LifeEventEntity.RecordsDTO>> recordList = new EventLiveData<>();
    /**
     * A 1-based page number shared by both listeners; it is read when the request is built, so it
     * must be set before loadEvents runs.
     */
    public int pageNo = 1;
    /** The listeners the screen sets on its refresh container. */
    public RefreshListener refreshListener;
    public LoadMoreListener loadMoreListener;

    public LifeEventsNewViewModel(@NonNull Application application) {
        super(application);
        // Refresh restarts at page 1, while load more increments first, so starting from page 1
        // the next request is for page 2.
        refreshListener = new RefreshListener() {
            @Override
            public void onRefresh(RefreshContainer refreshLayout) {
                pageNo = 1;
                loadEvents(refreshLayout);
            }
        };
        loadMoreListener = new LoadMoreListener() {
            @Override
            public void onLoadMore(RefreshContainer refreshLayout) {
                pageNo++;
                loadEvents(refreshLayout);
            }
        };
    }

    @Override
    public PersonalCenterRepository createModel() {
        return new PersonalCenterRepository(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Emits only the records of the requested page, so the observer decides whether they replace
     * or extend the list. refreshLayout should be the container whose indicator started the load.
     */
    public void loadEvents(RefreshContainer refreshLayout) {
        model.getLifeEvents(pageNo, 200, new ResponseCallback<LifeEventEntity, Object>() {
            @Override
            public void onSuccess(LifeEventEntity result, String message) {
                recordList.emit(result.getRecords());
                if (refreshLayout.isRefreshing())
                    refreshLayout.finishRefresh();
                if (refreshLayout.isLoadingMore())
                    refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(int code, String message, @Nullable Object data) {
                // Only an indicator that is actually running is stopped, so refresh and load-more
                // share one path.
                if (refreshLayout.isRefreshing())
                    refreshLayout.finishRefresh();
                if (refreshLayout.isLoadingMore())
                    refreshLayout.finishLoadMore();
            }

            @Override
            public void onError(String message) {
                if (refreshLayout.isRefreshing())
                    refreshLayout.finishRefresh();
                if (refreshLayout.isLoadingMore())
                    refreshLayout.finishLoadMore();
            }
        });
    }
}
