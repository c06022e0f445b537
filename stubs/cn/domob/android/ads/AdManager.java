/*
 * Stand-in for the Domob ad SDK (cn.domob.android.ads), which no registry serves: only its error
 * codes are used.
 */
package cn.domob.android.ads;

public class AdManager {

    public enum ErrorCode {
        /** No ad to show, the one answer this stand-in gives. */
        NO_FILL
    }
}
