package unnamed;

import android.content.Context;

/**
 * BroadcastHelper under the name its callers use.
 */
public class LocalBroadcast extends BroadcastHelper {
    private LocalBroadcast(Context context) {
        super(context);
    }
}
