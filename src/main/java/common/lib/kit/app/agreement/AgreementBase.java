/*
 * Tracks agreement per version and runs the flow through activity callbacks. init registers for
 * lifecycle events. Each resume of an activity that implements Listener shows the dialog while the
 * stored version is below getAgreementVersion. Agreeing stores that version and asks each listener
 * for permissions with the SDK level. The app then calls onPermissionsGranted, which sets ready
 * and tells each listener onAgreed at most once. Subclasses supply titles, URLs, summary and
 * version number.
 */
package common.lib.kit.app.agreement;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import common.lib.kit.app.WebSearchFragment;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The user agreement and privacy policy. Until the user agreed to the current version, the first
 * listening activity shows the agreement dialog; agreeing stores the version and asks the
 * listeners for the runtime permissions, and once those are granted the agreement is ready.
 */
public abstract class AgreementBase implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onAgreed();

        /**
         * Receives Build.VERSION.SDK_INT, so the listener can choose how to request runtime
         * permissions on the running Android version.
         */
        void onPermissionRequest(int sdkCode);
    }

    private static final String PREFERENCES = "agreement";
    private static final String KEY_AGREED_VERSION = "agreed_version";

    private Application application;
    private List<String> permissions = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    /**
     * Held in memory only. It starts false in each process and after each init, even when the
     * agreement was stored earlier.
     */
    private boolean ready;
    /**
     * Non-null while a dialog is showing. onActivityResumed checks it to avoid opening a second
     * dialog.
     */
    private AlertDialog dialog;
    private Activity dialogActivity;

    public abstract String getAgreementTitle();

    public abstract String getAgreementUrl();

    public abstract String getAgreementSummary();

    public abstract String getPrivacyTitle();

    public abstract String getPrivacyUrl();

    public abstract int getAgreementVersion();

    /** Starts watching the app's activities; called once when the application is created. */
    public void init(Application application) {
        // Unregistering the previous application first keeps a repeated init from delivering each
        // lifecycle event twice.
        if (this.application != null) {
            this.application.unregisterActivityLifecycleCallbacks(this);
        }
        this.application = application;
        listeners.clear();
        ready = false;
        dialog = null;
        // Registering last means callbacks only arrive once the state above is reset.
        application.registerActivityLifecycleCallbacks(this);
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    /**
     * A listener already present is not added again, so it gets each callback once.
     */
    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Compares the stored version with the current one. For example, stored 2 against version 3
     * gives false, so the dialog returns after the agreement text is bumped.
     */
    public boolean isAgreed() {
        return application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getInt(KEY_AGREED_VERSION, 0) >= getAgreementVersion();
    }

    /** Agreed, and the runtime permissions were granted in this process. */
    public boolean isReady() {
        return ready;
    }

    public void onPermissionsGranted() {
        // Repeated grants after the first are ignored, so onAgreed fires once per init.
        if (ready) {
            return;
        }
        ready = true;
        // Iterates a copy, so a listener that adds listeners during the callback does not disturb
        // the loop.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onAgreed();
        }
    }

    public void openUserAgreement(SupportFragment from) {
        openPage(from, getAgreementUrl());
    }

    public void openPrivacyPolicy(SupportFragment from) {
        openPage(from, getPrivacyUrl());
    }

    private void openPage(SupportFragment from, String url) {
        Bundle args = new Bundle();
        args.putString("url_key", url);
        // Opens the page on the navigation stack of the given fragment, unlike the summary links,
        // which show the page in a dialog.
        from.start(WebSearchFragment.newInstance(args));
    }

    private void agree() {
        // Stored with apply, which writes in the background. isAgreed sees the new value at once
        // because SharedPreferences updates its in-memory copy immediately.
        application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putInt(KEY_AGREED_VERSION, getAgreementVersion()).apply();
        for (Listener listener : new ArrayList<>(listeners)) {
            // Only permission requests happen here. ready and onAgreed wait until the app reports
            // the grant through onPermissionsGranted.
            listener.onPermissionRequest(Build.VERSION.SDK_INT);
        }
    }

    /** The summary with the two titles in it linking to their pages. */
    private SpannableString buildSummary(final Activity activity) {
        String summary = getAgreementSummary();
        SpannableString text = new SpannableString(summary);
        String[] titles = {getAgreementTitle(), getPrivacyTitle()};
        final String[] urls = {getAgreementUrl(), getPrivacyUrl()};
        for (int i = 0; i < titles.length; i++) {
            final String url = urls[i];
            // Links each occurrence of a title, searching again from one character past the last
            // match. For example, a title of length 4 found at 5 and 20 yields spans 5–9 and
            // 20–24.
            for (int start = summary.indexOf(titles[i]); start >= 0; start = summary.indexOf(titles[i], start + 1)) {
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Each tap builds a new WebView on the activity and shows the page inside
                        // a closable dialog.
                        WebView page = new WebView(activity);
                        page.loadUrl(url);
                        new AlertDialog.Builder(activity).setView(page).setPositiveButton("关闭", null).show();
                    }
                }, start, start + titles[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }

    private void showDialog(final Activity activity) {
        dialogActivity = activity;
        dialog = new AlertDialog.Builder(activity)
                .setTitle(getAgreementTitle() + "和" + getPrivacyTitle())
                .setMessage(buildSummary(activity))
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Cleared before agree, so a later resume may show the dialog again if the
                        // stored version is still too low.
                        dialog = null;
                        agree();
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        dialog = null;
                        // Declining only finishes this activity. Nothing is stored, so the next
                        // listening activity that resumes asks again.
                        activity.finish();
                    }
                })
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only activities implementing Listener show the dialog, and only one dialog at a time.
        if (dialog == null && activity instanceof Listener && !isAgreed()) {
            showDialog(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Drops the dialog only when its own activity is destroyed, so another activity resumed
        // later shows a fresh one.
        if (dialog != null && dialogActivity == activity) {
            dialog = null;
        }
    }
}
