package net.dravator.mainclient.app.utils;

import com.dravator.xinhuasdk.mvp.IView;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Transformers that tie a request to the screen that made it: a view that is a trello
 * LifecycleProvider (the Rx activities and fragments) ends the stream when it is destroyed; any
 * other view lets the stream run as it is.
 */
public class RxUtils {

    private RxUtils() {
    }

    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<T, T> bindToLifecycle(Object view) {
        if (view instanceof LifecycleProvider) {
            return ((LifecycleProvider) view).bindToLifecycle();
        }
        return upstream -> upstream;
    }

    /**
     * Shows the view's loading state while the request runs, on the main thread, and binds it to
     * the view's lifecycle.
     */
    public static <T> ObservableTransformer<T, T> bindLoading(IView view) {
        return upstream -> upstream
                .doOnSubscribe(disposable -> view.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(view::hideLoading)
                .compose(RxUtils.<T>bindToLifecycle(view));
    }
}
