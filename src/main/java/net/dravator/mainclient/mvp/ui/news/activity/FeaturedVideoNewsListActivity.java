/*
 * Shows featured video news for one chosen day as a two-column staggered grid, with a strip of
 * week days above it and a year-month label that opens a date picker. The date and zone id arrive
 * as intent extras. initListData stores the date in selectedData, asks the presenter for the
 * week's days and starts a refresh. Each accepted date change, from the strip or the picker, also
 * ends in a refresh. Refresh and load-more both call getNewsList with selectedData, zoneId and
 * mPage, and the presenter answers through handleNewsList and handleCoreDate. Tapping an item
 * hands the whole loaded list to the short video screen.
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback2;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.news.FeaturedVideoNewsListComponentImpl;
import net.dravator.mainclient.di.module.news.FeaturedVideoModule;
import net.dravator.mainclient.mvp.contract.news.FeaturedVideoContract;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.WeekDayInfo;
import net.dravator.mainclient.mvp.presenter.news.FeaturedVideoPresenter;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.ui.news.adapter.FeaturedVideoNewsAdapter;
import net.dravator.mainclient.mvp.ui.news.adapter.WeekDataAdapter;
import net.dravator.mainclient.mvp.ui.widget.data.YearPickerDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.DialogDispatcher;
import net.dravator.mainclient.mvp.ui.widget.dialog.DialogEventListener;
import net.dravator.mainclient.mvp.ui.widget.dialog.MonthViewAdapter;

@Route(path = "/news/FeaturedVideoNewsListActivity")
public class FeaturedVideoNewsListActivity extends HBaseRecyclerViewActivity<FeaturedVideoPresenter> implements FeaturedVideoContract.View {
    /**
     * EXTRA_DATE must be in yyyy-MM-dd form, since initListData parses it with that pattern, and
     * initData closes the screen when it is absent or empty.
     */
    public static final String EXTRA_DATE="date";
    public static final String EXTRA_ZONE_ID="EXTRA_ZONE_ID";
    public static final String EXTRA_SHOW_TITLE="EXTRA_SHOW_TITLE";
    public static final String EXTRA_YEAR_LIST="EXTRA_YEAR_LIST";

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

    private FeaturedVideoNewsAdapter mAdapter;

    /**
     * Sent with every week-day and news request, and passed on to the picker and the video screen;
     * stays empty when the extra is absent.
     */
    String zoneId="";


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_featured_video_news_list;
    }

    @Override
    protected EmptyLoad getEmptyLoad() {
        // On reload, the empty layout's error type is set before the base class's
        // onClickEmptyLayout runs, the same two steps as a tap on the layout in initEmptyLayout.
        return EmptyLoad.startBuilder()
                .setContext(fl_content)
                .setConfig(new Callback2.CallbackConfig() {
                    @Override
                    public void onReload(View view) {
                        mEmptyLayout.setErrorType(2);
                        onClickEmptyLayout();
                    }
                })
                .build();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        return staggeredGridLayoutManager;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_base_title_fm;
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // No divider is added between grid items.
        return null;
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // Built with the current isShowTitle, which may still be its default true at this point;
        // initData pushes the value from the extras afterwards.
        mAdapter=new FeaturedVideoNewsAdapter(isShowTitle);
        return mAdapter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);


        // Title display defaults to true and the zone id defaults to an empty string when those
        // extras are missing.
        isShowTitle=getIntent().getExtras().getBoolean(EXTRA_SHOW_TITLE,true);
        String date=getIntent().getExtras().getString(EXTRA_DATE);
        zoneId=getIntent().getExtras().getString(EXTRA_ZONE_ID,"");

        // Without a date there is nothing to load, so the screen closes and initListData never
        // runs.
        if(date==null||date.length()==0) {
            finish();
            return;
        }
        // mAdapter already exists by now, so the flag read from the extras is pushed into it
        // rather than relying on the constructor argument.
        mAdapter.setShowTitle(isShowTitle);
        initListData(date);
    }
    /**
     * The day whose news is shown, in yyyy-MM-dd form; every news request reads it, and it decides
     * which day the strip highlights.
     */
    String selectedData;
    private void initListData(String date){
        // Reset so that the next handleCoreDate highlights the day matching this date instead of
        // keeping the old selection.
        isFirstLoadWeekDays=true;
        selectedData=date;

        // Only year and month are shown: the yyyy-MM-dd value is parsed and printed again as
        // yyyy/MM.
        String formattedDate= TimeUtils.date2String(TimeUtils.string2Date(date,"yyyy-MM-dd"),"yyyy/MM");
        tv_date.setText(formattedDate);

        mPresenter.getWeekDayInfo(selectedData,zoneId);
        // The refresh reaches onRefresh, which issues the first news request for this date.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void initEmptyLayout() {

        mEmptyLayout = findViewById(R.id.error_empty_layout_fm);
        //初始化错误页布局
        mEmptyLayout.setDrawableNetErr(R.mipmap.ic_tip_network_fail);
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyLayout.setErrorType(2);
                onClickEmptyLayout();
            }
        });
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        initEmptyLayout();

        //隐藏默认标题栏，使用布局中的标题栏
        mTitleBar.setVisibility(View.GONE);

        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setLightMode(this,true);
        // The layout's own title bar replaces mTitleBar, so the status bar padding is applied to
        // llTitleBar.
        StatusBarUtils.setStatusBarPadding(this, llTitleBar);

        // Further pages load only when the user pulls up, not automatically at the end of the
        // list.
        mRefreshLayout.setEnableAutoLoadMore(false);


        mTitleBar.setVisibility(View.GONE);

        weekDataAdapter=new WeekDataAdapter();
        rv_week_data.setAdapter(weekDataAdapter);


        weekDataAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only when selectItem returns true do the date, the label and the list change; a
            // false return leaves the current day loaded.
            if(weekDataAdapter.selectItem(position)){
                WeekDayInfo dayInfo=weekDataAdapter.getItem(position);
                selectedData=dayInfo.getDate();
                String formattedDate= TimeUtils.date2String(TimeUtils.string2Date(selectedData,"yyyy-MM-dd"),"yyyy/MM");
                tv_date.setText(formattedDate);
                mRefreshLayout.autoRefresh();
            }
        });

    }

    @OnClick({R.id.ib_back, R.id.tv_date})
    public void onclick(View v) {
        switch (v.getId()){
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_date:
                // A second tap that comes too soon is ignored, so two pickers are not opened.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                YearPickerDialog yearPickerDialog = new YearPickerDialog(this, selectedData,zoneId);
                yearPickerDialog.setListener(new DialogEventListener() {
                    @Override
                    public void onEvent(String date) {
                        // Picking the day already shown does nothing; any other date goes through
                        // initListData, which also reloads the week strip.
                        if(!StringUtils.equals(date,selectedData)) {
                            initListData(date);
                        }
                    }
                    @Override
                    public void onItemEvent(MonthViewAdapter adapter, int position,String tag) {
                        // Here this is the listener itself, not the activity.
                        DialogDispatcher.dispatchDialogEvent(this,adapter,position,tag);
                    }
                });
                yearPickerDialog.show();
                break;

            default:
                break;
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        FeaturedVideoNewsListComponentImpl
                .builder()
                .appComponent(appComponent)
                .featuredVideoModule(new FeaturedVideoModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {
        // With nothing listed, the message goes into the empty layout, which keeps its own text
        // when the message is empty. With items already shown, the layout is hidden and a toast is
        // used, falling back to a default string only when the message is null.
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        // The cast assumes every adapter item is a NewsEntity.
        NewsEntity newsEntity = (NewsEntity) adapter.getItem(position);

        // The short video screen receives the tapped entry, its position and the whole loaded
        // list, so it can continue from that item; the list argument's cast requires the adapter's
        // list to be Serializable.
        ARouter.getInstance().build("/video/shortVideoRecyclerActivity")
                                .withSerializable("KEY_NEWS_ENTITY", newsEntity)
                                .withBoolean("KEY_BUNDLE_FEATURED_VIDEOS", true)
                                .withString("KEY_FEATURED_VIDEO_ZONE_ID", zoneId)
                                .withInt("KEY_BUNDLE_FEATURED_VIDEOS_POSITION", position)
                                .withSerializable("KEY_BUNDLE_FEATURED_VIDEOS_LIST", (Serializable) mAdapter.getData())
                                .navigation();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The base call runs first, so any paging or refresh state it sets is in place when mPage
        // is read.
        super.onLoadMore(refreshLayout);
        mPresenter.getNewsList(selectedData,zoneId,mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Same request as load-more; which page mPage holds here depends on the base class's
        // onRefresh.
        mPresenter.getNewsList(selectedData,zoneId,mPage);
    }

    private WeekDataAdapter weekDataAdapter;

    @Override
    public void handleNewsList(List<NewsEntity> newsEntities, boolean noMoreData) {
        mEmptyLayout.dismiss();

        // Results replace the list on refresh and are appended on load-more. An empty load-more
        // result leaves the list as it is, while an empty refresh clears it and shows the empty
        // layout.
        if (newsEntities != null && newsEntities.size() != 0) {
            if (isRefresh) {
                mAdapter.setList(newsEntities);
            } else {
                mAdapter.addData(newsEntities);
            }
        } else {
            if (isRefresh) {
                mAdapter.setList(new ArrayList<>());
                mEmptyLayout.setErrorType(5);
            }
        }


        // An empty list passes false whatever noMoreData says.
        if(mAdapter.getData().size()==0){
            noMoreData(false);
        }else{
            noMoreData(noMoreData);
        }
    }


    /**
     * True until the first week list arrives after initListData, so later week lists keep whatever
     * day the user selected.
     */
    boolean isFirstLoadWeekDays=true;
    @Override
    public void handleCoreDate(List<WeekDayInfo> dayInfos) {
        weekDataAdapter.setList(dayInfos);

        if(isFirstLoadWeekDays){
            isFirstLoadWeekDays=false;
            // Highlights the day matching selectedData only once, right after a new date was set.
            int selectPosition =weekDataAdapter.findPositionByDate(selectedData);
            weekDataAdapter.selectItem(selectPosition);
        }
    }

    /**
     * Default used until initData reads EXTRA_SHOW_TITLE.
     */
    boolean isShowTitle=true;

}
