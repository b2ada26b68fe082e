package app.rx.subscription;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;
import rx.functions.Cancellable;

/**
 * The held value is the whole state: non-null means active, null means unsubscribed, so passing
 * null makes an already-unsubscribed instance.
 */
public final class ActionSubscription extends AtomicReference<Cancellable> implements Subscription {
    private static final long serialVersionUID = 5718521705281392066L;

    public ActionSubscription(Cancellable actual) {
        super(actual);
    }

    @Override
    public boolean isUnsubscribed() {
        return get() == null;
    }

    @Override
    public void unsubscribe() {
        if (get() != null) {
            // getAndSet gives the value to exactly one of several racing callers, so cancel() runs
            // at most once.
            Cancellable cancellable = getAndSet(null);
            if (cancellable != null) {
                try {
                    cancellable.cancel();
                } catch (Exception e) {
                    rx.exceptions.Exceptions.throwIfFatal(e);
                    rx.plugins.RxJavaHooks.onError(e);
                }
            }
        }
    }
}
