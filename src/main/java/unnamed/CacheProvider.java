package unnamed;

import java.util.Set;

/**
 * A cache provider: a store of per-store configs, its own config, and key/value operations on
 * that config (their shared behaviour is in CacheDelegates).
 */
public interface CacheProvider {
    CacheStore getStore();

    CacheConfig getConfig();

    Object put(CacheConfig.ConfigKey key, Object value);

    Set getKeys();

    Object getValue(CacheConfig.ConfigKey key);

    boolean containsKey(CacheConfig.ConfigKey key);

    CacheConfig.ConfigValue getEntry(CacheConfig.ConfigKey key);

    Object replace(CacheConfig.ConfigKey key, CacheConfig.ConfigValue value);

    Set getKeysFor(CacheConfig.ConfigKey key);
}
