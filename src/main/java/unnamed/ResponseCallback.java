package unnamed;

import androidx.annotation.Nullable;

/**
 * The outcome of a server request: success (code 200), failure (another code), or a transport
 * error.
 */
public interface ResponseCallback<T, E> {
    void onSuccess(T data, String message);

    void onFailure(int code, String message, @Nullable E data);

    void onError(String message);
}
