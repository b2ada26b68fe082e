/*
 * Shows search results for hand-shot content as tabbed pages. initWidget hides the title bar and
 * divider, then builds the pager adapter and links it to the sliding tab strip. initData asks the
 * presenter for tags, which come back through handleTags to fill the tabs, or to show an empty
 * state when there are none. doSearch passes the keyword to the adapter, so the adapter must
 * already exist from initWidget before doSearch or handleTags runs. Most remaining view callbacks
 * forward to LoadMoreHelper.
 */
package net.dravator.mainclient.mvp.ui.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dravator.xinhuasdk.base.fragment.HBaseTitleFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.handphoto.DaggerHandPhotoHomeNewsComponent;
import net.dravator.mainclient.di.module.handphoto.HandPhotoHomeNewsModule;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoHomeNewsContract;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootNavEntiy;
import net.dravator.mainclient.mvp.presenter.handphoto.HandPhotoHomeNewsPresenter;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;
import net.dravator.mainclient.mvp.ui.handphoto.adapter.HandPhotoNavPagerAdapter;
import net.dravator.mainclient.mvp.ui.handphoto.fragment.HandPhotoInnerNewsFragment;
import net.dravator.mainclient.mvp.ui.handphoto.fragment.HandPhotoTopicFragment;

public class HandPhotoSearchResultFragment extends HBaseTitleFragment<HandPhotoHomeNewsPresenter> implements HandPhotoHomeNewsContract.View {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabTVNavigation)
    SlidingTabLayout10 slidingTabLayout;

    /**
     * Null until initViewPager runs inside initWidget, and doSearch, handleTags and
     * scrollToTopAndRefresh all dereference it.
     */
    HandPhotoNavPagerAdapter handPhotoHomePagerAdapter;


    private void initViewPager() {
        // getChildFragmentManager scopes the page fragments to this fragment rather than to the
        // hosting activity.
        handPhotoHomePagerAdapter = new HandPhotoNavPagerAdapter(getChildFragmentManager(), true);
        viewPager.setAdapter(handPhotoHomePagerAdapter);
        // Linked after setAdapter, so the tab strip is attached to a pager that already has its
        // adapter.
        slidingTabLayout.setViewPager(viewPager);
    }

    public static HandPhotoSearchResultFragment newInstance() {
        return new HandPhotoSearchResultFragment();
    }

    public void doSearch(String query) {
        // Only forwards the keyword; what the adapter does with it is decided there.
        handPhotoHomePagerAdapter.setKeyword(query);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_handphoto_home_search_result;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void handleTags(List<HandShootNavEntiy> list) {
        // The loading state is cleared first, and a null or empty list then switches the same
        // layout to its empty view.
        mEmptyLoad.showSuccess();

        if (list == null || list.isEmpty()) {
            mEmptyLoad.showDataEmpty();
        } else {
            handPhotoHomePagerAdapter.setNavItems(list);
            // The tab strip is told to rebuild after the adapter receives the new nav items.
            slidingTabLayout.notifyDataSetChanged();
        }
    }
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component with a module bound to this view and injects the presenter used in
        // initData and onClickEmptyLayout.
        DaggerHandPhotoHomeNewsComponent.newBuilder()
                .appComponent(appComponent)
                .handPhotoHomeNewsModule(new HandPhotoHomeNewsModule(this))
                .build()
                .injectSearchResult(this);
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
    public void showMessage(String message) {
        LoadMoreHelper.showMessage(this, message);
    }


    @Override
    public void hideLoading() {
        LoadMoreHelper.hideLoading(this);
    }


    @Override
    public void showLoading() {
        LoadMoreHelper.showLoading(this);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

    }

    @Override
    public void noMoreData(boolean mData) {
        LoadMoreHelper.noMoreData(this, mData);
    }

    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        // The loading state is shown right away, while the actual request waits below.
        mEmptyLoad.showLoading();

        // Retries the tag request 500 ms after the tap; the null check covers a presenter that is
        // gone by the time the delay ends.
        new Handler().postDelayed(() -> {
            if (mPresenter != null) {
                mPresenter.getHandShootTags(mContext);
            }
        }, 500);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts the tag request; the answer arrives later through handleTags.
        mPresenter.getHandShootTags(mContext);
    }

    public void scrollToTopAndRefresh() {
        // Refreshes only the page currently shown, and only when it is one of the two known page
        // types; a null or other fragment is ignored.
        Fragment fragment = handPhotoHomePagerAdapter.getPrimaryFragment();
        if (fragment instanceof HandPhotoInnerNewsFragment) {
            ((HandPhotoInnerNewsFragment) fragment).autoRefresh();
        } else if (fragment instanceof HandPhotoTopicFragment) {
            ((HandPhotoTopicFragment) fragment).autoRefresh();
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Both bars are hidden here; the layout from getContentLayoutId supplies the tab
        // navigation.
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        initViewPager();
    }
}
