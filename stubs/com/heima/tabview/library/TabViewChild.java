/*
 * Replacement of the tabview library (com.heima.tabview.library): only the members that this app
 * calls. One tab: its checked and normal icons, its text and the fragment it shows.
 */
package com.heima.tabview.library;

import androidx.fragment.app.Fragment;

public class TabViewChild {
    final int selectedIcon;
    final int unselectedIcon;
    final String text;
    Fragment fragment;

    public TabViewChild(int selectedIcon, int unselectedIcon, String text, Fragment fragment) {
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
        this.text = text;
        this.fragment = fragment;
    }
}
