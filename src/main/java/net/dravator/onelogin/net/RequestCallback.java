/*
 * Receives a parsed result or a failure message, then a finish signal.
 */
package net.dravator.onelogin.net;

public interface RequestCallback<T> {
    void onSuccess(T from);
    void onFailure(String message);
    void onFinish();
}
