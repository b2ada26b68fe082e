/*
 * Shows one photo-shoot topic as a paged, refreshable list and lets the user open an item, share
 * the topic or start recording a video. initBundle stores the topic id, title, share URL and
 * image, which getRecyclerAdapter, initData, initWidget and initShareDialog then read. Every load
 * (first page, refresh, load more, empty-layout retry) asks the presenter for mPage of this topic,
 * and the result arrives in handleTopicsDetails. Scrolling slides the record button out or back
 * through two listeners that share the animate and isAnimatorRuning flags. A main-thread EventBus
 * subscriber updates follow or support counts of a matching item in place.
 */
package net.dravator.mainclient.mvp.ui.handphoto.activity;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.demo.recorder.bean.AlivcRecordInputParam;
import com.aliyun.svideo.base.utils.FastClickUtil;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.umeng.socialize.UMShareAPI;
import com.dravator.luck.picture.lib.tools.ClickUtils;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback2;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.di.component.handphoto.TopicDetailDaggerComponent;
import net.dravator.mainclient.di.module.handphoto.HandPhotoTopicDetailModule;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoTopicDetailContract;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootListNewsEntiy;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.event.ProgressEvent;
import net.dravator.mainclient.mvp.presenter.handphoto.HandPhotoTopicDetailPresenter;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.handphoto.adapter.HandPhotoListNewsAdapter;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under this route path so it can be opened by path through ARouter; callers supply the
 * KEY_BUNDLE_* extras read in initBundle.
 */
@Route(path = "/handphoto/HandPhotoTopicActivity")
public class HandPhotoTopicDetailActivity extends HBaseRecyclerViewActivity<HandPhotoTopicDetailPresenter> implements HandPhotoTopicDetailContract.View {

    /**
     * Bundle keys read by initBundle: the topic id as a long, the rest as strings; a missing id
     * reads as 0.
     */
    public static String KEY_BUNDLE_TOPICID = "KEY_BUNDLE_TOPICID";
    public static String KEY_BUNDLE_TITLE = "KEY_BUNDLE_TITLE";
    public static String KEY_BUNDLE_TOPIC_SHARE = "KEY_BUNDLE_TOPIC_SHARE";
    public static String KEY_BUNDLE_TOPIC_SHARE_IMG = "KEY_BUNDLE_TOPIC_SHARE_IMG";
    /**
     * Slide distance in pixels for the record button; initWidget overwrites it with 56dp converted
     * to pixels.
     */
    int dp56 = 178;
    HandPhotoListNewsAdapter handPhotoListNewsAdapter;
    /**
     * Built in initShareDialog; it also receives activity results that the adapter does not
     * handle.
     */
    ShareBoardDialog shareBoardDialog;
    @BindView(R.id.tv_handphoto)
    TextView tvHandphoto;
    @BindView(R.id.rl_empty_content)
    RelativeLayout rl_empty_content;

    /**
     * Two instances of the same listener class, but both act on the shared animate flag, so their
     * behaviour depends only on that flag.
     */
    private TopicAnimatorListener slideOutListener = new TopicAnimatorListener();
    private TopicAnimatorListener slideInListener = new TopicAnimatorListener();
    /**
     * isAnimatorRuning is set in onButtonAnimate and cleared in onAnimationEnd, so scroll events
     * during a slide are ignored; animate is true after a slide-out and false after a slide-in.
     */
    private boolean isAnimatorRuning = false;
    private boolean animate = false;
    private long topicId;
    private String title;
    private String topicShareUrl;
    private String shareImg;

    /**
     * animate is set before starting so the end callback clears the label once the button has
     * moved dp56 pixels to the right.
     */
    private void animateBtn() {
        animate = true;
        tvHandphoto.animate().translationX(dp56).setListener(slideOutListener);

    }

    /**
     * animate is cleared first so the start callback restores the label as the button slides back
     * to x offset 0.
     */
    private void animateBtnReverse() {
        animate = false;
        tvHandphoto.animate().translationX(0).setListener(slideInListener);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        topicId = bundle.getLong(KEY_BUNDLE_TOPICID);
        title = bundle.getString(KEY_BUNDLE_TITLE);
        topicShareUrl = bundle.getString(KEY_BUNDLE_TOPIC_SHARE);
        shareImg = bundle.getString(KEY_BUNDLE_TOPIC_SHARE_IMG);
        // The base class result is returned unchanged.
        return super.initBundle(bundle);
    }

    @Override
    protected EmptyLoad getEmptyLoad() {
        // Loading, empty and error states are shown inside rl_empty_content; reload taps go
        // through onClickEmptyLayout, which retries after a delay.
        return EmptyLoad.startBuilder().setContext(rl_empty_content).setConfig(new Callback2.CallbackConfig() {
            @Override
            public void onReload(View view) {
                onClickEmptyLayout();
            }
        }).build();
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_handphoto_topic_recycler_view;
    }


    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Adds lay_8 spacing between items and also above the first and below the last.
        return new HorizontalDividerItemDecoration.Builder(this)
                .spaceResId(R.dimen.lay_8)
                .showFirstDivider().showLastDivider()
                .build();
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // A typed reference is kept so onActivityResult can pass results to it; the adapter is
        // given the current topic id.
        handPhotoListNewsAdapter = new HandPhotoListNewsAdapter();
        handPhotoListNewsAdapter.setCurrentTopicId(topicId);
        return handPhotoListNewsAdapter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // First page request; the list comes back through handleTopicsDetails.
        mPresenter.getHotNewsList(mPage, topicId);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects this activity through a component built from the app component and a module that
        // receives this view.
        TopicDetailDaggerComponent.builder().appComponent(appComponent).topicDetailModule(new HandPhotoTopicDetailModule(this)).build().inject(this);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setLeftBtnOnlyImage(R.drawable.white_back_click);
        mTitleBar.setLeftBtnOnClickListen(view -> finish());
        mTitleBar.setTitle(title);
        mTitleBar.getTitle().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only steps larger than 50 px react: dy = 80 (content moving up) hides the
                // button, dy = -80 shows it, dy = 30 leaves it as is.
                if (dy > 50) {
                    onButtonAnimate(0);
                } else if (dy < -50) {
                    onButtonAnimate(1);
                }
            }
        });


        tvHandphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so the recorder is not launched twice.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                skipToStartRecord();
            }
        });

        dp56 = ToastUtils2.dp2px(this, 56.0F);
        initShareDialog();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnSupportChangedSubscribe(ProgressEvent event) {
        // Finds the first item whose id equals the event's start time and takes the end time as
        // the new count. STATE_NONE marks the item followed or supported, any other status unmarks
        // it. Example: item 42, attentionType 2, event start 42, end 15, STATE_NONE gives support
        // count 15 and isFocus true. attentionType 1 updates the focus count; other types change
        // nothing but still redraw.
        if (event != null) {
            BaseQuickAdapter adapter = mAdapter;
            if (adapter != null) {
                if (adapter.getData() != null) {
                    for (Object o : mAdapter.getData()) {
                        // Every adapter item is assumed to be a HandShootListNewsEntiy; any other
                        // type would throw ClassCastException.
                        HandShootListNewsEntiy entiy = (HandShootListNewsEntiy) o;
                        if (entiy.getId() == event.getStartTime()) {
                            if (entiy.getAttentionType() == 1) {
                                if (event.getStatus() == ProgressEvent.STATE_NONE) {
                                    entiy.setFocusNum(event.getEndTime());
                                    entiy.setIsFocus(true);
                                } else {
                                    entiy.setFocusNum(event.getEndTime());
                                    entiy.setIsFocus(false);
                                }
                            } else if (entiy.getAttentionType() == 2) {
                                if (event.getStatus() == ProgressEvent.STATE_NONE) {
                                    entiy.setSupportNum(event.getEndTime());
                                    entiy.setIsFocus(true);
                                } else {
                                    entiy.setSupportNum(event.getEndTime());
                                    entiy.setIsFocus(false);
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the share dialog only gets the result when the adapter did not handle it
        if (handPhotoListNewsAdapter != null) {
            if (!handPhotoListNewsAdapter.handleActivityResult(requestCode, resultCode, data)) {
                if (shareBoardDialog != null) {
                    shareBoardDialog.onRegisterActivityResult(requestCode, resultCode, data);
                }
            }
        }
        // The share library gets every result as well, whichever handler above took it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void onButtonAnimate(int i) {
        // A request during a running slide is dropped, not queued; 0 hides, 1 shows, other values
        // do nothing.
        if (!isAnimatorRuning) {
            if (i == 0) {
                //隐藏button
                isAnimatorRuning = true;
                animateBtn();
            } else if (i == 1) {
                isAnimatorRuning = true;
                animateBtnReverse();
            }
        }
    }


    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        // Shows loading at once, then requests the same page 500 ms later on this thread's
        // Handler.
        mEmptyLoad.showLoading();
        new Handler().postDelayed(() -> {
            mPresenter.getHotNewsList(mPage, topicId);
        }, 500);
    }


    @Override
    public void handleTopicsDetails(List<HandShootListNewsEntiy> list) {
        // Any response first leaves the loading or empty view. On refresh a non-empty list
        // replaces the data, while null or empty clears it, sets noMoreData to false and shows the
        // empty state. On load more, null or empty only shows a toast.
        mEmptyLoad.showSuccess();
        if (isRefresh) {
            if (list != null && !list.isEmpty()) {
                mAdapter.replaceData(list);
            } else {
                mAdapter.replaceData(new ArrayList());
                if (mAdapter.getItemCount() == 0) {
                    noMoreData = false;
                    mEmptyLoad.showDataEmpty();
                }
            }
        } else {
            if (list != null && !list.isEmpty()) {
                mAdapter.addData(list);
            } else {
                HToast.show(R.string.no_more_data);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        // Only HandShootListNewsEntiy items open: the id is passed as a string with the hand-shoot
        // scroll article type, and NewsLinkRouter opens it.
        MultiItemEntity multiItemEntity = (MultiItemEntity) mAdapter.getItem(position);
        if (multiItemEntity instanceof HandShootListNewsEntiy) {

            NewsEntity newsInfo = new NewsEntity();
            newsInfo.setId("" + ((HandShootListNewsEntiy) multiItemEntity).getId());
            newsInfo.setNewstype(ArticleEnums.ArticleType.HAND_SHOOT_SCROLL.getCode());
            NewsLinkRouter.openNews(this, newsInfo);
        }
    }


    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // The base call runs first, then mPage of this topic is requested; results are appended in
        // handleTopicsDetails.
        super.onLoadMore(refreshLayout);
        //上拉，加载更多
        mPresenter.getHotNewsList(mPage, topicId);
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        //下拉刷新
        mPresenter.getHotNewsList(mPage, topicId);
        // Hides the empty container while the refresh request is in flight.
        rl_empty_content.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Fails through checkNotNull if message is null before showing it as a toast.
        LogUtils2.checkNotNull(message);
        ToastUtils2.show(message);
    }

    private void initShareDialog() {
        NewsDetailEntity newsInfo = new NewsDetailEntity();
        // The dialog shares the topic itself: the id from topicId, a fixed fallback topic text
        // when title is null or empty, and the share URL and image from the extras.
        newsInfo.setId("" + topicId);
        newsInfo.setTopic(TextUtils.isEmpty(title) ? "全民拍话题" : title);
        newsInfo.setShareurl(topicShareUrl);
        newsInfo.setShareImage(shareImg);
        shareBoardDialog = new ShareBoardDialog.Builder(this)
                .setOperationItemsVisible(false)
                .setOperationItemsVisible(false).build();
        shareBoardDialog.setDetailEntity(newsInfo);
        // The title bar's right button opens the prepared dialog.
        mTitleBar.setRightBtnOnlyImage(R.drawable.top_topic_share);
        mTitleBar.setRightBtnOnClickListen(view -> {
            shareBoardDialog.show();
        });
    }


    /**
     * Both callbacks work on the shared flags, not on the animator passed in: the start callback
     * restores the label when sliding back, and the end callback clears it after sliding out and
     * always releases isAnimatorRuning.
     */
    public class TopicAnimatorListener implements Animator.AnimatorListener {


        @Override
        public void onAnimationStart(Animator animation) {
            if (!animate) {

                tvHandphoto.setText("我要拍");
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (animate) {

                tvHandphoto.setText("");

            }
            isAnimatorRuning = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }


    private void skipToStartRecord() {

        // Launches the recorder with resolution mode 3, ratio mode 2, clips of 5 s to 60 s, HD
        // quality and hardware H.264, passing the cached user id as a string.
        HandPhotoRecordActivity.startRecord(this, new AlivcRecordInputParam.Builder()
                .setResolutionMode(3)
                .setRatioMode(2)
                .setMaxDuration(60 * 1000)
                .setMinDuration(1000 * 5)
                .setVideoQuality(VideoQuality.HD)
                .setVideoCodec(VideoCodecs.H264_HARDWARE)
                .build(), true, "" + AppCacheUtils.getUserId2(this), false);
    }
}
