package unnamed;

/**
 * The single-event LiveData under the name its callers use.
 */
public class LiveEvent<T> extends SingleLiveEvent<T> {
}
