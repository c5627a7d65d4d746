/*
 * Replacement of the Fragmentation library (me.yokeyword.fragmentation): only the members that
 * this app calls. An activity holding a stack of fragments in one container; Back goes to the
 * shown top fragment first, then to onBackPressedSupport().
 */
package me.yokeyword.fragmentation;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class SupportActivity extends AppCompatActivity {
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Fragment fragment = (Fragment) toFragment;
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commitNowAllowingStateLoss();
    }

    public ISupportFragment getTopFragment() {
        return SupportHelper.top(getSupportFragmentManager(), false);
    }

    /** Shows the given fragment and hides every other one. */
    public void showHideFragment(ISupportFragment showFragment) {
        showOnly(getSupportFragmentManager(), (Fragment) showFragment);
    }

    static void showOnly(FragmentManager fragmentManager, Fragment shown) {
        if (later(() -> showOnly(fragmentManager, shown))) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment != shown && fragment instanceof ISupportFragment && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        transaction.show(shown).commitNowAllowingStateLoss();
    }

    /** Called off the main thread, a fragment transaction is queued to it; returns whether it was. */
    static boolean later(Runnable transaction) {
        if (Looper.myLooper() == Looper.getMainLooper()) return false;
        new Handler(Looper.getMainLooper()).post(transaction);
        return true;
    }

    @Override
    public void onBackPressed() {
        ISupportFragment top = SupportHelper.top(getSupportFragmentManager(), true);
        if (top != null && top.onBackPressedSupport()) return;
        onBackPressedSupport();
    }

    /** Back that no fragment has handled: the activity's usual Back. */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }
}
