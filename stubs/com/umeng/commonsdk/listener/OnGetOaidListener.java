/*
 * Stand-in for the Umeng common SDK (com.umeng.commonsdk), which no registry serves.
 */
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
