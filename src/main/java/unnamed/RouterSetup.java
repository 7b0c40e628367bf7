package unnamed;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The debug application's router set-up: ARouter with its log and debug mode on, then initialised,
 * so a path with no route ends in ARouter's own "no route" handling.
 */
public class RouterSetup {
    public static void init(Application app) {
        ARouter.openLog();
        ARouter.openDebug();
        ARouter.init(app);
    }
}
