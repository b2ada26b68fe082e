/*
 * Shows the user's followed accounts in a paged list with pull-to-refresh. The first load, each
 * refresh and each load-more ask the presenter for page mPage, and the presenter answers through
 * showAttentionList, showMessage or operateSuccess. The base flag isRefresh decides whether
 * results replace or extend the adapter, and which indicator hideLoading stops. Tapping an item's
 * follow control goes through the adapter listener to the presenter's changeAttention.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.user.UserAttentionComponent;
import net.dravator.mainclient.di.module.user.UserAttentionModule;
import net.dravator.mainclient.mvp.contract.user.UserAttentionContract;
import net.dravator.mainclient.mvp.model.entity.user.AttentionEntity;
import net.dravator.mainclient.mvp.presenter.user.UserAttentionPresenter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.user.adapter.UserAttentionAdapter;

@Route(path = "/user/userAttention")
public class UserAttentionActivity extends HBaseRecyclerViewActivity<UserAttentionPresenter> implements
        UserAttentionContract.View, UserAttentionAdapter.AttentClickListener {


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_user_attention;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Only the indicator for the current mode is finished; after a pull-down, isRefresh is
        // true and the load-more footer is not touched.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showMessage(String message) {
        // With no rows on screen, the failure turns the empty layout into an error page and keeps
        // its default text when message is empty. With rows on screen, they stay visible and the
        // message becomes a toast.
        if (mAdapter.getItemCount() == 0) {
            // show the error page
            mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(message)) {
                mEmptyLayout.setErrorMessage(message);
            }
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            // Only a null message falls back to the network string; an empty one is toasted as is.
            HToast.show(message == null ? getString(R.string.network_not_geili) : message);
        }
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        UserAttentionComponent
                .builder()
                .appComponent(appComponent)
                .userAttentionModule(new UserAttentionModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // initData casts mAdapter back to this type, so both must change together.
        return new UserAttentionAdapter();
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(this)
                .drawable(R.drawable.common_divider)
                .sizeResId(R.dimen.size_1)
                .marginResId(R.dimen.size_15, R.dimen.size_15)
                .showLastDivider()
                .build();
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setTitle(R.string.my_booked);
        mViewDivider.setVisibility(View.VISIBLE);
        mTitleBar.setLeftButton(
                null
                , R.drawable.white_back_click
                , v -> RouteNavigator.closeActivity(this)
        );

        // The no-follows text and image stay visible until the first response hides the empty
        // layout.
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setNoDataContent(getResources().getString(R.string.tips_no_data_attention_accounts));
        mEmptyLayout.setDrawableNoData(R.mipmap.ic_tip_empty_attention);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        UserAttentionAdapter adapter = (UserAttentionAdapter) this.mAdapter;
        adapter.setAttentClickListener(this);

        // The first page is requested after the base setup, so the adapter and its click listener
        // already exist when a result arrives.
        mPresenter.getMyAttentionList(mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        // The base handler runs first, and the request sends mPage as it stands afterwards.
        mPresenter.getMyAttentionList(mPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        mPresenter.getMyAttentionList(mPage);
    }

    @Override
    public void showAttentionList(ArrayList<AttentionEntity> arrayList, boolean isNoMore) {
        mEmptyLayout.setVisibility(View.GONE);
        // An empty refresh on an empty list shows the no-data page, and an empty refresh over
        // existing rows keeps those rows. An empty load-more only shows a toast.
        if (null == arrayList || arrayList.size() == 0) {
            if (isRefresh) {
                int itemsize = mAdapter.getItemCount();
                if (itemsize == 0) {
                    // show the no-data page
                    mEmptyLayout.setErrorType(5);
                }
            } else {
                HToast.show(R.string.no_more_data);
            }
        } else {
            // For example, a refresh returning 10 items replaces every row with those 10, while a
            // load-more returning 10 appends them after the current rows.
            if (isRefresh) {
                mAdapter.replaceData(arrayList);
            } else {
                mAdapter.addData(arrayList);
            }
        }
        // Load-more stays enabled until the presenter reports isNoMore, even when the list came
        // back empty.
        mRefreshLayout.setEnableLoadMore(!isNoMore);
    }

    @Override
    public void onAttentClick(AttentionEntity entity, int position) {
        mPresenter.changeAttention(entity);
    }

    @Override
    public void operateSuccess(String msg) {
        // The whole list is redrawn, because the presenter receives only the entity and no row
        // position comes back here.
        mAdapter.notifyDataSetChanged();

        HToast.show(msg);
    }
}
