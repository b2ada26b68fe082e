/*
 * Hosts a single PushSettingFragment under a title bar whose back button finishes the screen, and
 * reports a page browse on resume and a "push_set" event on pause. initData looks up the fragment
 * by its class-name tag and adds a new instance to rl_root only when none is found. This keeps a
 * fragment restored by the fragment manager from being added a second time.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.presenter.user.PushSettingPresenter;
import net.dravator.mainclient.mvp.ui.user.fragment.PushSettingFragment;
import net.dravator.statistic.StatisticTracker;

@Route(path = "/user/pushSetting")
public class PushSettingActivity extends HBaseTitleActivity<PushSettingPresenter> {

    /**
     * Injects nothing into this activity.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_push_setting;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTitleBar.setTitle(R.string.push_setting_page_title);
        // Sets the back icon and makes it close the screen through scrollToFinishActivity.
        mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
        mTitleBar.setLeftBtnOnClickListen(v -> PushSettingActivity.this.scrollToFinishActivity());
        // The tag used for the lookup matches the tag given to addFragment, which is what lets the
        // lookup find an existing instance.
        mFragment = findFragment(PushSettingFragment.class.getName());
        if (mFragment == null) {
            addFragment(R.id.rl_root, PushSettingFragment.newInstance(), PushSettingFragment.class.getName());
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page browse each time the screen resumes.
        StatisticTracker.getInstance().trackBrowsePage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Logs the "push_set" event whenever the screen pauses.
        StatisticTracker.getInstance().logEvent("push_set");
    }
}
