/*
 * Lets a chain of puts be written as nested calls. The key is stored as given, and only the
 * returned next key goes through TextResolver.
 */
package unnamed;

import com.quavafen.callshow.TextResolver;

import java.util.Map;

/** Chained puts: stores value under key and hands back the next (hidden) key. */
public final class ParamKeyHelper {

    private ParamKeyHelper() {
    }

    public static String putAndGetKey(Object value, Map<String, Object> map, String key, String nextKey) {
        map.put(key, value);
        return TextResolver.resolveText(nextKey);
    }
}
