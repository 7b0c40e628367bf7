/*
 * A MutableLiveData whose observers fire only while a pending flag is up. Every path that sets a
 * value raises the flag, and the first wrapped observer to run lowers it. Later observers, and
 * re-deliveries after a lifecycle restart, find it down and are skipped.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A LiveData that delivers each value once: to one observer, and not again after a
 * configuration change.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, t -> {
            // Test and clear as one step: with two observers, only the first to run gets the
            // value.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @Override
    public void setValue(T t) {
        // The flag must be raised before super.setValue, because that call dispatches to the
        // observers right away.
        pending.set(true);
        super.setValue(t);
    }

    public void emit(T t) {
        setValue(t);
    }

    public void post(T t) {
        // LiveData moves a posted value to the main thread and calls setValue there, so the flag
        // is raised on this path too.
        postValue(t);
    }

    public void call() {
        // Sends null as a bare signal. Observers must accept a null value.
        setValue(null);
    }
}
