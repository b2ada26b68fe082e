package com.dravator.xinhuasdk.base.fragment;

/**
 * A fragment that may handle the back key itself.
 */
public interface BaseView {

    /**
     * Return true when the fragment consumed the back key.
     */
    boolean onBackPressed();
}
