// Stand-in for RxErrorHandler 2.x (not served by any registry): for Observable.retryWhen;
// resubscribes up to maxRetries times, waiting retryDelaySecond seconds before each retry
// (callers pass (1, 2) / (2, 1): "retries, interval"), then passes the error on.
package me.jessyan.rxerrorhandler.handler;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {
    private final int maxRetries;
    private final int retryDelaySecond;
    private int retryCount;

    public RetryWithDelay(int maxRetries, int retryDelaySecond) {
        this.maxRetries = maxRetries;
        this.retryDelaySecond = retryDelaySecond;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable t) {
                if (++retryCount <= maxRetries) {
                    return Observable.timer(retryDelaySecond, TimeUnit.SECONDS);
                }
                return Observable.error(t);
            }
        });
    }
}
