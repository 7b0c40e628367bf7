package unnamed;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Stand-in: the permission requester under its obfuscated spelling {@code n(permissions).s(consumer)}.
 */
public class q22 extends PermissionRequest {

    public q22(FragmentActivity activity) {
        super(activity);
    }

    public q22 n(String... permissions) {
        request(permissions);
        return this;
    }

    public Disposable s(Consumer<Boolean> consumer) {
        return callback(consumer);
    }
}
