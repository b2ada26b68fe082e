/*
 * Declares the state keys and the calls that show each status page. There is one no-argument call
 * per state. The empty, error and no-network states also have overloads taking a drawable
 * resource, a text, or both, and loading has a text-only overload.
 */
package com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp;

import androidx.annotation.DrawableRes;

import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.core.OnReloadListener;

public interface EmptyViewHelper {

    /**
     * These are keys into EmptyLoad's callback maps. No setter stores SUCCESS; it serves only as
     * the default type.
     */
    int LOAD_ERROR = 1;
    int NO_NETWORK = 2;
    int DATA_EMPTY = 0;
    int LOADING = 3;
    int SUCCESS = 4;

    void setCallBackEvent(Class<? extends Callback> callback, OnReloadListener onReloadListener);

    void showDataEmpty();

    void showLoadError();

    void showLoading();

    void showNoNetWork();

    void showSuccess();

    void showDataEmpty(@DrawableRes int imageResId, String emptyText);

    void showLoadError(@DrawableRes int imageResId, String loadErrorText);

    void showLoading(String loadingText);

    void showNoNetWork(@DrawableRes int imageResId, String noNetWorkText);

    void showDataEmpty(@DrawableRes int imageResId);

    void showLoadError(@DrawableRes int imageResId);

    void showNoNetWork(@DrawableRes int imageResId);

    void showDataEmpty(String emptyText);

    void showLoadError(String loadErrorText);

    void showNoNetWork(String noNetWorkText);
}
