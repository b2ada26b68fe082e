/*
 * Shows the list of upcoming live broadcasts, followed by already-finished ones, and lets the user
 * open an item or book it. Each resume triggers onRefresh, which asks the injected presenter for
 * the list; the presenter answers through showAppointList, hideLoading and showMessage. The list
 * is built in adpaterData with a marker row of item type 1 placed between the two groups.
 * onItemClick skips that marker, and onScrolled shows or hides the llTopsticky header. Booking
 * requests arrive as LiveAppointmentBean events; the presenter sends them and reports back through
 * operateResultSuccess.
 */
package net.dravator.mainclient.mvp.ui.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.UserStateManager;
import net.dravator.mainclient.di.component.live.LiveAppointComponent;
import net.dravator.mainclient.di.module.live.LiveAppointModule;
import net.dravator.mainclient.mvp.contract.live.LiveAppointContract;
import net.dravator.mainclient.mvp.model.entity.live.LiveAppointmentBean;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.presenter.live.LiveAppointPresenter;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.live.adapter.AppointAdapter;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.Subscribe;

import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;

@Route(path = "/live/appointment")
public class LiveAppointActivity extends HBaseRecyclerViewActivity<LiveAppointPresenter> implements LiveAppointContract.View {

    @BindView(R.id.ll_topsticky)
    LinearLayout llTopsticky;

    /**
     * Reused buffer for building each result page; it is cleared at the start of every non-empty
     * showAppointList call.
     */
    List<MultiItemEntity> adpaterData = new ArrayList<>();

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the injection graph with this activity as the view, which fills mPresenter before
        // any method here uses it.
        LiveAppointComponent.builder()
                .appComponent(appComponent)
                .liveAppointModule(new LiveAppointModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_liveappoint;
    }

    @Override
    protected String getTitleName() {
        return getString(R.string.scene_appoint);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return null;
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // operateResultSuccess casts mAdapter back to AppointAdapter, so the adapter returned here
        // must stay of that type.
        return new AppointAdapter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Sets the recycler mode to NONE before the title bar, empty layout and scroll listener
        // are set up.
        setRecylerMode(RecyclerMode.NONE);

        mTitleBar.setVisibility(View.VISIBLE);
        mViewDivider.setVisibility(View.VISIBLE);
        mTitleBar.setLeftButton(null, R.mipmap.detail_back_default, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToFinishActivity();
            }
        });

        // The empty layout is visible from the start and stays until showAppointList or
        // showMessage hides it or gives it an error state.
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setNoDataContent("暂时没有预告，稍后再来看看吧");
        mEmptyLayout.setDrawableNoData(R.mipmap.ic_page_empty);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast assumes the recycler uses a LinearLayoutManager; any other manager
                // throws ClassCastException here.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = layoutManager.findFirstVisibleItemPosition();
                View firstVisibleItemView = recyclerView.getLayoutManager().findViewByPosition(position);
                // Only a first visible row that is a LinearLayout drives the sticky header, and
                // only once its top has reached or passed the list top.
                if (firstVisibleItemView != null && firstVisibleItemView instanceof LinearLayout) {
                    int itemTop = firstVisibleItemView.getTop();

                    if (itemTop <= 0) {
                        if (dy < 0) {//向上滑动(内容向下滚动)
                            int visibleMaxHeight = llTopsticky.getMeasuredHeight();//视图可见最大高度
                            // Example: header height 120 and item top -50 give 50 < 120, so the
                            // header is hidden while the content moves down; at -150 it keeps its
                            // state.
                            if (-itemTop < visibleMaxHeight) {
                                llTopsticky.setVisibility(View.GONE);
                            }
                        } else {
                            // Any scroll with dy of 0 or more shows the header once the first
                            // row's top is at or above the list edge.
                            llTopsticky.setVisibility(View.VISIBLE);//显示头部区域试图实现悬浮置顶的效果
                        }
                    }
                }

            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticTracker.getInstance().logEvent("trailer");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list on every resume, including the first one, so bookings changed elsewhere
        // show up when the user returns.
        onRefresh(mRefreshLayout);

        StatisticTracker.getInstance().trackBrowsePage();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // The base onRefresh runs first, then the presenter request is sent.
        mPresenter.appointList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //预告直播点击之后需要模拟一个直播类型的新闻去进行跳转。
        LiveAppointmentBean mAppointBean = (LiveAppointmentBean) mAdapter.getItem(position);
        // Type 1 is the marker row that showAppointList inserts between upcoming and finished
        // items, so it has no target to open.
        if (mAppointBean.getItemType() == 1) {
            return;
        }
        // Builds a minimal news entity from the scene id, scene type and topic so that the shared
        // news router can open the live page.
        NewsEntity newsEntity = new NewsEntity();
        newsEntity.setId(mAppointBean.getSceneid() + "");
        newsEntity.setNewstype(mAppointBean.getScenetype() + "");
        newsEntity.setTopic(mAppointBean.getTopic());

        NewsLinkRouter.openNews(this, newsEntity, "预告","");

    }

    @Override
    public void showAppointList(List<LiveAppointmentBean> projectBeans, List<LiveAppointmentBean> projectBeansover) {
        mEmptyLayout.setVisibility(View.GONE);
        // Both lists are null or empty: a refresh clears the adapter and shows the empty state,
        // while a load-more only shows a "no more data" toast.
        if ((projectBeans == null || projectBeans.size() == 0) && (projectBeansover == null || projectBeansover.size() == 0)) {
            if (isRefresh) {
                mAdapter.replaceData(new ArrayList<MultiItemEntity>());
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLayout.setErrorType(5);
                }
            } else {
                HToast.show(R.string.no_more_data);
            }
        } else {
            // Example: 2 upcoming and 3 finished items give 6 rows, with the type-1 marker at
            // index 2; with no finished items, no marker is added.
            adpaterData.clear();
            if (projectBeans != null) {
                adpaterData.addAll(projectBeans);
            }
            if (projectBeansover!=null && projectBeansover.size()>0) {
                LiveAppointmentBean bean = new LiveAppointmentBean();
                bean.setItemType(1);
                adpaterData.add(bean);
                adpaterData.addAll(projectBeansover);
            }

            // A refresh replaces the whole adapter content, and a load-more appends the newly
            // built rows.
            if (isRefresh) {
                mAdapter.replaceData(adpaterData);
            } else {
                mAdapter.addData(adpaterData);
            }
        }
    }

    @Override
    public void operateResultSuccess(int status, int position) {

        // Status 1 means the booking was added, and any other value is reported as cancelled; the
        // adapter then updates the row at position.
        if (status == 1) {
            HToast.show(getString(R.string.appoint_success));
        } else {
            HToast.show(getString(R.string.appoint_cancle));
        }

        ((AppointAdapter) mAdapter).refreshList(position,status);

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends whichever indicator is running, pull-to-refresh or load-more, based on the same
        // isRefresh flag that showAppointList uses.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {

        // With no rows, the message goes into the error page, and a null or empty message keeps
        // the default error text; with rows, a toast shows it and falls back to a generic network
        // string when the message is null.
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(message)) {
                mEmptyLayout.setErrorMessage(message);
            }
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            if(null!=message){
                HToast.show(message);
            }else{
                HToast.show(getString(R.string.network_not_geili));
            }

        }
    }

    /**
     * Receives booking requests posted on the event bus for a scene.
     */
    @Subscribe
    public void onEvent(LiveAppointmentBean liveAppointmentBean) {

        if (liveAppointmentBean != null) {
            // The booked state is read before appointAdd is sent, so the logged is_like value is
            // the state at the moment of the click.
            boolean isAppoint = UserStateManager.getInstance().isOrderLive(liveAppointmentBean.getSceneid() + "");
            mPresenter.appointAdd(liveAppointmentBean.getSceneid(), liveAppointmentBean.getTopic(), liveAppointmentBean.getReleasedate());

            ParamsBuilder.getInstance().addParam("news_id", liveAppointmentBean.getSceneid() + "").addParam("is_like", isAppoint ? "1" : "0").addFlag("click_scene_order");
        }

    }
}
