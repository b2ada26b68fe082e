package app.rx.subscription;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * Holds at most one subscription. null means none is held. EmptySubscription.INSTANCE is a
 * terminal marker that, once set, is never replaced.
 */
public final class SerialSubscription extends AtomicReference<Subscription> implements Subscription {
    private static final long serialVersionUID = 995205034283130269L;

    public Subscription getSubscription() {
        Subscription actual = super.get();
        if (actual == EmptySubscription.INSTANCE) {
            // The internal marker is not handed out; callers get Subscriptions.unsubscribed() instead.
            return Subscriptions.unsubscribed();
        }
        return actual;
    }

    /**
     * Swaps in next without unsubscribing the old one. Once terminal, next is unsubscribed at once
     * and false is returned.
     */
    public boolean replace(Subscription next) {
        for (; ; ) {
            Subscription current = get();
            if (current == EmptySubscription.INSTANCE) {
                if (next != null) {
                    next.unsubscribe();
                }
                return false;
            }
            if (compareAndSet(current, next)) {
                return true;
            }
        }
    }

    public boolean trySet(Subscription next) {
        Subscription current = get();
        if (current == EmptySubscription.INSTANCE) {
            if (next != null) {
                next.unsubscribe();
            }
            return false;
        }
        // Only one compare-and-set is tried; if another thread changed the value first, that value
        // is kept.
        if (!compareAndSet(current, next)) {
            current = get();
            if (current == EmptySubscription.INSTANCE) {
                if (next != null) {
                    next.unsubscribe();
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Like replace, but the displaced subscription is unsubscribed, and only after the swap has
     * succeeded.
     */
    public boolean replaceAndUnsubscribe(Subscription next) {
        for (; ; ) {
            Subscription current = get();
            if (current == EmptySubscription.INSTANCE) {
                if (next != null) {
                    next.unsubscribe();
                }
                return false;
            }
            if (compareAndSet(current, next)) {
                if (current != null) {
                    current.unsubscribe();
                }
                return true;
            }
        }
    }

    public boolean trySetAndUnsubscribe(Subscription next) {
        Subscription current = get();
        if (current == EmptySubscription.INSTANCE) {
            if (next != null) {
                next.unsubscribe();
            }
            return false;
        }
        if (compareAndSet(current, next)) {
            if (current != null) {
                current.unsubscribe();
            }
            return true;
        }
        current = get();
        if (next != null) {
            next.unsubscribe();
        }
        return current != EmptySubscription.INSTANCE;
    }

    public SerialSubscription() {
    }

    public SerialSubscription(Subscription initialSubscription) {
        // Passing EmptySubscription.INSTANCE makes the instance start out unsubscribed.
        lazySet(initialSubscription);
    }

    @Override
    public boolean isUnsubscribed() {
        return get() == EmptySubscription.INSTANCE;
    }

    @Override
    public void unsubscribe() {
        if (get() != EmptySubscription.INSTANCE) {
            // getAndSet hands the old value to one caller only. The re-check covers a racing call
            // that set the marker first.
            Subscription old = getAndSet(EmptySubscription.INSTANCE);
            if (old != null && old != EmptySubscription.INSTANCE) {
                old.unsubscribe();
            }
        }
    }
}
