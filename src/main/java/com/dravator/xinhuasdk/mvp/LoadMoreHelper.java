package com.dravator.xinhuasdk.mvp;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

/**
 * Default behaviour of the {@link IView} methods. Views that have nothing special to do forward
 * each IView call here with themselves as the first argument.
 */
public final class LoadMoreHelper {

    private LoadMoreHelper() {
    }

    /**
     * No loading indicator by default; screens with one override showLoading.
     */
    public static void showLoading(IView view) {
    }

    public static void hideLoading(IView view) {
    }

    public static void showMessage(IView view, String message) {
        if (!TextUtils.isEmpty(message)) {
            HToast.show(message);
        }
    }

    /**
     * Starts from the view itself when it is an activity or an attached fragment, so the new
     * screen lands on the same task; otherwise from the top activity (see ToastUtils2).
     */
    public static void launchActivity(IView view, Intent intent) {
        LogUtils2.checkNotNull(intent);
        if (view instanceof Activity) {
            ((Activity) view).startActivity(intent);
        } else if (view instanceof Fragment && ((Fragment) view).getActivity() != null) {
            ((Fragment) view).startActivity(intent);
        } else {
            ToastUtils2.startActivity(intent);
        }
    }

    /**
     * An activity finishes itself; any other view has nothing to close.
     */
    public static void killMyself(IView view) {
        if (view instanceof Activity) {
            ((Activity) view).finish();
        }
    }

    /**
     * Views without a paged list have no load-more state to keep.
     */
    public static void noMoreData(IView view, boolean noMore) {
    }
}
