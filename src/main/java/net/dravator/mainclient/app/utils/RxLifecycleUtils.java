package net.dravator.mainclient.app.utils;

import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.ObservableTransformer;

/**
 * Lifecycle binding under the name some presenters use; same rule as {@link RxUtils}.
 */
public class RxLifecycleUtils {

    private RxLifecycleUtils() {
    }

    public static <T> ObservableTransformer<T, T> bindToLifecycle(IView view) {
        return RxUtils.bindToLifecycle(view);
    }
}
