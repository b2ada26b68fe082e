/*
 * Implements its view contract on a plain base fragment that has no list of its own. The presenter
 * comes from a Dagger component built on the app component. Messages and activity launches go
 * through ToastUtils2 after a null check, and the no-more-data state is handed to LoadMoreHelper.
 * The loading, data and close callbacks are left empty.
 */
package net.dravator.mainclient.mvp.ui.satellitePostcard.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import net.dravator.mainclient.di.component.satellitePostcard.DaggerSatellitePostcardReceiveComponent;
import net.dravator.mainclient.di.module.satellitePostcard.SatellitePostcardReceiveModule;
import net.dravator.mainclient.mvp.contract.handphoto.SatellitePostcardReceiveContract;
import net.dravator.mainclient.mvp.presenter.satellitePostcard.SatellitePostcardReceivePresenter;

public class SatellitePostcardReceiveFragment extends HBaseFragment<SatellitePostcardReceivePresenter> implements SatellitePostcardReceiveContract.View {

    public static SatellitePostcardReceiveFragment newInstance() {
        return new SatellitePostcardReceiveFragment();
    }

    /**
     * The module takes this fragment as its view, and inject fills this fragment's injected
     * fields.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerSatellitePostcardReceiveComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .satellitePostcardReceiveModule(new SatellitePostcardReceiveModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        LogUtils2.checkNotNull(message);
        ToastUtils2.show(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    /**
     * Passes this fragment and the flag straight to LoadMoreHelper.
     */
    @Override
    public void noMoreData(boolean noMoreData) {
        LoadMoreHelper.noMoreData(this, noMoreData);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
