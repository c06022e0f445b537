package common.app.ui.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.AppUtils;

/**
 * Opens a mail to the app's support address, titled with the app's name and version.
 */
public class FeedbackMailer {

    private static final String SUPPORT_EMAIL = "support@mail.example";

    public static void sendFeedbackMail(Activity activity) {
        // ACTION_SENDTO with a mailto URI offers only apps that handle mail, and the chooser asks
        // each time.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + SUPPORT_EMAIL));
        intent.putExtra(Intent.EXTRA_SUBJECT, String.format("%s %s 意见反馈", AppUtils.getAppName(), AppUtils.getAppVersionName()));
        activity.startActivity(Intent.createChooser(intent, "发送邮件"));
    }
}
