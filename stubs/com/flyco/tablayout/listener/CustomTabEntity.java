/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout), which no registry serves: one tab's title and
 * its icons when selected and not.
 */
package com.flyco.tablayout.listener;

import android.graphics.drawable.Drawable;

public interface CustomTabEntity {
    String getTabTitle();

    Drawable getTabSelectedIcon();

    Drawable getTabUnselectedIcon();
}
