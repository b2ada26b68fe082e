package net.dravator.mainclient.app.config;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Subscriber for requests whose result nobody reads: values are dropped, errors go to the
 * app's error handler.
 */
public class ErrorNoImplSubscriber<T> extends ErrorHandleSubscriber<T> {

    public ErrorNoImplSubscriber(RxErrorHandler rxErrorHandler) {
        super(rxErrorHandler);
    }

    @Override
    public void onNext(T t) {
    }
}
