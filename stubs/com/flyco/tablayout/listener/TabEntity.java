/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout), which no registry serves: a tab made of a
 * title and two icons.
 */
package com.flyco.tablayout.listener;

import android.graphics.drawable.Drawable;

public class TabEntity implements CustomTabEntity {
    private final String title;
    private final Drawable selectedIcon;
    private final Drawable unselectedIcon;

    public TabEntity(String title, Drawable selectedIcon, Drawable unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public Drawable getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public Drawable getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
