/*
 * Static map, shared process-wide, from string keys to classes. Registering a key again replaces
 * its class, and an unknown key looks up as null.
 */
package cn.valleria.discovery.dictionaries;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of implementation classes looked up by key.
 */
public class ClassRegistry {

    private static Map<String, Class> classMap = new HashMap<String, Class>();

    public static Class<?> findClass(String name) {
        return classMap.get(name);
    }

    public static void registerClass(String name, Class clazz) {
        classMap.put(name, clazz);
    }
}
