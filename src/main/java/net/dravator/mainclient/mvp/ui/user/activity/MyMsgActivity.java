/*
 * Shows push messages as a paged, pull-to-refresh list backed by PushMessagePresenter, whose
 * answers come back through the contract callbacks showPushMessageList and showMessage. Dagger
 * injects the presenter in setupActivityComponent. initData, onRefresh and onLoadMore each ask the
 * presenter for page mPage. That counter and the isRefresh flag are inherited from the base
 * recycler activity. showPushMessageList replaces the adapter's rows on a refresh and appends them
 * otherwise, while showMessage chooses between the empty layout and a toast by whether rows are
 * already shown. A tapped item with code "3" opens the assistant route; any other item is turned
 * into a NewsEntity and handed to NewsLinkRouter.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.content.Intent;
import android.net.Uri;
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

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.user.DaggerMyMsgComponent;
import net.dravator.mainclient.di.module.user.PushMessageModule;
import net.dravator.mainclient.mvp.MainActivity;
import net.dravator.mainclient.mvp.contract.user.PushMessageContract;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.user.PushMsgChildEntity;
import net.dravator.mainclient.mvp.presenter.user.PushMessagePresenter;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.user.adapter.PushMessageAdapter;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;

/**
 * @描述: 消息推送列表
 */
@Route(path = "/user/pushMessage")
public class MyMsgActivity extends HBaseRecyclerViewActivity<PushMessagePresenter> implements PushMessageContract.View {


    /**
     * Builds the Dagger component from the app-wide component and a module wrapping this activity
     * as the contract view, then injects it. initData, onRefresh and onLoadMore all call
     * mPresenter, so they depend on this injection having run.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerMyMsgComponent.builder()
                .appComponent(appComponent)
                .pushMessageModule(new PushMessageModule(this))
                .build()
                .inject(this);
    }


    /**
     * Supplies the adapter whose rows are PushMsgChildEntity items; onItemClick casts them back
     * and showPushMessageList fills it.
     */
    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new PushMessageAdapter();
    }

    /**
     * Adds nothing and returns the base class's bundle result unchanged.
     */
    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);
    }

    /**
     * Starts the first load once the base setup has run, requesting whatever page mPage holds at
     * that point.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPresenter.getPushList(mPage);
    }

    /**
     * Makes the title bar visible with a back button that closes this screen through
     * RouteNavigator. It also primes the empty layout with the no-message text and image shown
     * later when a refresh finds nothing.
     */
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setTitle(R.string.information_center);
        mViewDivider.setVisibility(View.VISIBLE);
        mTitleBar.setLeftButton(null, R.drawable.white_back_click, view -> RouteNavigator.closeActivity(MyMsgActivity.this));
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setNoDataContent("暂无消息");
        mEmptyLayout.setDrawableNoData(R.mipmap.ic_tip_empty_push_message);
    }

    void outputInfo() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setData(Uri.parse("xhpfm://net.dravator.mainclient/push?"));
        intent.setPackage(getPackageName());
        intent.putExtra("payload","payloadStr");
        intent.putExtra("gttask","");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.toUri(Intent.URI_INTENT_SCHEME);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        PushMsgChildEntity pushMsgChildEntity = (PushMsgChildEntity) adapter.getItem(position);
        // Only code "3" goes to the assistant page; any other code, including null, takes the news
        // route below.
        if (pushMsgChildEntity != null && pushMsgChildEntity.getCode() != null && "3".equals(pushMsgChildEntity.getCode())) {
            go2LittleXin();
        } else {
            NewsEntity newsEntity = new NewsEntity();
            newsEntity.setNewstype(pushMsgChildEntity.getType());
            // An empty or null subcode is read as "0" before parsing, so subcode "" gives relid 0
            // and subcode "12" gives relid 12.
            newsEntity.setRelid(Integer.parseInt(TextUtils.isEmpty(pushMsgChildEntity.getSubcode()) ? "0" : pushMsgChildEntity.getSubcode()));
            newsEntity.setId(pushMsgChildEntity.getDocId());
            newsEntity.setArId(pushMsgChildEntity.getArId());
            // The link URL is copied for every news type except the inner-link advert type, so an
            // entity of that type carries only the ids and type fields set around it.
            if (!TextUtils.equals(newsEntity.getNewstype(), ArticleEnums.ArticleType.ADV_INNER_LINK.getCode())) {
                newsEntity.setLinkurl(pushMsgChildEntity.getLinkurl());
            }
            newsEntity.setShowtype(pushMsgChildEntity.getShowtype());
            NewsLinkRouter.openNews(this, newsEntity, null, null, true);
        }
    }

    /**
     * The base call runs first, so the request reads mPage as the base class leaves it for the
     * next page.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.getPushList(mPage);
    }

    /**
     * As with load-more, the base refresh handling runs before the request so mPage reflects the
     * refresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        mPresenter.getPushList(mPage);
    }

    /**
     * No separate loading indicator is shown by this screen.
     */
    @Override
    public void showLoading() {

    }

    /**
     * With no rows, the message goes into the empty layout as error type 1, and the layout's own
     * text stays when the message is null or empty. With rows already shown, the empty layout is
     * hidden and the message is toasted instead; a null message is replaced by the
     * network_not_geili string.
     */
    @Override
    public void showMessage(String message) {

        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(message))
                mEmptyLayout.setErrorMessage(message);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            if (null == message)
                message = getString(R.string.network_not_geili);
            HToast.show(message);
        }
    }

    /**
     * Does nothing; this screen navigates through RouteNavigator rather than through this
     * callback.
     */
    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * 跳转到助手页面
     */
    private void go2LittleXin() {
        RouteNavigator.navigateTo(this, "/main/Assistant", null);
    }

    @Override
    public void showPushMessageList(List<PushMsgChildEntity> pushMsgChildEntities, boolean isHasMore) {
        mEmptyLayout.setVisibility(View.GONE);
        if (pushMsgChildEntities == null || pushMsgChildEntities.size() == 0) {
            if (isRefresh) {
                // An empty refresh leaves the existing rows in place, so error type 5 appears only
                // when the list was already empty; otherwise the previous rows stay visible.
                if (mAdapter.getItemCount()== 0) {
                    mEmptyLayout.setErrorType(5);
                }
            } else {
                HToast.show(R.string.no_more_data);
            }
        } else {
            // A non-empty result replaces all rows on a refresh and is appended after the current
            // rows on load-more.
            if(isRefresh){
                mAdapter.replaceData(pushMsgChildEntities);
            }else {
                mAdapter.addData(pushMsgChildEntities);
            }
        }
    }

    /**
     * Draws a divider under every row, including the last one because of showLastDivider.
     */
    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .sizeResId(R.dimen.size_0_point_5)
                .showLastDivider()
                .build();
    }
}
