/*
 * Shows a full-screen, swipeable picture gallery in one of two modes chosen by docId. With a
 * nonzero document id, it asks the presenter for the picture detail and the news detail, then
 * fills the pager, the caption, a media-account header with a subscribe button and the comment
 * bar. With only a list of image URLs and a start index, it hides the bottom bar and fills the
 * pager straight from the bundle. Page changes update the counters, the caption and the read
 * percentage, and a tap slides the header and footer in or out. onStart swaps the global video
 * player and cache managers, onDestroy restores them, and onResume and onStop bracket the reported
 * read duration.
 */
package net.dravator.mainclient.mvp.ui.handphoto.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.github.chrisbanes.photoview.OnViewTapListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.umeng.socialize.UMShareAPI;
import com.luck.picture.lib.config.PictureMimeType;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.FileNameUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.ToastUtils2;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.MediaSaveUtils;
import net.dravator.mainclient.app.utils.PointsBuryHelper;
import net.dravator.mainclient.di.component.handphoto.HandPhotoPictureDetailComponent;
import net.dravator.mainclient.di.module.handphoto.HandPhotoPictureDetailModule;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoPictureDetailContract;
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
import net.dravator.mainclient.mvp.presenter.handphoto.HandPhotoPictureDetailPresenter;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.dialog.ItemChoiceDialog;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.string.NumberFormatter;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.ui.handphoto.adapter.PictureDetailAdapter;
import net.dravator.mainclient.mvp.ui.news.PhotoEmptyPageCallBack;
import net.dravator.mainclient.mvp.ui.news.PhotoLodingPageCallBack;
import net.dravator.mainclient.mvp.ui.news.activity.WebLinkActivity;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;
import net.dravator.mainclient.mvp.ui.widget.PhotoFixedViewPager;
import net.dravator.mainclient.mvp.ui.widget.PhotoGestureHelper;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import report.ChatNavigator;
import net.dravator.statistic.StatisticTracker;
import timber.log.Timber;

/**
 * Implements the pager, tap, gesture, long-click and save callbacks itself, so the adapter, pager
 * and share dialog all call back into this one instance.
 */
@Route(path = "/handphoto/HandPhotoPictureDetailActivity")
public class HandPhotoPictureDetailActivity extends HBaseActivity<HandPhotoPictureDetailPresenter> implements ViewPager.OnPageChangeListener, HandPhotoPictureDetailContract.View, OnViewTapListener, PhotoGestureHelper.GestureListener, View.OnLongClickListener, ShareBoardDialog.OnSavePictureListener {
    /**
     * The message code that the handle Handler reacts to by offering a two-item choice dialog; any
     * other code is ignored.
     */
    private static final int MSG_DECODE_QR_INFO = 0x3e9;

    /**
     * Bundle key for the starting page in URL-list mode; an index outside the list is reset to 0
     * by launchSelf.
     */
    public static final String BANDLE_KEY_CURRENT_POSITION = "index";

    /**
     * Bundle key for the parcelable list of PictureBean used when no document id is given.
     */
    public static final String BANDLE_KEY_IMAGES_URL = "imageUrls";
    /**
     * launchSelf writes this key as a literal string and initBundle reads it as one too, so all
     * three must stay equal.
     */
    public static final String BANDLE_KEY_PHOTO_NEWS_ENTITY = "newsEntity";
    /**
     * Bundle key for the numeric document id; when it is missing or 0, initBundle falls back to
     * the router's string "id" parameter.
     */
    public static final String BANDLE_KEY_PHOTO_NEWS_ID = "docId";

    @BindView(R.id.ibtnSave)
    ImageButton ibtnSave;

    @BindView(R.id.tvPageNum)
    TextView tvPageNum;

    @BindView(R.id.tvPageNumLeft)
    TextView tvPageNumLeft;
    @BindView(R.id.pictureDetailComment)
    CommentBottomBar bottomCommentBar;
    @BindView(R.id.prictureBrowseViewPager)
    PhotoFixedViewPager photoViewPager;

    @BindView(R.id.tvPageContent)
    TextView tvPageContent;

    @BindView(R.id.tvPagetitle)
    TextView tvPagetitle;

    @BindView(R.id.introScrollView)
    ScrollView mIntroScrollView;


    /**
     * Created only in initData when docId is nonzero, which is why dispatchTouchEvent checks docId
     * before feeding it.
     */
    private PhotoGestureHelper gestureEvent;
    View llColumnWrapper;


    /**
     * Fraction of pages reached, set in onPageSelected and sent with the read duration in onStop;
     * it stays 0.5 until a page is selected.
     */
    float percent = 0.5f;

    /**
     * Milliseconds between the latest onResume and onStop, recomputed on every stop.
     */
    long duration = 0l;
    /**
     * Running count of comments added from the comment screen, increased in onActivityResult.
     */
    int comments = 0;

    /**
     * False only while the user is dragging; onPageScrollStateChanged uses it to open the comment
     * list when an idle state follows a drag directly.
     */
    boolean flag;
    /**
     * Null until handlePhotoDetail binds an account; every click handler that uses it checks for
     * null first.
     */
    private MediaAccountSimpleEntity mediaAccountSimple = null;


    private NewsEntity newsEntity;//页面参数


    /**
     * Built from the picture detail response; it stays null in URL-list mode, so onPause and the
     * last-page comment jump do nothing there.
     */
    NewsDetailEntity newsDetailEntity;
    private Animation animTopOut;
    private Animation animbottomOut;
    private Animation animTopIn;
    private Animation animBottomIn;
    protected LinearLayout llheadcontrol;
    protected LinearLayout llBottomLayout;
    /**
     * Set to true in initWidget; onViewTap toggles the bars only when this is set.
     */
    private boolean hasAnimTitle = false;
    /**
     * Whether the header and footer should end up shown; the animation listener reads it at start
     * and end to decide visibility.
     */
    private boolean isShowTitle = true;
    protected String columnnames;

    /**
     * view
     */
    TextView tv_book_status;
    TextView tv_media_name;
    ImageView iv_meida_logo;

    /**
     * 0 means URL-list mode; any other value turns on network loading, the gesture helper and tap
     * animations.
     */
    private long docId;
    /**
     * Values cached by handleNewsDetail and copied into newsDetailEntity when the picture detail
     * arrives; if that response comes first, they still hold their defaults.
     */
    private ArrayList<String> imageList;


    private int openPlayBillShare;


    private int isPartNews;
    private long relaseDateTimeStamp;

    /**
     * 是否预约或者关注
     */
    private int is_book = 0;


    ImageView ivMore;
    /**
     * Opens the gallery for a news item; it returns silently on a null context, a null entity or
     * an empty id.
     */
    public static void launchSelf(Context context, NewsEntity newsEntity) {
        if (context == null) {
            return;
        }
        if (newsEntity == null) {
            return;
        }
        String id = newsEntity.getId();
        if (TextUtils.isEmpty(id)) {
            return;
        }
        long docId = 0;
        try {
            // A non-numeric id is logged and docId stays 0, so initBundle then tries the router
            // "id" string instead.
            docId = Long.parseLong(id);
        } catch (NumberFormatException e) {
            Timber.e(e);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("newsEntity", newsEntity);
        bundle.putLong(BANDLE_KEY_PHOTO_NEWS_ID, docId);
        RouteNavigator.navigateTo(context, "/picture/detail", bundle);
    }

    /**
     * Opens the gallery for plain URLs with no document id, so the activity runs in list mode
     * without network requests.
     */
    public static void launchSelf(Context context, int index, ArrayList<String> imageUrl) {
        if (context == null) {
            return;
        }
        if (imageUrl == null) {
            return;
        }
        if (imageUrl.isEmpty()) {
            return;
        }
        // For example, index 5 with three URLs opens the first picture.
        if (index < 0 || index >= imageUrl.size()) {
            index = 0;
        }
        // Each URL becomes a PictureBean whose small image link is the URL, the field the adapter
        // and onSavePicture read.
        ArrayList<PictureBean> imagesUrl = new ArrayList<>();
        for (String url : imageUrl) {
            PictureBean pictureBean = new PictureBean();
            pictureBean.setSmallImageLink(url);
            imagesUrl.add(pictureBean);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(BANDLE_KEY_IMAGES_URL, imagesUrl);
        bundle.putInt(BANDLE_KEY_CURRENT_POSITION, index);
        RouteNavigator.navigateTo(context, "/picture/detail", bundle);
    }

    private int mCurIndex = 0;
    private List<PictureBean> mImageUrls = new ArrayList<>();


    /**
     * Returns false so the long press is never consumed and normal view handling goes on.
     */
    @Override
    public boolean onLongClick(View v) {
        String tag = String.valueOf(v.getTag());
        return false;
    }

    /**
     * Any exception thrown while handling the event is swallowed, and the event is reported as not
     * handled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            if (docId != 0) {
                gestureEvent.feedTouchEvent(ev);
            }
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        StatusBarUtils.setTransparentStatusBar(this);
    }

    /**
     * Reads all four keys unconditionally; mImageUrls becomes null when the list key is absent,
     * which initData checks.
     */
    @Override
    protected boolean initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            newsEntity = (NewsEntity) bundle.getSerializable("newsEntity");
            mCurIndex = bundle.getInt(BANDLE_KEY_CURRENT_POSITION);
            mImageUrls = bundle.getParcelableArrayList(BANDLE_KEY_IMAGES_URL);
            docId = bundle.getLong(BANDLE_KEY_PHOTO_NEWS_ID, 0);
            // Long.valueOf parses the router string, so a non-numeric "id" value throws
            // NumberFormatException here.
            if(docId == 0){
                docId=Long.valueOf(getARounterMainParams(bundle));
            }
        }
        return true;
    }

    /**
     * Returns "0" for a null bundle or a missing "id" key, which keeps docId at 0 and selects list
     * mode.
     */
    private String getARounterMainParams(Bundle bundle) {
        if(bundle == null){
            return "0";
        }
        return bundle.getString("id", "0");
    }
    @Override
    protected int getContentView() {
        return R.layout.activity_handphoto_picture_browse;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        llheadcontrol = findViewById(R.id.llheadcontrol);
        llBottomLayout = findViewById(R.id.llBottomLayout);
        // 1.设置头部返回按钮高于状态栏的高度 设置分享按钮高于状态栏的高度
        // 3.设置HeafView显示栏目信息
        // 4.头部动画 加载

        View view = LayoutInflater.from(this).inflate(R.layout.handphoto_detail_head_layout, null);
        tv_media_name = view.findViewById(R.id.tv_name);
        tv_book_status = view.findViewById(R.id.tv_book_status);
        iv_meida_logo = view.findViewById(R.id.icon);
        tv_book_status.setVisibility(View.GONE);
        // The header is added before its layout params are read below, because a view inflated
        // with a null parent has no params until it is added.
        llheadcontrol.addView(view);

        // 设置头部返回按钮高于状态栏的高度 设置分享按钮高于状态栏的高度
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // The status bar is made transparent in initWindow, so the header is pushed down by the
        // bar height to keep its buttons below it.
        llheadcontrol.setPadding(0, statusBarHeight, 0, 0);
        // 15dp of padding; for example, at density 2 this is 30px, and the left counter gets a top
        // padding of the status bar height plus 15px.
        int left = (int) (DensityUtils.dpToPx(this, 15.0F));
        tvPageNumLeft.setPadding(left, statusBarHeight + (left / 2), left, left);

        llColumnWrapper = view.findViewById(R.id.llColumnWrapper);
        // Clickability is turned off and back on around the navigation call, then the column click
        // is reported with the news and column ids.
        llColumnWrapper.setOnClickListener(v -> {
            if (this.mediaAccountSimple != null) {
                v.setClickable(false);
                go2AccountHome(mediaAccountSimple.getColumnid(), is_book);
                v.setClickable(true);
                ParamsBuilder.getInstance().addParam("news_id", String.valueOf(docId))
                        .addParam("category_id", "" + mediaAccountSimple.getColumnid())
                        .addParam("page_name", "新闻详情").addFlag("click_category");
            }
        });
        // Safe to cast because the header was just added to a LinearLayout; its height is then
        // fixed at 46dp.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = Gravity.TOP;
        layoutParams.height = ToastUtils2.dp2px(this, 46.0f);
        view.setLayoutParams(layoutParams);

        // 设置back监听
        view.findViewById(R.id.ivBack).setOnClickListener(v -> finish());

        // 设置分享按钮监听
        ivMore = view.findViewById(R.id.ivMore);
        // Sharing is delegated to the comment bar, and any exception during the share is
        // swallowed.
        ivMore.setOnClickListener(v -> {
            try {
                if (null == bottomCommentBar) {
                    return;
                }
                bottomCommentBar.performShare(this);
                ParamsBuilder.getInstance().addParam("news_id", docId + "").addFlag("click_news_more");

            } catch (Exception e) {
            }
        });

        ibtnSave.setOnClickListener(v -> onSavePicture());

        initAnimation();
        // 4.头部动画 加载动画
        setHasAnimTitle(true);
        mAdapter = new PictureDetailAdapter(this);
        mAdapter.setLongClickListener(this);
        mAdapter.setTapListener(this);
        photoViewPager.setOnPageChangeListener(this);
        // Keeps one page on each side of the current one alive in the pager.
        photoViewPager.setOffscreenPageLimit(1);
        photoViewPager.setAdapter(mAdapter);

        if (bottomCommentBar != null) {
            bottomCommentBar.setNewsEntity(newsEntity);
        }

        // The loading view stays up until handlePhotoDetail or list-mode initData calls
        // showSuccess.
        mEmptyLoad.showLoading();
    }

    /**
     * Reload shows loading again and calls onClickEmptyLayout, which fetches again only when a
     * document id exists.
     */
    @Override
    protected EmptyLoad getEmptyLoad() {
        return EmptyLoad.startBuilder().setContext(this)
                .setDataEmptyCallback(new PhotoEmptyPageCallBack())
                .setLoadingCallback(new PhotoLodingPageCallBack())
                .setOnReloadListener(view -> {
                    mEmptyLoad.showLoading();
                    onClickEmptyLayout();
                })
                .build();

    }

    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        if (docId != 0 && mPresenter != null) {
            ((HandPhotoPictureDetailPresenter) mPresenter).getPhotoDetail(this, docId);
        }
    }

    /**
     * Each of the four animations gets its own listener instance, but all of them act the same way
     * through isShowTitle.
     */
    private void initAnimation() {
        animTopOut = AnimationUtils.loadAnimation(this, R.anim.photo_push_top_out);
        animTopOut.setAnimationListener(new TitleAnimationListener());
        animbottomOut = AnimationUtils.loadAnimation(this, R.anim.photo_push_bottom_out);
        animbottomOut.setAnimationListener(new TitleAnimationListener());
        animTopIn = AnimationUtils.loadAnimation(this, R.anim.photo_push_top_in);
        animTopIn.setAnimationListener(new TitleAnimationListener());
        animBottomIn = AnimationUtils.loadAnimation(this, R.anim.photo_push_bottom_in);
        animBottomIn.setAnimationListener(new TitleAnimationListener());
    }

    public void setHasAnimTitle(boolean hasAnim) {
        hasAnimTitle = hasAnim;
    }

    /**
     * Makes the bars visible when a slide-in starts, so the motion can be seen, and hides them
     * only after a slide-out ends.
     */
    public class TitleAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
            if (isShowTitle) {
                if (null != llheadcontrol) {
                    llheadcontrol.setVisibility(View.VISIBLE);
                }
                llBottomLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        /**
         * After hiding, the left counter and save button take over; onViewTap hides them again
         * when the bars return.
         */
        @Override
        public void onAnimationEnd(Animation animation) {
            if (!isShowTitle) {
                if (null != llheadcontrol) {
                    llheadcontrol.setVisibility(View.GONE);
                }

                llBottomLayout.setVisibility(View.GONE);
                tvPageNumLeft.setVisibility(View.VISIBLE);
                ibtnSave.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Document mode starts two independent requests, and their results meet in
        // newsDetailEntity, built in handlePhotoDetail.
        if (docId != 0) {
            ((HandPhotoPictureDetailPresenter) mPresenter).getPhotoDetail(this,docId);
            ((HandPhotoPictureDetailPresenter) mPresenter).getNewsDetail(String.valueOf(docId));
            tv_book_status.setOnClickListener(v -> {
                try {
                    if (mediaAccountSimple == null) {
                        HToast.show("媒体号不可关注");
                        return;
                    }
                    // 避免过快点击的处理
                    v.setClickable(false);
                    // When not subscribed, the button stays unclickable until handleOrderColumn
                    // re-enables it; when already subscribed, it opens the account home instead.
                    if (mediaAccountSimple.getSubscribed() == 0) {
                        ParamsBuilder.getInstance()
                                .addParam("news_id", "0")
                                .addParam("category_id", "" + mediaAccountSimple.getColumnid())
                                .addParam("is_like", "1")
                                .addParam("page_name", "新闻详情")
                                .addFlag("click_category_order");
                        if (newsEntity != null) {
                            ChatNavigator.getInstance().syncSubscribe(this, newsEntity, 1);
                        }
                        ((HandPhotoPictureDetailPresenter) mPresenter).orderChannel(this, 1, mediaAccountSimple.getColumnid() + "", 1);
                    } else {
                        go2AccountHome(mediaAccountSimple.getColumnid(), is_book);
                        // 避免过快点击的处理
                        v.setClickable(true);
                    }
                } catch (Exception e) {
                }
            });
            gestureEvent = new PhotoGestureHelper(this);
            gestureEvent.setListener(this);
        } else {
            // List mode has no comments, account or share target, so those views are hidden and
            // the left counter and save button are shown at once.
            llBottomLayout.setVisibility(View.GONE);
            tvPageNumLeft.setVisibility(View.VISIBLE);
            ibtnSave.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.INVISIBLE);
            iv_meida_logo.setVisibility(View.GONE);
            if(mImageUrls != null){
                mAdapter.setPictures(mImageUrls);
            }
            // Called directly to fill the counter and caption for the starting index before the
            // pager is moved there.
            onPageSelected(mCurIndex);
            photoViewPager.setCurrentItem(mCurIndex);
            mEmptyLoad.showSuccess();
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        HandPhotoPictureDetailComponent.builder().appComponent(appComponent)
                .handPhotoPictureDetailModule(new HandPhotoPictureDetailModule(this))
                .build()
                .inject(this);
    }

    /**
     * An account counts only when its name is non-empty; otherwise the header column and the
     * subscribe button are hidden.
     */
    private void bindMediaAccount(MediaAccountSimpleEntity mediaAccount) {
        this.mediaAccountSimple = mediaAccount;
        boolean valid = mediaAccount != null && !TextUtils.isEmpty(mediaAccount.getName());
        if (valid) {
            llColumnWrapper.setVisibility(View.VISIBLE);
            tv_media_name.setText(mediaAccount.getName());
            ImageLoader.with(this).load(mediaAccount.getImg()).placeholder(R.mipmap.ic_launcher_normal).circleCrop().into(iv_meida_logo);
            tv_book_status.setVisibility(View.VISIBLE);
            // The bounds are set because setCompoundDrawables draws using the drawable's own
            // bounds.
            Drawable drawable = getResources().getDrawable(R.drawable.ic_plus_small);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // A subscribed value of 1 shows the followed style with no plus icon and sets is_book
            // to 1; any other value shows the plus icon and sets it to 0.
            if (mediaAccount.getSubscribed() == 1) {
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
        } else {
            llColumnWrapper.setVisibility(View.GONE);
            tv_book_status.setVisibility(View.GONE);
        }
    }

    /**
     * Reads mediaAccountSimple.name directly, so callers must make sure the account is not null,
     * as both click handlers do.
     */
    private void go2AccountHome(long columnid, int isBook) {
        // The OrderEntity is built through its Parcel constructor from a freshly obtained parcel,
        // which is recycled right away; its fields are then set one by one.
        Parcel p = Parcel.obtain();
        OrderEntity item = new OrderEntity(p);
        p.recycle();
        item.setId(columnid+"");
        item.setName(mediaAccountSimple.name);
        // topic is set in handlePhotoDetail, so it is null if the account header is clicked before
        // that response.
        item.setTopic(this.topic);
        RouteNavigator.openMediaOrder(this, item, isBook == 1);
    }

    /**
     * Created during field setup on the thread that constructs the activity, and it handles
     * messages on that thread's looper.
     */
    @SuppressLint("HandlerLeak")
    Handler handle = new Handler() {
        @SuppressLint("ObsoleteSdkInt")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_DECODE_QR_INFO) {
                Activity activity = HandPhotoPictureDetailActivity.this;
                // Does not show a dialog once the activity is destroyed.
                if (activity == null || activity.isDestroyed()) {
                    return;
                }
                String content = msg.obj == null ? "" : msg.obj.toString();
                ItemChoiceDialog dialog = new ItemChoiceDialog(HandPhotoPictureDetailActivity.this);
                // Position 0 opens the message text as a link; position 1 only closes the dialog
                // through launchLink doing nothing.
                dialog.setItems(new String[]{"识别图中二维码", "返回"}, 2);
                dialog.show();
                dialog.setListener((view, position) -> launchLink(content, view, position));
            }
        }

        // An empty or null message text opens nothing even when the first item is chosen.
        private void launchLink(String content, View view, int position) {
            if (position == 0) {
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                WebLinkActivity.launchSelf(HandPhotoPictureDetailActivity.this, content);
            }
        }

    };

    @Override
    public void launchActivity(Intent intent) {
        //空实现
    }

    @Override
    public void killMyself() {
        //空实现
    }

    @Override
    public void orientation(boolean isSwipeRight) {
        //空实现
    }

    /**
     * A null response is ignored, leaving the cached share fields at their defaults.
     */
    @Override
    public void handleNewsDetail(NewsDetail_h5_static_entity newsDetail_h5_static_entity) {
        if (newsDetail_h5_static_entity == null) {
            return;
        }
        imageList = newsDetail_h5_static_entity.getImglist();
        openPlayBillShare = newsDetail_h5_static_entity.getOpenPlayBillShare();
        isPartNews = newsDetail_h5_static_entity.getIsPartNews();
        columnnames = newsDetail_h5_static_entity.getColumnnames();
        relaseDateTimeStamp = newsDetail_h5_static_entity.getRelaseDateTimeStamp();
    }

    /**
     * Shows success first, then either fills the page or switches to the empty view when the
     * response failed or has no data.
     */
    @Override
    public void handlePhotoDetail(BaseResponse<PictureDetailBean> value) {
        mEmptyLoad.showSuccess();
        if (value != null && value.isSuccess() && value.getData() != null) {
            PictureDetailBean data = value.getData();
            newsDetailEntity = new NewsDetailEntity();
            newsDetailEntity.setId(String.valueOf(data.getId()));
            newsDetailEntity.setTopic(data.getTopic());
            newsDetailEntity.setSummary(data.getSummary());
            newsDetailEntity.setNewstype(String.valueOf(data.getNewstype()));
            newsDetailEntity.setShowtype(String.valueOf(data.getShowtype()));
            // The numeric comment count is stored as a string in the detail entity.
            String comment = String.valueOf(data.getComment());
            newsDetailEntity.setComment(comment);
            newsDetailEntity.setShareurl(data.getShareurl());
            newsDetailEntity.setCommentStatus(data.getCommentstatus());
            newsDetailEntity.setNewschannelname("图片");
            newsDetailEntity.setShareImage(data.getShareImage());
            newsDetailEntity.setCommentStatus(data.getCommentstatus());

            newsDetailEntity.setOpenPlayBillShare(openPlayBillShare);
            newsDetailEntity.setIsPartNews(isPartNews);
            newsDetailEntity.setColumnnames(columnnames);
            newsDetailEntity.setImglist(imageList);
            newsDetailEntity.setRelaseDateTimeStamp(relaseDateTimeStamp);

            bottomCommentBar.show(newsDetailEntity, CommentBottomBar.DetailShowType.PHOTO_NEW_DETAIL_TYPE);
            //订阅
            bindMediaAccount(data.getSubscribeColumn());

            // Kept for go2AccountHome, which passes it as the order topic.
            topic = value.getData().getTopic();
            List<PictureBean> photoList = value.getData().getPhotolist();
            tvPagetitle.setText(topic);
            mAdapter.setPictures(photoList);
            // Always restarts at the first picture, and calls onPageSelected(0) so the counter and
            // caption match the new list.
            photoViewPager.setCurrentItem(0);
            onPageSelected(0);
        } else {
            mEmptyLoad.showDataEmpty();
        }

    }

    @Override
    public void handleStoreNews(BaseResponse baseResultBeanBaseResponse) {
        //空实现
    }

    @Override
    public void handleAddComment(BaseResponse baseResultBeanBaseResponse) {
        //空实现
    }

    /**
     * The click is re-enabled whatever the result. On success the account is marked subscribed,
     * rebound, and cached; the column id is used as the id when the response has no data.
     */
    @Override
    public void handleOrderColumn(BaseResponse<NavChildEntity> value) {
        tv_book_status.setClickable(true);
        if (value != null && value.isSuccess()) {
            // mediaAccountSimple is not null here because the subscribe click calls orderChannel
            // only after checking it.
            mediaAccountSimple.setSubscribed(1);
            HToast.show(getString(R.string.subscribe_success));
            bindMediaAccount(mediaAccountSimple);
            // The cache is keyed by the returned id, or by the column id when the data is null,
            // and onEvent later reads it back.
            AppCacheUtils.updateSubscribe(value.getData() != null ? value.getData().getId() : mediaAccountSimple.getColumnid() + "", 1);
            PointsBuryHelper.reportFocusAccount(HandPhotoPictureDetailActivity.this);
        }
    }

    @SuppressLint("CheckResult")
    protected void saveImageByGlide(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        MediaSaveUtils.saveImage(this, url);
    }

    /**
     * Decodes bounds only, so just the header is read to get the MIME type; a GIF gets ".gif" and
     * anything else gets ".jpg".
     */
    private String getTargetFileName(final String url, final String filePath) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(filePath)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        String targetFileName = PictureMimeType.isGif(options.outMimeType) ?
                FileNameUtils.encode(url) + ".gif" : FileNameUtils.encode(url) + ".jpg";
        return targetFileName;
    }


    @Override
    @SuppressLint("CheckResult")
    public void onSavePicture() {
        // The adapter must return a picture for the current item, because its link is read without
        // a null check.
        int index = photoViewPager.getCurrentItem();
        String url = mAdapter.getPicture(index).getSmallImageLink();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        int strIndex = 0;
        try {
            strIndex = url.indexOf("@");
        } catch (Exception e) {
        }
        // Drops everything from the first '@'; for example, "a.jpg@200w" becomes "a.jpg", while a
        // link with no '@' or one starting with '@' is kept whole.
        if (strIndex != 0 && strIndex != -1) {
            url = url.substring(0, strIndex);
            url = "" + url;
        }
        saveImageByGlide(url);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                // On the last page, going from dragging to idle with no settling phase opens the
                // comment list for the document.
                if (photoViewPager.getCurrentItem() == mAdapter.getCount() - 1 && !flag) {
                    if (newsDetailEntity != null && !TextUtils.isEmpty(newsDetailEntity.getId())) {
                        NewsLinkRouter.openCommentListForDoc(this,
                                newsDetailEntity.getId(),
                                CommentEnums.CommentPageType.NEWS_DETAIL.getCode(), newsDetailEntity);
                    }
                }
                // Set after the check so one idle state triggers the jump at most once until the
                // next drag.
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

    /**
     * Hides the save button during any scroll and releases all playing videos whenever the left
     * page of the scroll is not the first one.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        new StringBuilder().append("position:").append(position).append("  positionOffset").append(positionOffset).append
                ("  positionOffsetPixels").append(positionOffset);
        // True only when the offset is exactly 0, that is, when the pager rests on a page.
        canNext = positionOffset > 0.0f ? false : true;
        if (position == 0) {
            ibtnSave.setVisibility(View.GONE);
        } else {
            ibtnSave.setVisibility(View.GONE);
            GSYVideoManager.releaseAllVideos();
        }
    }

    /**
     * Returns without change if the adapter, the picture at that index or either caption view is
     * missing.
     */
    private void setPageDescriptor(int curPage) {
        if (mAdapter == null || mAdapter.getPicture(curPage) == null || mIntroScrollView == null || tvPageContent == null) {
            return;
        }
        PictureBean pictureBean = mAdapter.getPicture(curPage);
        // The caption scroll view is shown only for a non-empty descriptor and is hidden
        // otherwise.
        boolean hasDescriptor = null != pictureBean && !TextUtils.isEmpty(pictureBean.getDescriptor());
        if (hasDescriptor) {
            mIntroScrollView.setVisibility(View.VISIBLE);
            tvPageContent.setText(pictureBean.getDescriptor());
        } else {
            mIntroScrollView.setVisibility(View.GONE);
        }

    }

    boolean canNext = true;

    @Override
    public void onPageSelected(int position) {
        int picNum = mAdapter.getCount();
        // A single picture shows "1/1" only in the left counter and clears the main counter.
        if (picNum == 1) {
            tvPageNum.setText("");
            tvPageNumLeft.setText("1/1");
            setPageDescriptor(0);
        } else {
            int curPage = position + 1;
            // For example, page 3 of 4 gives 0.75, which onStop reports as the read percentage.
            percent = (curPage * 1.0F) / picNum;
            if (picNum > 0) {
                try {
                    Spannable span = new SpannableStringBuilder((curPage + "") + "/" + picNum);
                    // Enlarges the current page part to 18dp; for "3/4", the span covers "3/",
                    // characters 0 to 2.
                    span.setSpan(new AbsoluteSizeSpan(18, true), 0, (curPage + "/").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPageNum.setText(span);
                    tvPageNumLeft.setText(span);
                } catch (Exception e) {
                }
            }
            setPageDescriptor(position);
        }
    }


    private PictureDetailAdapter mAdapter;

    /**
     * Works only in document mode; list mode keeps its counter and save button fixed.
     */
    @Override
    public void onViewTap(View view, float v, float v1) {
        if (hasAnimTitle && docId != 0) {
            isShowTitle = !isShowTitle;

            // Hiding starts the slide-out animations, and the listener removes the bars when they
            // end.
            if (!isShowTitle) {
                if (null != llheadcontrol) {
                    llheadcontrol.startAnimation(animTopOut);
                }
                llBottomLayout.startAnimation(animbottomOut);

            } else {
                // Showing starts the slide-in animations, and the left counter and save button are
                // hidden at once.
                if (null != llheadcontrol) {
                    llheadcontrol.startAnimation(animTopIn);
                }
                llBottomLayout.startAnimation(animBottomIn);
                tvPageNumLeft.setVisibility(View.GONE);
                ibtnSave.setVisibility(View.GONE);
            }
        }
    }

    String topic;

    @Override
    public void noMoreData(boolean noMore) {
        LoadMoreHelper.noMoreData(this, noMore);
    }

    /**
     * Restores the saved managers after releasing videos, which needs changeVideoManager to have
     * run in onStart.
     */
    @Override
    protected void onDestroy() {
        GSYVideoManager.releaseAllVideos();
        revertVideoManager();
        super.onDestroy();
    }

    /**
     * duration is measured from the time stored by the latest onResume.
     */
    @Override
    protected void onStop() {
        // Reported only for entities passed in with launchSelf; list mode has none.
        super.onStop();
        if (newsEntity != null) {
            duration = System.currentTimeMillis() - pangeIn;
            ChatNavigator.getInstance().trackReadDuration(this, newsEntity,
                    duration, percent, 0
            );
        }

    }


    /**
     * The player and cache managers that were active before this screen swapped them, restored in
     * onDestroy.
     */
    ICacheManager iCacheManager;
    IPlayerManager iPlayerManager;


    @Override
    protected void onResume() {
        super.onResume();
        pangeIn = System.currentTimeMillis();
        StatisticTracker.getInstance().trackBrowsePage();
    }

    /**
     * Set in every onResume and used by onStop to measure the visible time.
     */
    long pangeIn;

    /**
     * Page-leave tracking needs both the id and the news type; in list mode newsDetailEntity is
     * null, so nothing is sent.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (newsDetailEntity != null && !TextUtils.isEmpty(newsDetailEntity.getId()) && !TextUtils.isEmpty(newsDetailEntity.getNewstype())) {
            StatisticTracker.getInstance().trackPageLeave(
                    "detail", newsDetailEntity.getId(), newsDetailEntity.getNewstype());
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        changeVideoManager();
    }

    /**
     * The originals are captured only the first time, so a later onStart does not save the
     * managers this screen already put in place.
     */
    private void changeVideoManager() {
        if (iPlayerManager == null) {
            iPlayerManager = PlayerFactory.getPlayManager();
            iCacheManager = CacheFactory.getCacheManager();
        }
        PlayerFactory.setPlayManager(SystemPlayerManager.class);
        CacheFactory.setCacheManager(ProxyCacheManager.class);
    }

    private void revertVideoManager() {
        PlayerFactory.setPlayManager(iPlayerManager.getClass());
        CacheFactory.setCacheManager(iCacheManager.getClass());
    }


    @Override
    public void hideLoading() {
        //空实现
    }

    @Override
    public void showLoading() {
        //空实现
    }

    @Override
    public void showMessage(String message) {
        //空实现
    }

    /**
     * Forwards the result to the share SDK and the comment bar before checking for the comment
     * screen's result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(HandPhotoPictureDetailActivity.this).onActivityResult(requestCode, resultCode, data);
        bottomCommentBar.onRegisterActivityResult(requestCode, resultCode, data);

        // Request 111 adds the returned havCommentNum, default 0, to the running count while that
        // count is not negative.
        if (requestCode == 111 && data != null && comments >= 0) {
            int havCommentNum = data.getIntExtra("havCommentNum", 0);
            comments = comments + havCommentNum;
        }

    }

    /**
     * Runs on the main thread; it re-reads the cached subscription for the bound column so changes
     * made on other pages show here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebPageEvent event) {
        if (event == null) {
            return;
        }
        if (mediaAccountSimple == null) {
            return;
        }
        // A status of -1 leaves the account unchanged; any other value replaces its subscribed
        // flag and rebinds the header.
        int status = AppCacheUtils.getSubscribeStatus(mediaAccountSimple.getColumnid() + "");
        if (status != -1) {
            mediaAccountSimple.setSubscribed(status);
            bindMediaAccount(mediaAccountSimple);
        }
    }


}
