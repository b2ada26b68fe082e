/*
 * Gives an activity one tagged, headless ScreenShareFragment and forwards screen-share requests to
 * it. The constructor looks the fragment up by tag and adds one only when none exists. Every
 * ScreenShareX built on the same activity therefore shares one fragment, and the latest callback
 * replaces the earlier one.
 */
package com.cydarex.qkwebrtcsdk.screen;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class ScreenShareX {

    private final static String TAG = "ScreenShareX";

    private ScreenShareFragment mScreenShareFragment;

    public ScreenShareX(@NonNull FragmentActivity fragmentActivity) {
        mScreenShareFragment = getScreenShareFragment(fragmentActivity);
    }

    private ScreenShareFragment findScreenShareFragment(FragmentActivity fragmentActivity) {
        return (ScreenShareFragment)fragmentActivity.getSupportFragmentManager().findFragmentByTag(TAG);
    }

    private ScreenShareFragment getScreenShareFragment(FragmentActivity fragmentActivity) {
        ScreenShareFragment shareFragment = findScreenShareFragment(fragmentActivity);
        boolean isNewInstance = shareFragment == null;
        if (isNewInstance) {
            shareFragment = new ScreenShareFragment();
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            //创建Fragment对应的事务并添加
            fragmentManager.beginTransaction()
                    .add(shareFragment, TAG)
                    .commitAllowingStateLoss();
            //强制事务立即执行，维护当前activity的实例和当前的生命周期基本一致
            fragmentManager.executePendingTransactions();
        }
        // Running the transaction at once attaches the fragment before request is called, and
        // request needs getContext to be non-null.
        return shareFragment;
    }

    public void requestScreenShare(QkScreenShareCallback callback) {
        mScreenShareFragment.request(callback);
    }


}
