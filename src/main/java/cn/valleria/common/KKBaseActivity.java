/*
 * Base activity that gates data loading on the network: canLoadData returns true when
 * NetworkChecker reports availability, otherwise shows its unavailable dialog and returns false.
 */
package cn.valleria.common;

import android.app.Activity;

import common.lib.kit.app.NetworkChecker;

public class KKBaseActivity extends Activity {
    public boolean isNetworkAvailable() {
        return NetworkChecker.isAvailable(this);
    }

    protected boolean canLoadData() {
        if (this.isNetworkAvailable()) {
            return true;
        } else {
            NetworkChecker.showNetworkUnavailableDialog(KKBaseActivity.this);
            return false;
        }
    }
}
