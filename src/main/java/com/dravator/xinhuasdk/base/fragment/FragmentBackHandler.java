package com.dravator.xinhuasdk.base.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Offers the back key to the fragments on screen before the activity handles it: the first
 * visible fragment (searched from the most recently added, children first) that implements
 * {@link BaseView} and returns true from onBackPressed consumes it.
 */
public final class FragmentBackHandler {

    private FragmentBackHandler() {
    }

    public static boolean handleBackPressed(FragmentActivity activity) {
        return handleBackPressed(activity.getSupportFragmentManager());
    }

    public static boolean handleBackPressed(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (handleBackPressed(fragments.get(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean handleBackPressed(Fragment fragment) {
        if (fragment == null || !fragment.isAdded() || fragment.isHidden() || !fragment.getUserVisibleHint()) {
            return false;
        }
        if (handleBackPressed(fragment.getChildFragmentManager())) {
            return true;
        }
        return fragment instanceof BaseView && ((BaseView) fragment).onBackPressed();
    }
}
