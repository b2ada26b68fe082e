/*
 * Shows a paged list of hand-shoot posts loaded by HandPhotoMyPublishPresenter.getMyPublish. The
 * first load, each refresh and each load-more all request mPage, and the results come back through
 * handMyPublish, which replaces the list on a refresh or appends to it on load-more. A
 * ProgressEvent subscriber updates focus and support counts in place. Tapping a post opens it in
 * edit mode, with a flag that marks it as opened from this list.
 */
package net.dravator.mainclient.mvp.ui.handphoto.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.luck.picture.lib.tools.ClickUtils;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.DividerFactory;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoMyPublishContract;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootMyPublishEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.event.ProgressEvent;
import net.dravator.mainclient.mvp.presenter.handphoto.HandPhotoMyPublishPresenter;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.handphoto.adapter.HandPhotoMyPublishAdapter;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.di.component.handphoto.HandPhotoMyPublishComponent;
import net.dravator.mainclient.di.module.handphoto.HandPhotoMyPublishModule;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class HandPhotoMyPublishFragment extends HBaseRecyclerViewFragment<HandPhotoMyPublishPresenter> implements HandPhotoMyPublishContract.View {

    /**
     * The typed reference is kept so activity results can be forwarded to this adapter.
     */
    HandPhotoMyPublishAdapter handPhotoMyPublishAdapter;

    public static HandPhotoMyPublishFragment newInstance() {
        return new HandPhotoMyPublishFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnSupportChangedSubscribe(ProgressEvent event) {
        if (event != null&& mAdapter!=null&&mAdapter.getData()!=null) {
            for (Object data : mAdapter.getData()) {
                HandShootMyPublishEntity item = (HandShootMyPublishEntity) data;
                if (item.getId() == event.getStartTime()) {
                    if (item.getAttentionType() == 1) {
                        if (event.getStatus() == ProgressEvent.STATE_NONE) {
                            item.setFocusNum(event.getEndTime());
                            item.setIsFocus(true);
                        } else {
                            item.setFocusNum(event.getEndTime());
                            item.setIsFocus(false);
                        }
                    } else if (item.getAttentionType() == 2) {
                        if (event.getStatus() == ProgressEvent.STATE_NONE) {
                            item.setSupportNum(event.getEndTime());
                            item.setIsFocus(true);
                        } else {
                            item.setSupportNum(event.getEndTime());
                            item.setIsFocus(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return DividerFactory.createSmallDivider(requireContext(),mAdapter);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        handPhotoMyPublishAdapter = new HandPhotoMyPublishAdapter();
        handPhotoMyPublishAdapter.setFragment(this);
        return handPhotoMyPublishAdapter;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        HandPhotoMyPublishComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .handPhotoMyPublishModule(new HandPhotoMyPublishModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void handMyPublish(List<HandShootMyPublishEntity> handShootMyPublishEntityList) {
        mEmptyLoad.showSuccess();
        if (isRefresh) {
            if (handShootMyPublishEntityList != null && !handShootMyPublishEntityList.isEmpty()) {
                mAdapter.replaceData(handShootMyPublishEntityList);
            } else {
                mAdapter.replaceData(new ArrayList<>());
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLoad.showDataEmpty();
                }
            }
        } else {
            if (handShootMyPublishEntityList != null && !handShootMyPublishEntityList.isEmpty()) {
                mAdapter.addData(handShootMyPublishEntityList);
            }
        }
    }

    @Override
    public void showLoading() {

    }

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
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The presenter must already be injected by setupFragmentComponent, because there is no
        // null check here.
        mPresenter.getMyPublish(mPage);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (handPhotoMyPublishAdapter != null) {
            handPhotoMyPublishAdapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Ignores a rapid second tap so the post is not opened twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        Object item = mAdapter.getItem(position);
        if (item instanceof HandShootMyPublishEntity) {
            HandShootMyPublishEntity myPublishEntity = (HandShootMyPublishEntity) item;
            // Posts with id 0 are not opened.
            if (myPublishEntity.getId() == 0) return;
            NewsEntity newsEntity = new NewsEntity();
            newsEntity.setId(myPublishEntity.getId() + "");
            newsEntity.setNewstype(ArticleEnums.ArticleType.HAND_SHOOT_SCROLL.getCode());
            // These two flags tell the router to open the post as the user's own post in edit
            // mode; without them it opens like any feed article.
            newsEntity.setFromMyPublish(true);
            newsEntity.setIsEditMode(true);
            NewsLinkRouter.openNews(mContext, newsEntity);
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The base handler runs before the request, so mPage reflects its paging update.
        super.onLoadMore(refreshLayout);
        mPresenter.getMyPublish(mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The base handler runs first here as well, so the request uses the page it sets for a
        // refresh.
        super.onRefresh(refreshLayout);
        mPresenter.getMyPublish(mPage);
    }
}
