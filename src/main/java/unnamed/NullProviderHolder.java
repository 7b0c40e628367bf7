/*
 * Supplies one shared CacheProvider whose store answers every config lookup with null and whose
 * own config is the empty config from ConfigDefaults. Each map-style operation on the provider
 * forwards to the matching CacheDelegates helper, with the provider itself as the first argument,
 * so their behaviour comes from those helpers applied to this provider.
 */
package unnamed;

import java.util.Set;

/**
 * Holds a shared CacheProvider instance that has no store and the default config.
 */
public class NullProviderHolder {
    /**
     * Created once when the class loads, and getInstance returns this same object, so all callers
     * share one provider.
     */
    public static final CacheProvider instance = new NullProvider();
    public static CacheProvider getInstance() {
        return instance;
    }

    public static final class NullProvider implements CacheProvider {
        /**
         * Anonymous store whose only override returns null for any store key, so no key ever has a
         * config.
         */
        public final CacheStore nullStore = new CacheStore() {
            @Override public CacheConfig getConfig(final CacheStore.StoreKey storeKey) {
                return null;
            }
        };

        @Override public CacheStore getStore() {
            return nullStore;
        }

        @Override public CacheConfig getConfig() {
            return ConfigDefaults.emptyConfig();
        }

        @Override public Object put(final CacheConfig.ConfigKey key, final Object value) {
            return CacheDelegates.put(this, key, value);
        }

        @Override public Set getKeys() {
            return CacheDelegates.getKeys(this);
        }

        @Override public Object getValue(final CacheConfig.ConfigKey key) {
            return CacheDelegates.getValue(this, key);
        }

        @Override public boolean containsKey(final CacheConfig.ConfigKey key) {
            return CacheDelegates.containsKey(this, key);
        }

        @Override public CacheConfig.ConfigValue getEntry(final CacheConfig.ConfigKey key) {
            return CacheDelegates.getEntry(this, key);
        }

        @Override public Object replace(final CacheConfig.ConfigKey key, final CacheConfig.ConfigValue value) {
            return CacheDelegates.replace(this, key, value);
        }

        @Override public Set getKeysFor(final CacheConfig.ConfigKey key) {
            return CacheDelegates.getKeysFor(this, key);
        }
    }
}
