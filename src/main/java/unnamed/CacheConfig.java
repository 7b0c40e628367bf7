package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache config: values by key. A key may name a parent key, so keys form groups.
 */
public class CacheConfig {
    final Map<ConfigKey, ConfigValue> entries = new LinkedHashMap<>();

    public static final class ConfigKey {
        public final String name;
        public final ConfigKey parent;

        public ConfigKey(String name, ConfigKey parent) {
            this.name = name;
            this.parent = parent;
        }
    }

    public static final class ConfigValue {
        public final Object value;

        public ConfigValue(Object value) {
            this.value = value;
        }
    }
}
