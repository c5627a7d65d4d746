/*
 * Replacement of the Fragmentation library (me.yokeyword.fragmentation): only the members that
 * this app calls. A fragment of SupportActivity's stack.
 */
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class SupportFragment extends Fragment implements ISupportFragment {
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    /**
     * Removes the fragments added after the last instance of popToClass (and that instance too
     * when includeTarget), then adds toFragment in this fragment's container and shows only it.
     */
    public void startWithPopTo(ISupportFragment toFragment, Class<?> popToClass, boolean includeTarget) {
        if (SupportActivity.later(() -> startWithPopTo(toFragment, popToClass, includeTarget))) return;
        FragmentManager fragmentManager = getParentFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        int target = fragments.size();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (popToClass.isInstance(fragments.get(i))) {
                target = includeTarget ? i : i + 1;
                break;
            }
        }
        Fragment to = (Fragment) toFragment;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = target; i < fragments.size(); i++) {
            if (fragments.get(i) instanceof ISupportFragment) transaction.remove(fragments.get(i));
        }
        transaction.add(getId(), to, to.getClass().getName()).commitNowAllowingStateLoss();
        SupportActivity.showOnly(fragmentManager, to);
    }
}
