package com.dravator.xinhuasdk.rqcode.scan;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Who starts the scan screen and gets its result: an activity, or a fragment in it.
 */
public class ScanHost {
    private final Activity activity;
    private final Fragment fragment;

    public ScanHost(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public ScanHost(Fragment fragment) {
        this.activity = fragment.getActivity();
        this.fragment = fragment;
    }

    public Activity getActivity() {
        return fragment != null && fragment.getActivity() != null ? fragment.getActivity() : activity;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
