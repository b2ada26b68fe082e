/*
 * A first-run splash screen. It records the "new_hand_lead" preference, asks the presenter for top
 * news and the attention channel list, then waits for a tap on the background image to move on.
 * The tap routes to "/ui/main" with this screen's own launch extras, and this screen closes only
 * once that route arrives. setupActivityComponent injects the presenter through a module that
 * holds this view, and the view callbacks pass loading, messages and finishing to LoadMoreHelper.
 */
package net.dravator.mainclient.mvp.ui.sysconfig.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.SpUtils;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.sysconfig.DaggerFirstEnterComponent;
import net.dravator.mainclient.di.module.sysconfig.FirstEntryModule;
import net.dravator.mainclient.mvp.contract.sysconfig.FirstEntryContract;
import net.dravator.mainclient.mvp.model.entity.news.RecommendOrderEntity;
import net.dravator.mainclient.mvp.presenter.sysconfig.FirstEntryPresenter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;

@Route(path = "/sys/firstEnter")
public class FirstEnterActivity extends HBaseActivity<FirstEntryPresenter> implements FirstEntryContract.View {

    /**
     * Holds the channel list from the last successful presenter callback; it stays null until that
     * callback arrives.
     */
    private ArrayList<RecommendOrderEntity> mData;

    @Override
    protected int getContentView() {
        return R.layout.activity_first_enter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // These two requests start when data initialises. The channel list result comes back
        // through getChannelListSuccess or getChannelListFailed.
        mPresenter.getTopNews();
        mPresenter.getChannelListForAttention();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setBackEnable(false);



        // The flag is written as soon as the screen is built, before any tap, so it stays set even
        // if the user leaves with back.
        SpUtils.putBoolean(this, "new_hand_lead", true);

        ImageView iv_bg = findViewById(R.id.iv_bg);
        iv_bg.setOnClickListener(view -> {
            // The launch extras, possibly null, are passed unchanged to the main route.
            Bundle mBundle = getIntent().getExtras();
            ARouter.getInstance()
                    .build("/ui/main")
                    .with(mBundle)
                    .navigation(this, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            // Closing waits for onArrival, so if navigation does not arrive this
                            // screen stays open.
                            RouteNavigator.closeActivity(FirstEnterActivity.this);
                        }
                    });
        });
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setLightMode(this, false);
    }

    @Override
    public void getChannelListSuccess(ArrayList<RecommendOrderEntity> data) {
        mData = data;
    }

    @Override
    public void getChannelListFailed() {

    }

    @Override
    public void onBackPressed() {
        // Back closes the screen through RouteNavigator instead of running the default handling.
        RouteNavigator.closeActivity(this);
    }

    @Override
    public void showLoading() {
        LoadMoreHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadMoreHelper.hideLoading(this);
    }

    @Override
    public void showMessage(String message) {
        LoadMoreHelper.showMessage(this, message);
    }

    @Override
    public void launchActivity(Intent intent) {
        LoadMoreHelper.launchActivity(this, intent);
    }

    @Override
    public void killMyself() {
        LoadMoreHelper.killMyself(this);
    }

    @Override
    public void noMoreData(boolean notMore) {
        LoadMoreHelper.noMoreData(this, notMore);
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this view in FirstEntryModule. mPresenter is only
        // usable in initData after this injection.
        DaggerFirstEnterComponent
                .builder()
                .appComponent(appComponent)
                .firstEntryModule(new FirstEntryModule(this))
                .build()
                .inject(this);
    }
}
