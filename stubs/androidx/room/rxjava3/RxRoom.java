package androidx.room.rxjava3;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Single;

/**
 * Stand-in for room-rxjava3's RxRoom (that artifact is not served): turns a DAO query into a
 * Single that runs the query on subscription.
 */
public class RxRoom {
    public static <T> Single<T> createSingle(Callable<? extends T> callable) {
        return Single.fromCallable(callable);
    }
}
