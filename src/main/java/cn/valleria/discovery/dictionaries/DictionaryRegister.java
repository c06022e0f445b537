/*
 * Keeps one static map from source-name strings to classes, so a class registered under a name can
 * later be looked up by that name.
 */
package cn.valleria.discovery.dictionaries;

import java.util.HashMap;
import java.util.Map;

public class DictionaryRegister {

    public static final String IDIOM_DATA_SOURCE = "IdiomDataSource";
    public static final String TWISTER_DATA_SOURCE = "TwisterDataSource";
    public static final String POLYTONE_DATA_SOURCE = "PolytoneDataSource";

    private static Map<String, Class> dataSourceClasses = new HashMap<>();

    public static void registerDataSourceClass(String sourceName, Class clazz) {
        // A later registration under the same name replaces the earlier class.
        dataSourceClasses.put(sourceName, clazz);
    }

    public static Class<?> dataSourceClassForSourceName(String sourceName) {
        // Returns null when no class was registered under the name.
        return dataSourceClasses.get(sourceName);
    }
}
