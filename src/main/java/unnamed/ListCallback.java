package unnamed;

/**
 * Receives the result of a local query.
 */
public interface ListCallback<T> {
    void response(T result);
}
