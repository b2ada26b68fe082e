/*
 * Bottom-anchored dialog that shows a MapPosterView and a horizontal row of share targets. setData
 * forwards the image, QR URL and footer type to the poster; tapping a target captures the poster
 * and either saves it to the album or hands it to ShareHelper with the matching SHARE_MEDIA
 * platform, then dismisses. Targets whose app is not installed get dark icons and text and only
 * close the dialog when tapped. The first capture also writes a PNG copy to the app's external
 * pictures directory and keeps its path in mPosterCoverPath. The constructor casts its Context to
 * Activity, so it must be given an Activity.
 */
package net.dravator.mainclient.mvp.ui.widget.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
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
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.event.ShareDismissEvent;
import net.dravator.mainclient.mvp.tools.device.PackageHelper;
import net.dravator.mainclient.mvp.tools.share_v4.ShareHelper;

import org.greenrobot.eventbus.EventBus;

public class MapShareDialog extends AppCompatDialog {
    private static final String fileName = "sharePoster";
    private static final String reporterFileName = "reporterSharePoster";
    /**
     * Type codes stored in OperationBean.type and dispatched by the click switch; initData builds
     * an entry for every code except SHARE_QZONE.
     */
    public static final int SHARE_SAVE_IMG = 0;
    public static final int SHARE_WECHAT_CIRCLE = 1;
    public static final int SHARE_WECHAT = 2;
    public static final int SHARE_WEIBO = 3;
    public static final int SHARE_QQ = 4;
    public static final int SHARE_QZONE = 5;
    public static final int SHARE_DD = 6;
    private static final String postcardFileName = "sharePostCardPoster";
    private RecyclerView mRecyclerView;
    private Window mWindow;
    private TextView tvCancel;
    /**
     * Filled once by initData before the adapter is built; the adapter is given this same list, so
     * its order is the on-screen order.
     */
    private List<OperationBean> operationBeanList = new ArrayList<>();
    private GridViewAdapter mAdapter;
    private Activity context;

    private NewsDetailEntity detailEntity;

    private MapPosterView mPosterView;
    /**
     * Null until the first capture writes the cover file; if that capture yields no bitmap it
     * stays null and the next capture tries again.
     */
    private String mPosterCoverPath;

    public MapShareDialog(Context context) {
        this(context, R.style.SelectDateDialog);
    }

    public MapShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        // A non-Activity context fails this cast with ClassCastException; the Activity is later
        // used for package checks, the files directory and ShareHelper.
        this.context = (Activity) context;
        initView();
    }

    /**
     * Writes the cover file only while the path is empty and then reports true; once a path is
     * stored it returns false and touches nothing.
     */
    private boolean check() {
        if (TextUtils.isEmpty(mPosterCoverPath)) {
            mPosterCoverPath = makePosterCoverPath();
            return true;
        }
        return false;
    }

    private String getFileName() {
        // An entity whose id is 42 gives sharePoster_42.png; with no entity the name is
        // sharePoster.png, so posters for different entities do not overwrite each other.
        return detailEntity != null ? (fileName + "_" + detailEntity.getId() + ".png") : fileName + ".png";
    }

    /**
     * Returns a fresh capture on every call. check() writes the cover file on the first call only.
     */
    private Bitmap getPostCardBitmap() {
        // check() runs first and recycles its own capture, so the bitmap returned here comes from
        // a separate capture and is never that recycled one.
        check();
        return createBitmap(mPosterView);
    }

    private void initView() {
        setContentView(R.layout.layout_share_map);
        mWindow = getWindow();
        // Full width, pinned to the bottom and as tall as its content, so the dialog sits like a
        // bottom sheet.
        if (mWindow != null) {
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mWindow.setAttributes(lp);
        }
        mRecyclerView = findViewById(R.id.share_recyclerView);
        mPosterView = findViewById(R.id.view_poster);
        tvCancel = findViewById(R.id.tv_share_cancel);

        // Cancel dismisses and also posts ShareDismissEvent(true) so listeners learn the share
        // ended.
        tvCancel.setOnClickListener(v -> {
            dismiss();
            EventBus.getDefault()
                    .post(new ShareDismissEvent(true));
        });
        // initData must run before the adapter is created, since the adapter takes this list as
        // its data.
        initData();
        mAdapter = new GridViewAdapter(operationBeanList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Entries are added in display order: save, moments, WeChat, Weibo, QQ, DingTalk. The first
     * two both depend on the same WeChat package check, and a missing app gives a dark icon and
     * setClickWork(false).
     */
    private void initData() {
        operationBeanList.add(new OperationBean("保存到相册", R.mipmap.save_picture, SHARE_SAVE_IMG));
        if (PackageHelper.isAppInstalled(context, "com.tencent.mm")) {
            //朋友圈
            operationBeanList.add(new OperationBean("朋友圈", R.mipmap.share_by_firends_circle, SHARE_WECHAT_CIRCLE));
        } else {
            operationBeanList.add(new OperationBean("朋友圈", R.mipmap.share_by_firends_circle_dark, SHARE_WECHAT_CIRCLE).setClickWork(false));
        }
        if (PackageHelper.isAppInstalled(context, "com.tencent.mm")) {
            //微信
            operationBeanList.add(new OperationBean("微信", R.mipmap.share_by_wechat, SHARE_WECHAT));
        } else {
            operationBeanList.add(new OperationBean("微信", R.mipmap.share_by_wechat_dark, SHARE_WECHAT).setClickWork(false));
        }
        if (PackageHelper.isAppInstalled(context, "com.sina.weibo")) {
            //微博
            operationBeanList.add(new OperationBean("微博", R.mipmap.share_weibo, SHARE_WEIBO));
        } else {
            operationBeanList.add(new OperationBean("微博", R.mipmap.share_weibo_dark, SHARE_WEIBO).setClickWork(false));
        }
        if (PackageHelper.isAppInstalled(context, "com.tencent.mobileqq")) {
            //qq
            operationBeanList.add(new OperationBean("QQ", R.mipmap.share_qq, SHARE_QQ));
        } else {
            operationBeanList.add(new OperationBean("QQ", R.mipmap.share_qq_dark, SHARE_QQ).setClickWork(false));
        }
        if (PackageHelper.isAppInstalled(context, "com.alibaba.android.rimet")) {
            //dingding
            operationBeanList.add(new OperationBean("钉钉", R.mipmap.share_dd, SHARE_DD));
        } else {
            operationBeanList.add(new OperationBean("钉钉", R.mipmap.share_dd_dark, SHARE_DD).setClickWork(false));
        }
    }

    class GridViewAdapter extends BaseQuickAdapter<OperationBean, BaseViewHolder> {
        private int itemWidth;

        public GridViewAdapter(List<OperationBean> replyEntities) {
            super(R.layout.share_item_girdview, replyEntities);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, OperationBean bean) {
            // Width is computed once per adapter as screen width divided by 4.5, e.g. 1080 px
            // gives 240 px, so about four and a half items fit across; the > 0 check skips
            // resizing if the screen width came back as 0.
            if (itemWidth == 0) {
                itemWidth = (int) (ScreenUtils.getAppScreenWidth() / 4.5f);
            }
            if (itemWidth > 0) {
                LinearLayout container = baseViewHolder.getView(R.id.ll_share_root_container);
                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                layoutParams.width = itemWidth;
                container.requestLayout();
            }
            TextView mTv = baseViewHolder.getView(R.id.tv_shareGridItem);
            if (bean != null) {
                if (bean.isClickWork()) {
                    mTv.setTextColor(getContext().getResources().getColor(R.color.share_board_text_color));
                } else {
                    mTv.setTextColor(getContext().getResources().getColor(R.color.share_board_dark_text_color));
                }
                mTv.setText(bean.title);
                Drawable drawable = getContext().getResources().getDrawable(bean.iconResId);
                // setCompoundDrawables draws with the drawable's current bounds, so they are set
                // to its minimum size here or the icon would have no size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTv.setCompoundDrawables(null, drawable, null, null);
                mTv.setOnClickListener(view -> {
                    // A disabled target closes the dialog without posting ShareDismissEvent,
                    // unlike save and cancel.
                    if (!bean.isClickWork) {
                        dismiss();
                        return;
                    }
                    // The poster is captured before the switch for every enabled target, including
                    // a save that may then return early on a double click.
                    Bitmap postCardBitmap = getPostCardBitmap();
                    switch (bean.type) {
                        case SHARE_SAVE_IMG:
                            // Only the save target guards against rapid repeat taps; a repeat
                            // returns with the dialog still open.
                            if (DoubleUtils.isFastDoubleClick()) {
                                return;
                            }
                            // The success toast shows only when the album save returns a file, but
                            // dismiss and the event happen either way.
                            if (saveBitmapPhoto(postCardBitmap) != null) {
                                HToast.show("保存成功,请到相册查看");
                            }
                            dismiss();
                            EventBus.getDefault().post(new ShareDismissEvent(true));
                            break;
                        case SHARE_WECHAT_CIRCLE:
                            // The share cases differ only in the SHARE_MEDIA value; a null capture
                            // shares nothing and leaves the dialog open.
                            if (postCardBitmap != null) {
                                final ShareHelper fileShareHelper = ShareHelper.getInstance(MapShareDialog.this.context);
                                fileShareHelper.shareBitmap(postCardBitmap, SHARE_MEDIA.WEIXIN_CIRCLE, false);
                                dismiss();
                            }
                            break;
                        case SHARE_WECHAT:
                            if (postCardBitmap != null) {
                                final ShareHelper fileShareHelper = ShareHelper.getInstance(MapShareDialog.this.context);
                                fileShareHelper.shareBitmap(postCardBitmap, SHARE_MEDIA.WEIXIN, false);
                                dismiss();
                            }
                            break;
                        case SHARE_WEIBO:
                            if (postCardBitmap != null) {
                                final ShareHelper fileShareHelper = ShareHelper.getInstance(MapShareDialog.this.context);
                                fileShareHelper.shareBitmap(postCardBitmap, SHARE_MEDIA.SINA, false);
                                dismiss();
                            }
                            break;
                        case SHARE_QQ:
                            if (postCardBitmap != null) {
                                final ShareHelper fileShareHelper = ShareHelper.getInstance(MapShareDialog.this.context);
                                fileShareHelper.shareBitmap(postCardBitmap, SHARE_MEDIA.QQ, false);
                                dismiss();
                            }
                            break;
                        case SHARE_QZONE:
                            if (postCardBitmap != null) {
                                final ShareHelper fileShareHelper = ShareHelper.getInstance(MapShareDialog.this.context);
                                fileShareHelper.shareBitmap(postCardBitmap, SHARE_MEDIA.QZONE, false);
                                dismiss();
                            }
                            break;
                        case SHARE_DD:
                            if (postCardBitmap != null) {
                                final ShareHelper fileShareHelper = ShareHelper.getInstance(MapShareDialog.this.context);
                                fileShareHelper.shareBitmap(postCardBitmap, SHARE_MEDIA.DINGTALK, false);
                                dismiss();
                            }
                            break;
                    }
                });
            }
        }
    }

    /**
     * One tile in the row: label, icon resource and type code. isClickWork defaults to true, and
     * setClickWork returns this so initData can chain it onto the constructor.
     */
    class OperationBean {
        String title;
        int iconResId;
        int type;
        boolean isClickWork = true;

        public OperationBean(String title, int iconResId, int type) {
            this.title = title;
            this.iconResId = iconResId;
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

    /**
     * Same path-filling step as check(), without reporting whether it ran.
     */
    private void initSharePosterPath() {
        if (TextUtils.isEmpty(mPosterCoverPath)) {
            mPosterCoverPath = makePosterCoverPath();
        }
    }

    private String makePosterCoverPath() {
        String localPath = null;
        final Bitmap posterBitmap = createBitmap(mPosterView);
        if (posterBitmap != null) {
            localPath = saveImage(posterBitmap);
        }
        // This capture serves only the file, so it is recycled once written; the isRecycled test
        // avoids recycling twice.
        if (posterBitmap != null && !posterBitmap.isRecycled()) {
            posterBitmap.recycle();
        }
        return localPath;
    }

    /**
     * A null bitmap shows a failure toast and returns null, so the caller skips its success toast.
     */
    private File saveBitmapPhoto(Bitmap bitmap) {
        if (bitmap == null) {
            HToast.show("分享失败");
            return null;
        }
        return ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG);
    }

    /**
     * Always captures mPosterView's content through getImage, whatever view is passed in.
     */
    public Bitmap createBitmap(View view) {
        return mPosterView.getImage();
    }

    public NewsDetailEntity getDetailEntity() {
        return detailEntity;
    }

    public void setDetailEntity(NewsDetailEntity detailEntity) {
        this.detailEntity = detailEntity;
    }

    @SuppressLint("WrongThread")
    public String saveImage(Bitmap bitmap) {
        // Lives in the app-specific external pictures directory; an existing file of the same name
        // is deleted first so the new poster replaces it.
        File f = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), getFileName());
        if (f.exists()) {
            f.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return f.getAbsolutePath();
    }

    /**
     * Call this before the user taps a target, because every capture reads whatever the poster
     * shows at that moment.
     */
    public void setData(Bitmap bitmap, String url, int type) {
        mPosterView.updateData(bitmap, url, type);
    }
}
