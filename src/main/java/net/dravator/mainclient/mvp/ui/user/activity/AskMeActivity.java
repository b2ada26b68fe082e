/*
 * Lists question items for the current user in one of two modes, chosen by the TYPE_ACTIVITY
 * extra: 0 (TYPE_MY_PROBLEM, the default) or 1 (TYPE_ASK_ME_PROBLEM). The first load,
 * pull-to-refresh and load-more each ask the presenter for the page in mPage under that mode.
 * showMyAskList then either replaces or appends the adapter data, depending on the inherited
 * isRefresh flag. Tapping an item opens its document page. If the side of the question that
 * matches the mode is still unread, the tap also asks the presenter to mark it read, and
 * handleUpdateUserAskState sets the flag locally and redraws the list.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.user.DaggerAskMeComponent;
import net.dravator.mainclient.di.module.user.AskMeModule;
import net.dravator.mainclient.mvp.contract.user.AskMeContract;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.user.MyQuestionChildEntity;
import net.dravator.mainclient.mvp.model.entity.user.param.UpdateUserStateRequestParamter;
import net.dravator.mainclient.mvp.presenter.user.AskMePresenter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.user.adapter.AskMeAdapter;

/**
 * 我的问题页面
 */
@Route(path = "/user/askme")
public class AskMeActivity extends HBaseRecyclerViewActivity<AskMePresenter> implements AskMeContract.View {

    /**
     * Intent extra key for the mode. Only 0 and 1 are checked here, and any value other than 0
     * gets the second title and the answer-side read handling.
     */
    public static final String TYPE_ACTIVITY = "TYPE_ACTIVITY";
    public static final int TYPE_MY_PROBLEM = 0;
    public static final int TYPE_ASK_ME_PROBLEM = 1;

    /**
     * Mode read from the intent. It is passed to the adapter and sent with every list request, and
     * it decides the title and which read flag is checked and set.
     */
    private int mFlag;
    private AskMeAdapter mAdapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_user_ask;
    }

    /**
     * 初始化参数
     */
    @Override
    protected boolean initBundle(Bundle arguments) {
        mFlag = getIntent().getIntExtra(TYPE_ACTIVITY, TYPE_MY_PROBLEM);
        return super.initBundle(arguments);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The first page request uses mPage, the page counter inherited from the base class.
        mPresenter.getMyProblemList(mFlag, mPage);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mFlag = getIntent().getIntExtra(TYPE_ACTIVITY, TYPE_MY_PROBLEM);
        mTitleBar.setVisibility(View.VISIBLE);
        mViewDivider.setVisibility(View.VISIBLE);
        mTitleBar.setLeftBtnOnlyImage(R.drawable.white_back_click);
        mTitleBar.setLeftBtnOnClickListen(v -> finish());
        if (mFlag == TYPE_MY_PROBLEM) {
            mTitleBar.setTitle(R.string.my_question);
        } else {
            mTitleBar.setTitle(R.string.my_asked_question);
        }
        // The empty layout is shown until the first result arrives. showMyAskList hides it again
        // before deciding whether to show the no-data state.
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setNoDataContent("暂无提问");
        mEmptyLayout.setDrawableNoData(R.mipmap.ic_page_empty);
    }

    /**
     * 构造演示用的问题数据
     */
    private List<MyQuestionChildEntity> ceateQuestionDemo() {
        MyQuestionChildEntity childEntity = new MyQuestionChildEntity();
        childEntity.setAnswerReadState(1);
        childEntity.setAnswercontent("这个是主席讲话哦哦哦");
        childEntity.setAnswertime("2019-01-01 12:00");
        childEntity.setAnsweruid("187658");
        childEntity.setAnswerusername("江南第一美女");
        childEntity.setAskReadState(1);
        childEntity.setAskcontent("这个语音报道说的是什么？");
        childEntity.setAsktime("18-02-05 10:30");
        childEntity.setAskuid("201809");
        childEntity.setAskusername("樱桃小丸子");
        childEntity.setDocid("60827");
        childEntity.setDoctype(1);
        childEntity.setHasreply("1");
        childEntity.setId("3032");
        childEntity.setTitle("Robin-专用现场");
        List<MyQuestionChildEntity> list = new ArrayList<>();
        list.add(childEntity);
        return list;
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // Also stored in mAdapter, because showMyAskList, handleUpdateUserAskState and showMessage
        // work on it directly. The adapter receives whatever mFlag holds at this call.
        return mAdapter = new AskMeAdapter(mFlag);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.size_0_point_5)
                .colorResId(R.color.divider_color).build();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The super call runs before the request, so mPage is read after the base class has
        // handled the refresh. The same order is used for load-more.
        super.onRefresh(refreshlayout);
        mPresenter.getMyProblemList(mFlag, mPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        mPresenter.getMyProblemList(mFlag, mPage);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Navigation happens first and the read-state update second, so the page opens even when
        // no update is sent.
        MyQuestionChildEntity entity = (MyQuestionChildEntity) adapter.getItem(position);
        onItemClick(entity);
        requestUpdateUserState(entity);
    }

    /**
     * 请求状态
     */
    private void requestUpdateUserState(MyQuestionChildEntity entity) {
        // 如果已经被读取,就不请求了
        if (mFlag == TYPE_MY_PROBLEM && entity.getAskReadState() == 1) {
            return;
        }

        if (mFlag == TYPE_ASK_ME_PROBLEM && entity.getAnswerReadState() == 1) {
            return;
        }
        // Example: in mode 0, an item with askReadState 1 returned above. In mode 1, an item with
        // answerReadState 0 reaches this call. Only the value 1 counts as read.
        requestUpdateReadState(entity, mFlag);
    }

    /**
     * 请求更新已读状态
     */
    private void requestUpdateReadState(MyQuestionChildEntity entity, int flagState) {
        UpdateUserStateRequestParamter paramter = new UpdateUserStateRequestParamter(this);
        paramter.setCtype(flagState);
        paramter.setId(Integer.valueOf(TextUtils.isEmpty(entity.getId()) ? "0" : entity.getId()));
        // An empty id becomes 0, and a non-numeric id throws NumberFormatException.
        mPresenter.requestUserAskState(entity, flagState, Integer.parseInt(TextUtils.isEmpty(entity.getId()) ? "0" : entity.getId()));
    }

    @Override
    public void handleUpdateUserAskState(MyQuestionChildEntity entity, int currentPosition) {
        // The second argument is compared with the mode constants. 0 marks the ask side read and
        // any other value marks the answer side, mirroring the checks in requestUpdateUserState.
        if (currentPosition == TYPE_MY_PROBLEM) {
            entity.setAskReadState(1);
        } else {
            entity.setAnswerReadState(1);
        }
        // The whole list is redrawn because only the entity, not its position, is known here.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMyAskList(List<MyQuestionChildEntity> list, boolean isNoMoreData) {
        mEmptyLayout.setVisibility(View.GONE);
        // On refresh, an empty result clears the list and shows the empty state. On
        // load-more, it only shows a toast.
        if (list == null || list.size() == 0) {
            if (isRefresh) {
                mAdapter.replaceData(new ArrayList<>());
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLayout.setErrorType(5);
                }
            } else {
                HToast.show(R.string.no_more_data);
            }
        } else {
            if (isRefresh) {
                mAdapter.replaceData(list);
            } else {
                mAdapter.addData(list);
            }
        }
        // Load-more stays enabled only while the presenter reports more data, whether or not this
        // page was empty.
        mRefreshLayout.setEnableLoadMore(!isNoMoreData);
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
        // Closes whichever indicator matches isRefresh, the same flag showMyAskList uses to pick
        // replace or append.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showMessage(String message) {
        // With no items, the error goes to the empty layout, which keeps its default text when the
        // message is empty. With items, the list stays visible and the message is toasted, falling
        // back to the network string only when it is null.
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
    public void setupActivityComponent(AppComponent appComponent) {
        // Dagger injection supplies mPresenter, which every list and read-state request uses.
        DaggerAskMeComponent
                .builder()
                .appComponent(appComponent)
                .module(new AskMeModule(this))
                .build()
                .inject(this);
    }

    /**
     * item点击事件
     */
    private void onItemClick(MyQuestionChildEntity entity) {
        Bundle bundle = new Bundle();
        // A null or empty docid defaults to 0. A non-numeric docid throws
        // NumberFormatException.
        bundle.putLong("docId", Long.valueOf(TextUtils.isEmpty(entity.getDocid()) ? "0" : entity.getDocid()));
        bundle.putInt("docType", entity.getDoctype());
        // The target page also gets a serializable NewsEntity carrying the docid as its id and the
        // title as its topic.
        NewsEntity entitys = new NewsEntity();
        entitys.setId(entity.getDocid());
        entitys.setTopic(entity.getTitle());
        bundle.putSerializable("newsEntity", entitys);
        RouteNavigator.navigateTo(this, "/live/AskReporterMore", bundle);
    }
}
