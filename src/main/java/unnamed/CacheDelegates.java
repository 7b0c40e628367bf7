/*
 * Static helpers that carry out a CacheProvider's key/value operations straight on the entries map
 * of the config from provider.getConfig(). Each call fetches the config afresh, so the config the
 * provider returns at that moment is the one read or changed. Writes wrap raw values in
 * ConfigValue, and reads unwrap them through valueOf.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The shared behaviour of a provider's key/value operations, all over the provider's config.
 */
public final class CacheDelegates {
    public static Object put(CacheProvider provider, CacheConfig.ConfigKey key, Object value) {
        // Returns the unwrapped previous value, or null when the key was new.
        return valueOf(provider.getConfig().entries.put(key, new CacheConfig.ConfigValue(value)));
    }

    public static Set getKeys(CacheProvider provider) {
        // A new set in the map's iteration order, so callers can change it without touching the
        // config.
        return new LinkedHashSet<>(provider.getConfig().entries.keySet());
    }

    public static Object getValue(CacheProvider provider, CacheConfig.ConfigKey key) {
        return valueOf(getEntry(provider, key));
    }

    public static boolean containsKey(CacheProvider provider, CacheConfig.ConfigKey key) {
        return provider.getConfig().entries.containsKey(key);
    }

    public static CacheConfig.ConfigValue getEntry(CacheProvider provider, CacheConfig.ConfigKey key) {
        return provider.getConfig().entries.get(key);
    }

    public static Object replace(CacheProvider provider, CacheConfig.ConfigKey key, CacheConfig.ConfigValue value) {
        // Map.replace only writes when the key is present; a missing key gives null and adds
        // nothing.
        return valueOf(provider.getConfig().entries.replace(key, value));
    }

    /** The keys whose parent is the given key. */
    public static Set getKeysFor(CacheProvider provider, CacheConfig.ConfigKey key) {
        Set<CacheConfig.ConfigKey> keys = new LinkedHashSet<>();
        for (CacheConfig.ConfigKey k : provider.getConfig().entries.keySet()) {
            // Parent is compared by identity, so an equal but distinct key object does not match.
            if (k.parent == key) {
                keys.add(k);
            }
        }
        return keys;
    }

    private static Object valueOf(CacheConfig.ConfigValue entry) {
        // A missing entry and an entry holding null both come out as null.
        return entry == null ? null : entry.value;
    }
}
