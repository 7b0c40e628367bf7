package unnamed;

/**
 * The single-event LiveData under the name its callers use.
 */
public class EventLiveData<T> extends SingleLiveEvent<T> {
}
