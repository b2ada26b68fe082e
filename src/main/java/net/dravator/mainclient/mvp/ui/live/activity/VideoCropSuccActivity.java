/*
 * Hosts the video-crop success screen inside a single fragment. fromDraftBox and a draft entity
 * are read from the launch bundle and passed to VideoCropSuccFragment, which is added to rl_root
 * unless a fragment with its class-name tag already exists. No presenter component is built here.
 * The View callbacks either show a toast, start an activity or finish, or do nothing, and activity
 * results are passed on to the hosted fragment.
 */
package net.dravator.mainclient.mvp.ui.live.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.contract.live.VideoCropSuccContract;
import net.dravator.mainclient.mvp.model.entity.sqlite.ReportSaveEntity;
import net.dravator.mainclient.mvp.ui.live.fragment.VideoCropSuccFragment;

/**
 * 视频裁剪成功页面
 */
@Route(path = "/live/cutSucc")
public class VideoCropSuccActivity extends HBaseActivity implements VideoCropSuccContract.View {

    /**
     * False when the bundle is null or lacks "fromDraftBox".
     */
    private boolean fromDraftBox;

    /**
     * Null when the bundle is null or has no "mDraftBean" parcelable; the fragment then receives
     * null.
     */
    private ReportSaveEntity mDraftBean;

    @Override
    protected boolean initBundle(Bundle bundle) {

        if (bundle != null) {
            fromDraftBox = bundle.getBoolean("fromDraftBox");
            mDraftBean = bundle.getParcelable("mDraftBean");
        }

        return super.initBundle(bundle);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_video_cut_succ;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // A fragment already registered under the class-name tag is kept and stored in mFragment,
        // so only one instance is ever added.
        if ((mFragment = findFragment(VideoCropSuccFragment.class.getName())) == null) {
            addFragment(R.id.rl_root, VideoCropSuccFragment.newInstance(fromDraftBox, mDraftBean), VideoCropSuccFragment.class.getName());
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
    }

    /**
     * Left empty, so nothing is injected for this screen.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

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
        finish();
    }

    @Override
    public void noMoreData(boolean noMore) {
        LoadMoreHelper.noMoreData(this, noMore);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to mFragment after the base class has handled it, so the fragment sees
        // results from activities started by this host.
        mFragment.onActivityResult(requestCode, resultCode, data);
    }
}
