/*
 * Stand-in for the native library "Jinfanyici" that cn.valleria.jinfanyici.jni.Jinfanyici_JNI
 * loads. The real library checks the installed package's signature; this stand-in can't vouch for
 * any signature, so it always answers "error" and the app's signature check stays in force.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_cn_valleria_jinfanyici_jni_Jinfanyici_1JNI_getSignKey(JNIEnv *env, jclass clazz, jobject signObject)
{
    return (*env)->NewStringUTF(env, "error");
}
