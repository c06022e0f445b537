/*
 * Starts the app the way the phone's launcher does and reports what the user would see. It builds
 * the launcher activity from the manifest's launch intent and follows the intent that activity
 * starts to the next screen. It can accept the first-start dialog, then prints the on-screen texts
 * of that screen and of any dialog still showing, and draws both into one PNG. Robolectric does
 * not start activities by itself, so each screen is built from the intent the previous one
 * recorded.
 */
package cn.valleria.jinfanyici;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (not one of the tests): starts the app from the manifest's launcher
 * activity as the phone would, prints the texts on the screen that opens, and saves a screenshot
 * to target/screen.png. With -Dagree=true the agreement dialog of a first start is accepted.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        idle();
        // The shadow only records the started intent; it is null if the launcher started nothing,
        // and the next line would then fail.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        ActivityController<? extends Activity> screenController = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        Activity screen = screenController.get();
        idle();
        // Boolean.getBoolean is true only when the system property agree equals true, ignoring
        // case.
        if (Boolean.getBoolean("agree")) {
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            screenController.pause();
            // Grant result 0 is PERMISSION_GRANTED; the pause and resume around it mirror the
            // system permission dialog covering the screen, as startAgreed does.
            screen.onRequestPermissionsResult(1024, new String[]{android.Manifest.permission.READ_PHONE_STATE}, new int[]{0});
            screenController.resume();
            idle();
        }

        View root = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getSimpleName() + " (opened from " + launcher.getClass().getSimpleName() + ")");
        System.out.println(String.join("\n", shownTexts(root)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was shown and later dismissed is still the latest one, so isShowing keeps
        // it out of the printout and the picture.
        View dialogView = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (dialogView != null) {
            System.out.println("== dialog");
            System.out.println(String.join("\n", shownTexts(dialogView)));
        }

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialogView != null) {
            // Alpha 128 of 255 dims the screen by about half; the translate centres the dialog,
            // e.g. a 1080 by 1920 root and a 900 by 600 dialog give offsets of 90 and 660.
            canvas.drawARGB(128, 0, 0, 0);
            canvas.translate((root.getWidth() - dialogView.getWidth()) / 2f, (root.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // The path is relative to the working directory, and the quality of 100 is ignored for
        // lossless PNG.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/screen.png");
    }
}
