/*
 * Shows a bottom dialog that renders one of four poster views from whichever entity was set,
 * captures the visible poster as a bitmap, and saves it to the album or hands it to a share
 * helper. Callers set an entity, optionally set an UpdateFinishCallback, then call the matching
 * show method. Each show method hides the other posters, passes the callback on, binds data and
 * sets needsRefresh. Capture picks the view in a fixed order (postcard, then reporter, then
 * publish-type or plain news) and only captures once that view has a non-zero size. The share
 * buttons are built once at construction, based on which apps are installed.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.luck.picture.lib.tools.DoubleUtils;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.live.model.ReportItem;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.PosterData;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.PostCardReceiveEntity;
import net.dravator.mainclient.mvp.model.event.VisibleEvent;
import net.dravator.mainclient.mvp.tools.business.AppInstallChecker;
import net.dravator.mainclient.mvp.tools.share_v4.ShareHelper;
import net.dravator.mainclient.mvp.tools.skip.ThemeChecker;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.videocrop.util.TimeFormatter;
import org.greenrobot.eventbus.EventBus;

public class PosterShareDialog extends Dialog {
    /**
     * When several entities are set, capture prefers postCardEntity, then reporterEntity, then
     * newsDetail, while buildImageFileName checks newsDetail first.
     */
    private PostCardReceiveEntity postCardEntity;
    private NewsDetailEntity newsDetail;
    private ReportItem reporterEntity;
    private Window window;
    private RecyclerView recyclerView;
    private List<ShareItem> shareItems = new ArrayList<>();
    private ShareItemAdapter shareAdapter;
    private Activity activity;
    private TextView cancelView;
    private PosterView posterView;
    private PosterPublishView publishPosterView;
    private ReportPosterView reportPosterView;
    private PostCardPosterView postCardPosterView;
    private UpdateFinishCallback updateCallback;
    /**
     * Path of the last poster file written by prepareSharePath; together with needsRefresh it
     * decides whether a new capture is allowed.
     */
    private String posterPath;
    /**
     * Set true by every show method after new data is bound, and cleared once a capture or file
     * write has gone ahead.
     */
    private boolean needsRefresh;
    private ImageView postCardTipView;


    /**
     * These values are the case labels in onShareItemClicked, so changing one means changing its
     * case too.
     */
    public static final int TYPE_SAVE = 0, TYPE_WECHAT_CIRCLE = 1, TYPE_WECHAT = 2, TYPE_WEIBO = 3,
            TYPE_QQ = 4, TYPE_QZONE = 5, TYPE_DINGTALK = 6;

    private static final String SHARE_POSTER = "sharePoster",
            REPORTER_SHARE_POSTER = "reporterSharePoster", POSTCARD_SHARE_POSTER = "sharePostCardPoster";

    public PosterShareDialog(Context context) {
        this(context, R.style.user_my_dialog);
    }

    /**
     * The context is cast to Activity, so any other Context throws ClassCastException; views and
     * share buttons are built here, before any entity is set.
     */
    public PosterShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.activity = (Activity) context;
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.layout_poster_share);
        window = getWindow();

        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

            // The window fills the screen minus the status and navigation bars and sits at the
            // bottom; for example, 2400px less 80 and 130 gives a 2190px tall window.
            layoutParams.height = ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight() - BarUtils.getNavBarHeight();
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
        window.setWindowAnimations(R.style.dialog_anim);
        recyclerView = findViewById(R.id.share_recyclerView);
        posterView = findViewById(R.id.poster_view);
        publishPosterView = findViewById(R.id.poster_publish_view);
        reportPosterView = findViewById(R.id.report_poster_view);
        postCardPosterView = findViewById(R.id.postcard_poster_view);
        postCardTipView = findViewById(R.id.tv_postcard_tip);
        cancelView = findViewById(R.id.tv_share_cancel);
        cancelView.setOnClickListener(this::onCancelClicked);
        // The share list must be filled before the adapter is created, because the adapter is
        // given this same list.
        initShareItems();
        shareAdapter = new ShareItemAdapter(shareItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(shareAdapter);
    }

    /**
     * A news detail counts as publish-type when its showtype equals one of two authorization
     * codes; such news is drawn by publishPosterView instead of posterView.
     */
    private boolean isPublishType() {
        return newsDetail != null && (TextUtils.equals(newsDetail.getShowtype(), VipEnums.ArticleType.AUTHORIZE_PUBLISH.getCode())
                || TextUtils.equals(newsDetail.getShowtype(), VipEnums.ArticleType.AUTHORITY_PUBLISH.getCode()));
    }

    private void onCancelClicked(View view) {
        dismiss();
        // The save branch of the share handler posts this same visible event when it closes the
        // dialog.
        EventBus.getDefault().post(new VisibleEvent(true));
    }

    public void setNewsDetail(NewsDetailEntity newsDetail) {
        this.newsDetail = newsDetail;
    }

    public void setPostCardEntity(PostCardReceiveEntity postCardEntity) {
        this.postCardEntity = postCardEntity;
    }

    public void setReporterEntity(ReportItem reporterEntity) {
        this.reporterEntity = reporterEntity;
    }

    /**
     * Does nothing without a reporter entity; the callback is attached before data is bound, so it
     * is in place when the view finishes updating.
     */
    public void showReporterPoster() {
        if (reporterEntity == null) return;
        if (updateCallback != null && reportPosterView != null) {
            reportPosterView.setUpdateDataFinishCallBack(updateCallback);
        }
        posterView.setVisibility(View.GONE);
        publishPosterView.setVisibility(View.GONE);

        postCardPosterView.setVisibility(View.GONE);
        postCardTipView.setVisibility(View.GONE);

        reportPosterView.setVisibility(View.VISIBLE);
        reportPosterView.setPosterData(reporterEntity);
        reportPosterView.refreshView();
        needsRefresh = true;
    }

    /**
     * Does nothing without a postcard entity; the view is resized to the entity before data is
     * bound, and showTip controls only the tip image.
     */
    public void showPostCard(boolean showTip) {
        if (postCardEntity == null) return;
        if (updateCallback != null && postCardPosterView != null) {
            postCardPosterView.setUpdateDataFinishCallBack(updateCallback);
        }
        posterView.setVisibility(View.GONE);
        publishPosterView.setVisibility(View.GONE);
        reportPosterView.setVisibility(View.GONE);

        postCardPosterView.setVisibility(View.VISIBLE);
        if (showTip) {
            postCardTipView.setVisibility(View.VISIBLE);
        } else {
            postCardTipView.setVisibility(View.GONE);
        }
        applyPostCardLayout(postCardPosterView, postCardEntity);
        postCardPosterView.setPosterData(postCardEntity);
        postCardPosterView.loadPoster();
        needsRefresh = true;
    }

    /**
     * Returns early without a news detail. Both news views receive the callback because which one
     * is shown is decided only after all posters are hidden.
     */
    public void showNewsPoster() {
        if (newsDetail == null) return;
        if (updateCallback != null && posterView != null) {
            posterView.setUpdateDataFinishCallBack(updateCallback);
        }
        if (updateCallback != null && publishPosterView != null) {
            publishPosterView.setUpdateDataFinishCallBack(updateCallback);
        }

        posterView.setVisibility(View.GONE);
        publishPosterView.setVisibility(View.GONE);
        reportPosterView.setVisibility(View.GONE);

        postCardPosterView.setVisibility(View.GONE);
        postCardTipView.setVisibility(View.GONE);

        // Publish-type news binds the whole entity to publishPosterView and skips building
        // PosterData.
        if (isPublishType()) {
            publishPosterView.setVisibility(View.VISIBLE);
            publishPosterView.setDetailEntity(newsDetail);
            publishPosterView.bindData();
            needsRefresh = true;
            return;
        }
        posterView.setVisibility(View.VISIBLE);
        // Plain news is copied field by field into a new PosterData for posterView.
        PosterData data = new PosterData();
        data.setNewsId(newsDetail.getId());
        data.setFirstNewsId(newsDetail.getFirstNewsId());
        data.setSubject(newsDetail.isSubject());
        data.setXianChanYun(StringUtils.equals(ArticleEnums.ArticleType.LIVE_XIANCHANGYUN.getCode(), newsDetail.getNewstype()));
        String time = TimeFormatter.formatChineseDate(newsDetail.getRelaseDateTimeStamp());
        data.setPublishTime(time);
        // When the timestamp cannot be formatted, the release date string is parsed as yyyy-MM-dd
        // and reformatted; a parse failure is only printed and leaves that field unset.
        if (time == null && !TextUtils.isEmpty(newsDetail.getReleaseDate())) {
            try {
                data.setReleasedate(TimeUtils.date2String(TimeUtils.string2Date(newsDetail.getReleaseDate(), "yyyy-MM-dd"), ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only the first image becomes the cover; a null or empty list leaves the cover unset.
        if (newsDetail.getImglist() != null && !newsDetail.getImglist().isEmpty()) {
            data.setCoverUrl(newsDetail.getImglist().get(0));
        }
        // A supported theme with a non-empty subject poster title uses that title; otherwise the
        // topic is used.
        if (ThemeChecker.getInstance().isThemeSupported(newsDetail.getNewstype()) && !TextUtils.isEmpty((newsDetail.getSubjectPosterTitle()))) {
            data.setTitle(newsDetail.getSubjectPosterTitle());
        } else {
            data.setTitle(newsDetail.getTopic());
        }
        data.setSummary(newsDetail.getSummary());
        data.setShareNewsUrl(newsDetail.getShareurl());
        data.setShowLocation(newsDetail.getIsPartNews() == 1);
        String coName = newsDetail.getColumnnames();
        if (!TextUtils.isEmpty(coName)) {
            // Only the first segment of the column path is shown, so Local>Sports gives Local; a
            // string made only of separators such as > splits into an empty array, which the
            // length check guards against.
            String[] temp = coName.split(">");
            if (temp.length > 0) {
                data.setLocationName(temp[0] + "");
            }
        }
        posterView.setPosterData(data);
        posterView.refresh();
        needsRefresh = true;
    }

    /**
     * Builds the button row in display order. Save is always enabled; each app button is enabled
     * only if its package is installed, and otherwise gets a dark icon and is disabled. Both
     * WeChat buttons depend on the same package.
     */
    private void initShareItems() {
        shareItems.add(new ShareItem("", R.mipmap.save_picture, TYPE_SAVE));
        if (AppInstallChecker.isPackageInstalled(activity, "com.tencent.mm")) {
            shareItems.add(new ShareItem("", R.mipmap.share_by_firends_circle, TYPE_WECHAT_CIRCLE));
        } else {
            shareItems.add(new ShareItem("", R.mipmap.share_by_firends_circle_dark, TYPE_WECHAT_CIRCLE).setEnabled(false));
        }
        if (AppInstallChecker.isPackageInstalled(activity, "com.tencent.mm")) {
            shareItems.add(new ShareItem("", R.mipmap.share_by_wechat, TYPE_WECHAT));
        } else {
            shareItems.add(new ShareItem("", R.mipmap.share_by_wechat_dark, TYPE_WECHAT).setEnabled(false));
        }
        if (AppInstallChecker.isPackageInstalled(activity, "com.sina.weibo")) {
            shareItems.add(new ShareItem("", R.mipmap.share_weibo, TYPE_WEIBO));
        } else {
            shareItems.add(new ShareItem("", R.mipmap.share_weibo_dark, TYPE_WEIBO).setEnabled(false));
        }
        if (AppInstallChecker.isPackageInstalled(activity, "com.tencent.mobileqq")) {
            shareItems.add(new ShareItem("QQ", R.mipmap.share_qq, TYPE_QQ));
        } else {
            shareItems.add(new ShareItem("QQ", R.mipmap.share_qq_dark, TYPE_QQ).setEnabled(false));
        }
        if (AppInstallChecker.isPackageInstalled(activity, "com.alibaba.android.rimet")) {
            shareItems.add(new ShareItem("\u9489\u9489", R.mipmap.share_dd, TYPE_DINGTALK));
        } else {
            shareItems.add(new ShareItem("\u9489\u9489", R.mipmap.share_dd_dark, TYPE_DINGTALK).setEnabled(false));
        }
    }

    public UpdateFinishCallback getUpdateCallback() {
        return updateCallback;
    }

    /**
     * Must be set before a show method is called, since the show methods hand it to the poster
     * views at that moment.
     */
    public void setUpdateCallback(UpdateFinishCallback updateCallback) {
        this.updateCallback = updateCallback;
    }

    public interface UpdateFinishCallback {
        void onUpdateFinished();
    }

    public NewsDetailEntity getNewsDetail() {
        return newsDetail;
    }

    public PostCardReceiveEntity getPostCardEntity() {
        return postCardEntity;
    }

    public ReportItem getReporterEntity() {
        return reporterEntity;
    }

    /**
     * One button in the share row; setEnabled returns the item so initShareItems can chain it onto
     * the constructor.
     */
    class ShareItem {
        String title;
        int iconRes;
        int type;
        boolean enabled = true;

        public ShareItem(String title, int iconRes, int type) {
            this.title = title;
            this.iconRes = iconRes;
            this.type = type;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public ShareItem setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }

    /**
     * Lays out share buttons at a fixed width so that about five and a half fit across the screen.
     */
    class ShareItemAdapter extends BaseQuickAdapter<ShareItem, BaseViewHolder> {
        private int itemWidth;

        public ShareItemAdapter(List<ShareItem> data) {
            super(R.layout.share_item_girdview, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShareItem item) {
            if (itemWidth == 0) {
                // Computed once and reused for every item; on a 1080px wide screen it is 196px.
                itemWidth = (int) (DensityUtils.getScreenWidth(getContext()) / 5.5f);
            }
            if (itemWidth > 0) {
                LinearLayout container = (LinearLayout) helper.getView(R.id.ll_share_root_container);
                container.getLayoutParams().width = itemWidth;
                container.requestLayout();
            }
            TextView itemView = (TextView) helper.getView(R.id.tv_shareGridItem);
            if (item != null) {
                if (item.isEnabled()) {
                    itemView.setTextColor(getContext().getResources().getColor(R.color.share_board_text_color));
                } else {
                    itemView.setTextColor(getContext().getResources().getColor(R.color.share_board_dark_text_color));
                }
                itemView.setText(item.title);
                // setCompoundDrawables draws nothing unless the drawable already has bounds, so
                // they are set to its minimum size first.
                Drawable drawable = getContext().getResources().getDrawable(item.iconRes);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                itemView.setCompoundDrawables(null, drawable, null, null);
                itemView.setOnClickListener(view -> onShareItemClicked(item, view));
            }
        }

        /**
         * A disabled button only closes the dialog. Otherwise the poster is captured before the
         * switch, which yields null when the view is not laid out, or when a cached path exists
         * with no refresh pending.
         */
        private void onShareItemClicked(ShareItem item, View view) {
            if (!item.enabled) {
                dismiss();
                return;
            }
            Bitmap bitmap = captureShareBitmap();
            switch (item.type) {
                case 0: {
                    // A fast repeated tap on save is ignored and leaves the dialog open.
                    if (DoubleUtils.isFastDoubleClick()) break;
                    // The success toast shows only when a file comes back; the dialog closes and
                    // the visible event is posted either way.
                    if (saveToAlbum(bitmap) != null) {
                        HToast.show("\u4fdd\u5b58\u6210\u529f,\u8bf7\u5230\u76f8\u518c\u67e5\u770b");
                    }
                    dismiss();
                    EventBus.getDefault().post(new VisibleEvent(true));
                    break;
                }
                case 1: {
                    // Each share case hands the bitmap and its platform to the share helper, and
                    // closes the dialog only when a bitmap was captured; with no bitmap the tap
                    // does nothing.
                    if (bitmap != null) {
                        ShareHelper.getInstance(activity).shareBitmap(bitmap, SHARE_MEDIA.WEIXIN_CIRCLE, false);
                        dismiss();
                    }
                    break;
                }
                case 2: {
                    if (bitmap != null) {
                        ShareHelper.getInstance(activity).shareBitmap(bitmap, SHARE_MEDIA.WEIXIN, false);
                        dismiss();
                    }
                    break;
                }
                case 3: {
                    if (bitmap != null) {
                        ShareHelper.getInstance(activity).shareBitmap(bitmap, SHARE_MEDIA.SINA, false);
                        dismiss();
                    }
                }
                break;
                case 4: {
                    if (bitmap != null) {
                        ShareHelper.getInstance(activity).shareBitmap(bitmap, SHARE_MEDIA.QQ, false);
                        dismiss();
                    }
                }
                break;
                case 5: {
                    if (bitmap != null) {
                        ShareHelper.getInstance(activity).shareBitmap(bitmap, SHARE_MEDIA.QZONE, false);
                        dismiss();
                    }
                    break;
                }
                case 6: {
                    if (bitmap != null) {
                        ShareHelper.getInstance(activity).shareBitmap(bitmap, SHARE_MEDIA.DINGTALK, false);
                        dismiss();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Returns null when canCapturePoster refuses; otherwise captures the active view in postcard,
     * reporter, news order. The check itself clears needsRefresh.
     */
    private Bitmap captureShareBitmap() {
        if (!canCapturePoster()) return null;
        return postCardEntity != null ? captureView(postCardPosterView) :
                reporterEntity != null ? captureView(reportPosterView) :
                        captureView(isPublishType() ? publishPosterView : posterView);
    }

    /**
     * Captures the active view, writes it to a file and returns the path, or null when there is no
     * bitmap; the bitmap is recycled after writing because only the path is kept.
     */
    private String buildSharePath() {
        Bitmap posterBitmap = postCardEntity != null ? captureView(postCardPosterView) :
                reporterEntity != null ? captureView(reportPosterView) :
                        captureView(isPublishType() ? publishPosterView : posterView);
        String path = null;
        if (posterBitmap != null) {
            path = saveBitmap(posterBitmap);
        }
        if (posterBitmap != null && !posterBitmap.isRecycled()) {
            posterBitmap.recycle();
        }
        return path;
    }

    private File saveToAlbum(Bitmap bitmap) {
        // A null bitmap shows a toast and returns null, which suppresses the success toast in the
        // caller.
        if (bitmap == null) {
            HToast.show("");
            return null;
        }
        // Writes a PNG into the album through the library; the caller checks the returned File to
        // decide on the success toast.
        return ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG);
    }

    public Bitmap captureView(View view) {
        // The bitmap takes the view's current size, so a zero width or height makes createBitmap
        // throw IllegalArgumentException; the readiness checks run before this. At 4 bytes per
        // pixel, a 1080 by 1920 poster needs about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is drawn first so transparent parts of the poster come out white rather than
        // clear.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    @SuppressLint("WrongThread")
    public String saveBitmap(Bitmap bt) {
        // The file goes in the app's own external Pictures folder, and an existing file with the
        // same name is deleted first, so a poster with a stable id replaces its old image.
        File newFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), buildImageFileName());
        if (newFile.exists()) {
            newFile.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(newFile);
            bt.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is returned in all cases; I/O exceptions are printed and not passed on.
        return newFile.getAbsolutePath();
    }

    /**
     * Keeps an existing path when no refresh is pending, and does nothing while the active poster
     * view still has zero width or height.
     */
    private void prepareSharePath() {
        if (!TextUtils.isEmpty(posterPath) && !needsRefresh) {
            return;
        }
        boolean poseterReady;
        if (postCardEntity != null) {
            poseterReady = (postCardPosterView.getWidth() == 0 || postCardPosterView.getHeight() == 0) ? false : true;
        } else if (reporterEntity != null) {
            poseterReady = (reportPosterView.getWidth() == 0 || reportPosterView.getHeight() == 0) ? false : true;
        } else if (isPublishType()) {
            poseterReady = (publishPosterView.getWidth() == 0 || publishPosterView.getHeight() == 0) ? false : true;
        } else {
            poseterReady = (posterView.getWidth() == 0 || posterView.getHeight() == 0) ? false : true;
        }
        if (!poseterReady) return;
        posterPath = buildSharePath();
        // Clearing the flag after writing makes repeat calls reuse the cached path until a show
        // method sets the flag again.
        needsRefresh = false;
    }

    /**
     * Uses the same readiness test as prepareSharePath but writes no file. It returns false for a
     * cached path with no pending refresh or for an unsized view; otherwise it clears needsRefresh
     * and returns true.
     */
    private boolean canCapturePoster() {
        if (!TextUtils.isEmpty(posterPath) && !needsRefresh) {
            return false;
        }
        boolean posterReady;
        if (postCardEntity != null) {
            posterReady = (postCardPosterView.getWidth() == 0 || postCardPosterView.getHeight() == 0) ? false : true;
        } else if (reporterEntity != null) {
            posterReady = (reportPosterView.getWidth() == 0 || reportPosterView.getHeight() == 0) ? false : true;
        } else if (isPublishType()) {
            posterReady = (publishPosterView.getWidth() == 0 || publishPosterView.getHeight() == 0) ? false : true;
        } else {
            posterReady = (posterView.getWidth() == 0 || posterView.getHeight() == 0) ? false : true;
        }
        if (!posterReady) return false;
        needsRefresh = false;
        return true;
    }

    /**
     * Copies the current layout params into FrameLayout params, so the view's parent is expected
     * to be a FrameLayout, then centers the view at 60 percent of the entity's size; 1000 by 1500
     * becomes 600 by 900.
     */
    private void applyPostCardLayout(View view, PostCardReceiveEntity entity) {
        if (view == null) return;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(view.getLayoutParams());
        layoutParams.width = (int) (entity.getWidth() * 0.6);
        layoutParams.height = (int) (entity.getHeight() * 0.6);
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Names the poster file from the first entity set, checked in news, reporter, postcard order;
     * news id 123 gives sharePoster_123.png.
     */
    private String buildImageFileName() {
        String imageName;
        if (newsDetail != null) {
            imageName = SHARE_POSTER + "_" + newsDetail.getId() + ".png";
        } else if (reporterEntity != null) {
            imageName = REPORTER_SHARE_POSTER + "_" + reporterEntity.getSource() + ".png";
        } else if (postCardEntity != null) {
            // A postcard without an id gets a timestamp plus a random number from 0 to 99, so its
            // files rarely share a name, unlike id-based names, which replace each other.
            imageName = TextUtils.isEmpty(postCardEntity.getId()) ?
                    "xhs_postcard" + TimeFormatter.formatTimestamp(System.currentTimeMillis(), "") + "_" + (int) (Math.random() * 100) + ".png" :
                    POSTCARD_SHARE_POSTER + "_" + postCardEntity.getId() + ".png";
        } else {
            imageName = SHARE_POSTER + ".png";
        }
        return imageName;
    }

}
