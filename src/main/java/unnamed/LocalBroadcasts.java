package unnamed;

import android.content.Context;

/**
 * BroadcastHelper under the name its callers use.
 */
public class LocalBroadcasts extends BroadcastHelper {
    private LocalBroadcasts(Context context) {
        super(context);
    }
}
