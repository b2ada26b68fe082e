/*
 * Shows the list returned by the presenter's getMyAttention, with pull-to-refresh and paging. The
 * first load, refresh, load-more and any ProgressEvent all request page mPage. The results come
 * back through handMyAttention, which replaces the rows on refresh and appends them otherwise.
 * Tapping a row opens it as a news entity through NewsLinkRouter. Activity results are passed on
 * to the list adapter.
 */
package net.dravator.mainclient.mvp.ui.handphoto.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.DividerFactory;
import net.dravator.mainclient.di.component.handphoto.DaggerHandPhotoAttentionComponent;
import net.dravator.mainclient.di.module.handphoto.HandPhotoAttentionModule;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoAttentionContract;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootListNewsEntiy;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.event.ProgressEvent;
import net.dravator.mainclient.mvp.presenter.handphoto.HandPhotoAttentionPresenter;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.handphoto.adapter.HandPhotoListNewsAdapter;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HandPhotoAttentionFragment extends HBaseRecyclerViewFragment<HandPhotoAttentionPresenter>
        implements HandPhotoAttentionContract.View {

    public static HandPhotoAttentionFragment newInstance() {
        return new HandPhotoAttentionFragment();
    }

    /**
     * Any non-null ProgressEvent reloads page mPage, but only once the presenter has been
     * injected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnSupportChangedSubscribe(ProgressEvent event) {
        if (event != null && mPresenter != null) {
            mPresenter.getMyAttention(mPage);
        }
    }

    /**
     * A reference to the adapter is kept only so onActivityResult can forward results to it.
     */
    HandPhotoListNewsAdapter handPhotoMyAttentionAdapter;

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return DividerFactory.createSmallDivider(requireContext(), mAdapter);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // The adapter gets a reference to this fragment before the base class receives it.
        handPhotoMyAttentionAdapter = new HandPhotoListNewsAdapter();
        handPhotoMyAttentionAdapter.setFragment(this);
        return handPhotoMyAttentionAdapter;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // The base handler runs first, so the request reads mPage after the base class has handled
        // the refresh. Load-more below follows the same order.
        super.onRefresh(refreshLayout);
        mPresenter.getMyAttention(mPage);
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.getMyAttention(mPage);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // A second tap arriving within the fast double-click window is dropped, so one post is not
        // opened twice.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        Object item = mAdapter.getItem(position);
        // Only HandShootListNewsEntiy rows open. A NewsEntity is built with the row's id as a
        // string (id 42 becomes "42") and the HAND_SHOOT_SCROLL type code, so the router opens it
        // in that view.
        if (item instanceof HandShootListNewsEntiy) {
            NewsEntity entity = new NewsEntity();
            entity.setId(((HandShootListNewsEntiy) item).getId() + "");
            entity.setNewstype(ArticleEnums.ArticleType.HAND_SHOOT_SCROLL.getCode());
            NewsLinkRouter.openNews(mContext, entity);
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPresenter.getMyAttention(mPage);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerHandPhotoAttentionComponent
                .newBuilder()
                .appComponent(appComponent)
                .handPhotoAttentionModule(new HandPhotoAttentionModule(this))
                .build()
                .inject(this);
    }

    /**
     * The success state is shown first. On refresh, a non-empty page replaces all rows, while a
     * null or empty page clears them and shows the data-empty state. On load-more, a non-empty
     * page is appended, and a null or empty page leaves the list as it was.
     */
    @Override
    public void handMyAttention(List<HandShootListNewsEntiy> list) {
        mEmptyLoad.showSuccess();
        if (isRefresh) {
            if (list != null && !list.isEmpty()) {
                mAdapter.replaceData(list);
            } else {
                mAdapter.replaceData(new ArrayList<>());
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLoad.showDataEmpty();
                }
            }
        } else {
            if (list != null && !list.isEmpty()) {
                mAdapter.addData(list);
            }
        }


    }

    @Override
    public void showLoading() {
    }


    /**
     * With no rows, the error goes into the empty layout as error type 1, and a blank message
     * keeps that layout's own text. With rows on screen, the empty layout is hidden and the
     * message is toasted instead, falling back to the network_not_geili string when the message is
     * null.
     */
    @Override
    public void showMessage(@NonNull String message) {
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(message)) {
                mEmptyLayout.setErrorMessage(message);
            }
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            HToast.show(message == null ? getString(R.string.network_not_geili) : message);
        }
    }

    @Override
    public void setData(Object o) {

    }

    /**
     * The adapter is null until getRecyclerAdapter has run, hence the check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (handPhotoMyAttentionAdapter != null) {
            handPhotoMyAttentionAdapter.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
