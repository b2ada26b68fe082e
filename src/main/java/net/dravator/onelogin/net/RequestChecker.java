/*
 * Starts a check for user, operator, timestamp and sign; Disposable cancels it.
 */
package net.dravator.onelogin.net;

import io.reactivex.disposables.Disposable;

public interface RequestChecker<T> {

    Disposable check(String userName, String operator, String timeStamp, String sign, RequestCallback<T> callback);
}
