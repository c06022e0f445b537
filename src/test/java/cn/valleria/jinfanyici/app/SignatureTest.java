/*
 * Checks the dialog that follows an agreed start. Three seconds later a dialog reports a signature
 * error, offers only a non-cancelable exit button, and that button exits the process with status
 * 0. A SecurityManager turns the exit into an exception the test can catch.
 */
package cn.valleria.jinfanyici.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.fail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cn.valleria.jinfanyici.AppTestCase;

import java.security.Permission;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class SignatureTest extends AppTestCase {

    /** Turns System.exit into an exception, so the test process survives the exit button. */
    private static class ExitTrap extends SecurityManager {
        /**
         * Allowing every other check lets the manager be installed and removed and the code run
         * on; only exiting throws.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    @SuppressWarnings("removal")
    public void theStandInSignatureShowsTheExitDialogThreeSecondsAfterInit() {
        startAgreed();
        AlertDialog agreement = latestDialog();
        // At 2900 ms the latest dialog is still the agreement one; 200 ms more passes the 3000 ms
        // mark.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertEquals(agreement, latestDialog());

        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        AlertDialog dialog = latestDialog();
        assertNotSame(agreement, dialog);
        assertEquals("安装包签名错误，即将退出。", ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertFalse(org.robolectric.Shadows.shadowOf(dialog).isCancelable());

        System.setSecurityManager(new ExitTrap());
        try {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            fail("the exit button must end the process");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Removing the trap in finally lets the process exit normally again, whether or not
            // the click threw.
            System.setSecurityManager(null);
        }
    }
}
