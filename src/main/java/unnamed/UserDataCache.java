package unnamed;

import com.blankj.utilcode.util.SPUtils;

/**
 * The last "updated at" text of each user, kept across launches; "" when none.
 */
public final class UserDataCache {
    private static final UserDataCache INSTANCE = new UserDataCache();

    public static UserDataCache getInstance() {
        return INSTANCE;
    }

    public String getText(String memberId) {
        return SPUtils.getInstance("user_data_cache").getString(memberId);
    }

    public void setText(String memberId, String text) {
        SPUtils.getInstance("user_data_cache").put(memberId, text);
    }
}
