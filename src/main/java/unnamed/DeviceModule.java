package unnamed;

import android.os.Build;

/**
 * The phone this app runs on.
 */
public final class DeviceModule {
    /** The phone's model name, e.g. "Pixel 6". */
    public static String getModuleName() {
        return Build.MODEL;
    }
}
