package unnamed;

import java.util.LinkedHashMap;

/**
 * A JSON object built key by key, in insertion order.
 */
public class JsonMap extends LinkedHashMap<String, Object> {
}
