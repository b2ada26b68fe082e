/*
 * Reuses the news home list to show one live channel, with a collapsing header, a search button,
 * and channel header video that follows channel pause and resume. The channel is built from the
 * cached column id and type, with fixed defaults used when either value is 0. It is built again
 * before each refresh, so a changed cache is picked up. As the app bar collapses, the header
 * background fades out and a second header image is toggled at 60 percent collapse.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.google.android.material.appbar.AppBarLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.ViewUtils;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.widget.ListRefreshHeader;
import net.dravator.mainclient.mvp.ui.widget.headview.ChannelHeader;

import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;

public class MainLiveCloudFragment extends NewsHomeFragment {


    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.toolbar_live)
    Toolbar toolbar_live;
    @BindView(R.id.appbar_user_home_page)
    AppBarLayout appbarUserHomePage;
    @BindView(R.id.iv_head_bg)
    ImageView iv_head_bg;
    @BindView(R.id.iv_live_cloud_header)
    ImageView iv_live_cloud_header;

    @Override
    public int getContentLayoutId() {

        return R.layout.fragment_live_cloud;
    }


    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The live channel is built after super.initBundle, so its channelNavBean and recommend
        // type are the last values written during bundle setup; removeFloatAd is set before that.
        removeFloatAd = true;
        initLiveCloudData();

    }

    /**
     * 加载直播云频道
     */
    protected void initLiveCloudData() {

        long id = AppCacheUtils.getLiveCloudColumn();
        long columnType = AppCacheUtils.getLiveCloudColumnType();

        // A cached 0 is treated as unset and replaced by the fixed id; the column type gets the
        // same treatment below.
        if (id == 0) {
            id = 17024;
        }
        if (columnType == 0) {
            columnType = 4002;
        }

        // The id and column type are passed as strings, and the channel is marked neither fixed
        // nor recommended.
        NavChildEntity navChildEntity = new NavChildEntity(id + "", 0);
        navChildEntity.setColumnType(columnType + "");
        navChildEntity.setIsFixed(0);
        navChildEntity.setIsRecommand(0);
        this.channelNavBean = navChildEntity;

        //直播频道不展示推荐
        news_recommend = CommentEnums.RecommendType.NONE;

    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Pushes the toolbar down by the status bar height so it is not drawn under the status
        // bar.
        BarUtils.addMarginTopEqualStatusBarHeight(toolbar_live);
        ListRefreshHeader listRefreshHeader = new ListRefreshHeader(mContext);
        mRefreshLayout.setRefreshHeader(listRefreshHeader);
        setRecylerMode(RecyclerMode.BOTH);
        initCoordinateListener();


        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.openLiveSearch(mContext);
            }
        });

    }

    /**
     * 监听appbar展开^收起状态
     */
    private void initCoordinateListener() {
        appbarUserHomePage.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            float lastAlpha;
            int appBarRange = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scroll range is read again on every callback; the cached copy changes only
                // when the value differs.
                int mAppBarRange = appBarLayout.getTotalScrollRange();
                if (appBarRange != mAppBarRange) {
                    appBarRange = mAppBarRange;
                }
                // alpha is the collapsed fraction. With a range of 300 and an offset of -180 it is
                // 0.6, so the background is drawn at 0.4 opacity.
                float alpha = Math.abs(verticalOffset * 1.0f) / appBarRange;
                ViewUtils.setViewAlpha(iv_head_bg, 1 - alpha);
                // Visibility changes only when the fraction crosses 0.6 compared with lastAlpha,
                // so scrolling on one side of the line does not set it again.
                if (lastAlpha < 0.6 && alpha >= 0.6) {
                    iv_live_cloud_header.setVisibility(View.VISIBLE);
                } else if (lastAlpha > 0.6 && alpha <= 0.6) {
                    iv_live_cloud_header.setVisibility(View.GONE);
                }
                lastAlpha = alpha;
            }
        });
    }

    @Override
    protected void onChannelResume() {
        // Header video resumes and stops with the channel; channelHeader is copied to a local so
        // the null check and the call use the same reference.
        super.onChannelResume();
        ChannelHeader channelHeader = this.channelHeader;
        if (channelHeader != null)channelHeader.resumeVideo();
    }

    @Override
    protected void onChannelPause() {
        super.onChannelPause();
        ChannelHeader channelHeader = this.channelHeader;
        if (channelHeader != null)channelHeader.stopVideos();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Rebuilds the channel from the cache before the inherited refresh, so a newly cached
        // column is used for the reload.
        initLiveCloudData();
        super.onRefresh(refreshlayout);
    }
}
