/*
 * Base RxJava observer with empty onSubscribe and onComplete, so subclasses supply only onNext and
 * onError.
 */
package net.dravator.mainclient.mvp.tools.location;

import androidx.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ErrorHandleObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onComplete() {
    }

}
