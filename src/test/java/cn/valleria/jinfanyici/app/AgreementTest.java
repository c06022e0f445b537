/*
 * Checks the first-start agreement flow of MainActivity: the dialog and its two links, accepting,
 * declining, and a second start once accepted. Accepting sets up the app's database session and
 * class registry and asks for the phone-state permission. The agreement counts as ready only after
 * the permission result comes back. Each test builds the activity and idles the main looper so
 * that the dialog posted during start is showing.
 */
package cn.valleria.jinfanyici.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import cn.valleria.discovery.dictionaries.ClassRegistry;
import cn.valleria.jinfanyici.AppTestCase;
import cn.valleria.jinfanyici.agreement.AgreementConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AgreementTest extends AppTestCase {

    @Test
    public void agreeingInitialisesTheAppAndAsksForThePermission() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        AlertDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("1. 在浏览使用时"));
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Before any answer nothing is set up: the database session is still null.
        assertNull(app().getDaoSession());

        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AgreementConfig.getInstance().isAgreed());
        assertNotNull(app().getDaoSession());
        assertNotNull(ClassRegistry.findClass("TwisterDataSource"));
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions[0]);
        // The button alone sets agreed; ready waits for the permission result below.
        assertFalse(AgreementConfig.getInstance().isReady());

        // Request code 1024 is the one startAgreed passes as well.
        controller.get().onRequestPermissionsResult(1024, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(AgreementConfig.getInstance().isReady());
    }

    @Test
    public void aLinkInTheSummaryOpensItsPage() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        TextView message = latestDialog().findViewById(android.R.id.message);
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        // The second of the two links opens the privacy page in a new dialog whose content view is
        // a WebView.
        links[1].onClick(message);
        idle();
        android.webkit.WebView page = (android.webkit.WebView) shadowOf(latestDialog()).getView();
        assertEquals("file:///android_asset/html/privacy.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void disagreeingLeavesTheApp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(controller.get().isFinishing());
        assertFalse(AgreementConfig.getInstance().isAgreed());
        // Declining finishes the activity and leaves both the agreement and the database unset.
        assertNull(app().getDaoSession());
    }

    @Test
    public void aLaterStartShowsNoDialog() {
        startAgreed();
        controller.pause().stop().destroy();
        // Clearing the record of dialogs makes the null below mean the new activity showed none,
        // instead of finding the old agreement dialog.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
