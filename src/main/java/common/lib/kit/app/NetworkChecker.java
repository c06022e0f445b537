package common.lib.kit.app;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether a network is up.
 */
public class NetworkChecker {

    public static boolean isAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null; that and a network still connecting both count as
        // unavailable.
        return info != null && info.isConnected();
    }

    /** Tells the user that there is no network (the older screens do so before they stop). */
    public static void showNetworkUnavailableDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("网络不可用")
                .setMessage("请检查网络连接后再试。")
                .setPositiveButton("确定", null)
                .show();
    }
}
