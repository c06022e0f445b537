package cn.valleria.kkcore.util;

import android.content.Context;

/**
 * Looks up resources by name.
 */
public class ResourceUtils {

    /** The app's string resource with the name, or null when there is none. */
    public static String getString(Context context, String name) {
        // getIdentifier returns 0 for an unknown name.
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
