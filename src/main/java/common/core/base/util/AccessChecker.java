package common.core.base.util;

import android.app.AlertDialog;
import android.content.Context;

import cn.valleria.jinfanyici.R;
import cn.valleria.member.model.ProMemberHandler;
import common.lib.kit.app.AppComponent;

/**
 * The purchase check of features kept for members.
 */
public class AccessChecker {

    /** True only for members, as the registered membership service reports. */
    public static boolean isGranted(Context context) {
        // The application context must be an AppComponent, or the cast throws.
        Object service = ((AppComponent) context.getApplicationContext()).getAppConfigStore()
                .get("KK_SERVICE_KEY_ProMemberHandler");
        // instanceof also covers a missing service, which reads as not a member.
        return service instanceof ProMemberHandler && ((ProMemberHandler) service).isVip();
    }

    /** Tells the user that the feature is for members. */
    public static void prompt(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.member_only_title)
                .setMessage(R.string.member_only_message)
                .setPositiveButton(R.string.member_only_ok, null)
                .show();
    }
}
