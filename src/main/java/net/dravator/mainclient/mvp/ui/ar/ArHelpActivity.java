package net.dravator.mainclient.mvp.ui.ar;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;

/**
 * AR 扫描帮助: how to scan with the AR camera, opened from the help button of the AR screen
 * (route /sys/ArHelp). A static page with a title bar whose back button closes it.
 */
@Route(path = "/sys/ArHelp")
public class ArHelpActivity extends HBaseTitleActivity {

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_ar_help;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
        mTitleBar.setLeftBtnOnClickListen(v -> RouteNavigator.closeActivity(ArHelpActivity.this));
        mTitleBar.setTitle(getString(R.string.ar_help_title));
    }
}
