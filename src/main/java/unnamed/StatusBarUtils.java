package unnamed;

import android.view.View;

/**
 * {@link StatusBarHelper} under the name the daily report uses.
 */
public class StatusBarUtils extends StatusBarHelper {
    public static void adjust(View view) {
        adapt(view);
    }
}
