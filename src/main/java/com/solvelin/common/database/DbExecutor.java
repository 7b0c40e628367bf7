package com.solvelin.common.database;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import unnamed.ListCallback;

/**
 * Runs a DAO query on the IO scheduler and hands its result to the callback on the main thread; a
 * failed query (e.g. no row for a single value) hands nothing on.
 */
public class DbExecutor {
    public static <T> void execute(Single<T> query, ListCallback<T> callback) {
        query.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback::response, error -> { });
    }

    public static <T> void load(Single<T> query, ListCallback<T> callback) {
        execute(query, callback);
    }
}
