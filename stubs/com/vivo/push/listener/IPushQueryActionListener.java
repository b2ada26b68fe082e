// Stand-in for the vivo push SDK (not served by any registry): answer of a push id query.
package com.vivo.push.listener;

public interface IPushQueryActionListener {
    void onSuccess(String regId);

    void onFail(Integer errorCode);
}
