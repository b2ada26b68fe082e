/*
 * Shows one map report. It reads a report id from the launch bundle, asks the presenter for the
 * report detail and, when the response succeeds, fills a text view, a map view with points drawn
 * over the first report image, and a tabbed pager with one page per point. The map and the pager
 * stay in step: tapping a map point selects the tab at the same index, and selecting a page
 * highlights that point, then 500 ms later posts a sync event and releases all videos. The stored
 * detail entity is state shared by the comment bar, the share action and the event handler; the
 * last two return early while it is null. Video playback follows the activity lifecycle.
 */
package net.dravator.mainclient.mvp.ui.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.socialize.UMShareAPI;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.FastClickUtils;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.di.component.live.MapReportComponent;
import net.dravator.mainclient.di.module.live.MapReportModule;
import net.dravator.mainclient.mvp.contract.live.MapReportContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.PointBean;
import net.dravator.mainclient.mvp.model.entity.live.ReportDetailEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportImgEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.AskJornerListRequestParm;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.event.SyncEvent;
import net.dravator.mainclient.mvp.model.event.LiveItemEvent;
import net.dravator.mainclient.mvp.presenter.live.MapReportPresenter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.view.BlueSlidingTabLayout;
import net.dravator.mainclient.mvp.ui.live.adapter.MapPagerAdapter;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.mainclient.mvp.ui.widget.mapview.MapReportDetailView;
import net.dravator.mainclient.mvp.ui.widget.mapview.MapPointListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.live.view.MapReportViewHelper;

/**
 * The route path here is the one launchSelf navigates to, so other screens open this activity
 * through the router and pass it a bundle.
 */
@Route(path = "/live/MapReportDetailActivity")
public class MapReportDetailActivity extends HBaseTitleActivity<MapReportPresenter> implements MapReportContract.View {
    public static final String EXTRA_DATA = "extra_live_item_entity";
    public static final String EXTRA_MAIN_DATA = "extra_live_main_entity";
    @BindView(R.id.cl_root)
    CoordinatorLayout cl_root;
    @BindView(R.id.layout_map)
    View layout_map;
    @BindView(R.id.ll_tab)
    View ll_tab;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.mapReportDetailView)
    MapReportDetailView mapReportDetailView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabTVNavigation)
    BlueSlidingTabLayout slidingTabLayout;
    @BindView(R.id.bottomCommentBar)
    CommentBottomBar bottomCommentBar;
    /**
     * Read from the "reportid" bundle key. When it is absent, initWidget finishes the activity
     * before any request is sent.
     */
    String reportId;
    /**
     * Set only by a successful detail response and null until then. The share action and the event
     * handler test it before doing anything.
     */
    ReportDetailEntity reportDetailEntity;
    MapPagerAdapter pagerAdapter;
    /**
     * Built on the first share and reused for later shares. onActivityResult forwards results to
     * it only once it exists.
     */
    protected ShareBoardDialog dialog;
    RecyclerView postRecyclerView;

    /**
     * The bundle should carry the report id under the "reportid" key, because that is the key
     * initBundle reads.
     */
    public static void launchSelf(Context context, Bundle bundle) {
        RouteNavigator.navigateTo(context, "/live/MapReportDetailActivity", bundle);
    }

    @Override
    protected boolean initBundle(Bundle parms) {
        // A null bundle or a missing key leaves reportId null, and initWidget then finishes the
        // activity.
        if (null != parms) {
            reportId = parms.getString("reportid");
        }
        return super.initBundle(parms);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_map_report_detail;
    }


    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Checked first, so that with no id no request is sent and no widget gets wired up.
        if (reportId == null) {
            finish();
            return;
        }
        mEmptyLayout.setErrorType(2);
        // The response handler reaches initData, which uses pagerAdapter. initView creates that
        // adapter at the end of this method, so the response must arrive after this method
        // returns.
        mPresenter.reportDetail(reportId);

        mViewDivider.setVisibility(View.VISIBLE);
        mTitleBar.setTitle("地图报道");
        mTitleBar.getTitle().setTypeface(FontManager.getInstance()
                .getHeavyTypeface(MainApplication.getInstance()));

        mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
        mViewDivider.setVisibility(View.GONE);
        mTitleBar.setLeftBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.closeActivity(MapReportDetailActivity.this);
            }
        });
        mTitleBar.setRightBtnOnlyImage(R.drawable.ic_web_title_share);
        mTitleBar.setRightBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When FastClickUtils reports a click within 500 ms, the tap is dropped, so a
                // quick double tap does not open the share board twice.
                if (FastClickUtils.isFastClickWithin(500)) return;
                performNewsShare();
            }
        });

        initView();
    }

    private void initView() {
        initViewPager();
        initEmptyLayout();
    }

    /**
     * Links the three views: the adapter feeds the pager, the tab layout is attached to the pager,
     * and map point taps pick a tab by index. initData later fills the map and the adapter with
     * the same list.
     */
    private void initViewPager() {
        pagerAdapter = new MapPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        slidingTabLayout.setViewPager(viewPager);
        mapReportDetailView.setPointClickListener(new MapPointListener() {
            @Override
            public void onPointSelected(int position, PointBean item) {
                // The point's list index is used as the tab index. This holds because the map view
                // and the pager adapter are given the same points list.
                slidingTabLayout.setCurrentTab(position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the map highlight on the point whose index matches the page that was
                // selected.
                mapReportDetailView.setSelect(position);

                // The sync event and the video release run 500 ms after each selection. Each
                // selection schedules its own delayed task, so fast paging leads to several of
                // these runs.
                mapReportDetailView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new SyncEvent());
                        GSYVideoManager.releaseAllVideos();
                    }
                }, 500);


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Retries the same detail request with the unchanged reportId when the user taps the empty or
     * error layout.
     */
    @Override
    protected void onClickEmptyLayout() {
        mPresenter.reportDetail(reportId);

    }

    /**
     * Call this only after a successful detail response. It assumes reportDetailEntity is set. If
     * getImglist() holds no entry, the map and pager stay empty. The first image gives the map
     * background and its pixel size. The view then scales that size to the screen width.
     */
    private void initData() {
        // With string concatenation, a null content shows as the text "null" instead of throwing.
        tv_content.setText("" + reportDetailEntity.getContent());
        List<ReportImgEntity> images = reportDetailEntity.getImglist();
        if (null == images || images.isEmpty()) {
            return;
        }
        ReportImgEntity reportImgEntity = images.get(0);
        List<PointBean> points = reportDetailEntity.getMapPoints();
        int reportImgWidth = reportImgEntity.getWidth();
        int reportImgHeight = reportImgEntity.getHeight();
        int sceenWidth = ScreenUtils.getScreenWidth();
        String image = reportImgEntity.getSrc();
        mapReportDetailView.setPoints(points, image, sceenWidth, reportImgWidth, reportImgHeight);

        // The adapter gets the same list as the map, so page index and point index refer to the
        // same point.
        pagerAdapter.setPoints(points);
        // The tab strip is refreshed after the adapter changes, so it picks up the new page count.
        slidingTabLayout.notifyDataSetChanged();
    }

    /**
     * Uses the first response image as the background but replaces the response's points with a
     * fixed list, then feeds the same three views that initData does. Unlike initData, it does not
     * check the image list, so it needs at least one image. Each coordinate is 1000 times a
     * fraction; for example, 1000 * 0.5f gives 500 and 1000 * 1f gives 1000. That places every
     * point on the values 0, 100, 500, 900 and 1000 on each axis.
     */
    private void initTestData() {
        List<ReportImgEntity> images = reportDetailEntity.getImglist();
        ReportImgEntity reportImgEntity = images.get(0);
        int reportImgWidth = reportImgEntity.getWidth();
        int reportImgHeight = reportImgEntity.getHeight();
        int sceenWidth = ScreenUtils.getScreenWidth();
        String image = reportImgEntity.getSrc();
        List<PointBean> points = new ArrayList<>();
        PointBean pointBean0 = new PointBean();
        pointBean0.setReporterHeadImg("https://img1.baidu.com/it/u=3553089835,3400869634&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500");
        pointBean0.setLat(1000 * 0.1f);
        pointBean0.setLon(1000 * 0.1f);
        pointBean0.setName("点位0");
        points.add(pointBean0);


        PointBean pointBean1 = new PointBean();
        pointBean1.setReporterHeadImg("https://img1.baidu.com/it/u=3553089835,3400869634&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500");
        pointBean1.setLat(1000 * 0f);
        pointBean1.setLon(1000 * 0f);
        pointBean1.setName("点位1");
        points.add(pointBean1);


        PointBean pointBean2 = new PointBean();
        pointBean2.setReporterHeadImg("https://img1.baidu.com/it/u=3553089835,3400869634&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500");
        pointBean2.setLat(1000 * 0.5f);
        pointBean2.setLon(1000 * 0.1f);
        pointBean2.setName("点位2");
        points.add(pointBean2);


        // This point shares its name with the one above, so names do not tell the points apart.
        PointBean pointBean2b = new PointBean();
        pointBean2b.setReporterHeadImg("https://img1.baidu.com/it/u=3553089835,3400869634&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500");
        pointBean2b.setLat(1000 * 0.5f);
        pointBean2b.setLon(1000 * 0f);
        pointBean2b.setName("点位2");
        points.add(pointBean2b);


        PointBean pointBean3 = new PointBean();
        pointBean3.setReporterHeadImg("https://img1.baidu.com/it/u=3553089835,3400869634&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500");
        pointBean3.setLat(1000 * 0.9f);
        pointBean3.setLon(1000 * 0.1f);
        pointBean3.setName("点位3");
        points.add(pointBean3);


        PointBean pointBean3b = new PointBean();
        pointBean3b.setReporterHeadImg("https://img1.baidu.com/it/u=3553089835,3400869634&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500");
        pointBean3b.setLat(1000 * 1f);
        pointBean3b.setLon(1000 * 0f);
        pointBean3b.setName("点位3b");
        points.add(pointBean3b);


        PointBean pointBean4 = new PointBean();
        pointBean4.setReporterHeadImg("https://img1.baidu.com/it/u=3553089835,3400869634&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500");
        pointBean4.setLat(1000 * 0.1f);
        pointBean4.setLon(1000 * 0.5f);
        pointBean4.setName("点位4");
        points.add(pointBean4);


        PointBean pointBean4b = new PointBean();
        pointBean4b.setReporterHeadImg("https://img1.baidu.com/it/u=3553089835,3400869634&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500");
        pointBean4b.setLat(1000 * 0f);
        pointBean4b.setLon(1000 * 0.5f);
        pointBean4b.setName("点位4");
        points.add(pointBean4b);


        PointBean pointBean5 = new PointBean();
        pointBean5.setReporterHeadImg("https://img1.baidu.com/it/u=3553089835,3400869634&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500");
        pointBean5.setLat(1000 * 0.5f);
        pointBean5.setLon(1000 * 0.5f);
        pointBean5.setName("点位5");
        points.add(pointBean5);


        PointBean pointBean5b = new PointBean();
        pointBean5b.setReporterHeadImg("https://img1.baidu.com/it/u=3553089835,3400869634&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500");
        pointBean5b.setLat(1000 * 0.5f);
        pointBean5b.setLon(1000 * 1f);
        pointBean5b.setName("点位5");
        points.add(pointBean5b);


        PointBean pointBean6 = new PointBean();
        pointBean6.setReporterHeadImg("https://img1.baidu.com/it/u=3553089835,3400869634&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500");
        pointBean6.setLat(1000 * 0.9f);
        pointBean6.setLon(1000 * 0.5f);
        pointBean6.setName("点位6");
        points.add(pointBean6);


        PointBean pointBean6c = new PointBean();
        pointBean6c.setReporterHeadImg("https://img1.baidu.com/it/u=3553089835,3400869634&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500");
        pointBean6c.setLat(1000 * 1f);
        pointBean6c.setLon(1000 * 0.5f);
        pointBean6c.setName("点位6a");
        points.add(pointBean6c);


        PointBean pointBean7 = new PointBean();
        pointBean7.setReporterHeadImg("https://img1.baidu.com/it/u=3553089835,3400869634&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500");
        pointBean7.setLat(1000 * 0.1f);
        pointBean7.setLon(1000 * 0.9f);
        pointBean7.setName("点位7");
        points.add(pointBean7);


        PointBean pointBean7b = new PointBean();
        pointBean7b.setReporterHeadImg("https://img1.baidu.com/it/u=3553089835,3400869634&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500");
        pointBean7b.setLat(1000 * 0f);
        pointBean7b.setLon(1000 * 0.9f);
        pointBean7b.setName("点位7a");
        points.add(pointBean7b);

        PointBean pointBean7c = new PointBean();
        pointBean7c.setReporterHeadImg("https://img1.baidu.com/it/u=3553089835,3400869634&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500");
        pointBean7c.setLat(1000 * 0f);
        pointBean7c.setLon(1000 * 1f);
        pointBean7c.setName("点位7b");
        points.add(pointBean7c);

        PointBean pointBean8 = new PointBean();
        pointBean8.setReporterHeadImg("https://img1.baidu.com/it/u=3553089835,3400869634&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500");
        pointBean8.setLat(1000 * 0.9f);
        pointBean8.setLon(1000 * 0.9f);
        pointBean8.setName("点位8");
        points.add(pointBean8);


        PointBean pointBean9 = new PointBean();
        pointBean9.setReporterHeadImg("https://img1.baidu.com/it/u=3553089835,3400869634&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500");
        pointBean9.setLat(1000 * 1f);
        pointBean9.setLon(1000 * 1f);
        pointBean9.setName("点位9");
        points.add(pointBean9);


        mapReportDetailView.setPoints(points, image, sceenWidth, reportImgWidth, reportImgHeight);
        pagerAdapter.setPoints(points);
        slidingTabLayout.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes and pauses the shared video manager together with the activity, so playback in
        // the pages follows the screen's visibility.
        GSYVideoManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        // Every video is released before the base teardown runs.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    /**
     * Builds the component from the app component and a module created with this activity as its
     * view, then injects this activity.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        MapReportComponent.builder()
                .appComponent(appComponent)
                .mapReportModule(new MapReportModule(this))
                .build().injectMapReportDetailActivity(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void showReportFailView(String errMsg) {
        // Shows the error layout. A null or empty message skips setErrorMessage and leaves the
        // layout's current message in place.
        mEmptyLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(errMsg)) {
            mEmptyLayout.setErrorMessage(errMsg);
        }
        mEmptyLayout.setErrorType(1);
    }

    @Override
    public void handleMapReport(List data) {
        // Passes the raw list and this activity to MapReportViewHelper, which does the display.
        MapReportViewHelper.showReports(this, data);
    }

    @Override
    public void handleNoData() {
        MapReportViewHelper.showEmpty(this);
    }

    @Override
    public void handleReportDetail(BaseResponse<ReportDetailEntity> data) {
        // On success it hides the error layout, stores the entity, and fills the bottom bar before
        // the views. On failure it only shows the error layout and leaves any earlier entity as it
        // was.
        if (data.isSuccess()) {
            mEmptyLayout.setVisibility(View.GONE);

            reportDetailEntity = data.getData();
            showCommentBottomBar(reportDetailEntity);
            initData();

        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The bar takes a NewsDetailEntity, so the needed report fields are copied into a new one. Id
     * and newstype are turned into strings, and the release date string is parsed into
     * milliseconds with TimeUtils. A null entity shows nothing.
     */
    private void showCommentBottomBar(ReportDetailEntity entity) {
        if (null == entity) {
            return;
        }

        NewsDetailEntity temp = new NewsDetailEntity();
        temp.setId(String.valueOf(entity.getId()));
        temp.setTopic(entity.getTopic());

        temp.setNewstype(String.valueOf(entity.getNewstype()));
        temp.setShareurl(entity.getShareurl());
        temp.setCommentStatus(entity.getCommentstatus());
        temp.setShareImage(entity.getShareImage());
        temp.setCommentStatus(entity.getCommentstatus());
        temp.setRelaseDateTimeStamp(TimeUtils.string2Millis(entity.getReleasedate()));

        // Every image source is passed, in list order. The share action, by contrast, keeps only
        // the first image.
        List<ReportImgEntity> images = entity.getImglist();
        if (null != images && images.size() > 0) {
            ArrayList<String> imgs = new ArrayList<>();
            for (ReportImgEntity reportImgEntity : images) {
                imgs.add(reportImgEntity.getSrc());
                temp.setImglist(imgs);
            }
        }

        // Shown in the live news detail mode of the comment bar.
        bottomCommentBar.show(temp, CommentBottomBar.DetailShowType.LiVE_NEW_DETAIL_TYPE);
    }


    @Override
    public void showMessage(@NonNull String message) {
        LogUtils2.checkNotNull(message);
        ToastUtils2.show(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);

    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void noMoreData(boolean noMore) {
        LoadMoreHelper.noMoreData(this, noMore);
    }


    @Subscribe
    public void onAskJornerEvent(LiveItemEvent event) {
        if (null == event || reportDetailEntity == null) {
            return;
        }

        if (event.getPosition() != 3) {
            return;
        }
        AskJornerListRequestParm parm = new AskJornerListRequestParm(this);
        parm.setDocId(event.getItem().getId());
        parm.setDocType("1");
        parm.setAnsweruid(event.getItem().getUserid());

        bottomCommentBar.show_comment_ui_4_askQ(parm, "@" + event.getItem().getNickname());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the share SDK first, then to the share dialog if one has been
        // built, so share flows started from that dialog get their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (null != dialog) {
            dialog.onRegisterActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Each call builds a new NewsDetailEntity from the stored report, using the content as the
     * summary and passing at most the first image. The single dialog, built once with copy link,
     * report and save picture turned off, gets the new entity each time before it is shown.
     */
    protected void performNewsShare() {
        if (reportDetailEntity == null) {
            return;
        }
        NewsDetailEntity temp = new NewsDetailEntity();
        temp.setId(reportDetailEntity.getId());
        temp.setTopic(reportDetailEntity.getTopic());
        temp.setShareurl(reportDetailEntity.getShareurl());
        temp.setShareImage(reportDetailEntity.getShareImage());
        temp.setSummary(reportDetailEntity.getContent());
        temp.setNewstype(reportDetailEntity.getNewstype());

        List<ReportImgEntity> images = reportDetailEntity.getImglist();
        if (null != images && images.size() > 0) {
            ArrayList<String> imgs = new ArrayList<>();
            imgs.add(images.get(0).getSrc());
            temp.setImglist(imgs);
        }
        // The timestamp is taken from the entity as it is. The comment bar instead parses the
        // release date string.
        temp.setRelaseDateTimeStamp(reportDetailEntity.getRelaseDateTimeStamp());
        if (dialog == null) {
            dialog = new ShareBoardDialog.Builder(this)
                    .withNeedCopyLink(false)
                    .withNeedShowReport(false)
                    .withNeedSavePicture(false)
                    .build();
        }
        dialog.setDetailEntity(temp);
        dialog.show();
    }
}
