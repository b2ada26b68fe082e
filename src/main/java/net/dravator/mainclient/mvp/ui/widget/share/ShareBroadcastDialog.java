/*
 * Shows a full-width dialog at the bottom of the screen: a horizontal row of share actions sits
 * below a poster view. Callers fill the poster through setData, which hands the content straight
 * to the poster view. When an enabled action is tapped, the poster view is drawn into a bitmap.
 * That bitmap is then saved to the album or passed to ShareHelper with a SHARE_MEDIA target. On
 * the first enabled tap, a PNG copy is also written to the app's pictures folder and its path is
 * cached in mPosterCoverPath. Cancel and save post VisibleEvent(true) on the EventBus.
 */
package net.dravator.mainclient.mvp.ui.widget.share;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.luck.picture.lib.tools.DoubleUtils;
import com.dravator.xinhuasdk.utils.HToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.BroadcastNewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.PosterData;
import net.dravator.mainclient.mvp.model.entity.news.SpecialAreaDayNewsEntity;
import net.dravator.mainclient.mvp.model.event.VisibleEvent;
import net.dravator.mainclient.mvp.tools.business.AppInstallChecker;
import net.dravator.mainclient.mvp.tools.share_v4.ShareHelper;
import net.dravator.mainclient.mvp.tools.skip.ThemeChecker;
import net.dravator.videocrop.util.TimeFormatter;

import org.greenrobot.eventbus.EventBus;

public class ShareBroadcastDialog extends AppCompatDialog {
    /**
     * These type codes are matched in the adapter's click switch; the order of the row on screen
     * comes from initData, not from these values.
     */
    public static final int SHARE_SAVE_IMG = 0;
    public static final int SHARE_WECHAT_CIRCLE = 1;
    public static final int SHARE_WECHAT = 2;
    public static final int SHARE_WEIBO = 3;
    public static final int SHARE_QQ = 4;
    public static final int SHARE_QZONE = 5;
    public static final int SHARE_DD = 6;
    /**
     * getFileName appends the news id when detailEntity is set, so id 42 gives
     * "sharePoster_42.png"; without an entity it is "sharePoster.png".
     */
    private static final String fileName = "sharePoster";
    private static final String postcardFileName = "sharePostCardPoster";
    private static final String reporterFileName = "reporterSharePoster";
    private Window mWindow;
    private RecyclerView mRecyclerView;
    private TextView tvCancel;
    private GridViewAdapter mAdapter;
    private List<OperationBean> operationBeanList = new ArrayList<>();
    private BroadcastPosterView mPosterView;
    /**
     * Empty until the first enabled tap; after that it is never cleared, so later taps do not
     * rewrite the file even if the poster content changed.
     */
    private String mPosterCoverPath;
    private NewsDetailEntity detailEntity;
    /**
     * Held as an Activity and used both for ShareHelper and for getExternalFilesDir in saveImage.
     */
    private Activity context;

    public ShareBroadcastDialog(Context context) {
        this(context, R.style.SelectDateDialog);
    }

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException;
     * initView runs here, so the poster view exists before setData is called.
     */
    public ShareBroadcastDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = (Activity) context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.layout_share_broadcast);
        mWindow = getWindow();
        if (mWindow != null) {
            // MATCH_PARENT width with BOTTOM gravity pins the dialog to the bottom edge, and
            // WRAP_CONTENT lets its height follow the poster and the row.
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mWindow.setAttributes(lp);
        }

        mRecyclerView = findViewById(R.id.share_recyclerView);
        mPosterView = findViewById(R.id.view_poster);
        tvCancel = findViewById(R.id.tv_share_cancel);
        // Besides dismissing, cancel posts VisibleEvent(true) so subscribers can restore whatever
        // they hid while the dialog was open.
        tvCancel.setOnClickListener(v -> {
            dismiss();
            EventBus.getDefault().post(new VisibleEvent(true));
        });


        // initData must fill operationBeanList before the adapter is built, because the adapter is
        // handed this same list.
        initData();

        //创建适配器
        mAdapter = new GridViewAdapter(operationBeanList);
        //给RecyclerView设置适配器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }



    /**
     * Builds and saves the cover only when no path is cached yet; it returns true only on that
     * first call.
     */
    private boolean check() {
        if (TextUtils.isEmpty(mPosterCoverPath)) {
            mPosterCoverPath = makePosterCoverPath();
            return true;
        }
        return false;
    }

    /**
     * Entries are added in a fixed order: save, moments, chat, weibo, QQ, DD. Save is always
     * enabled. Every other entry is enabled only when its app's package is installed; otherwise it
     * gets a dark icon and setClickWork(false). Moments and chat both check the same package.
     */
    private void initData() {
        operationBeanList.add(new OperationBean("保存到相册", R.mipmap.save_picture, SHARE_SAVE_IMG));
        if (AppInstallChecker.isPackageInstalled(context, "com.tencent.mm"))
            operationBeanList.add(new OperationBean("朋友圈", R.mipmap.share_by_firends_circle, SHARE_WECHAT_CIRCLE));
        else
            operationBeanList.add(new OperationBean("朋友圈", R.mipmap.share_by_firends_circle_dark, SHARE_WECHAT_CIRCLE).setClickWork(false));
        if (AppInstallChecker.isPackageInstalled(context, "com.tencent.mm"))
            operationBeanList.add(new OperationBean("微信", R.mipmap.share_by_wechat, SHARE_WECHAT));
        else
            operationBeanList.add(new OperationBean("微信", R.mipmap.share_by_wechat_dark, SHARE_WECHAT).setClickWork(false));
        if (AppInstallChecker.isPackageInstalled(context, "com.sina.weibo"))
            operationBeanList.add(new OperationBean("微博", R.mipmap.share_weibo, SHARE_WEIBO));
        else
            operationBeanList.add(new OperationBean("微博", R.mipmap.share_weibo_dark, SHARE_WEIBO).setClickWork(false));
        if (AppInstallChecker.isPackageInstalled(context, "com.tencent.mobileqq"))
            operationBeanList.add(new OperationBean("QQ", R.mipmap.share_qq, SHARE_QQ));
        else
            operationBeanList.add(new OperationBean("QQ", R.mipmap.share_qq_dark, SHARE_QQ).setClickWork(false));
        if (AppInstallChecker.isPackageInstalled(context, "com.alibaba.android.rimet"))
            operationBeanList.add(new OperationBean("钉钉", R.mipmap.share_dd, SHARE_DD));
        else
            operationBeanList.add(new OperationBean("钉钉", R.mipmap.share_dd_dark, SHARE_DD).setClickWork(false));
    }


    /**
     * Only forwards to the poster view; call it before the user taps, since the shared bitmap is
     * drawn from whatever the view shows at tap time.
     */
    public void setData(int shareType, List<SpecialAreaDayNewsEntity> list, String title, String publishTime, String coverUrl) {
        mPosterView.updateData(shareType, list, title, publishTime, coverUrl);
    }

    public void setData(int shareType, List<BroadcastNewsEntity> list, String title, int editType) {
        mPosterView.updateData(shareType, list, title, editType);
    }

    public void setDetailEntity(NewsDetailEntity detailEntity) {
        this.detailEntity = detailEntity;
    }

    public NewsDetailEntity getDetailEntity() {
        return detailEntity;
    }

    /**
     * Builds a PosterData from detailEntity and returns at once when no entity has been set.
     */
    public void notifyView() {
        if (detailEntity == null) {
            return;
        }
        PosterData postData = new PosterData();
        postData.setNewsId(detailEntity.getId());
        postData.setFirstNewsId(detailEntity.getFirstNewsId());
        postData.setSubject(detailEntity.isSubject());
        String publishTimeStr = TimeFormatter.formatChineseDate(detailEntity.getRelaseDateTimeStamp());
        postData.setPublishTime(publishTimeStr);
        // The release date is used only when the timestamp formatter yields null; a value in
        // yyyy-MM-dd form is rewritten in year/month/day form. A parse failure is printed and
        // leaves releasedate unset.
        if (publishTimeStr == null && !TextUtils.isEmpty(detailEntity.getReleaseDate())) {
            try {
                Date date = TimeUtils.string2Date(detailEntity.getReleaseDate(), "yyyy-MM-dd");
                postData.setReleasedate(TimeUtils.date2String(date, "yyyy年MM月dd日"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The first image becomes the cover; a null or empty list leaves the cover unset.
        if (detailEntity.getImglist() != null && !detailEntity.getImglist().isEmpty()) {
            postData.setCoverUrl(detailEntity.getImglist().get(0));
        }
        // For supported news types a non-empty subject poster title wins; in every other case the
        // topic is used.
        if (ThemeChecker.getInstance().isThemeSupported(detailEntity.getNewstype())) {
            if(!TextUtils.isEmpty(detailEntity.getSubjectPosterTitle())) {
                postData.setTitle(detailEntity.getSubjectPosterTitle());
            }else {
                postData.setTitle(detailEntity.getTopic());
            }
        } else {
            postData.setTitle(detailEntity.getTopic());
        }
        postData.setSummary(detailEntity.getSummary());
        postData.setShareNewsUrl(detailEntity.getShareurl());
        // The location is shown only when isPartNews is exactly 1.
        postData.setShowLocation(detailEntity.getIsPartNews()==1);
        String locationStr = detailEntity.getColumnnames();
        if (!TextUtils.isEmpty(locationStr)) {
            // The channel is the first segment before ">", so "A>B" gives "A·频道". The length check
            // matters, because ">" alone splits into an empty array.
            String[] sub = locationStr.split(">");
            if (sub.length > 0)
                postData.setLocationName(sub[0] + "·频道");
        }
    }

    /**
     * A null bitmap shows a failure toast and returns null; otherwise the PNG goes to the album,
     * and the library's File result is passed back to the click handler.
     */
    private File saveBitmapPhoto(Bitmap bmp) {
        if (bmp == null) {
            HToast.show("分享失败");
            return null;
        }
        return ImageUtils.save2Album(bmp, Bitmap.CompressFormat.PNG);
    }

    private String getFileName() {
        if (detailEntity != null) {
            return fileName + "_" + detailEntity.getId() + ".png";
        } else {
            return fileName + ".png";
        }

    }

    /**
     * Fills the poster path on first use and yields a fresh bitmap of the poster view on every
     * call.
     */
    private Bitmap getPostCardBitmap() {
        // The saved file is written only on the first call; the bitmap returned is a separate,
        // fresh render that the caller receives and is not recycled here.
        check();
        return createBitmap(mPosterView);
    }

    /**
     * Draws its own bitmap, saves it, then recycles it, since only the file path is kept; it
     * returns null when there is no bitmap.
     */
    private String makePosterCoverPath() {
        Bitmap bitmap = createBitmap(mPosterView);
        String coverPath = null;
        if (bitmap != null) {
            coverPath = saveImage(bitmap);
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return coverPath;
    }

    /**
     * Bitmap.createBitmap throws when the view has zero width or height, so this needs a laid-out
     * view. The white fill keeps transparent parts of the poster white in the PNG.
     */
    public Bitmap createBitmap(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    @SuppressLint("WrongThread")
    public String saveImage(Bitmap bitmap) {
        // Writes into the app-specific external Pictures folder; an existing file with the same
        // name is deleted first, so each save replaces it.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), getFileName());
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // Quality 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The path is returned even when writing failed, because exceptions are only printed.
        return file.getAbsolutePath();
    }

    /**
     * Same lazy fill as check, but without reporting whether the file was just created.
     */
    private void initSharePosterPath() {
        if (TextUtils.isEmpty(mPosterCoverPath)) {
            mPosterCoverPath = makePosterCoverPath();
        }
    }

    class GridViewAdapter extends BaseQuickAdapter<OperationBean, BaseViewHolder> {
        private int itemWidth;

        public GridViewAdapter(List<OperationBean> list) {
            super(R.layout.share_item_girdview, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, OperationBean item) {
            // Width is computed once per adapter. Screen width divided by 4.5 shows about four and
            // a half items, so a 1080-pixel screen gives 240 pixels per item.
            if (itemWidth == 0) {
                itemWidth = (int) (ScreenUtils.getAppScreenWidth() / 4.5f);
            }
            // Guards against a zero width, which would collapse the item.
            if (itemWidth > 0) {
                LinearLayout itemLayout = helper.getView(R.id.ll_share_root_container);
                itemLayout.getLayoutParams().width = itemWidth;
                itemLayout.requestLayout();
            }

            TextView textView = helper.getView(R.id.tv_shareGridItem);
            if (item != null) {
                if (item.isClickWork())
                    textView.setTextColor(getContext().getResources().getColor(R.color.share_board_text_color));
                else
                    textView.setTextColor(getContext().getResources().getColor(R.color.share_board_dark_text_color));
                textView.setText(item.title);
                Drawable topDrawable = getContext().getResources().getDrawable(item.iconResId);
                // setCompoundDrawables uses the bounds as given, so without setBounds the icon
                // would draw at zero size.
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                textView.setCompoundDrawables(null, topDrawable, null, null);
                textView.setOnClickListener(v -> {
                    // A disabled entry only closes the dialog and does not post VisibleEvent.
                    if (!item.isClickWork) {
                        ShareBroadcastDialog.this.dismiss();
                    } else {
                        // The bitmap, and on the first enabled tap the saved file, are produced
                        // before the switch. This happens even when the save case then returns on
                        // a fast double click.
                        Bitmap bitmap = getPostCardBitmap();
                        switch (item.type) {
                            case SHARE_SAVE_IMG:
                                // Only the save case ignores rapid repeat taps.
                                if (DoubleUtils.isFastDoubleClick()) {
                                    return;
                                }
                                //保存图片到本地
                                if (saveBitmapPhoto(bitmap) != null) {
                                    HToast.show("保存成功,请到相册查看");
                                }
                                dismiss();
                                EventBus.getDefault().post(new VisibleEvent(true));
                                break;
                            case SHARE_WECHAT_CIRCLE:
                                // Share cases dismiss only when a bitmap exists and, unlike save
                                // and cancel, post no VisibleEvent.
                                if (bitmap != null) {
                                    ShareHelper.getInstance(ShareBroadcastDialog.this.context).shareBitmap(bitmap, SHARE_MEDIA.WEIXIN_CIRCLE, false);
                                    dismiss();
                                }
                                break;
                            case SHARE_WECHAT:
                                if (bitmap != null) {
                                    ShareHelper.getInstance(ShareBroadcastDialog.this.context).shareBitmap(bitmap, SHARE_MEDIA.WEIXIN, false);
                                    dismiss();
                                }
                                break;
                            case SHARE_QQ:
                                if (bitmap != null) {
                                    ShareHelper.getInstance(ShareBroadcastDialog.this.context).shareBitmap(bitmap, SHARE_MEDIA.QQ, false);
                                    dismiss();
                                }
                                break;
                            case SHARE_QZONE:
                                if (bitmap != null) {
                                    ShareHelper.getInstance(ShareBroadcastDialog.this.context).shareBitmap(bitmap, SHARE_MEDIA.QZONE, false);
                                    dismiss();
                                }
                                break;
                            case SHARE_WEIBO:
                                if (bitmap != null) {
                                    ShareHelper.getInstance(ShareBroadcastDialog.this.context).shareBitmap(bitmap, SHARE_MEDIA.SINA, false);
                                    dismiss();
                                }
                                break;
                            case SHARE_DD:
                                if (bitmap != null) {
                                    ShareHelper.getInstance(ShareBroadcastDialog.this.context).shareBitmap(bitmap, SHARE_MEDIA.DINGTALK, false);
                                    dismiss();
                                }
                                break;

                        }
                    }

                });

            }
        }
    }


    /**
     * isClickWork defaults to true; setClickWork returns this so initData can chain it on the
     * constructor.
     */
    class OperationBean {
        String title;
        int iconResId;
        int type;
        boolean isClickWork = true;


        public OperationBean(String title, int resIcon, int type) {
            this.title = title;
            this.iconResId = resIcon;
            this.type = type;
        }

        public boolean isClickWork() {
            return isClickWork;
        }

        public OperationBean setClickWork(boolean clickWork) {
            isClickWork = clickWork;
            return this;
        }
    }

}
