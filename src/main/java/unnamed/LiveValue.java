package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * MutableLiveData under the name its callers use; {@link #post} posts from any thread.
 */
public class LiveValue<T> extends MutableLiveData<T> {
    public LiveValue() {
    }

    public LiveValue(T value) {
        super(value);
    }

    public void post(T value) {
        postValue(value);
    }
}
