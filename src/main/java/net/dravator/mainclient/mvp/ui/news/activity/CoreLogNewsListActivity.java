/*
 * Shows the news published on one day, chosen from a week-day strip and a year/month picker, in a
 * paged pull-to-refresh list. The date comes from the "date" intent extra, and without it the
 * screen closes. selectedData is the state shared by the whole screen: the strip, the picker and
 * every presenter request read or replace it. The presenter answers through handleCoreDate (week
 * days), handleNewsList (news pages), handleYearList (years for the picker) and showMessage
 * (errors). A new date from the picker goes through initCoreData, which reloads both the week
 * strip and the news list.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback2;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.news.CoreLogNewsListComponentImpl;
import net.dravator.mainclient.di.module.news.CoreLogModule;
import net.dravator.mainclient.mvp.contract.news.CoreLogContract;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.WeekDayInfo;
import net.dravator.mainclient.mvp.presenter.news.CoreLogPresenter;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.ui.news.adapter.CoreLogNewsListAdapter;
import net.dravator.mainclient.mvp.ui.news.adapter.WeekDataAdapter;
import net.dravator.mainclient.mvp.ui.widget.data.YearPickerDialog2;
import net.dravator.mainclient.mvp.ui.widget.dialog.DialogDispatcher;
import net.dravator.mainclient.mvp.ui.widget.dialog.DialogEventListener;
import net.dravator.mainclient.mvp.ui.widget.dialog.MonthViewAdapter;

@Route(path = "/news/CoreLogNewsListActivity")
public class CoreLogNewsListActivity extends
        HBaseRecyclerViewActivity<CoreLogPresenter> implements CoreLogContract.View {
    /**
     * The value must be a yyyy-MM-dd date, because initCoreData parses it with that pattern.
     */
    public static final String EXTRA_DATE = "date";
    public static final String EXTRA_YEAR_LIST = "EXTRA_YEAR_LIST";
    private CoreLogNewsListAdapter mAdapter;
    @BindView(R.id.ll_title_bar)
    ConstraintLayout llTitleBar;
    @BindView(R.id.ib_back)
    ImageButton ivBack;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.rv_week_data)
    RecyclerView rv_week_data;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    private WeekDataAdapter weekDataAdapter;
    /**
     * The current date in yyyy-MM-dd form; it is sent with every week-day and news request and
     * replaced by strip taps and picker choices.
     */
    String selectedData;
    /**
     * Reset to true by each initCoreData so the next week-day list selects the new date.
     */
    boolean isFirstLoadWeekDays = true;
    /**
     * Filled by handleYearList; taps on the date label do nothing while it is null or empty.
     */
    List<Integer> yearList;

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return null;
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // Kept in a field because handleNewsList, showMessage and onItemClick all work on this
        // adapter.
        mAdapter = new CoreLogNewsListAdapter();
        return mAdapter;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_core_log_news_list;
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        CoreLogNewsListComponentImpl
                .builder()
                .appComponent(appComponent)
                .coreLogModule(new CoreLogModule(this))
                .build()
                .injectCoreLogNewsList(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String date = extras == null ? null : extras.getString(EXTRA_DATE);
        // A missing or empty date closes the screen at once, since every request needs one.
        if (date == null || date.length() == 0) {
            finish();
        } else {
            initCoreData(date);
            // Years are fetched only here, so choosing a new date in the picker does not refetch
            // them.
            mPresenter.getYearList();
        }
    }

    private void initCoreData(String date) {
        isFirstLoadWeekDays = true;
        selectedData = date;
        // The label drops the day, so every date in one month shows the same year/month text.
        Date data = com.blankj.utilcode.util.TimeUtils.string2Date(selectedData, "yyyy-MM-dd");
        String format = TimeUtils.date2String(data, "yyyy/MM");
        tv_date.setText(format);
        // Requests the week strip for the date; autoRefresh then starts a refresh whose onRefresh
        // below requests the news page.
        mPresenter.getCoreDateList(selectedData, mPage);
        mRefreshLayout.autoRefresh();
    }

    @OnClick({R.id.ib_back, R.id.tv_date})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_date:
                // Fast repeated taps are ignored so that only one picker opens.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (yearList == null || yearList.size() == 0) {
                    return;
                }
                new YearPickerDialog2(this, selectedData, yearList)
                        .setSelectListener(new DialogEventListener() {
                            @Override
                            public void onEvent(String content) {
                                // Choosing the date already shown does nothing; any other date
                                // resets the screen through initCoreData.
                                if (!StringUtils.equals(content, selectedData)) {
                                    initCoreData(content);
                                }
                            }

                            @Override
                            public void onItemEvent(MonthViewAdapter adapter, int position, String data) {
                                // Item taps inside the picker are forwarded to DialogDispatcher
                                // together with this listener.
                                DialogDispatcher.dispatchDialogEvent(this, adapter, position, data);
                            }
                        }).show();
                break;
        }
    }

    @Override
    public void handleNewsList(List<NewsEntity> newsList, boolean isEmpty) {
        mEmptyLayout.dismiss();
        // An empty page clears the list and sets empty type 5 only on a refresh; an empty
        // load-more page leaves the shown items alone.
        if (newsList == null || newsList.size() == 0) {
            if (isRefresh) {
                mAdapter.setList(new ArrayList<>());
                mEmptyLayout.setErrorType(5);
            }
        } else {
            if (isRefresh) {
                mAdapter.setList(newsList);
            } else {
                mAdapter.addData(newsList);
            }
        }
        // Decided by everything in the adapter, not just this page. An empty list always passes
        // false, whatever isEmpty says.
        if (mAdapter.getData().size() == 0) {
            noMoreData(false);
        } else {
            noMoreData(isEmpty);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_base_title_fm;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        // The item is looked up in mAdapter by position and passed to NewsLinkRouter to open.
        net.dravator.mainclient.mvp.model.entity.news.NewsEntity mTBean = mAdapter
                .getItem(i);
        NewsLinkRouter.openNews(this, mTBean);
    }

    @Override
    protected EmptyLoad getEmptyLoad() {
        // Attaches the empty/load overlay to fl_content; its reload action behaves like a tap on
        // the empty layout: set type 2, then retry through onClickEmptyLayout.
        return EmptyLoad.startBuilder().setContext(fl_content).setConfig(new Callback2.CallbackConfig() {
            @Override
            public void onReload(View view) {
                mEmptyLayout.setErrorType(2);
                CoreLogNewsListActivity.this.onClickEmptyLayout();
            }
        }).build();
    }

    @Override
    protected void initEmptyLayout() {
        // Binds mEmptyLayout from this layout and gives it the network-failure image used for
        // error states.
        mEmptyLayout = findViewById(R.id.error_empty_layout_fm);
        mEmptyLayout.setDrawableNetErr(R.mipmap.ic_tip_network_fail);
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mEmptyLayout.setErrorType(2);
                CoreLogNewsListActivity.this.onClickEmptyLayout();

            }
        });
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initEmptyLayout();
        mTitleBar.setVisibility(View.GONE);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setLightMode(this, true);
        // The status bar is made transparent, so the custom title bar is padded for it while the
        // base title bar stays hidden.
        StatusBarUtils.setStatusBarPadding(this, llTitleBar);
        // Scrolling to the end then requests the next page through onLoadMore without a pull
        // gesture.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mTitleBar.setVisibility(View.GONE);
        weekDataAdapter = new WeekDataAdapter();
        rv_week_data.setAdapter(weekDataAdapter);
        weekDataAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only when selectItem returns true does the tap replace selectedData, update the
            // month label and reload news; the week strip itself is not requested again.
            if (weekDataAdapter.selectItem(position)) {
                selectedData = weekDataAdapter.getItem(position).getDate();
                Date data = com.blankj.utilcode.util.TimeUtils.string2Date(selectedData, "yyyy-MM-dd");
                String format = TimeUtils.date2String(data, "yyyy/MM");
                tv_date.setText(format);
                mRefreshLayout.autoRefresh();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showMessage(String message) {
        // With no items shown, the message goes to the empty layout as type 1, which keeps its own
        // text when the message is empty. Otherwise the list stays visible and the message, or a
        // default network string when it is null, appears as a toast.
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
    public void showLoading() {

    }

    @Override
    public void handleCoreDate(List<WeekDayInfo> coreDate) {
        weekDataAdapter.setList(coreDate);
        // The flag is cleared before selecting, so later lists for the same date do not move a
        // selection the user made in the strip.
        if (isFirstLoadWeekDays) {
            isFirstLoadWeekDays = false;
            int selectedItem = weekDataAdapter.findPositionByDate(selectedData);
            weekDataAdapter.selectItem(selectedItem);
        }
    }

    @Override
    public void handleYearList(List<Integer> yearList) {
        this.yearList = yearList;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Refresh and load-more send the same request after their base handler; handleNewsList
        // tells the results apart through isRefresh.
        super.onLoadMore(refreshLayout);
        mPresenter.getCoreNewsList(selectedData, mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        mPresenter.getCoreNewsList(selectedData, mPage);
    }
}
