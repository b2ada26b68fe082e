package net.dravator.mainclient.app.config;

public class ErrorNoImplSubscriber {
    public ErrorNoImplSubscriber(me.jessyan.rxerrorhandler.core.RxErrorHandler rxErrorHandler) {
    }
}
