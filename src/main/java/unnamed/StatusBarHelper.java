package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.BarUtils;

/**
 * Sizes a placeholder view at the top of a screen to the status bar's height, so the content below
 * it starts under the status bar.
 */
public class StatusBarHelper {

    public static void adapt(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = BarUtils.getStatusBarHeight();
        view.setLayoutParams(params);
    }
}
