/*
 * Loads the native library "Jinfanyici" when the class is first initialized and exposes
 * getSignKey, whose result is computed in native code from the given object.
 */
package cn.valleria.jinfanyici.jni;

public class Jinfanyici_JNI {

    static {
        System.loadLibrary("Jinfanyici");
    }

    public static native String getSignKey(Object signObject);

}
