package com.solvelin.base;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import unnamed.SingleLiveEvent;

/**
 * The base of the app's view models: holds the repository made by {@link #createModel()}, follows
 * the screen's lifecycle (the screen adds it as an observer) and sends UI commands (loading, toast,
 * success, finish) to the screen through single events.
 */
public abstract class BaseViewModel<M> extends AndroidViewModel implements LifecycleEventObserver {
    public M model;
    public final SingleLiveEvent<String> showLoadingEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> hideLoadingEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> toastEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
        model = createModel();
    }

    /** The repository of this view model; none by default. */
    public M createModel() {
        return null;
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            onCreate();
        } else if (event == Lifecycle.Event.ON_RESUME) {
            onResume();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            onDestroy();
        }
    }

    public Application getApp() {
        return getApplication();
    }

    public Context getAppContext() {
        return getApp();
    }

    public Context getContext() {
        return getApp();
    }

    public void showLoading(String message) {
        showLoadingEvent.post(message);
    }

    public void hideLoading() {
        hideLoadingEvent.post(null);
    }

    public void showToast(String message) {
        toastEvent.post(message);
    }

    /** Ends the loading indicator, then toasts. */
    public void showSuccess(String message) {
        hideLoading();
        toastEvent.post(message);
    }

    public void finish() {
        finishEvent.post(null);
    }
}
