package app.rx.subscription;

import rx.Subscription;

/**
 * Always reports unsubscribed and ignores unsubscribe; SerialSubscription uses it as its terminal
 * marker.
 */
public enum EmptySubscription implements Subscription {
    INSTANCE;

    @Override
    public boolean isUnsubscribed() {
        return true;
    }

    @Override
    public void unsubscribe() {
    }
}
