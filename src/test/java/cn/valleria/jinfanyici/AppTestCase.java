package cn.valleria.jinfanyici;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.valleria.jinfanyici.app.MainActivity;
import cn.valleria.jinfanyici.app.MainApplication;
import cn.valleria.jinfanyici.app.MainFragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app as the phone would, each test in a fresh process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected ActivityController<MainActivity> controller;

    /** Process-wide state of libraries and stand-ins that a new process would not have. */
    @After
    public void resetProcess() {
        // Robolectric gives each test a new application but keeps static fields, so these flags
        // and recorded events would carry into the next test.
        UMConfigure.isInit = false;
        MobclickAgent.events.clear();
        // Only a test that initialised the loader has one to tear down.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    protected static void idle() {
        // Runs the tasks already due on the main looper without moving the clock, so delayed tasks
        // stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static MainApplication app() {
        return (MainApplication) org.robolectric.RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the main screen, accepts the agreement and grants the permission, as a user would;
     * the system's permission dialog pauses the main screen meanwhile.
     */
    protected MainActivity startAgreed() {
        // setup takes the activity through create, start and resume; on a first start the
        // agreement dialog shows.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // Accepting the agreement is what makes the activity ask for the phone-state permission.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        MainActivity activity = controller.get();
        controller.pause();
        // The grant is recorded before the result is delivered, so a permission check inside the
        // callback sees it.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.onRequestPermissionsResult(1024, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        controller.resume();
        idle();
        return activity;
    }

    protected static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static void clickDialogButton(int which) {
        latestDialog().getButton(which).performClick();
        idle();
    }

    /** The fragment on top of the activity's stack. */
    protected Fragment topFragment() {
        List<Fragment> fragments = controller.get().getSupportFragmentManager().getFragments();
        // The last fragment the manager lists counts as the top; an activity with no fragments
        // makes this throw.
        return fragments.get(fragments.size() - 1);
    }

    /** The main screen's tab page of the class. */
    protected <T extends Fragment> T tab(Class<T> pageClass) {
        // The first child page that is an instance wins, so a subclass matches too.
        for (Fragment page : controller.get().findFragment(MainFragment.class).getChildFragmentManager().getFragments()) {
            if (pageClass.isInstance(page)) {
                return pageClass.cast(page);
            }
        }
        throw new AssertionError("no tab page " + pageClass);
    }

    /** Every visible text under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts, false);
        return texts;
    }

    /** The texts of the views on the screen (pages scrolled off it are left out). */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts, true);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts, boolean onScreenOnly) {
        // A view that is not visible hides its whole subtree, so its children are skipped; with
        // onScreenOnly, a view with no part inside the visible area is skipped likewise.
        if (view.getVisibility() != View.VISIBLE || onScreenOnly && !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are left out, so a blank label does not shift the positions callers index
        // into.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts, onScreenOnly);
            }
        }
    }
}
