/*
 * Navigation callback that closes the given SchemeFilterActivity once ARouter reports that the
 * target page has been reached.
 */
package net.dravator.mainclient.mvp.ui.sysconfig.activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;

class FinishOnArrival extends NavCallback {

    final SchemeFilterActivity activity;

    FinishOnArrival(SchemeFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onArrival(Postcard postcard) {
        activity.finish();
    }
}
