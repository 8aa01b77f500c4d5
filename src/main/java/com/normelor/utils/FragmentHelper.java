package com.normelor.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

/**
 * Fragment transactions on an activity's support fragment manager.
 */
public final class FragmentHelper {

    private FragmentHelper() {
    }

    /** Replaces whatever the container holds with the fragment, without a back stack entry. */
    public static void replaceContentFragment(FragmentActivity activity, int containerId, Fragment fragment) {
        replaceContentFragment(activity, containerId, fragment, fragment.getClass().getSimpleName());
    }

    /** Replaces whatever the container holds with the fragment under the tag, without a back stack entry. */
    public static void replaceContentFragment(FragmentActivity activity, int containerId, Fragment fragment, String tag) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag)
                .commitAllowingStateLoss();
    }

    /** Replaces the container's fragment and adds the change to the back stack under the tag, so Back returns to the previous one. */
    public static void replaceAndAddContentFragment(FragmentActivity activity, int containerId, Fragment fragment, String tag) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }
}
