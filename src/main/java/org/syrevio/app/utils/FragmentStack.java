package org.syrevio.app.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * The screens of one container: the first one pushed stays at the bottom, each later one goes on
 * the back stack, so back removes it again.
 */
public class FragmentStack {
    private final FragmentManager fragmentManager;
    private final int containerId;

    public FragmentStack(Activity activity, FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * Shows the first screen, the one that back does not remove.
     */
    public void push(Fragment fragment) {
        fragmentManager.beginTransaction().replace(containerId, fragment).commit();
    }

    public void push(Fragment fragment, boolean animate) {
        push(fragment, animate ? android.R.anim.fade_in : 0);
    }

    public void push(Fragment fragment, int enterAnim) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (enterAnim != 0) {
            transaction.setCustomAnimations(enterAnim, 0);
        }
        transaction.replace(containerId, fragment).addToBackStack(null).commit();
    }

    public Fragment peek() {
        return fragmentManager.findFragmentById(containerId);
    }

    public void popBackStack() {
        fragmentManager.popBackStack();
    }

    /**
     * Screens stacked, the first one included.
     */
    public int size() {
        return fragmentManager.getBackStackEntryCount() + (peek() == null ? 0 : 1);
    }
}
