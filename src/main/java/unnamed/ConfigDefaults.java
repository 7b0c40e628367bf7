package unnamed;

/**
 * Default configs.
 */
public final class ConfigDefaults {
    /**
     * A new config with no entries; what is put into it is kept only by that instance.
     */
    public static CacheConfig emptyConfig() {
        return new CacheConfig();
    }
}
