/*
 * Screen for sending a satellite postcard, built on HBaseActivity in an MVP layout.
 * setupActivityComponent builds a Dagger component from the app component and a module holding
 * this view, then injects the presenter. The View contract callbacks route messages to toasts,
 * intents to ToastUtils2.startActivity, and closing to finish(). noMoreData hands the load-more
 * end state to LoadMoreHelper.
 */
package net.dravator.mainclient.mvp.ui.satellitePostcard.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import net.dravator.mainclient.di.component.satellitePostcard.DaggerSatellitePostcardSendComponent;
import net.dravator.mainclient.di.module.satellitePostcard.SatellitePostcardSendModule;
import net.dravator.mainclient.mvp.contract.satellitePostcard.SatellitePostcardSendContract;
import net.dravator.mainclient.mvp.presenter.satellitePostcard.SatellitePostcardSendPresenter;

/**
 * <pre>
 *     desc   : 卫星明信片-发送
 * </pre>
 */
public class SatellitePostcardSendActivity extends HBaseActivity<SatellitePostcardSendPresenter>
        implements SatellitePostcardSendContract.View {


    @Override
    public int getContentView() {
        return 0;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The module gets this activity as the contract View, and inject(this) fills the presenter
        // before it is used.
        DaggerSatellitePostcardSendComponent
                .builder()
                .appComponent(appComponent)
                .satellitePostcardSendModule(new SatellitePostcardSendModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Fails fast on a null message before it reaches the toast helper.
        LogUtils2.checkNotNull(message);
        ToastUtils2.show(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        LogUtils2.checkNotNull(intent);
        // Starts the intent through ToastUtils2 rather than through this activity's own
        // startActivity.
        ToastUtils2.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);

    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void noMoreData(boolean isRefrush) {
        // isRefrush is passed through so the helper can tell a refresh from a next-page load.
        LoadMoreHelper.noMoreData(this, isRefrush);
    }
}
