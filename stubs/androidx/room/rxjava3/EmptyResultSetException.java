package androidx.room.rxjava3;

/**
 * Stand-in for room-rxjava3's EmptyResultSetException (that artifact is not served): the error of
 * a Single query whose result is null.
 */
public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
