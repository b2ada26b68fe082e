package net.dravator.mainclient.app.config;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ErrorNoImplSubscriber {
    public ErrorNoImplSubscriber(RxErrorHandler rxErrorHandler) {
    }
}
