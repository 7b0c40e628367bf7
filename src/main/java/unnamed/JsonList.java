package unnamed;

import com.blankj.utilcode.util.GsonUtils;

import java.util.ArrayList;

/**
 * A JSON array of {@link JsonMap}s.
 */
public class JsonList extends ArrayList<JsonMap> {
    public String toJsonString() {
        return GsonUtils.toJson(this);
    }
}
