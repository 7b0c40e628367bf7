/*
 * Checks that the null cache provider is one shared instance that keeps nothing. Writes and
 * replace return null, reads find nothing, key listings are empty, and its store has no config for
 * the key tried.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NullProviderHolderTest {
    @Test
    public void nullProviderKeepsNothingAndFindsNoStoreConfig() {
        CacheProvider provider = NullProviderHolder.getInstance();
        assertSame(provider, NullProviderHolder.getInstance());
        assertNull(provider.getStore().getConfig(new CacheStore.StoreKey("s")));

        CacheConfig.ConfigKey key = new CacheConfig.ConfigKey("k", null);
        // put returns null, and the reads that follow still find nothing, so the value is dropped
        // rather than stored.
        assertNull(provider.put(key, "v"));
        assertNull(provider.getValue(key));
        assertFalse(provider.containsKey(key));
        assertNull(provider.getEntry(key));
        assertNull(provider.replace(key, new CacheConfig.ConfigValue("w")));
        assertTrue(provider.getKeys().isEmpty());
        assertTrue(provider.getKeysFor(key).isEmpty());
    }
}
