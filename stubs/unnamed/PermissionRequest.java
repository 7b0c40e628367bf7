package unnamed;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Stand-in: the permission requester under the spelling {@code request(p).callback(consumer)}.
 */
public class PermissionRequest extends PermissionRequester {
    private String[] permissions;

    public PermissionRequest(FragmentActivity activity) {
        super(activity);
    }

    public PermissionRequest request(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Disposable callback(Consumer<Boolean> consumer) {
        return permission(permissions).subscribe(consumer);
    }
}
