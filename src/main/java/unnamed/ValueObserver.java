package unnamed;

import androidx.lifecycle.Observer;

/**
 * Observer under the name its callers use.
 */
public interface ValueObserver<T> extends Observer<T> {
}
