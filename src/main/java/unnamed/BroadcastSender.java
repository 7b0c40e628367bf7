package unnamed;

import android.content.Context;

/**
 * BroadcastHelper under the name its callers use.
 */
public class BroadcastSender extends BroadcastHelper {
    private BroadcastSender(Context context) {
        super(context);
    }
}
