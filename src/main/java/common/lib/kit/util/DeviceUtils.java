package common.lib.kit.util;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;

/**
 * Facts about the device that change how pages handle the soft keyboard.
 */
public class DeviceUtils {

    /** Tablets (large screens) keep their layout when the soft keyboard shows. */
    public static boolean shouldAdjustSoftInput(Context context) {
        // The size bits are masked out of screenLayout. Large and xlarge screens both compare at
        // or above LARGE.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
