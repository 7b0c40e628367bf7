package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.BarUtils;

/**
 * Sizes a screen's placeholder view to the status bar's height, so the content starts under it.
 */
public class StatusBarUtils {
    public static void adjust(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = BarUtils.getStatusBarHeight();
        view.setLayoutParams(params);
    }
}
