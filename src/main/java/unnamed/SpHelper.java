package unnamed;

import com.blankj.utilcode.util.SPUtils;

/**
 * The app's default SharedPreferences (over SPUtils). The glucose unit is kept here, per user id:
 * true for mmol/L.
 */
public final class SpHelper {
    private static final SpHelper INSTANCE = new SpHelper();

    public static SpHelper getInstance() {
        return INSTANCE;
    }

    public void putBoolean(String key, boolean value) {
        SPUtils.getInstance().put(key, value);
    }

    public boolean getBoolean(String key, boolean def) {
        return SPUtils.getInstance().getBoolean(key, def);
    }
}
