package unnamed;

/**
 * Looks up the config of one store by its key.
 */
public interface CacheStore {
    CacheConfig getConfig(StoreKey storeKey);

    final class StoreKey {
        public final String name;

        public StoreKey(String name) {
            this.name = name;
        }
    }
}
