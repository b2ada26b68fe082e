/*
 * Builds and shows a bottom-sheet share panel for a news item, a poster, a postcard or a
 * ready-made picture, and runs whichever action the user taps. A Builder collects switches and
 * data and copies them into a private-constructed dialog, whose constructor inflates the views.
 * Each call to show() rebuilds the action list from the current switches, the installed share
 * packages and the cached collection and night-mode state. It then fills a single horizontal row
 * through OperationAdapter, whose click handler dispatches on the item's type constant to
 * ShareHelper, the clipboard, screen capture, the collection presenter or PosterShareDialog. The
 * dialog is also the presenter's view, so collection results come back through handleStoreNews.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.utils.PermissionTUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.xinhuasdk.base.AppComponentProvider;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.SpUtils;
import com.dravator.xinhuasdk.widget.dialog.ConfirmDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.user.view.UserInteractiveViewUtils;
import app.live.model.ReportItem;
import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.contract.user.UserInteractiveContract;
import net.dravator.mainclient.mvp.model.data.user.UserInteractiveModel;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.CollectionEvent;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.PosterData;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.PostCardReceiveEntity;
import net.dravator.mainclient.mvp.presenter.user.UserInteractivePresenter;
import net.dravator.mainclient.mvp.tools.FilterUtils;
import net.dravator.mainclient.mvp.tools.ScreenCapture.ScreenCaptureHelper;
import net.dravator.mainclient.mvp.tools.business.AppInstallChecker;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.business.StatusFlagHelper;
import net.dravator.mainclient.mvp.tools.share_v4.ShareHelper;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.skip.ThemeChecker;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.mainclient.mvp.ui.widget.text.WebFontSizeHelper;
import net.dravator.videocrop.util.TimeFormatter;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享的弹出页
 */
public class ShareBoardDialog extends Dialog implements UserInteractiveContract.View {

    /**
     * Type keys for OperationItem and for the switch in onItemClick; every value must stay
     * distinct because the switch matches on them. initData also adds items with the bare literals
     * 1 to 6, which must keep matching the SHARE_* values here.
     */
    public static final int SHARE_SCREEN_SHOT = 0;
    public static final int SHARE_WECHAT = 1;
    public static final int SHARE_WECHAT_CIRCLE = 2;
    public static final int SHARE_WEIBO = 3;
    public static final int SHARE_QQ = 4;
    public static final int SHARE_QZONE = 5;
    public static final int SHARE_DD = 6;
    public static final int SHARE_COPY_LINK = 7;
    public static final int SHARE_SAVE_IMG = 8;

    /**
     * Type of the collect/uncollect item; its icon is chosen at bind time from hasCollection
     * rather than from the item's own icon.
     */
    public static final int COLLECTION = 9;

    /**
     * Type of the day/night toggle item; its text and icon are recomputed from isNightMode each
     * time the row is bound.
     */
    public static final int MODE_PAGE = 10;

    /**
     * Poster kinds handled by beginPerformPoster; REPORT_POSTER and POST_CARD appear as row items,
     * while the news poster opens from the thumbnail above the row.
     */
    public static final int POSTER = 11;
    public static final int REPORT_POSTER = 12;
    public static final int POST_CARD = 13;

    public static final int REPORT = 14;

    /**
     * 不感兴趣
     */
    public static final int UNINTERESTED = 15;


    /**
     * Constructor casts the passed Context to Activity, so a non-Activity context fails with a
     * ClassCastException when the dialog is built.
     */
    private Activity context;
    /**
     * Whether the current item is collected; reloaded from StatusFlagHelper in initData on every
     * show and flipped by handleStoreNews after a successful response.
     */
    private boolean hasCollection;
    /**
     * When true, the share targets send localPath or bitmap instead of detailEntity.
     */
    private boolean isOnlyPictureShare = false;
    /**
     * Picks the plain image calls (shareImagePath, shareBitmap) when true and the screenshot calls
     * (shareScreenshotPath, shareScreenshot) when false; only read in the picture-only branches.
     */
    private boolean isWithoutMerge = false;
    /**
     * Passed unchanged to every ShareHelper picture call.
     */
    private boolean isNeedCompressSharePicture = true;
    /**
     * 保存图片的回调
     */
    private OnSavePictureListener onSavePictureHandle;

    /**
     * Reused list of row items; cleared at the start of initData so showing the sheet again does
     * not add duplicates.
     */
    private List<OperationItem> operationBeanList = new ArrayList<>();
    private NewsDetailEntity detailEntity;
    private ReportItem reportPosterEntity;
    private PostCardReceiveEntity postCardDetailEntity;
    private UserInteractivePresenter presenter;

    private RecyclerView recyclerViewLineFirst;
    private RecyclerView recyclerViewLineSecond;
    private TextView tvCancel;

    private OperationAdapter adapterFirst;
    private OperationAdapter adapterSecond;

    private FontSizeUpdataBar fontSizeUpdataBar;

    /**
     * At most one of the two web views is used by the font-size bar; the X5 one wins when both are
     * set.
     */
    private WebView androidWebView;
    private com.tencent.smtt.sdk.WebView x5WebView;
    private NewsEntity newsEntity;
    /**
     * Picture source for picture-only sharing; a non-empty path takes priority over bitmap.
     */
    private String localPath;
    private Bitmap bitmap;
    /**
     * Night-mode state shared by the MODE_PAGE item and the adapter; read from AppCacheUtils on
     * each show and written back when the item is tapped.
     */
    private boolean isNightMode;
    private NightModeBar.OnNightBarClickListener onNightBarClickListener;

    /**
     * 是否需要检查相应的分享包是否安装
     */
    private boolean isNeedPackageCheck = true;

    private boolean isNeedShowFontSizeBar = true;
    private boolean isNeedShowNightBar = false;

    /**
     * Thumbnail of the news poster; stays disabled until the poster view reports that its data is
     * loaded.
     */
    private ImageView iv_poster_thumb;
    private LinearLayout ll_poster_thumb;

    private boolean isNeedShowPoster = false;
    private boolean isNeedShowReportPoster = false;
    private boolean isNeedPostCardPoster = false;

    /**
     * Off-screen views the posters are drawn from; notifyView, notifyReportPosterView and
     * notifyPostcardPosterView each make one INVISIBLE and hide the rest.
     */
    private PosterView mPosterView;
    private PosterPublishView mPosterPublishView;
    private ReportPosterView mReportPosterView;
    private PostCardPosterView mPostCardPosterView;
    /**
     * Created lazily by the first perform* call and then reused for all poster kinds.
     */
    private PosterShareDialog posterDialog;


    /**
     * Null until the first screenshot request creates it; onRegisterActivityResult relies on that
     * to tell whether it has anything to forward.
     */
    private ScreenCaptureHelper screenCaptureHelper;
    private Window window;
    private boolean isNeedShowReport = false;
    private boolean isShowUninterested = false;
    private boolean isNeedScreenShort = true;

    private boolean isNeedShareWeiXin = true;
    private boolean isNeedShareCircle = true;
    private boolean isNeedShareWeiBo = true;
    private boolean isNeedShareQQ = true;
    private boolean isNeedShareZone = true;
    private boolean isNeedShareDD = true;
    private boolean isNeedCopyLink = true;
    private boolean isNeedSavePicture = true;
    private boolean isNeedCollection = false;

    /**
     * Handed to ScreenCaptureHelper with the activity; may be null.
     */
    private Fragment fragment;
    ConfirmDialog commonDialog;

    public boolean isNeedPostCardPoster() {
        return isNeedPostCardPoster;
    }

    public void setNeedPostCardPoster(boolean needPostCardPoster) {
        isNeedPostCardPoster = needPostCardPoster;
    }

    public boolean isNeedShowReportPoster() {
        return isNeedShowReportPoster;
    }

    public void setNeedShowReportPoster(boolean needShowReportPoster) {
        isNeedShowReportPoster = needShowReportPoster;
    }

    public boolean isNeedCopyLink() {
        return isNeedCopyLink;
    }

    public void setNeedCopyLink(boolean needCopyLink) {
        isNeedCopyLink = needCopyLink;
    }

    public boolean isNeedShowPoster() {
        return isNeedShowPoster;
    }

    public void setNeedShowPoster(boolean needShowPoster) {
        isNeedShowPoster = needShowPoster;
    }

    public boolean isNeedCompressSharePicture() {
        return isNeedCompressSharePicture;
    }

    public void setNeedCompressSharePicture(boolean needCompressSharePicture) {
        isNeedCompressSharePicture = needCompressSharePicture;
    }

    public boolean isWithoutMerge() {
        return isWithoutMerge;
    }

    public void setWithoutMerge(boolean withoutMerge) {
        isWithoutMerge = withoutMerge;
    }

    public boolean isNeedShowNightBar() {
        return isNeedShowNightBar;
    }

    public void setNeedShowNightBar(boolean needShowNightBar) {
        isNeedShowNightBar = needShowNightBar;
    }

    public NightModeBar.OnNightBarClickListener getOnNightBarClickListener() {
        return onNightBarClickListener;
    }

    public void setOnNightBarClickListener(NightModeBar.OnNightBarClickListener onNightBarClickListener) {
        this.onNightBarClickListener = onNightBarClickListener;
    }

    public NewsEntity getNewsEntity() {
        return newsEntity;
    }

    public void setNewsEntity(NewsEntity newsEntity) {
        this.newsEntity = newsEntity;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isNeedPackageCheck() {
        return isNeedPackageCheck;
    }

    public void setNeedPackageCheck(boolean needPackageCheck) {
        isNeedPackageCheck = needPackageCheck;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public ReportItem getReportPosterEntity() {
        return reportPosterEntity;
    }

    public void setReportPosterEntity(ReportItem reportPosterEntity) {
        this.reportPosterEntity = reportPosterEntity;
    }

    public PostCardReceiveEntity getPostCardDetailEntity() {
        return postCardDetailEntity;
    }

    public void setPostCardDetailEntity(PostCardReceiveEntity postCardDetailEntity) {
        this.postCardDetailEntity = postCardDetailEntity;
    }

    public boolean isNeedSavePicture() {
        return isNeedSavePicture;
    }

    public void setNeedSavePicture(boolean needSavePicture) {
        isNeedSavePicture = needSavePicture;
    }

    public void setNeedCollection(boolean needCollection) {
        isNeedCollection = needCollection;
    }

    public boolean isShowUninterested() {
        return isShowUninterested;
    }

    public void setShowUninterested(boolean showUninterested) {
        isShowUninterested = showUninterested;
    }

    public boolean isNeedScreenShort() {
        return isNeedScreenShort;
    }

    public void setNeedScreenShort(boolean needScreenShort) {
        isNeedScreenShort = needScreenShort;
    }

    public boolean isNeedShareWeiXin() {
        return isNeedShareWeiXin;
    }

    public void setNeedShareWeiXin(boolean needShareWeiXin) {
        isNeedShareWeiXin = needShareWeiXin;
    }

    public boolean isNeedShareCircle() {
        return isNeedShareCircle;
    }

    public void setNeedShareCircle(boolean needShareCircle) {
        isNeedShareCircle = needShareCircle;
    }

    public boolean isNeedShareWeiBo() {
        return isNeedShareWeiBo;
    }

    public void setNeedShareWeiBo(boolean needShareWeiBo) {
        isNeedShareWeiBo = needShareWeiBo;
    }

    public boolean isNeedShareQQ() {
        return isNeedShareQQ;
    }

    public void setNeedShareQQ(boolean needShareQQ) {
        isNeedShareQQ = needShareQQ;
    }

    public boolean isNeedShareZone() {
        return isNeedShareZone;
    }

    public void setNeedShareZone(boolean needShareZone) {
        isNeedShareZone = needShareZone;
    }

    public boolean isNeedShareDD() {
        return isNeedShareDD;
    }

    public void setNeedShareDD(boolean needShareDD) {
        isNeedShareDD = needShareDD;
    }

    public boolean isNeedShowFontSizeBar() {
        return isNeedShowFontSizeBar;
    }

    public void setNeedShowFontSizeBar(boolean needShowFontSizeBar) {
        isNeedShowFontSizeBar = needShowFontSizeBar;
    }

    public boolean isNeedShowReport() {
        return isNeedShowReport;
    }

    public void setNeedShowReport(boolean needShowReport) {
        isNeedShowReport = needShowReport;
    }

    public OnSavePictureListener getOnSavePictureHandle() {
        return onSavePictureHandle;
    }

    public void setOnSavePictureHandle(OnSavePictureListener onSavePictureHandle) {
        this.onSavePictureHandle = onSavePictureHandle;
    }

    public boolean isOnlyPictureShare() {
        return isOnlyPictureShare;
    }

    public void setOnlyPictureShare(boolean onlyPictureShare) {
        isOnlyPictureShare = onlyPictureShare;
    }

    public com.tencent.smtt.sdk.WebView getX5WebView() {
        return x5WebView;
    }

    public void setX5WebView(com.tencent.smtt.sdk.WebView x5WebView) {
        this.x5WebView = x5WebView;
    }

    public WebView getAndroidWebView() {
        return androidWebView;
    }

    public void setAndroidWebView(WebView androidWebView) {
        this.androidWebView = androidWebView;
    }

    public NewsDetailEntity getDetailEntity() {
        return detailEntity;
    }

    public void setDetailEntity(NewsDetailEntity detailEntity) {
        this.detailEntity = detailEntity;
    }

    /**
     * Overload that turns the collection item on for a non-empty id and off for an empty or null
     * one.
     */
    public void setNeedCollection(String id) {
        isNeedCollection = !TextUtils.isEmpty(id);
    }

    /**
     * Rebuilds the action row from the current switches; called by show() before the window
     * appears, so setters called after build take effect on the next show. Item order is fixed by
     * the sequence of the if blocks below.
     */
    private void initData() {
        operationBeanList.clear();
        // A null detail entity passes a null id, so the collected flag is looked up for no item in
        // that case.
        hasCollection = StatusFlagHelper.isFlagSet(context, detailEntity == null ? null : detailEntity.getId());
        isNightMode = AppCacheUtils.isAppShowForNight(context);
        if (isNeedShareCircle) {
            if (isNeedPackageCheck) {
                // The circle and chat items are checked against the same package; when it is
                // missing the item stays visible with a dark icon and enabled set to false, and
                // tapping it only closes the sheet.
                if (AppInstallChecker.isPackageInstalled(context, "com.tencent.mm")) {
                    operationBeanList.add(new OperationItem("朋友圈", R.mipmap.share_by_firends_circle, 2));
                } else {
                    operationBeanList.add(new OperationItem("朋友圈", R.mipmap.share_by_firends_circle_dark, 2).withEnabled(false));
                }
            } else {
                operationBeanList.add(new OperationItem("朋友圈", R.mipmap.share_by_firends_circle, 2));
            }
        }

        if (isNeedShareWeiXin) {
            if (isNeedPackageCheck) {
                if (AppInstallChecker.isPackageInstalled(context, "com.tencent.mm")) {
                    operationBeanList.add(new OperationItem("微信", R.mipmap.share_by_wechat, 1));
                } else {
                    operationBeanList.add(new OperationItem("微信", R.mipmap.share_by_wechat_dark, 1).withEnabled(false));
                }
            } else {
                operationBeanList.add(new OperationItem("微信", R.mipmap.share_by_wechat, 1));
            }
        }

        // Copy link is added without a package check, so it appears enabled whenever its switch is
        // on.
        if (isNeedCopyLink) {
            operationBeanList.add(new OperationItem("复制链接", R.mipmap.share_link, SHARE_COPY_LINK));
        }

        if (isNeedShareWeiBo) {
            if (isNeedPackageCheck) {
                if (AppInstallChecker.isPackageInstalled(context, "com.sina.weibo")) {
                    operationBeanList.add(new OperationItem("微博", R.mipmap.share_weibo, 3));
                } else {
                    operationBeanList.add(new OperationItem("微博", R.mipmap.share_weibo_dark, 3).withEnabled(false));
                }
            } else {
                operationBeanList.add(new OperationItem("微博", R.mipmap.share_weibo, 3));
            }
        }

        if (isNeedShareQQ) {
            if (isNeedPackageCheck) {
                if (AppInstallChecker.isPackageInstalled(context, "com.tencent.mobileqq")) {
                    operationBeanList.add(new OperationItem("QQ", R.mipmap.share_qq, 4));
                } else {
                    operationBeanList.add(new OperationItem("QQ", R.mipmap.share_qq_dark, 4).withEnabled(false));
                }
            } else {
                operationBeanList.add(new OperationItem("QQ", R.mipmap.share_qq, 4));
            }
        }

        if (isNeedShareZone) {
            if (isNeedPackageCheck) {
                if (AppInstallChecker.isPackageInstalled(context, "com.tencent.mobileqq")) {
                    operationBeanList.add(new OperationItem("空间", R.mipmap.share_qq_zone, 5));
                } else {
                    operationBeanList.add(new OperationItem("空间", R.mipmap.share_qq_zone_dark, 5).withEnabled(false));
                }
            } else {
                operationBeanList.add(new OperationItem("空间", R.mipmap.share_qq_zone, 5));
            }
        }

        if (isNeedShareDD) {
            if (isNeedPackageCheck) {
                if (AppInstallChecker.isPackageInstalled(context, "com.alibaba.android.rimet")) {
                    operationBeanList.add(new OperationItem("钉钉", R.mipmap.share_dd, 6));
                } else {
                    operationBeanList.add(new OperationItem("钉钉", R.mipmap.share_dd_dark, 6).withEnabled(false));
                }
            } else {
                operationBeanList.add(new OperationItem("钉钉", R.mipmap.share_dd, 6));
            }
        }

        if (isNeedScreenShort) {
            operationBeanList.add(new OperationItem("截屏划重点", R.mipmap.share_paint, SHARE_SCREEN_SHOT));
        }


        if (isNeedSavePicture) {
            operationBeanList.add(new OperationItem("保存原图", R.mipmap.save_picture, SHARE_SAVE_IMG));
        }

        // Added with the uncollected icon; OperationAdapter.convert swaps the icon from
        // hasCollection when the item is bound.
        if (isNeedCollection) {
            operationBeanList.add(new OperationItem("收藏", R.mipmap.detail_uncollect, COLLECTION));

        }

        if (isNeedShowNightBar) {
            operationBeanList.add(new OperationItem(getModePageHint(), getModePageIconRes(), MODE_PAGE));
        }

        // The news poster gets no row item; its switch only shows or hides the thumbnail strip,
        // which initThumbnail then fills.
        if (isNeedShowPoster) {
            ll_poster_thumb.setVisibility(View.VISIBLE);
        } else {
            ll_poster_thumb.setVisibility(View.GONE);
        }

        if (isNeedShowReportPoster) {
            operationBeanList.add(new OperationItem("生成名片", R.mipmap.share_poster, REPORT_POSTER));
        }

        if (isNeedPostCardPoster) {
            operationBeanList.add(new OperationItem("明信片分享", R.mipmap.share_poster, POST_CARD));
        }

        if (isNeedShowReport) {
            operationBeanList.add(new OperationItem("举报", R.mipmap.ic_share_report, REPORT));
        }

        // The item needs the detail entity's id, so with no entity nothing is added even when the
        // switch is on; the title and icon show the revoke variant when FilterUtils already lists
        // the id.
        if (isShowUninterested) {
            if (detailEntity != null) {
                boolean isSubscribed = FilterUtils.isSubscribed(detailEntity.getId());
                int resid = isSubscribed ? R.mipmap.ic_share_uninterested_revoke : R.mipmap.ic_share_uninterested;
                String title = isSubscribed ? "取消屏蔽" : "不感兴趣";
                operationBeanList.add(new OperationItem(title, resid, UNINTERESTED));
            }
        }

        // Every item goes into the first adapter and the second row is hidden on each show.
        recyclerViewLineSecond.setVisibility(View.GONE);
        adapterFirst.replaceData(operationBeanList);

        initThumbnail();
    }

    /**
     * Lazily creates the poster dialog on the same activity; callers reach it through
     * performPoster, performPostCardShare or performReportPoster.
     */
    private void initPosterDialog() {
        posterDialog = new PosterShareDialog(context);
    }

    /**
     * Resets the thumbnail to its placeholder and disables it, then, when the poster is enabled,
     * asks notifyView to load the poster and re-enables the thumbnail once the load callback
     * fires.
     */
    private void initThumbnail() {
        iv_poster_thumb.setEnabled(false);
        iv_poster_thumb.setImageResource(R.mipmap.bg_poster_thumb);
        // Tapping the thumbnail closes the sheet and opens the full poster dialog for the same
        // detail entity.
        iv_poster_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                performPoster();
            }
        });

        if (isNeedShowPoster) {
            notifyView(new PosterShareDialog.UpdateFinishCallback() {
                @Override
                public void onUpdateFinished() {
                    // The capture is posted 10 ms later onto the thumbnail's message queue instead
                    // of running inside the callback; it draws whichever poster view isPublishMode
                    // selects at that moment.
                    iv_poster_thumb.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            iv_poster_thumb.setEnabled(true);
                            Bitmap bitmap = createBitmap(isPublishMode() ? mPosterPublishView : mPosterView);
                            if (bitmap != null) {
                                iv_poster_thumb.setImageBitmap(bitmap);
                            }
                        }
                    }, 10);
                }
            });
        }
    }

    /**
     * Called once from the constructor, so every view and both adapters exist before any setter or
     * show() runs.
     */
    private void initView() {
        // The application object must implement AppComponentProvider; otherwise the cast throws
        // while the dialog is constructed.
        presenter = new UserInteractivePresenter(context, new UserInteractiveModel(((AppComponentProvider) context.getApplication()).getAppComponent().repositoryManager()), this);
        window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window spans the screen minus the status and navigation bars; for example a 2340 px
        // screen with an 80 px status bar and a 120 px navigation bar gives a height of 2140 px.
        layoutParams.height = ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight() - BarUtils.getNavBarHeight();

        window.setAttributes(layoutParams);
        window.setContentView(R.layout.share_dialog_layout);

        mPosterView = findViewById(R.id.poster_view);
        mPosterPublishView = findViewById(R.id.poster_publish_view);
        mReportPosterView = findViewById(R.id.report_poster_view);
        mPostCardPosterView = findViewById(R.id.postcard_poster_view);
        iv_poster_thumb = findViewById(R.id.iv_poster_thumb);
        ll_poster_thumb = findViewById(R.id.ll_poster_thumb);
        recyclerViewLineFirst = findViewById(R.id.share_recyclerView_first);
        recyclerViewLineSecond = findViewById(R.id.share_recyclerView_second);
        tvCancel = findViewById(R.id.tv_share_cancel);

        fontSizeUpdataBar = findViewById(R.id.FontSizeUpdataBar);
        // Applies the chosen size to the attached X5 view if any, else to the platform view, and
        // stores it in WebViewPool in both cases, even when no web view is attached.
        fontSizeUpdataBar.setOnFontSizeStateChange(size -> {
            if (x5WebView != null) {
                WebFontSizeHelper.getInstance().applyFontSizeTencent(context, size, x5WebView);
            } else if (androidWebView != null) {
                WebFontSizeHelper.getInstance().applyFontSize(context, size, androidWebView);
            }
            WebViewPool.getInstance().setFontSize(size);
        });

        adapterFirst = new OperationAdapter();

        recyclerViewLineFirst.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerViewLineFirst.setAdapter(adapterFirst);

        adapterSecond = new OperationAdapter();

        recyclerViewLineSecond.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerViewLineSecond.setAdapter(adapterSecond);

        tvCancel.setOnClickListener(v -> dismiss());
    }

    /**
     * Package-level entry that forwards a poster type to beginPerformPoster; any type other than
     * the three poster keys does nothing.
     */
    void checkSharePoster(int type) {
        beginPerformPoster(type);
    }

    private void beginPerformPoster(int type) {
        switch (type) {
            case POSTER:
                performPoster();
                break;
            case REPORT_POSTER:
                performReportPoster();
                break;
            case POST_CARD:
                // Row clicks always pass true here; the flag is handed on to
                // PosterShareDialog.showPostCard.
                performPostCardShare(true);
                break;
            default:
                break;
        }
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap of the view's current size. The view must already
     * be laid out: a zero width or height makes Bitmap.createBitmap throw. The white fill drawn
     * first makes transparent parts of the view come out white.
     */
    public Bitmap createBitmap(View view) {
        Bitmap map = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(map);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return map;
    }

    /**
     * 取得复制连接的内容
     */
    String getCopyLinkContent(NewsDetailEntity entity) {
        // For a null entity the result is an empty string.
        StringBuilder builder = new StringBuilder();
        if (entity == null) {
            return builder.toString();
        }
        String title = entity.getTopic();
        // Collection content uses the fixed sub_collection_title string as its first line;
        // otherwise the topic is prepended only for types accepted by needCopyTitle and when
        // non-empty. Example: type PICTURE_TXT, topic T and share url U give "T\nU"; an empty
        // topic gives just "U".
        if (!TextUtils.isEmpty(entity.getCollectdetailid()) || TextUtils.equals(entity.getNewstype(), ArticleEnums.ArticleType.COLLECTION_DETAIL.getCode())) {
            builder.append(MainApplication.application.getString(R.string.sub_collection_title))
                    .append("\n");
        } else {
            if (needCopyTitle(entity) && !TextUtils.isEmpty(title)) {
                builder.append(title).append("\n");
            }
        }
        builder.append(entity.getShareurl());
        return builder.toString();
    }

    /**
     * True only when the news type is non-empty and equals one of the listed ArticleEnums codes;
     * any other type, or an empty one, leaves the title out of the copied link.
     */
    boolean needCopyTitle(NewsDetailEntity detailEntity) {
        if (TextUtils.isEmpty(detailEntity.getNewstype())) {
            return false;
        }
        return detailEntity.getNewstype().equals(ArticleEnums.ArticleType.PICTURE_TXT.getCode())
                || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.THEME_ONE.getCode())
                || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.THEME_TWO.getCode())
                || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.THEME_FAST.getCode())
                || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.THEME_AUDIO.getCode())
                || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.ATLAS.getCode())
                || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.ADV_INNER_LINK.getCode())
                || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.H5_LIGHT_LINK.getCode())
                || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.TXT_OLNY.getCode())
                || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.VIDEO.getCode())
                || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.XCYUN.getCode())
                || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.ADV_OUTER_LINK.getCode())
                || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.COMM_TLAK.getCode())
                || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.VR.getCode())
                || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.INTER_ACTIVITY.getCode())
                || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.VIDEO_MINI.getCode())
                || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.TOPIC_INTERACT.getCode())
                || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.VIDEO_PORTRAIT.getCode())
                || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.VOTE.getCode())
                || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.COLLECTION.getCode())
                || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.COLLECTION_DETAIL.getCode())
                || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.SELECTION.getCode())
                || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.QUESTION.getCode())
                || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.AR.getCode())
                || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.BAIDU_AR.getCode())
                || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.PUBLISH.getCode())
                || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.FAST_NEWS.getCode())
                || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.BLOG_TALK_CARD.getCode())
                || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.AUDIO_NEWS.getCode())
                || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.FM.getCode())
                || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.AI_ANCHOR.getCode())
                || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.PANORAMA.getCode())
                || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.SPECIAL_AREA_COLLECTION.getCode());
    }

    /**
     * Delegates to LoadMoreHelper with this dialog as the view.
     */
    @Override
    public void noMoreData(boolean isNoMoreData) {
        LoadMoreHelper.noMoreData(this, isNoMoreData);
    }

    /**
     * Prepares the postcard poster: hides the other three poster views, makes the postcard view
     * INVISIBLE so it is still measured and laid out while not shown, sizes it with
     * computePostCardView, then loads it. Returns early when no postcard entity is set.
     */
    public void notifyPostcardPosterView(PosterShareDialog.UpdateFinishCallback callback) {
        if (postCardDetailEntity == null) {
            return;
        }
        if (mPostCardPosterView != null) {
            mPostCardPosterView.setUpdateDataFinishCallBack(callback);
        }
        mPosterView.setVisibility(View.GONE);
        mPosterPublishView.setVisibility(View.GONE);
        mReportPosterView.setVisibility(View.GONE);
        mPostCardPosterView.setVisibility(View.INVISIBLE);
        computePostCardView(mPostCardPosterView, postCardDetailEntity);
        mPostCardPosterView.setPosterData(postCardDetailEntity);
        mPostCardPosterView.loadPoster();
    }

    /**
     * Same pattern as notifyPostcardPosterView for the report card: other poster views GONE, the
     * report view INVISIBLE, then data set and refreshed. Returns early when no report entity is
     * set.
     */
    public void notifyReportPosterView(PosterShareDialog.UpdateFinishCallback callback) {
        if (reportPosterEntity == null) {
            return;
        }
        if (mReportPosterView != null) {
            mReportPosterView.setUpdateDataFinishCallBack(callback);
        }
        mPosterView.setVisibility(View.GONE);
        mPosterPublishView.setVisibility(View.GONE);
        mPostCardPosterView.setVisibility(View.GONE);
        mReportPosterView.setVisibility(View.INVISIBLE);
        mReportPosterView.setPosterData(reportPosterEntity);
        mReportPosterView.refreshView();
    }

    /**
     * Fills the news poster from detailEntity: the publish-layout view gets the entity directly,
     * while the regular view gets a PosterData built here. The chosen view is INVISIBLE, not GONE,
     * so it gets a size that createBitmap can draw into.
     */
    public void notifyView(PosterShareDialog.UpdateFinishCallback callback) {
        if (detailEntity == null) {
            return;
        }
        // A null callback is not installed, so the views keep whatever callback they had before.
        if (callback != null && mPosterView != null) {
            mPosterView.setUpdateDataFinishCallBack(callback);
        }
        if (callback != null && mPosterPublishView != null) {
            mPosterPublishView.setUpdateDataFinishCallBack(callback);
        }
        mPosterView.setVisibility(View.GONE);
        mPosterPublishView.setVisibility(View.GONE);
        mReportPosterView.setVisibility(View.GONE);
        mPostCardPosterView.setVisibility(View.GONE);
        if (isPublishMode()) {
            mPosterPublishView.setVisibility(View.INVISIBLE);
            mPosterPublishView.setDetailEntity(detailEntity);
            mPosterPublishView.bindData();
        } else {
            mPosterView.setVisibility(View.INVISIBLE);
            PosterData posterData = new PosterData();
            posterData.setNewsId(detailEntity.getId());
            posterData.setFirstNewsId(detailEntity.getFirstNewsId());
            posterData.setSubject(detailEntity.isSubject());
            posterData.setXianChanYun(StringUtils.equals(ArticleEnums.ArticleType.LIVE_XIANCHANGYUN.getCode(), detailEntity.getNewstype()));
            // The formatted timestamp is stored even when it is null; only then is releaseDate
            // reformatted from "yyyy-MM-dd" to the Chinese year-month-day pattern, and a parse
            // failure is printed and leaves the release date unset.
            String time = TimeFormatter.formatChineseDate(detailEntity.getRelaseDateTimeStamp());
            posterData.setPublishTime(time);
            if (time == null && !TextUtils.isEmpty(detailEntity.getReleaseDate())) {
                try {
                    Date date = TimeUtils.string2Date(detailEntity.getReleaseDate(), "yyyy-MM-dd");
                    posterData.setReleasedate(TimeUtils.date2String(date, "yyyy年MM月dd日"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The first image of the list becomes the cover; an absent or empty list leaves the
            // cover unset.
            if (detailEntity.getImglist() != null && !detailEntity.getImglist().isEmpty()) {
                posterData.setCoverUrl(detailEntity.getImglist().get(0));
            }
            // A supported theme type with a non-empty subject poster title uses that title; every
            // other case falls back to the topic.
            if (ThemeChecker.getInstance().isThemeSupported(detailEntity.getNewstype()) && !TextUtils.isEmpty(detailEntity.getSubjectPosterTitle())) {
                posterData.setTitle(detailEntity.getSubjectPosterTitle());
            } else {
                posterData.setTitle(detailEntity.getTopic());
            }
            posterData.setSummary(detailEntity.getSummary());
            posterData.setShareNewsUrl(detailEntity.getShareurl());

            // The location flag is on only when IsPartNews equals 1.
            posterData.setShowLocation(detailEntity.getIsPartNews() == 1);
            String columnNames = detailEntity.getColumnnames();
            if (!TextUtils.isEmpty(columnNames)) {
                // Only the first segment of the column path is used, suffixed with "·频道": "A>B>C"
                // yields "A·频道". The length check matters for an input such as ">", which splits
                // into an empty array.
                String[] split = columnNames.split(">");
                if (split.length > 0) {
                    posterData.setLocationName(split[0] + "·频道");
                }
            }
            mPosterView.setPosterData(posterData);
            mPosterView.refresh();
        }
    }

    /**
     * Publish layout applies when the show type equals either the authorize-publish or the
     * authority-publish code from VipEnums; with no detail entity it is false.
     */
    private boolean isPublishMode() {
        return detailEntity != null && (TextUtils.equals(detailEntity.getShowtype(), VipEnums.ArticleType.AUTHORIZE_PUBLISH.getCode()) || TextUtils.equals(detailEntity.getShowtype(), VipEnums.ArticleType.AUTHORITY_PUBLISH.getCode()));
    }

    /**
     * Records a click event with the news id through the shared ParamsBuilder; the screenshot
     * event also carries a page name. Does nothing without a detail entity or with an empty event
     * name.
     */
    private void forBjdRecord(String eventName) {
        if (detailEntity == null || TextUtils.isEmpty(eventName)) {
            return;
        }
        if (eventName.equals("click_news_screenshot")) {
            ParamsBuilder
                    .getInstance()
                    .addParam("news_id", detailEntity.getId())
                    .addParam("page_name", "新闻详情")
                    .addFlag(eventName);
        } else {
            ParamsBuilder
                    .getInstance()
                    .addParam("news_id", detailEntity.getId())
                    .addFlag(eventName);
        }
    }

    /**
     * 将页面结果转交给截屏处理
     *
     * @return true 已经处理数据
     */
    public boolean onRegisterActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false until a screenshot has been requested on this dialog, because only
        // requestPermission creates screenCaptureHelper.
        if (null != screenCaptureHelper) {
            screenCaptureHelper.onActivityResult(requestCode, resultCode, data);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Below Android R the media permissions are requested through RxPermissions and capture starts
     * only if granted; on R and above capture starts at once with no request.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            RxPermissions rxPermissions = new RxPermissions(context);
            rxPermissions.request(PermissionTUtils.getImageVideoPermission(context)).subscribe(granted -> {
                // The first-request flag is cleared on any result, granted or denied.
                SpUtils.putBoolean(context, "FIRST_WRITE_AUTHORITY", false);
                if (granted) {
                    screenCaptureHelper = new ScreenCaptureHelper(context, fragment);
                    screenCaptureHelper.startCapture();
                } else {
                    HToast.show(context.getString(R.string.deny_screenshot_permission));
                }
            });
        } else {
            screenCaptureHelper = new ScreenCaptureHelper(context, fragment);
            screenCaptureHelper.startCapture();
        }
    }

    /**
     * Shows a failure toast and returns null for a null bitmap; otherwise saves it as PNG into the
     * album through ImageUtils and returns what that call returns.
     */
    private File saveBitmapPhoto(Bitmap bitmap) {
        if (bitmap == null) {
            HToast.show("分享失败");
            return null;
        }
        return ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG);
    }

    /**
     * Posts the current hasCollection on the EventBus, so it must run after the flag is flipped;
     * dereferences detailEntity, which must be set.
     */
    private void notifyCollectionPage() {
        CollectionEvent event = new CollectionEvent();
        event.setHasCollection(hasCollection);
        event.setNewsId(detailEntity.getId());
        event.setNewsType(detailEntity.getNewstype());
        EventBus.getDefault().post(event);
    }

    /**
     * Label names the mode the toggle switches to: the day label while night mode is on.
     */
    private String getModePageHint() {
        return isNightMode ? "日间模式" : "夜间模式";
    }

    private int getModePageIconRes() {
        return isNightMode ? R.mipmap.share_mode_day : R.mipmap.share_mode_night;
    }

    /**
     * The three perform methods share one lazily created PosterShareDialog: each sets its own
     * entity, selects the matching poster kind, then shows it. Each returns without showing
     * anything when its entity is null.
     */
    private void performPoster() {
        if (detailEntity == null) {
            return;
        }
        if (posterDialog == null) {
            initPosterDialog();
        }
        posterDialog.setNewsDetail(detailEntity);
        posterDialog.showNewsPoster();
        posterDialog.show();
    }

    public void performPostCardShare(boolean isPostCardPoster) {
        if (postCardDetailEntity == null) {
            return;
        }
        if (posterDialog == null) {
            initPosterDialog();
        }
        posterDialog.setPostCardEntity(postCardDetailEntity);
        posterDialog.showPostCard(isPostCardPoster);
        posterDialog.show();
    }

    private void performReportPoster() {
        if (reportPosterEntity == null) {
            return;
        }
        if (posterDialog == null) {
            initPosterDialog();
        }
        posterDialog.setReporterEntity(reportPosterEntity);
        posterDialog.showReporterPoster();
        posterDialog.show();
    }

    // 明信片按原尺寸的0.6倍居中显示
    private void computePostCardView(View postCardPosterView, PostCardReceiveEntity postCardReceiveEntity) {
        if (postCardPosterView == null) {
            return;
        }
        // Builds FrameLayout params from the view's current ones, so the view must already have
        // layout params; the entity must be non-null.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(postCardPosterView.getLayoutParams());
        layoutParams.width = (int) (postCardReceiveEntity.getWidth() * 0.6);
        layoutParams.height = (int) (postCardReceiveEntity.getHeight() * 0.6);
        layoutParams.gravity = Gravity.CENTER;
        postCardPosterView.setLayoutParams(layoutParams);
    }

    /**
     * Construction goes through Builder; both constructors end in initView.
     */
    private ShareBoardDialog(Context context) {
        this(context, R.style.user_my_dialog);
    }

    private ShareBoardDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = (Activity) context;
        initView();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * The item list is rebuilt and the font-size bar's visibility set before the window is shown,
     * so changes made through setters between two show() calls appear on the next one.
     */
    @Override
    public void show() {
        initData();
        if (isNeedShowFontSizeBar) {
            fontSizeUpdataBar.setVisibility(View.VISIBLE);
        } else {
            fontSizeUpdataBar.setVisibility(View.GONE);
        }
        super.show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleAddSupport(boolean isNet) {

    }

    @Override
    public void handleSupportCount(long support) {

    }

    @Override
    public void handlerAppointAdd(boolean success) {

    }

    /**
     * Delegates page-view results to UserInteractiveViewUtils with this dialog as the view.
     */
    @Override
    public void handlePvs(long pvs, String detailId) {
        UserInteractiveViewUtils.showInteractiveResult(this, pvs, detailId);
    }

    /**
     * 收藏或取消收藏的结果
     */
    @Override
    public void handleStoreNews(BaseResponse baseResponse) {
        // A null or unsuccessful response leaves hasCollection unchanged and only shows a failure
        // toast.
        if (baseResponse == null || !baseResponse.isSuccess()) {
            HToast.show(R.string.operation_fail);
            return;
        }
        // The flip works because the click handler sent the opposite of the current state, 1 to
        // remove and 0 to add; the local flag is then stored as 1 for collected and 0 for removed.
        hasCollection = !hasCollection;
        adapterSecond.notifyDataSetChanged();
        notifyCollectionPage();
        if (hasCollection) {
            if (!TextUtils.isEmpty(detailEntity.getId())) {
                StatusFlagHelper.setFlag(context, detailEntity == null ? null : detailEntity.getId(), 1, detailEntity.getNewstype());
            }
            HToast.show(R.string.save_success);
        } else {
            if (!TextUtils.isEmpty(detailEntity.getId())) {
                StatusFlagHelper.setFlag(context, detailEntity == null ? null : detailEntity.getId(), 0, detailEntity.getNewstype());
            }
            HToast.show(R.string.cancle_save_success);
        }
    }

    @Override
    public void handleAddComment(BaseResponse baseResponse) {

    }

    @Override
    public void handleAnswerQuestionSuccess() {

    }

    @Override
    public void handleAddAskQuestionSuccess() {

    }

    @Override
    public void handleAddLove(BaseResponse baseResponse) {

    }

    @Override
    public void handleLiveBaseInfo(BaseResponse<LiveMainEntity> response) {

    }

    public interface BooleanCallback {
        void onResult(boolean isSuccess);
    }

    public interface OnSavePictureListener {
        void onSavePicture();
    }

    /**
     * Toggles the "not interested" filter for the current item: an id already listed is
     * unsubscribed at once with no prompt, otherwise a confirmation dialog subscribes it on
     * confirm.
     */
    private void showUninterestedDialog() {
        if (detailEntity == null) {
            return;
        }
        final String newsId = detailEntity.getId();
        boolean isSubscribed = FilterUtils.isSubscribed(newsId);
        if (isSubscribed) {
            FilterUtils.unsubscribe(newsId);
            return;
        }
        // The confirmation is shown on the activity resolved from this dialog's context, since the
        // share sheet itself was dismissed just before.
        Activity topActivity = ActivityUtils.getActivityByContext(getContext());
        // Width is 75% of the screen converted from px to dp; a 1080 px screen at density 3 gives
        // 810 px, which becomes 270.
        commonDialog = new ConfirmDialog.ConfirmDialogBuilder(topActivity)
                .setCancelable(false)
                .setTitle("确定要屏蔽该内容？")
                .setTitlePadding(40, 40, 40, 40)
                .setMessagePadding(50, 0, 50, 60)
                .setMessage("屏蔽后将不再收到相关内容")
                .setNegativeText("取消")
                .setPositiveText("不感兴趣，屏蔽")
                .setNegativeColor(R.color.black)
                .setPositiveColor(R.color.main_app_color)
                .setNegativeTextSize(15)
                .setPositiveTextSize(15)
                .setWidth(SizeUtils.px2dp((float) (0.75 * ScreenUtils.getScreenWidth())))
                .setListener(new ConfirmDialog.ConfirmDialogListener() {
                    // The listener dismisses through the commonDialog field, which holds the
                    // dialog built here by the time a button can be tapped.
                    @Override
                    public void onConfirm() {
                        FilterUtils.subscribe(newsId);
                        HToast.show("不再收到相关内容~");
                        commonDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        commonDialog.dismiss();
                    }

                    @Override
                    public void onInput(String number) {

                    }
                }).build();
        commonDialog.show();
    }

    /**
     * Binds OperationItem rows and handles their clicks; it reads the enclosing dialog's context,
     * hasCollection and isNightMode, so notifyDataSetChanged redraws the collection and mode icons
     * from current state.
     */
    class OperationAdapter extends BaseQuickAdapter<OperationItem, BaseViewHolder> {

        private int itemWidth;

        public OperationAdapter() {
            super(R.layout.share_item_girdview);
        }

        @Override
        protected void convert(BaseViewHolder helper, OperationItem item) {
            // Item width is computed once per adapter as screen width over 5.5, so five and a half
            // items fit on screen; a 1080 px screen gives 196 px.
            if (itemWidth == 0) {
                itemWidth = (int) (DensityUtils.getScreenWidth(getContext()) / 5.5f);
            }
            if (itemWidth > 0) {
                LinearLayout llRootContainer = helper.getView(R.id.ll_share_root_container);
                ViewGroup.LayoutParams params = llRootContainer.getLayoutParams();
                params.width = itemWidth;
                llRootContainer.requestLayout();
            }
            TextView textView = helper.getView(R.id.tv_shareGridItem);
            if (item != null) {
                // Disabled items, whose target app is missing, use the dark text color.
                if (item.isEnabled()) {
                    textView.setTextColor(context.getResources().getColor(R.color.share_board_text_color));
                } else {
                    textView.setTextColor(context.getResources().getColor(R.color.share_board_dark_text_color));
                }

                textView.setText(item.title);
                Drawable drawable = context.getResources().getDrawable(item.iconRes);
                if (item.type == COLLECTION) {
                    if (hasCollection) {
                        drawable = context.getResources().getDrawable(R.mipmap.detail_collected);
                    } else {
                        drawable = context.getResources().getDrawable(R.mipmap.detail_uncollect);
                    }
                }
                if (item.type == MODE_PAGE) {
                    if (isNightMode) {
                        drawable = context.getResources().getDrawable(R.mipmap.share_mode_day);
                    } else {
                        drawable = context.getResources().getDrawable(R.mipmap.share_mode_night);
                    }
                    textView.setText(getModePageHint());
                }
                // setCompoundDrawables draws nothing for a drawable with no bounds, so the bounds
                // are set to the drawable's minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, drawable, null, null);

                // The click listener sits on the text view, which carries both the label and the
                // icon.
                textView.setOnClickListener(v -> onItemClick(item, v));
            }
        }

        /**
         * A disabled item only closes the sheet. Each share target records its event, then either
         * shares detailEntity or, in picture-only mode, the local path before the bitmap; the
         * sheet is dismissed in every share branch.
         */
        private void onItemClick(OperationItem item, View v) {
            if (!item.isEnabled()) {
                dismiss();
                return;
            }
            switch (item.type) {
                case SHARE_WECHAT_CIRCLE://分享至朋友圈
                    forBjdRecord("click_news_share_friend");
                    // Outside picture-only mode nothing is shared when detailEntity is null, but
                    // the sheet still closes below.
                    if (!isOnlyPictureShare) {
                        if (detailEntity != null) {
                            ShareHelper.getInstance(context).shareNewsEntity(detailEntity, SHARE_MEDIA.WEIXIN_CIRCLE, presenter);
                        }
                    } else {
                        // A non-empty path wins over the bitmap; with neither set, the case falls
                        // through to the plain dismiss.
                        if (!TextUtils.isEmpty(localPath)) {
                            if (isWithoutMerge) {
                                ShareHelper.getInstance(context).shareImagePath(localPath, SHARE_MEDIA.WEIXIN_CIRCLE, isNeedCompressSharePicture);
                            } else {
                                ShareHelper.getInstance(context).shareScreenshotPath(localPath, SHARE_MEDIA.WEIXIN_CIRCLE, isNeedCompressSharePicture);
                            }
                            dismiss();
                            return;
                        }
                        if (bitmap != null) {
                            if (isWithoutMerge) {
                                ShareHelper.getInstance(context).shareBitmap(bitmap, SHARE_MEDIA.WEIXIN_CIRCLE, isNeedCompressSharePicture);
                            } else {
                                ShareHelper.getInstance(context).shareScreenshot(bitmap, SHARE_MEDIA.WEIXIN_CIRCLE, isNeedCompressSharePicture);
                            }
                            dismiss();
                            return;
                        }
                    }
                    dismiss();
                    break;
                case SHARE_QQ://分享至QQ
                    forBjdRecord("click_news_share_qq");
                    if (!isOnlyPictureShare) {
                        if (detailEntity != null) {
                            ShareHelper.getInstance(context).shareNewsEntity(detailEntity, SHARE_MEDIA.QQ, presenter);
                        }
                    } else {
                        if (!TextUtils.isEmpty(localPath)) {
                            if (isWithoutMerge) {
                                ShareHelper.getInstance(context).shareImagePath(localPath, SHARE_MEDIA.QQ, isNeedCompressSharePicture);
                            } else {
                                ShareHelper.getInstance(context).shareScreenshotPath(localPath, SHARE_MEDIA.QQ, isNeedCompressSharePicture);
                            }
                            dismiss();
                            return;
                        }
                        if (bitmap != null) {
                            if (isWithoutMerge) {
                                ShareHelper.getInstance(context).shareBitmap(bitmap, SHARE_MEDIA.QQ, isNeedCompressSharePicture);
                            } else {
                                ShareHelper.getInstance(context).shareScreenshot(bitmap, SHARE_MEDIA.QQ, isNeedCompressSharePicture);
                            }
                            dismiss();
                            return;
                        }
                    }
                    dismiss();
                    break;
                case SHARE_WECHAT://分享至微信
                    forBjdRecord("click_news_share_wech");
                    if (!isOnlyPictureShare) {
                        if (detailEntity != null) {
                            ShareHelper.getInstance(context).shareNewsEntity(detailEntity, SHARE_MEDIA.WEIXIN, presenter);
                        }
                    } else {
                        if (!TextUtils.isEmpty(localPath)) {
                            if (isWithoutMerge) {
                                ShareHelper.getInstance(context).shareImagePath(localPath, SHARE_MEDIA.WEIXIN, isNeedCompressSharePicture);
                            } else {
                                ShareHelper.getInstance(context).shareScreenshotPath(localPath, SHARE_MEDIA.WEIXIN, isNeedCompressSharePicture);
                            }
                            dismiss();
                            return;
                        }
                        if (bitmap != null) {
                            if (isWithoutMerge) {
                                ShareHelper.getInstance(context).shareBitmap(bitmap, SHARE_MEDIA.WEIXIN, isNeedCompressSharePicture);
                            } else {
                                ShareHelper.getInstance(context).shareScreenshot(bitmap, SHARE_MEDIA.WEIXIN, isNeedCompressSharePicture);
                            }
                            dismiss();
                            return;
                        }
                    }
                    dismiss();
                    break;
                case SHARE_WEIBO://微博
                    forBjdRecord("click_news_share_sina");
                    if (!isOnlyPictureShare) {
                        if (detailEntity != null) {
                            ShareHelper.getInstance(context).shareNewsEntity(detailEntity, SHARE_MEDIA.SINA, presenter);
                        }
                    } else {
                        if (!TextUtils.isEmpty(localPath)) {
                            if (isWithoutMerge) {
                                ShareHelper.getInstance(context).shareImagePath(localPath, SHARE_MEDIA.SINA, isNeedCompressSharePicture);
                            } else {
                                ShareHelper.getInstance(context).shareScreenshotPath(localPath, SHARE_MEDIA.SINA, isNeedCompressSharePicture);
                            }
                            dismiss();
                            return;
                        }
                        if (bitmap != null) {
                            if (isWithoutMerge) {
                                ShareHelper.getInstance(context).shareBitmap(bitmap, SHARE_MEDIA.SINA, isNeedCompressSharePicture);
                            } else {
                                ShareHelper.getInstance(context).shareScreenshot(bitmap, SHARE_MEDIA.SINA, isNeedCompressSharePicture);
                            }
                            dismiss();
                            return;
                        }
                    }
                    dismiss();
                    break;
                case SHARE_QZONE://qq空间
                    forBjdRecord("click_news_share_qzone");
                    if (!isOnlyPictureShare) {
                        if (detailEntity != null) {
                            ShareHelper.getInstance(context).shareNewsEntity(detailEntity, SHARE_MEDIA.QZONE, presenter);
                        }
                    } else {
                        if (!TextUtils.isEmpty(localPath)) {
                            if (isWithoutMerge) {
                                ShareHelper.getInstance(context).shareImagePath(localPath, SHARE_MEDIA.QZONE, isNeedCompressSharePicture);
                            } else {
                                ShareHelper.getInstance(context).shareScreenshotPath(localPath, SHARE_MEDIA.QZONE, isNeedCompressSharePicture);
                            }
                            dismiss();
                            return;
                        }
                        if (bitmap != null) {
                            if (isWithoutMerge) {
                                ShareHelper.getInstance(context).shareBitmap(bitmap, SHARE_MEDIA.QZONE, isNeedCompressSharePicture);
                            } else {
                                ShareHelper.getInstance(context).shareScreenshot(bitmap, SHARE_MEDIA.QZONE, isNeedCompressSharePicture);
                            }
                            dismiss();
                            return;
                        }
                    }
                    dismiss();
                    break;
                case SHARE_DD:
                    forBjdRecord("click_news_share_dd");
                    if (!isOnlyPictureShare) {
                        if (detailEntity != null) {
                            ShareHelper.getInstance(context).shareNewsEntity(detailEntity, SHARE_MEDIA.DINGTALK, presenter);
                        }
                    } else {
                        if (!TextUtils.isEmpty(localPath)) {
                            if (isWithoutMerge) {
                                ShareHelper.getInstance(context).shareImagePath(localPath, SHARE_MEDIA.DINGTALK, isNeedCompressSharePicture);
                            } else {
                                ShareHelper.getInstance(context).shareScreenshotPath(localPath, SHARE_MEDIA.DINGTALK, isNeedCompressSharePicture);
                            }
                            dismiss();
                            return;
                        }
                        if (bitmap != null) {
                            if (isWithoutMerge) {
                                ShareHelper.getInstance(context).shareBitmap(bitmap, SHARE_MEDIA.DINGTALK, isNeedCompressSharePicture);
                            } else {
                                ShareHelper.getInstance(context).shareScreenshot(bitmap, SHARE_MEDIA.DINGTALK, isNeedCompressSharePicture);
                            }
                            dismiss();
                            return;
                        }
                    }
                    dismiss();
                    break;
                // The sheet is closed before capture starts so it is not in the captured screen.
                case SHARE_SCREEN_SHOT:
                    forBjdRecord("click_news_screenshot");
                    dismiss();
                    requestPermission();
                    break;
                case SHARE_COPY_LINK:
                    forBjdRecord("click_news_copylink");
                    // With no detail entity the event is recorded but the sheet stays open and
                    // nothing is copied.
                    if (detailEntity == null) {
                        return;
                    }
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(getCopyLinkContent(detailEntity));
                    HToast.show(context.getString(R.string.copy_link_success));
                    dismiss();
                    break;
                case SHARE_SAVE_IMG:
                    // With no save handler set the sheet stays open.
                    if (onSavePictureHandle != null) {
                        onSavePictureHandle.onSavePicture();
                        dismiss();
                    }
                    break;
                case COLLECTION:
                    // Sends 1 when the item is collected and 0 when it is not; handleStoreNews
                    // flips hasCollection when the response succeeds.
                    if (hasCollection) {
                        presenter.storeNews(getContext(), detailEntity.getId(), detailEntity.getNewstype(), 1);
                    } else {
                        presenter.storeNews(getContext(), detailEntity.getId(), detailEntity.getNewstype(), 0);
                    }
                    dismiss();
                    break;
                // The sheet stays open here: the row is redrawn with the new label and icon, the
                // state is persisted and the listener, if any, is told.
                case MODE_PAGE:
                    isNightMode = !isNightMode;
                    if (adapterFirst != null) {
                        adapterFirst.notifyDataSetChanged();
                    }
                    AppCacheUtils.setAppShowForNight(getContext(), isNightMode);
                    if (onNightBarClickListener != null) {
                        onNightBarClickListener.onNightModeChanged(isNightMode);
                    }
                    break;
                // Closes the sheet first, then opens the poster dialog for the tapped kind through
                // checkSharePoster.
                case REPORT_POSTER:
                case POST_CARD:
                case POSTER:
                    dismiss();
                    checkSharePoster(item.type);
                    break;
                // Opens the report page without dismissing the sheet.
                case REPORT:
                    RouteNavigator.navigateTo(context, "/user/report", null);
                    break;
                case UNINTERESTED:
                    dismiss();
                    showUninterestedDialog();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Horizontal divider using the divider_color color and size_0_5 dimension.
     */
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(context)
                .colorResId(R.color.divider_color)
                .sizeResId(R.dimen.size_0_5)
                .build();
    }

    /**
     * One action in the row: label, icon resource and a type key from the constants above; enabled
     * defaults to true and withEnabled returns the same item so it can be chained at creation.
     */
    class OperationItem {
        boolean enabled = true;
        String title;
        int iconRes;
        int type;

        public OperationItem(String title, int iconRes, int type) {
            this.title = title;
            this.iconRes = iconRes;
            this.type = type;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public OperationItem withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

    }

    /**
     * Collects every option with its own defaults and copies them into a new dialog in build();
     * the items are not computed until show().
     */
    public static class Builder {
        private boolean needPostCardPoster = false;
        private Activity context;
        private WebView androidWebView;
        private boolean needScreenShort = true;
        private boolean needShareWeiXin = true;
        private boolean needShareCircle = true;
        private boolean needShareWeiBo = true;
        private boolean needShareQQ = true;
        /**
         * Unlike the dialog's own default, this target is off in the builder, so a built sheet
         * hides it unless withNeedShareZone or showPlatforms turns it on.
         */
        private boolean needShareZone = false;
        private boolean needShareDD = true;
        private boolean needCopyLink = true;
        private boolean needSavePicture = true;
        private boolean needCollection = false;
        private boolean needShowPoster = false;
        private boolean needShowReportPoster = false;
        private boolean needPackageCheck = true;
        private boolean withoutMerge = false;
        private boolean needCompressSharePicture = true;
        private boolean needShowNightBar = false;
        private boolean needShowFontSizeBar = true;
        //是否显示举报
        private boolean needShowReport = false;
        //是否显示不感兴趣
        private boolean showUninterested = false;

        //保存图片的回调
        private OnSavePictureListener onSavePictureHandle;
        private boolean onlyPictureShare = false;
        private NewsDetailEntity detailEntity;
        private String localPath;
        private Bitmap bitmap;
        private NewsEntity newsEntity;

        private com.tencent.smtt.sdk.WebView x5WebView;

        private Fragment fragment;

        private PostCardReceiveEntity postCardDetailEntity;

        private ReportItem reportPosterEntity;

        public boolean isNeedPostCardPoster() {
            return needPostCardPoster;
        }


        public Builder withNeedPostCardPoster(boolean needPostCardPoster) {
            this.needPostCardPoster = needPostCardPoster;
            return this;
        }

        public boolean isNeedSavePicture() {
            return needSavePicture;
        }

        public Builder withNeedSavePicture(boolean needSavePicture) {
            this.needSavePicture = needSavePicture;
            return this;
        }

        public boolean isNeedCollection() {
            return needCollection;
        }

        public Builder withNeedCollection(boolean needCollection) {
            this.needCollection = needCollection;
            return this;
        }

        public boolean isNeedCopyLink() {
            return needCopyLink;
        }

        public Builder withNeedCopyLink(boolean needCopyLink) {
            this.needCopyLink = needCopyLink;
            return this;
        }

        public Builder withNeedShowReport(boolean needShowReport) {
            this.needShowReport = needShowReport;
            return this;
        }

        public Builder withNeedShowReportPoster(boolean needShowReportPoster) {
            this.needShowReportPoster = needShowReportPoster;
            return this;
        }

        public Builder withFragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public Fragment getFragment() {
            return fragment;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public PostCardReceiveEntity getPostCardDetailEntity() {
            return postCardDetailEntity;
        }

        public Builder withPostCardDetailEntity(PostCardReceiveEntity postCardDetailEntity) {
            this.postCardDetailEntity = postCardDetailEntity;
            return this;
        }

        public Builder withBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public boolean isNeedScreenShort() {
            return needScreenShort;
        }

        public Builder withNeedScreenShort(boolean needScreenShort) {
            this.needScreenShort = needScreenShort;
            return this;
        }

        public boolean isNeedShareDD() {
            return needShareDD;
        }

        public Builder withNeedShareDD(boolean needShareDD) {
            this.needShareDD = needShareDD;
            return this;
        }

        public boolean isNeedShareZone() {
            return needShareZone;
        }

        public Builder withNeedShareZone(boolean needShareZone) {
            this.needShareZone = needShareZone;
            return this;
        }

        public boolean isNeedShareQQ() {
            return needShareQQ;
        }

        public Builder withNeedShareQQ(boolean needShareQQ) {
            this.needShareQQ = needShareQQ;
            return this;
        }

        public boolean isNeedShareCircle() {
            return needShareCircle;
        }

        public Builder withNeedShareCircle(boolean needShareCircle) {
            this.needShareCircle = needShareCircle;
            return this;
        }

        public boolean isNeedShareWeiBo() {
            return needShareWeiBo;
        }

        public Builder withNeedShareWeiBo(boolean needShareWeiBo) {
            this.needShareWeiBo = needShareWeiBo;
            return this;
        }

        public boolean isNeedShareWeiXin() {
            return needShareWeiXin;
        }

        public Builder withNeedShareWeiXin(boolean needShareWeiXin) {
            this.needShareWeiXin = needShareWeiXin;
            return this;
        }

        public NewsDetailEntity getDetailEntity() {
            return detailEntity;
        }

        public boolean isWithoutMerge() {
            return withoutMerge;
        }

        public Builder withWithoutMerge(boolean withoutMerge) {
            this.withoutMerge = withoutMerge;
            return this;
        }

        public Builder withDetailEntity(NewsDetailEntity detailEntity) {
            this.detailEntity = detailEntity;
            return this;
        }

        public Builder withAndroidWebView(WebView androidWebView) {
            this.androidWebView = androidWebView;
            return this;
        }

        public Builder withX5WebView(com.tencent.smtt.sdk.WebView x5WebView) {
            this.x5WebView = x5WebView;
            return this;
        }

        public Builder(Activity context) {
            this.context = context;
        }

        public boolean isOnlyPictureShare() {
            return onlyPictureShare;
        }

        public Builder withOnlyPictureShare(boolean onlyPictureShare) {
            this.onlyPictureShare = onlyPictureShare;
            return this;
        }

        public OnSavePictureListener getOnSavePictureHandle() {
            return onSavePictureHandle;
        }

        public Builder withOnSavePictureHandle(OnSavePictureListener onSavePictureHandle) {
            this.onSavePictureHandle = onSavePictureHandle;
            return this;
        }

        public boolean isNeedShowFontSizeBar() {
            return needShowFontSizeBar;
        }

        public Builder withNeedShowFontSizeBar(boolean needShowFontSizeBar) {
            this.needShowFontSizeBar = needShowFontSizeBar;
            return this;
        }

        /**
         * Both default to true and are applied last in build through the Dialog methods.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        /** Whether back dismisses the sheet (Dialog#setCancelable). */
        public Builder setCancelable(boolean value) {
            this.cancelable = value;
            return this;
        }

        /** Whether a tap outside dismisses the sheet (Dialog#setCanceledOnTouchOutside). */
        public Builder setCanceledOnTouchOutside(boolean value) {
            this.canceledOnTouchOutside = value;
            return this;
        }

        /**
         * Shows or hides all operation items next to the share targets: copy link, collection,
         * report and "not interested". Poster items keep their own switches.
         */
        public Builder setOperationItemsVisible(boolean value) {
            this.needCopyLink = value;
            this.needCollection = value;
            this.needShowReport = value;
            this.showUninterested = value;
            return this;
        }

        /** Shows or hides the tool bars under the items: font size and night mode. */
        public Builder setToolBarsVisible(boolean value) {
            this.needShowFontSizeBar = value;
            this.needShowNightBar = value;
            return this;
        }

        /** All share targets are shown by default; {@code false} hides them all. */
        public Builder showPlatforms(boolean value) {
            this.needShareWeiXin = value;
            this.needShareCircle = value;
            this.needShareWeiBo = value;
            this.needShareQQ = value;
            this.needShareZone = value;
            this.needShareDD = value;
            return this;
        }

        /**
         * Share results are reported through ShareHelper and EventBus; the sheet takes no
         * per-dialog listener. Accepted (callers pass null) and ignored.
         */
        public Builder setShareListener(Object listener) {
            return this;
        }

        /**
         * Items this sheet does not have (title, like, comment, browser, refresh, SMS, e-mail,
         * download, delete, edit, system share, more-share). Accepted for old callers; no effect.
         */
        public Builder setTitleVisible(boolean value) {
            return this;
        }

        public Builder setShowLike(boolean value) {
            return this;
        }

        public Builder setShowComment(boolean value) {
            return this;
        }

        public Builder setShowBrowser(boolean value) {
            return this;
        }

        public Builder setShowRefresh(boolean value) {
            return this;
        }

        public Builder setShowSms(boolean value) {
            return this;
        }

        public Builder showEmail(boolean value) {
            return this;
        }

        public Builder showDownload(boolean value) {
            return this;
        }

        public Builder showDelete(boolean value) {
            return this;
        }

        public Builder showEdit(boolean value) {
            return this;
        }

        public Builder setShowSystemShare(boolean value) {
            return this;
        }

        public Builder setShowMoreShare(boolean value) {
            return this;
        }

        /**
         * The sheet has a single item row: the former second ("more") row is always hidden by
         * initData, so this setting has nothing left to switch and is accepted for old callers.
         */
        public Builder setShowMoreRow(boolean value) {
            return this;
        }

        /**
         * Constructing the dialog inflates its views first; the copied settings are read later by
         * show() and the click handler.
         */
        public ShareBoardDialog build() {
            ShareBoardDialog shareBoardDialog = new ShareBoardDialog(context);
            shareBoardDialog.setDetailEntity(detailEntity);
            shareBoardDialog.setReportPosterEntity(reportPosterEntity);
            shareBoardDialog.setPostCardDetailEntity(postCardDetailEntity);
            shareBoardDialog.setNeedScreenShort(needScreenShort);
            shareBoardDialog.setNeedShareWeiXin(needShareWeiXin);
            shareBoardDialog.setNeedShareCircle(needShareCircle);
            shareBoardDialog.setNeedShareWeiBo(needShareWeiBo);
            shareBoardDialog.setNeedShareQQ(needShareQQ);
            shareBoardDialog.setNeedShareZone(needShareZone);
            shareBoardDialog.setNeedCopyLink(needCopyLink);
            shareBoardDialog.setNeedSavePicture(needSavePicture);
            shareBoardDialog.setNeedShowFontSizeBar(needShowFontSizeBar);
            shareBoardDialog.setNeedShowReport(needShowReport);
            shareBoardDialog.setShowUninterested(showUninterested);
            shareBoardDialog.setX5WebView(x5WebView);
            shareBoardDialog.setAndroidWebView(androidWebView);
            shareBoardDialog.setOnSavePictureHandle(onSavePictureHandle);
            shareBoardDialog.setOnlyPictureShare(onlyPictureShare);
            shareBoardDialog.setLocalPath(localPath);
            shareBoardDialog.setBitmap(bitmap);
            shareBoardDialog.setNeedPackageCheck(needPackageCheck);
            shareBoardDialog.setNewsEntity(newsEntity);
            shareBoardDialog.setNeedShowNightBar(needShowNightBar);
            shareBoardDialog.setWithoutMerge(withoutMerge);
            shareBoardDialog.setNeedCompressSharePicture(needCompressSharePicture);
            shareBoardDialog.setFragment(fragment);
            shareBoardDialog.setNeedShowPoster(needShowPoster);
            shareBoardDialog.setNeedShowReportPoster(needShowReportPoster);
            shareBoardDialog.setNeedPostCardPoster(needPostCardPoster);
            shareBoardDialog.setNeedShareDD(needShareDD);
            shareBoardDialog.setNeedCollection(needCollection);
            // Cancel behaviour is set after all other options, directly on the Dialog.
            shareBoardDialog.setCancelable(cancelable);
            shareBoardDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return shareBoardDialog;
        }

        public WebView getAndroidWebView() {
            return androidWebView;
        }

        public com.tencent.smtt.sdk.WebView getX5WebView() {
            return x5WebView;
        }

        public Builder withNewsEntity(NewsEntity newsEntity) {
            this.newsEntity = newsEntity;
            return this;
        }

        public NewsEntity getNewsEntity() {
            return newsEntity;
        }

        public boolean isNeedShowReportPoster() {
            return needShowReportPoster;
        }

        public boolean isNeedShowPoster() {
            return needShowPoster;
        }

        public boolean isNeedPackageCheck() {
            return needPackageCheck;
        }

        public Builder withLocalPath(String localPath) {
            this.localPath = localPath;
            return this;
        }

        public String getLocalPath() {
            return localPath;
        }

        public boolean isShowUninterested() {
            return showUninterested;
        }

        public Builder withShowUninterested(boolean showUninterested) {
            this.showUninterested = showUninterested;
            return this;
        }

        public Builder withNeedPackageCheck(boolean needPackageCheck) {
            this.needPackageCheck = needPackageCheck;
            return this;
        }

        public Builder withNeedShowPoster(boolean needShowPoster) {
            this.needShowPoster = needShowPoster;
            return this;
        }

        public boolean isNeedCompressSharePicture() {
            return needCompressSharePicture;
        }

        public Builder withNeedCompressSharePicture(boolean needCompressSharePicture) {
            this.needCompressSharePicture = needCompressSharePicture;
            return this;
        }

        public Builder withReportPosterEntity(ReportItem reportPosterEntity) {
            this.reportPosterEntity = reportPosterEntity;
            return this;
        }

        public boolean isNeedShowNightBar() {
            return needShowNightBar;
        }

        public Builder withNeedShowNightBar(boolean needShowNightBar) {
            this.needShowNightBar = needShowNightBar;
            return this;
        }

        public ReportItem getReportPosterEntity() {
            return reportPosterEntity;
        }

    }
}
