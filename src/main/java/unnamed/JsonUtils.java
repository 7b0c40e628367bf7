package unnamed;

import com.blankj.utilcode.util.GsonUtils;

import java.lang.reflect.Type;

/**
 * JSON to and from objects (over GsonUtils).
 */
public final class JsonUtils {
    public static <T> T fromJson(String json, Type type) {
        return GsonUtils.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GsonUtils.toJson(object);
    }
}
