/*
 * Replacement of the Fragmentation library (me.yokeyword.fragmentation): only the members that
 * this app calls.
 */
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class SupportHelper {
    private SupportHelper() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ISupportFragment> T findFragment(FragmentManager fragmentManager, String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        return fragment instanceof ISupportFragment ? (T) fragment : null;
    }

    /** The last added fragment of the manager that is an ISupportFragment, optionally only a shown one. */
    static ISupportFragment top(FragmentManager fragmentManager, boolean shownOnly) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && fragment.isAdded() && !(shownOnly && fragment.isHidden())) {
                return (ISupportFragment) fragment;
            }
        }
        return null;
    }
}
