// Stand-in for RxErrorHandler 2.x (not served by any registry): the app-wide error callback
// that RxErrorHandler hands every stream error to.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
