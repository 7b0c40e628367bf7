package unnamed;

/**
 * The single-event LiveData under the name its callers use.
 */
public class EventData<T> extends SingleLiveEvent<T> {
}
