/*
 * Shows a news photo gallery in a ViewPager, in one of two modes chosen by the document id read
 * from the launch bundle. With a nonzero id, the presenter loads the photo detail and the news
 * detail. handlePhotoDetail fills the pager, the media-account header and the comment bar, and a
 * tap slides the header and bottom bar in or out. With a zero id, it only pages through an image
 * list passed in the bundle and offers a save button. A long press decodes a QR code
 * asynchronously and shows a choice dialog through a Handler. The lifecycle callbacks report view,
 * read-duration and browse statistics.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.svideo.common.utils.PermissionTUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.github.chrisbanes.photoview.OnViewTapListener;
import com.umeng.socialize.UMShareAPI;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.SpUtils;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.ToastUtils2;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.track.NewsTracker;
import net.dravator.mainclient.app.utils.ImageSaver;
import net.dravator.mainclient.app.utils.PointsBuryHelper;
import net.dravator.mainclient.di.component.news.DaggerPhotoDetailComponent;
import net.dravator.mainclient.di.module.news.PhotoDetailModule;
import net.dravator.mainclient.mvp.contract.news.PhotoDetailContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.MediaAccountSimpleEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetail_h5_static_entity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.mvp.model.entity.picture.PictureBean;
import net.dravator.mainclient.mvp.model.entity.picture.PictureDetailBean;
import net.dravator.mainclient.mvp.model.event.WebPageEvent;
import net.dravator.mainclient.mvp.presenter.news.PhotoDetailPresenter;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.dialog.ItemChoiceDialog;
import net.dravator.mainclient.mvp.tools.file.QrCodeUtils;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.string.NumberFormatter;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.ui.news.PhotoEmptyPageCallBack;
import net.dravator.mainclient.mvp.ui.news.PhotoLodingPageCallBack;
import net.dravator.mainclient.mvp.ui.news.adapter.PhotoPagerAdapter;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;
import net.dravator.mainclient.mvp.ui.widget.PhotoFixedViewPager;
import net.dravator.mainclient.mvp.ui.widget.PhotoGestureHelper;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.MessageDialog;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import report.ChatNavigator;
import net.dravator.statistic.StatisticTracker;

import timber.log.Timber;

@Route(path = "/picture/detail")
public class PhotoDetailActivity extends HBaseActivity<PhotoDetailPresenter> implements ViewPager.OnPageChangeListener, PhotoDetailContract.View, OnViewTapListener,
        PhotoGestureHelper.GestureListener, View.OnLongClickListener, ShareBoardDialog.OnSavePictureListener {
    /**
     * Bundle keys. initBundle reads them and the two launchSelf overloads write them; the image
     * list and index keys are only written by the list overload.
     */
    public static final String BANDLE_KEY_PHOTO_NEWS_ENTITY = "newsEntity";
    public static final String BANDLE_KEY_PHOTO_NEWS_ID = "docId";
    public static final String BANDLE_KEY_IMAGES_URL = "imageUrls";
    public static final String BANDLE_KEY_CURRENT_POSITION = "index";
    /**
     * Message code that onLongClick posts to handle and that handleMessage switches on.
     */
    private static final int MSG_DECODE_QR_INFO = 1001;
    /**
     * Selects the mode: nonzero loads the article through the presenter, zero shows only
     * mImageUrls. The same test gates touch feeding in dispatchTouchEvent, tap toggling in
     * onViewTap and the "elapse" report in onDestroy.
     */
    private long docId;
    private PhotoPagerAdapter mAdapter;

    @BindView(R.id.tvPageNum)
    TextView tvPageNum;
    @BindView(R.id.ibtnSave)
    ImageButton ibtnSave;

    @BindView(R.id.tvPagetitle)
    TextView tvPagetitle;

    @BindView(R.id.tvPageNumLeft)
    TextView tvPageNumLeft;

    @BindView(R.id.prictureBrowseViewPager)
    PhotoFixedViewPager photoViewPager;
    @BindView(R.id.tvPageContent)
    TextView tvPageContent;

    @BindView(R.id.introScrollView)
    ScrollView mIntroScrollView;
    @BindView(R.id.pictureDetailComment)
    CommentBottomBar bottomCommentBar;
    /**
     * Set true in initWidget; onViewTap ignores taps while it is false.
     */
    private boolean hasAnimTitle = false;
    /**
     * Target visibility of the header and bottom bar. onViewTap flips it before starting
     * animations, and TitleAnimationListener reads it when they start and end.
     */
    private boolean isShowTitle = true;
    /**
     * Only created in article mode, which is why dispatchTouchEvent feeds it only when docId is
     * nonzero.
     */
    private PhotoGestureHelper gestureEvent;

    private Animation animTopOut, animbottomOut;
    private Animation animTopIn, animBottomIn;
    protected LinearLayout llBottomLayout;
    protected LinearLayout llheadcontrol;
    /**
     * 1 when bindMediaAccount last saw a subscribed account, otherwise 0; go2AccountHome receives
     * it.
     */
    private int is_book = 0;
    /**
     * Start page, used only in image-list mode.
     */
    private int mCurIndex = 0;
    /**
     * Replaced in initBundle by the bundle list, which is null when the key is absent; initData
     * checks for that.
     */
    private List<PictureBean> mImageUrls = new ArrayList<>();
    protected String columnnames;

    private ImageSaver imageSaveHelper;

    ImageView ivMore;
    ImageView iv_meida_logo;
    View llColumnWrapper;
    TextView tv_book_status;
    TextView tv_media_name;
    String topic;
    /**
     * Null until handlePhotoDetail binds the subscribe column; the header click handlers and
     * onEvent do nothing while it is null.
     */
    private MediaAccountSimpleEntity mediaAccountSimple = null;


    @Override
    protected boolean initBundle(Bundle extras) {
        super.initBundle(extras);
        if (null != extras) {
            newsEntity = (NewsEntity) extras.getSerializable(BANDLE_KEY_PHOTO_NEWS_ENTITY);
            mCurIndex = extras.getInt(BANDLE_KEY_CURRENT_POSITION);
            // Bundle.getParcelableArrayList returns null when the key is missing, which overwrites
            // the empty list from the field initializer.
            mImageUrls = extras.getParcelableArrayList(BANDLE_KEY_IMAGES_URL);
            docId = extras.getLong(BANDLE_KEY_PHOTO_NEWS_ID, 0l);
            // A zero id means either no "docId" extra or a route that passed the id as the string
            // extra "id". If that string is not numeric, docId stays 0.
            if (docId == 0) {
                try {
                    // For example, an "id" extra of "123" gives docId 123, and the default "0"
                    // leaves it at zero.
                    docId = Long.valueOf(getARounterMainParams(extras));
                } catch (NumberFormatException e) {
                    Timber.e(e);
                }
            }
        }
        // Always reports the bundle as accepted, even with no extras.
        return true;
    }

    /**
     * Returns "0" for a null bundle or a missing "id", so the caller parses that to a zero docId.
     */
    private String getARounterMainParams(Bundle bundle) {
        if (bundle == null) {
            return "0";
        }
        return bundle.getString("id", "0");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_picture_browse;
    }

    /**
     * Relies on mAdapter and the header views assigned in initWidget, so it must run after
     * initWidget.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Two independent requests whose results arrive in handlePhotoDetail and handleNewsDetail.
        // handlePhotoDetail copies the fields handleNewsDetail stored, so they are only filled
        // when the news detail has already arrived.
        if (docId != 0) {
            mPresenter.getPhotoDetail(docId);
            mPresenter.getNewsDetail(String.valueOf(docId));
            // Follow button. If not yet subscribed, it records the click, syncs the subscription
            // and asks the presenter to order the column. If already subscribed, it opens the
            // account home instead.
            tv_book_status.setOnClickListener(v -> {
                try {
                    if (mediaAccountSimple == null) {
                        HToast.show("媒体号不可关注");
                        return;
                    }
                    // Blocks repeated taps while the subscribe request runs; handleOrderColumn
                    // makes the button clickable again.
                    v.setClickable(false);
                    if (mediaAccountSimple.getSubscribed() == 0) {
                        ParamsBuilder.getInstance().addParam("news_id", "0").addParam("category_id", mediaAccountSimple.getColumnid() + "").addParam("is_like", "1").addParam("page_name", "新闻详情").addFlag("click_category_order");
                        if (newsEntity != null) {
                            // Only possible when the entity came through the first launchSelf
                            // overload.
                            ChatNavigator.getInstance().syncSubscribe(PhotoDetailActivity.this, newsEntity, 1);
                        }
                        mPresenter.orderChannel(PhotoDetailActivity.this, 1, mediaAccountSimple.getColumnid() + "", 1);
                    } else {
                        go2AccountHome(mediaAccountSimple.getColumnid(), is_book);
                        v.setClickable(true);
                    }
                } catch (Exception e) {

                }
            });
            gestureEvent = new PhotoGestureHelper(this);
            gestureEvent.setListener(this);
            // Paired with the "elapse" report in onDestroy under the same nonzero-id condition.
            NewsTracker.getInstance().reportNews("view", String.valueOf(docId));
        } else {
            // Image-list mode: the bottom bar, more button and logo go away, and the left page
            // counter and save button show. No request is made, so the loading view is cleared
            // directly.
            llBottomLayout.setVisibility(View.GONE);
            tvPageNumLeft.setVisibility(View.VISIBLE);
            ibtnSave.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.INVISIBLE);
            iv_meida_logo.setVisibility(View.GONE);
            if (mImageUrls != null) {
                mAdapter.setPictures(mImageUrls);
            }
            // ViewPager does not notify its listener when setCurrentItem targets the item it
            // already shows, for example index 0. The direct call makes sure the counter and
            // caption are set.
            onPageSelected(mCurIndex);
            photoViewPager.setCurrentItem(mCurIndex);
            mEmptyLoad.showSuccess();
        }
    }


    /**
     * Builds the header from an inflated layout, pads it for the transparent status bar, wires its
     * clicks, creates the pager adapter, and leaves the screen in loading state until data
     * arrives.
     */
    @Override
    protected void initWidget(Bundle extras) {
        super.initWidget(extras);
        imageSaveHelper = new ImageSaver(this);
        llheadcontrol = findViewById(R.id.llheadcontrol);
        llBottomLayout = findViewById(R.id.llBottomLayout);

        // Inflated without a parent. The addView below assigns it LinearLayout params from
        // llheadcontrol, which the cast further down depends on.
        View headDview = LayoutInflater.from(this).inflate(R.layout.picture_detail_head_layout, null);
        tv_media_name = (TextView) headDview.findViewById(R.id.tv_name);
        tv_book_status = (TextView) headDview.findViewById(R.id.tv_book_status);
        iv_meida_logo = (ImageView) headDview.findViewById(R.id.icon);
        // Hidden until bindMediaAccount finds an account with a name.
        tv_book_status.setVisibility(View.GONE);
        llheadcontrol.addView(headDview);

        // initWindow makes the status bar transparent, so the header and left counter are pushed
        // down by its height.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(PhotoDetailActivity.this);
        llheadcontrol.setPadding(0, statusBarHeight, 0, 0);
        // For example, at 3x density the padding is 45px, so the counter's top padding is the
        // status bar height plus 22px.
        int padding = (int) DensityUtils.dpToPx(this, 15);
        tvPageNumLeft.setPadding(padding, statusBarHeight + padding / 2, padding, padding);

        llColumnWrapper = headDview.findViewById(R.id.llColumnWrapper);
        // Does nothing until a media account is bound; otherwise it opens the account home and
        // records a column click.
        llColumnWrapper.setOnClickListener((v) -> {
            if (mediaAccountSimple != null) {
                v.setClickable(false);
                go2AccountHome(mediaAccountSimple.getColumnid(), is_book);
                v.setClickable(true);
                ParamsBuilder.getInstance().addParam("news_id", String.valueOf(docId)).addParam("category_id", mediaAccountSimple.getColumnid() + "").addParam("page_name", "新闻详情").addFlag("click_category");
            }
        });
        // Safe to cast only because addView has already given the header params generated by its
        // LinearLayout parent.
        LinearLayout.LayoutParams headLayoutParams = (LinearLayout.LayoutParams) headDview.getLayoutParams();
        headLayoutParams.gravity = Gravity.TOP;
        headLayoutParams.height = ToastUtils2.dp2px(this, 46);
        headDview.setLayoutParams(headLayoutParams);

        headDview.findViewById(R.id.ivBack).setOnClickListener((view) -> finish());
        ivMore = headDview.findViewById(R.id.ivMore);
        // Sharing is delegated to the comment bar; nothing happens while the bar is not bound.
        ivMore.setOnClickListener((view) -> {
            try {
                if (bottomCommentBar == null) {
                    return;
                }
                bottomCommentBar.performShare(PhotoDetailActivity.this);
                ParamsBuilder.getInstance().addParam("news_id", docId + "").addFlag("click_news_more");
            } catch (Exception e) {
            }
        });
        ibtnSave.setOnClickListener((view) -> onSavePicture());
        initAnimation();
        // Enables tap toggling; onViewTap still refuses it in image-list mode.
        setHasAnimTitle(true);
        mAdapter = new PhotoPagerAdapter(this);
        mAdapter.setLongClickListener(this);
        mAdapter.setTapListener(this);

        photoViewPager.setOnPageChangeListener(this);
        // Keeps one page on each side of the current one alive.
        photoViewPager.setOffscreenPageLimit(1);
        photoViewPager.setAdapter(mAdapter);
        if (bottomCommentBar != null) {
            bottomCommentBar.setNewsEntity(newsEntity);
        }
        // Replaced by showSuccess in the image-list branch of initData or in handlePhotoDetail.
        mEmptyLoad.showLoading();
    }

    @Override
    protected EmptyLoad getEmptyLoad() {
        // The retry action shows loading again and re-requests the photo detail through
        // onClickEmptyLayout.
        return EmptyLoad.startBuilder().setContext(this)
                .setDataEmptyCallback(new PhotoEmptyPageCallBack())
                .setLoadingCallback(new PhotoLodingPageCallBack())
                .setOnReloadListener(view -> {
                    mEmptyLoad.showLoading();
                    onClickEmptyLayout();
                })
                .build();
    }

    /**
     * Stores the entity even when it is null, so a null or nameless account also disables the
     * header click handlers. A subscribed value of 1 gives the followed style without the plus
     * icon; any other value gives the follow style with it.
     */
    private void bindMediaAccount(MediaAccountSimpleEntity entity) {
        mediaAccountSimple = entity;
        if (entity == null || TextUtils.isEmpty(entity.getName())) {
            llColumnWrapper.setVisibility(View.GONE);
            tv_book_status.setVisibility(View.GONE);
        } else {
            llColumnWrapper.setVisibility(View.VISIBLE);
            tv_media_name.setText(entity.getName());
            ImageLoader.with(this).load(entity.getImg()).placeholder(R.mipmap.ic_launcher_normal).centerCrop().into(iv_meida_logo);

            tv_book_status.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_plus_small);
            // setCompoundDrawables draws only drawables that have bounds, so they are set from the
            // drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            if (entity.getSubscribed() == 1) {
                tv_book_status.setCompoundDrawables(null, null, null, null);
                tv_book_status.setText(R.string.already_attention);
                is_book = 1;
                tv_book_status.setBackgroundResource(R.drawable.shape_photo_columns_ordered_bg);
            } else {
                tv_book_status.setCompoundDrawables(drawable, null, null, null);
                tv_book_status.setBackgroundResource(R.drawable.draw_rect_book_account);
                is_book = 0;
                tv_book_status.setText(R.string.pay_attention);
            }
        }
    }

    /**
     * Reads the name from mediaAccountSimple, so callers only invoke it when that is non-null;
     * topic is set in handlePhotoDetail.
     */
    private void go2AccountHome(long columnId, int isSubs) {
        Parcel parcel = Parcel.obtain();
        OrderEntity orderEntity = new OrderEntity(parcel);
        orderEntity.setId(columnId + "");
        orderEntity.setName(mediaAccountSimple.getName());
        orderEntity.setTopic(topic);
        RouteNavigator.openMediaOrder(this, orderEntity, isSubs == 1 ? true : false);
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        // The padding set in initWidget compensates for the content drawing under this status bar.
        StatusBarUtils.setTransparentStatusBar(this);
    }

    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        // A retry only re-requests the photo detail; the news detail is not fetched again.
        if (docId != 0 && mPresenter != null) {
            mPresenter.getPhotoDetail(docId);
        }
    }

    /**
     * Each of the four animations gets its own TitleAnimationListener, but they act only on the
     * outer fields, so they behave alike.
     */
    private void initAnimation() {
        // 上滑移出
        animTopOut = AnimationUtils.loadAnimation(this, R.anim.photo_push_top_out);
        animTopOut.setAnimationListener(new TitleAnimationListener());
        // 下滑移出
        animbottomOut = AnimationUtils.loadAnimation(this, R.anim.photo_push_bottom_out);
        animbottomOut.setAnimationListener(new TitleAnimationListener());
        // 下滑移入
        animTopIn = AnimationUtils.loadAnimation(this, R.anim.photo_push_top_in);
        animTopIn.setAnimationListener(new TitleAnimationListener());
        // 上滑移入
        animBottomIn = AnimationUtils.loadAnimation(this, R.anim.photo_push_bottom_in);
        animBottomIn.setAnimationListener(new TitleAnimationListener());
    }

    /**
     * Refreshes the follow button from the cached subscribe status after a web page event. A
     * cached value of -1 leaves the current state unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebPageEvent event) {
        if (event == null) {
            return;
        }
        if (mediaAccountSimple == null) {
            return;
        }
        int subscribed = AppCacheUtils.getSubscribeStatus(mediaAccountSimple.getColumnid() + "");
        if (subscribed != -1) {
            mediaAccountSimple.setSubscribed(subscribed);
            bindMediaAccount(mediaAccountSimple);
        }
    }

    public void setHasAnimTitle(boolean flag) {
        hasAnimTitle = flag;
    }

    /**
     * Completes what onViewTap starts: hidden views are removed only after the out animation ends,
     * and shown views become visible as the in animation starts.
     */
    public class TitleAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {
            // Hiding waits for the end so the slide-out stays visible while it plays; the page
            // counter and save button then take over.
            if (!isShowTitle) {
                if (llheadcontrol != null) {
                    llheadcontrol.setVisibility(View.GONE);
                }
                llBottomLayout.setVisibility(View.GONE);
                tvPageNumLeft.setVisibility(View.VISIBLE);
                ibtnSave.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // Makes the header and bottom bar visible again, because the previous hide left them
            // GONE.
            if (isShowTitle) {
                if (llheadcontrol != null) {
                    llheadcontrol.setVisibility(View.VISIBLE);
                }
                llBottomLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Dagger injection; mPresenter, used from initData onwards, is supplied here.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerPhotoDetailComponent
                .builder()
                .component(appComponent)
                .photoDetailModule(new PhotoDetailModule(this))
                .build()
                .injectPhotoDetail(this);
    }


    @Override
    public void showMessage(String message) {
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go first to the share SDK and then to the comment bar.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        bottomCommentBar.onRegisterActivityResult(requestCode, resultCode, data);
        // Request 111 adds the returned "havCommentNum" to comments while comments is
        // non-negative; for example, 0 plus a returned 3 gives 3.
        if(requestCode == 111 && data != null){
            if(comments >= 0){
                int num = data.getIntExtra("havCommentNum",0);
                comments += num;
            }
        }
    }

    /**
     * 点击事件代理
     */
    @Override
    public boolean onLongClick(View v) {
        // The image source is read from the view's tag as a string. Decoding is asynchronous, and
        // only a non-empty result is posted to handle, where the dialog is built; a failure shows
        // nothing.
        QrCodeUtils.decodeAsync(String.valueOf(v.getTag()), new QrCodeUtils.QrCodeCallback() {
            @Override
            public void onSuccess(String qrContent) {
                if (!TextUtils.isEmpty(qrContent)) {
                    Message msg = new Message();
                    msg.what = MSG_DECODE_QR_INFO;
                    msg.obj = qrContent;
                    handle.sendMessage(msg);
                }
            }

            @Override
            public void onFailure() {
            }
        });
        // Returning false leaves the long click unconsumed.
        return false;
    }

    @SuppressLint("HandlerLeak")
    Handler handle = new Handler() {
        // Only item 0 with non-empty data opens the decoded link; any other choice does nothing
        // here.
        private void handleQrChoice(String qrData, View view, int which) {
            if (which == 0 && !TextUtils.isEmpty(qrData)) {
                NewsLinkRouter.openLink(PhotoDetailActivity.this, qrData);
            }
        }

        @SuppressLint("ObsoleteSdkInt")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_DECODE_QR_INFO:
                    // The message can arrive after the activity is destroyed, and a dialog must
                    // not be shown then.
                    if (PhotoDetailActivity.this == null || PhotoDetailActivity.this.isDestroyed()) {
                        return;
                    }
                    final String result = msg.obj == null ? "" : msg.obj.toString();

                    ItemChoiceDialog imgQr = new ItemChoiceDialog(PhotoDetailActivity.this);
                    // Two items; index 0 is the one handleQrChoice acts on.
                    imgQr.setItems(new String[]{"识别图中二维码", "返回"}, 2);
                    imgQr.show();
                    imgQr.setListener((v, w) -> handleQrChoice(result, v, w));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onViewTap(View view, float x, float y) {
        // Toggling works only in article mode, after initWidget has enabled it.
        if (!hasAnimTitle || docId == 0) {
            return;
        }
        // 状态取反
        isShowTitle = !isShowTitle;
        // Hiding only starts the out animations; TitleAnimationListener removes the views when
        // they end. Showing hides the page counter and save button at once and starts the in
        // animations.
        if (!isShowTitle) {
            // 收回
            if (llheadcontrol != null) {
                llheadcontrol.startAnimation(animTopOut);
            }
            llBottomLayout.startAnimation(animbottomOut);
        } else {
            // 放出
            if (llheadcontrol != null) {
                llheadcontrol.startAnimation(animTopIn);
            }
            llBottomLayout.startAnimation(animBottomIn);
            tvPageNumLeft.setVisibility(View.GONE);
            ibtnSave.setVisibility(View.GONE);
        }
    }

    @Override
    public void noMoreData(boolean status) {
        LoadMoreHelper.noMoreData(this, status);
    }


    /**
     * ViewPager.OnPageChangeListener
     *
     * @param position
     */
    @Override
    public void onPageSelected(int position) {
        // With a single picture, the counters are cleared and only its caption is shown. Otherwise
        // percent is (position+1)/total, for example 0.6 for position 2 of 5, and onStop reports
        // it as read progress. With zero pictures, the float division gives Infinity instead of
        // throwing, and the label is left unchanged.
        int total = mAdapter.getCount();
        if (total == 1) {
            tvPageNum.setText("");
            tvPageNumLeft.setText("");
            setPageDescriptor(0);
            return;
        }
        percent = (position + 1) * 1.0f / total;
        if (total > 0) {
            try {
                String pageNum = (position + 1) + "/" + total;
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(pageNum);
                // The span covers the page number and the slash, for example "3/" in "3/5", drawn
                // at 18dp because the second argument makes the size device-independent.
                stringBuilder.setSpan(new AbsoluteSizeSpan(18, true), 0, pageNum.substring(0, pageNum.indexOf("/") + 1).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPageNum.setText(stringBuilder);
                tvPageNumLeft.setText(stringBuilder);
            } catch (Exception e) {
            }
        }
        setPageDescriptor(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        StringBuilder sbStringBuilder = new StringBuilder().append("position:").append(position)
                .append("  positionOffset").append(positionOffset).append("  positionOffsetPixels").append(positionOffset);
        // True only while the pager rests exactly on a page, at offset 0.
        canNext = positionOffset > 0 ? false : true;
    }

    /**
     * canNext, pangeIn, duration, percent and comments are shared by the page callbacks and the
     * lifecycle methods; percent stays 0.5 until a page is selected.
     */
    boolean canNext = true;
    long pangeIn;
    long duration = 0L;
    float percent = 0.5f;
    int comments = 0;
    /**
     * False from the start of a drag until the pager settles or becomes idle.
     */
    boolean flag;
    @Override
    public void onPageScrollStateChanged(int status) {
        switch (status) {
            case ViewPager.SCROLL_STATE_IDLE:
                // A drag that ends on the last page without settling goes straight from DRAGGING
                // to IDLE with flag still false, which opens the comment list. A swipe onto the
                // last page passes through SETTLING first, so it does not.
                if (photoViewPager.getCurrentItem() == (mAdapter.getCount() - 1)) {
                    if (!flag){
                        if (newsDetailEntity != null && !TextUtils.isEmpty(newsDetailEntity.getId())) {
                            NewsLinkRouter.openCommentListForDoc(this, newsDetailEntity.getId(), CommentEnums.CommentPageType.NEWS_DETAIL.getCode(), newsDetailEntity);
                        }
                    }
                }
                // Set after idle so a later idle without a new drag cannot reopen the list.
                flag = true;
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                flag = false;

                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                flag = true;
                break;
            default:
                break;
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onSavePicture() {
        if (photoViewPager == null) {
            return;
        }
        // Uses the picture's small image link as the download source.
        int curIndex = photoViewPager.getCurrentItem();
        String url = mAdapter.getPicture(curIndex).getSmallImageLink();
        if(TextUtils.isEmpty(url)|| url == null){
            return;
        }
        // Removes everything from the first "@" on; for example, "a/b.jpg@100w" becomes "a/b.jpg".
        // An "@" at index 0 or no "@" leaves the URL unchanged.
        int aLocation = 0;
        try {
            aLocation = url.indexOf("@");
        }catch (Exception e){
            aLocation = 0;
        }

        // 去掉 "@" 之后的图片处理参数
        if (aLocation != 0 && aLocation != -1){
            url = url.substring(0,aLocation)+"";
        }
        saveImageByGlide(url);
    }

    @SuppressLint("CheckResult")
    protected void saveImageByGlide(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The explanation dialog appears only while the stored flag is still true and the media
        // permission is missing. It cannot be dismissed without confirming, and confirming saves.
        boolean firstIn = SpUtils.getBoolean(this, "FIRST_ALBUM_AUTHORITY", true);
        boolean mobileGranted = PermissionUtils.isGranted(PermissionTUtils.getImageVideoPermission(MainApplication.application));
        if (firstIn && !mobileGranted) {
            MessageDialog dialog = new MessageDialog(this, DensityUtils.dpToPx(this, 10));
            dialog.setContent(getString(R.string.cozy_tips), getString(R.string.album_permissions), getString(R.string.sure));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setListener(() -> {
                executeSave(url);
            });
            dialog.show();
        } else {
            executeSave(url);
        }
    }

    /**
     * Clearing the flag means that after any save attempt, the permission explanation dialog is
     * never shown again.
     */
    private void executeSave(String url) {
        SpUtils.putBoolean(PhotoDetailActivity.this, "FIRST_ALBUM_AUTHORITY", false);
        imageSaveHelper.downloadAndSave(url);
    }

    /**
     * Shows the caption scroll view only when the page's picture has a non-empty descriptor;
     * otherwise it hides the view.
     */
    private void setPageDescriptor(int pageIndex) {
        if (mAdapter == null
                || mAdapter.getPicture(pageIndex) == null
                || mIntroScrollView == null || tvPageContent == null) {
            return;
        }

        PictureBean introText = mAdapter.getPicture(pageIndex);
        boolean infoNotEmpty = (introText != null && !TextUtils.isEmpty(introText
                .getDescriptor()));
        if (infoNotEmpty) {
            mIntroScrollView.setVisibility(View.VISIBLE);
            tvPageContent.setText(introText.getDescriptor());
        } else {
            mIntroScrollView.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // newsDetailEntity exists only after a successful handlePhotoDetail, so in image-list mode
        // nothing is tracked here.
        if (newsDetailEntity != null && !TextUtils.isEmpty(newsDetailEntity.getId())&&!TextUtils.isEmpty(newsDetailEntity.getNewstype())) {
            StatisticTracker.getInstance().trackBrowsePage("detail",newsDetailEntity.getId(),newsDetailEntity.getNewstype());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pangeIn is the resume time. onStop measures the duration from it.
        pangeIn = System.currentTimeMillis();
        // Marks the start of the browse period that onPause reports.
        StatisticTracker.getInstance().markPageStart();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // In article mode, the gesture helper sees every event before normal dispatch; if
            // anything throws, the event is reported as unhandled.
            if(docId != 0L){
                gestureEvent.feedTouchEvent(ev);
            }
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public void orientation(boolean b) {

    }


    @Override
    protected void onStop() {
        super.onStop();
        if (newsEntity != null) {
            // duration runs from the last onResume to this onStop.
            duration = System.currentTimeMillis() - pangeIn;
            // percent comes from the last onPageSelected call.
            ChatNavigator.getInstance().trackReadDuration(this, newsEntity, duration, percent, 0);
        }
    }

    @Override
    protected void onDestroy() {
        if (docId != 0) {
            // Sent before super.onDestroy, while the activity is still intact.
            NewsTracker.getInstance().reportNews("elapse", String.valueOf(docId));
        }
        super.onDestroy();
    }


    /**
     * Comes only from the first launchSelf overload; it is null in image-list mode, so onStop
     * skips read tracking and the comment bar is given null.
     */
    private NewsEntity newsEntity;
    /**
     * 打开本页
     *
     * @param context
     * @param entity  新闻项实体
     */
    public static void launchSelf(Context context, NewsEntity entity) {
        // A null context, a null entity or an empty id opens nothing. A non-numeric id such as
        // "abc" still launches, but with docId 0. initBundle then finds no "id" extra either, so
        // the screen opens in image-list mode with no images.
        if (context == null) {
            return;
        }
        if (entity == null) {
            return;
        }
        if (TextUtils.isEmpty(entity.getId())) {
            return;
        }
        long docId = 0;
        try {
            docId = Long.parseLong(entity.getId());
        } catch (NumberFormatException e) {
            Timber.e(e);
        }

        Bundle argument = new Bundle();
        argument.putSerializable(BANDLE_KEY_PHOTO_NEWS_ENTITY, entity);
        argument.putLong(BANDLE_KEY_PHOTO_NEWS_ID, docId);
        RouteNavigator.navigateTo(context, "/picture/detail", argument);
    }


    /**
     * Opens image-list mode, because no id is written. Each URL becomes a PictureBean holding it
     * as the small image link.
     */
    public static void launchSelf(Context context, int curIndex, List<String> imagesUrl) {
        if (context == null) {
            return;
        }
        if (imagesUrl == null || imagesUrl.isEmpty()) {
            return;
        }

        // An out-of-range index falls back to the first image; for example, 5 with three URLs
        // gives 0.
        if (curIndex < 0 || curIndex >= imagesUrl.size()) {
            curIndex = 0;
        }

        ArrayList<PictureBean> imageInfos = new ArrayList<>(imagesUrl.size());
        for (String url : imagesUrl) {
            PictureBean imageInfo = new PictureBean();
            imageInfo.setSmallImageLink(url);
            imageInfos.add(imageInfo);
        }

        Bundle argument = new Bundle();
        argument.putParcelableArrayList(BANDLE_KEY_IMAGES_URL, imageInfos);
        argument.putInt(BANDLE_KEY_CURRENT_POSITION, curIndex);
        RouteNavigator.navigateTo(context, "/picture/detail", argument);
    }
    /**
     * The fields from here through isPartNews are filled by handleNewsDetail and copied into
     * newsDetailEntity by handlePhotoDetail.
     */
    private long relaseDateTimeStamp;
    private int openPlayBillShare;
    /**
     * Null until handlePhotoDetail succeeds; onPause and onPageScrollStateChanged check it before
     * use.
     */
    NewsDetailEntity newsDetailEntity;
    private ArrayList<String> imageList;
    private int isPartNews;

    @Override
    public void handleNewsDetail(NewsDetail_h5_static_entity newsDetail_h5_static_entity) {
        // A null response leaves all captured fields at their previous values.
        if (newsDetail_h5_static_entity != null) {
            imageList = newsDetail_h5_static_entity.getImglist();
            openPlayBillShare = newsDetail_h5_static_entity.getOpenPlayBillShare();
            isPartNews = newsDetail_h5_static_entity.getIsPartNews();
            columnnames = newsDetail_h5_static_entity.getColumnnames();
            relaseDateTimeStamp = newsDetail_h5_static_entity.getRelaseDateTimeStamp();
        }
    }

    @Override
    public void handlePhotoDetail(BaseResponse<PictureDetailBean> baseResponse) {
        // Clears the loading view first, then either fills the screen or switches to the
        // data-empty view.
        mEmptyLoad.showSuccess();
        if (baseResponse != null && baseResponse.isSuccess() && baseResponse.getData() != null) {
            PictureDetailBean data = baseResponse.getData();
            CommentBottomBar.DetailShowType detailShowType = CommentBottomBar.DetailShowType.PHOTO_NEW_DETAIL_TYPE;
            newsDetailEntity = new NewsDetailEntity();
            newsDetailEntity.setId(data.getId()+"");
            newsDetailEntity.setTopic(data.getTopic());
            newsDetailEntity.setSummary(data.getSummary());
            newsDetailEntity.setNewstype(String.valueOf(data.getNewstype()));
            newsDetailEntity.setShowtype(String.valueOf(data.getShowtype()));
            newsDetailEntity.setComment(NumberFormatter.format(data.getComment()));
            newsDetailEntity.setShareurl(data.getShareurl());
            newsDetailEntity.setCommentStatus(data.getCommentstatus());
            // Fixed channel name for every photo article.
            newsDetailEntity.setNewschannelname("图片");
            newsDetailEntity.setShareImage(data.getShareImage());
            newsDetailEntity.setCommentStatus(data.getCommentstatus());
            newsDetailEntity.setOpenPlayBillShare(openPlayBillShare);
            newsDetailEntity.setIsPartNews(isPartNews);
            newsDetailEntity.setColumnnames(columnnames);
            newsDetailEntity.setImglist(imageList);
            newsDetailEntity.setRelaseDateTimeStamp(relaseDateTimeStamp);

            // The comment bar is bound before the pager is filled, and the media header is bound
            // after the bar.
            bottomCommentBar.show(newsDetailEntity, detailShowType);
            bindMediaAccount(data.getSubscribeColumn());

            topic = baseResponse.getData().getTopic();
            List<PictureBean> photolist = baseResponse.getData().getPhotolist();
            tvPagetitle.setText(topic);
            // Setting current item 0 may not notify the listener when 0 is already current, so
            // onPageSelected(0) is called directly to set the counter and first caption.
            mAdapter.setPictures(photolist);
            photoViewPager.setCurrentItem(0);
            onPageSelected(0);
        } else {
            mEmptyLoad.showDataEmpty();
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleStoreNews(BaseResponse base) {

    }

    @Override
    public void handleOrderColumn(BaseResponse<NavChildEntity> base) {
        // Re-enabled on every response, so the follow button is usable again after a failure too.
        tv_book_status.setClickable(true);
        if (base != null && base.isSuccess()) {
            mediaAccountSimple.setSubscribed(1);
            HToast.show(getString(R.string.subscribe_success));
            bindMediaAccount(mediaAccountSimple);
            // The id from the response data is preferred, with the column id as fallback.
            String evtID = (base.getData() != null) ? (base.getData().getId() ) : (mediaAccountSimple.getColumnid() + "");
            // The cached subscription is keyed by the id in the response data, or by the column id
            // when the data is null.
            AppCacheUtils.updateSubscribe(evtID, 1);
            // Reported only on a successful subscribe, after the cache has been updated.
            PointsBuryHelper.reportFocusAccount(this);
        }
    }

    @Override
    public void handleAddComment(BaseResponse base) {
    }

}
