package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The data-sync state of each user: true while the sensor's stored readings are being synced into
 * the app, so the report of the day is not complete yet.
 */
public class SyncManager {
    private static final SyncManager INSTANCE = new SyncManager();
    private final Map<String, Boolean> states = new HashMap<>();

    public static SyncManager getInstance() {
        return INSTANCE;
    }

    public synchronized Boolean getState(String userId) {
        return Boolean.TRUE.equals(states.get(userId));
    }

    public synchronized void setState(String userId, boolean syncing) {
        states.put(userId, syncing);
    }
}
