package unnamed;

import com.blankj.utilcode.util.SPUtils;

/**
 * A named SharedPreferences store (over SPUtils); a null name gives SPUtils' default store.
 */
public final class PrefsStore {
    private final SPUtils sp;

    private PrefsStore(SPUtils sp) {
        this.sp = sp;
    }

    public static PrefsStore getInstance(String storeName) {
        return new PrefsStore(SPUtils.getInstance(storeName));
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public void put(String key, String value) {
        sp.put(key, value);
    }
}
