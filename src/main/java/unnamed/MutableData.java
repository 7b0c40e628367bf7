package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * MutableLiveData under the name its callers use.
 */
public class MutableData<T> extends MutableLiveData<T> {
}
