package com.solvelin.common.database;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import unnamed.ListCallback;

/**
 * {@link DbExecutor} under another name, plus writes that nobody waits for.
 */
public class DbTaskRunner extends DbExecutor {
    public static <T> void runQuery(Single<T> query, ListCallback<T> callback) {
        execute(query, callback);
    }

    /**
     * Runs the write on the IO scheduler.
     */
    public static void runTask(Completable task) {
        task.subscribeOn(Schedulers.io()).subscribe();
    }
}
