package common.lib.kit.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Objects kept in memory for the life of the process, by key.
 */
public class ObjectCache {

    /**
     * Entries are never removed. The synchronized methods let any thread read and write.
     */
    private static final Map<String, Object> objects = new HashMap<>();

    public static synchronized Object get(String key) {
        return objects.get(key);
    }

    public static synchronized void put(String key, Object value) {
        objects.put(key, value);
    }
}
