package unnamed;

import java.util.ArrayList;

/**
 * A JSON array of {@link JsonMap}s.
 */
public class JsonList extends ArrayList<JsonMap> {
    public String toJsonString() {
        return JsonUtils.toJson(this);
    }
}
