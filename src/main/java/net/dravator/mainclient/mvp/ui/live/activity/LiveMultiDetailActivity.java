/*
 * Live detail screen registered at /live/multiDetail that keeps all inherited video detail
 * behavior and changes only the layout it inflates.
 */
package net.dravator.mainclient.mvp.ui.live.activity;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;

@Route(path = "/live/multiDetail")
public class LiveMultiDetailActivity extends LiveVideoDetailActivity {
    public static void launchSelf(Context context, Bundle bundle) {
        RouteNavigator.navigateTo(context, "/live/multiDetail", bundle);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_live_multi;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
    }
}
