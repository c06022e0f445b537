package common.lib.kit.app;

import java.util.HashMap;
import java.util.Map;

/**
 * The services the application registers by key, for pages to look up.
 */
public class AppConfigStore {

    private final Map<String, Object> services = new HashMap<>();

    public void register(String key, Object service) {
        // Registering a key again replaces the earlier service; a key never registered reads back
        // as null.
        services.put(key, service);
    }

    public Object get(String key) {
        return services.get(key);
    }
}
