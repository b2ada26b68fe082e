/*
 * Bottom share sheet with the same flow as LocalShareDialog, built on the layout_share_local_old
 * layout and a LocalPosterOldView. Construction inflates the layout and lists six options, and the
 * options whose app is not installed get dark icons and ignore taps except to close the dialog. An
 * enabled tap renders the poster to a bitmap, writes a cached PNG copy once per dialog, and then
 * either saves the bitmap to the album or hands it to ShareHelper. setData and setDetailEntity
 * must come before that first tap to reach the cached file.
 */
package net.dravator.mainclient.mvp.ui.widget.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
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
import net.dravator.mainclient.mvp.model.event.VisibleEvent;
import net.dravator.mainclient.mvp.tools.business.AppInstallChecker;
import net.dravator.mainclient.mvp.tools.share_v4.ShareHelper;

import org.greenrobot.eventbus.EventBus;

public class LocalShareOldDialog extends AppCompatDialog {

    private Window mWindow;
    /**
     * Stored as an Activity through a cast in the constructor; it is passed to AppInstallChecker
     * and ShareHelper.
     */
    private Activity context;
    private RecyclerView mRecyclerView;
    private GridViewAdapter mAdapter;
    private List<OperationBean> operationBeanList = new ArrayList<>();
    private TextView tvCancel;
    /**
     * Empty until the first enabled tap writes the poster. It remains null if no bitmap could be
     * rendered, which lets a later tap retry.
     */
    private String mPosterCoverPath;
    private LocalPosterOldView mPosterView;
    /**
     * Read only for its id, which makes the cached file name differ per article.
     */
    private NewsDetailEntity detailEntity;

    /**
     * Type codes 0 to 6 in sequence; an option is handled only if its type matches one of the
     * switch cases below.
     */
    public final static int SHARE_SAVE_IMG = 0;                         //保存图片
    public final static int SHARE_WECHAT_CIRCLE = SHARE_SAVE_IMG + 1;   //微信朋友圈
    public final static int SHARE_WECHAT = SHARE_WECHAT_CIRCLE + 1;     //微信
    public final static int SHARE_WEIBO = SHARE_WECHAT + 1;             //微博
    public final static int SHARE_QQ = SHARE_WEIBO + 1;                 //QQ
    public final static int SHARE_QZONE = SHARE_QQ + 1;                 //QQ空间
    public final static int SHARE_DD = SHARE_QZONE + 1;                 //钉钉


    /**
     * getFileName builds the cached file name from this base, e.g. sharePoster_42.png for id 42.
     */
    private static final String fileName = "sharePoster";               //默认的图片名称
    private static final String postcardFileName = "sharePostCardPoster";               //默认的图片名称
    private static final String reporterFileName = "reporterSharePoster";               //记者站

    public LocalShareOldDialog(Context context) {
        this(context, R.style.SelectDateDialog);
    }

    /**
     * Without an entity the name is plain sharePoster.png, shared by every dialog, so each write
     * replaces the last one.
     */
    private String getFileName() {
        String name;
        if (detailEntity != null) {
            name = fileName + "_" + detailEntity.getId() + ".png";
        } else {
            name = fileName + ".png";
        }
        return name;
    }

    /**
     * The boolean result reports whether generation just happened; the caller ignores it. A
     * non-empty path is never regenerated for the life of this dialog.
     */
    private boolean check() {
        if (TextUtils.isEmpty(mPosterCoverPath)) {
            //没有就需要生成
            mPosterCoverPath = makePosterCoverPath();
            return true;
        }
        return false;
    }



    /**
     * Throws ClassCastException unless the context is an Activity. Calling initView here means the
     * option row is ready before show().
     */
    public LocalShareOldDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = (Activity) context;
        initView();
    }

    /**
     * Fills the list once, in display order: save (always enabled), WeChat Moments, WeChat, Weibo,
     * QQ, DingTalk. Each social option becomes a dark, inactive entry when its package is absent;
     * Moments and WeChat both depend on the same package.
     */
    private void initData() {

        operationBeanList.add(new OperationBean("保存到相册", R.mipmap.save_picture, SHARE_SAVE_IMG));

        if (AppInstallChecker.isPackageInstalled(context, "com.tencent.mm")) {
            operationBeanList.add(new OperationBean("朋友圈", R.mipmap.share_by_firends_circle, SHARE_WECHAT_CIRCLE));
        } else {
            operationBeanList.add(new OperationBean("朋友圈", R.mipmap.share_by_firends_circle_dark, SHARE_WECHAT_CIRCLE).setClickWork(false));
        }

        if (AppInstallChecker.isPackageInstalled(context, "com.tencent.mm")) {
            operationBeanList.add(new OperationBean("微信", R.mipmap.share_by_wechat, SHARE_WECHAT));
        } else {
            operationBeanList.add(new OperationBean("微信", R.mipmap.share_by_wechat_dark, SHARE_WECHAT).setClickWork(false));
        }
        if (AppInstallChecker.isPackageInstalled(context, "com.sina.weibo")) {
            operationBeanList.add(new OperationBean("微博", R.mipmap.share_weibo, SHARE_WEIBO));
        } else {
            operationBeanList.add(new OperationBean("微博", R.mipmap.share_weibo_dark, SHARE_WEIBO).setClickWork(false));
        }

        if (AppInstallChecker.isPackageInstalled(context, "com.tencent.mobileqq")) {
            operationBeanList.add(new OperationBean("QQ", R.mipmap.share_qq, SHARE_QQ));
        } else {
            operationBeanList.add(new OperationBean("QQ", R.mipmap.share_qq_dark, SHARE_QQ).setClickWork(false));
        }
        if (AppInstallChecker.isPackageInstalled(context, "com.alibaba.android.rimet")) {
            operationBeanList.add(new OperationBean("钉钉", R.mipmap.share_dd, SHARE_DD));
        } else {
            operationBeanList.add(new OperationBean("钉钉", R.mipmap.share_dd_dark, SHARE_DD).setClickWork(false));
        }
    }

    private void initSharePosterPath() {
        if (TextUtils.isEmpty(mPosterCoverPath)) {
            //生成图片在本地的路径
            mPosterCoverPath = makePosterCoverPath();
        }
    }

    /**
     * Layout first, then views; the window is set to full width, bottom gravity and content height
     * so the sheet sits along the bottom edge.
     */
    private void initView() {
        setContentView(R.layout.layout_share_local_old);
        mWindow = getWindow();
        if (mWindow != null) {
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mWindow.setAttributes(params);
        }

        mRecyclerView = findViewById(R.id.share_recyclerView);

        mPosterView = findViewById(R.id.view_poster);
        tvCancel = findViewById(R.id.tv_share_cancel);

        // Cancel posts VisibleEvent(true) after dismissing, as the save path does.
        tvCancel.setOnClickListener(v -> {
            dismiss();
            EventBus.getDefault().post(new VisibleEvent(true));
        });
        // The list must be populated before the adapter takes it.
        initData();

        mAdapter = new GridViewAdapter(operationBeanList);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The rendered bitmap is recycled after saving since only the file path is kept; null means
     * getImage gave nothing and no file exists.
     */
    private String makePosterCoverPath() {
        String imageFilName = null;
        Bitmap bitmap = createBitmap(mPosterView);
        if (bitmap != null) {
            imageFilName = saveImage(bitmap);
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return imageFilName;
    }


    /**
     * 将View转换成bitmap
     *
     * @param view 目标View
     * @return Bitmap
     */
    public Bitmap createBitmap(View view) {
        // Ignores its argument and renders from mPosterView every time.
        return mPosterView.getImage();
    }

    /**
     * 获取要分享的海报图片
     */
    private Bitmap getPostCardBitmap() {

        // check() fills mPosterCoverPath on the first call; every call returns a fresh bitmap, so
        // later taps in the same dialog can still share or save.
        check();
        return createBitmap(mPosterView);
    }

    /**
     * Data for one option; isClickWork defaults to true and is switched off through the chainable
     * setClickWork.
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

    class GridViewAdapter extends BaseQuickAdapter<OperationBean, BaseViewHolder> {

        /**
         * Zero until first computed; once positive it is reused for every bind.
         */
        private int itemWidth;

        public GridViewAdapter(List<OperationBean> data) {
            super(R.layout.share_item_girdview, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final OperationBean item) {

            // Example: a 720 px wide app screen gives (int)(720 / 4.5f) = 160 px per item.
            if (itemWidth == 0) {
                //一屏显示4.5个
                itemWidth = (int) (((float) ScreenUtils.getAppScreenWidth()) / 4.5f);
            }
            // Skipped while the width is 0, for example when the screen width reads 0; the row
            // then keeps its layout width.
            if (itemWidth > 0) {
                LinearLayout view = helper.getView(R.id.ll_share_root_container);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = itemWidth;
                view.requestLayout();
            }
            TextView text = helper.getView(R.id.tv_shareGridItem);
            if (item != null) {

                if (item.isClickWork()) {
                    text.setTextColor(getContext().getResources().getColor(R.color.share_board_text_color));

                } else {
                    text.setTextColor(getContext().getResources().getColor(R.color.share_board_dark_text_color));
                }

                text.setText(item.title);

                Resources resources = getContext().getResources();
                // Bounds must be set before setCompoundDrawables, otherwise the icon is not drawn;
                // the minimum size keeps it at its own dimensions.
                Drawable drawable = resources.getDrawable(item.iconResId);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                //显示在按钮上面
                text.setCompoundDrawables(null, drawable, null, null);
                text.setOnClickListener(v -> {

                    if (!item.isClickWork) {
                        //不可用时直接关闭
                        dismiss();
                        return;
                    }

                    // Runs for every enabled option before dispatch, so whichever type is tapped
                    // first creates the cached file.
                    Bitmap bitmap = getPostCardBitmap();

                    switch (item.type) {
                        case SHARE_SAVE_IMG:
                            // A repeat tap within the guard window leaves the dialog open and
                            // saves nothing; the other options have no such guard.
                            if (DoubleUtils.isFastDoubleClick()) {
                                return;
                            }
                            //保存图片
                            if (saveBitmapPhoto(bitmap) != null) {
                                HToast.show("保存成功,请到相册查看");
                            }
                            dismiss();
                            EventBus.getDefault().post(new VisibleEvent(true));
                            break;
                        case SHARE_WECHAT_CIRCLE:
                            // The share paths need a non-null bitmap to share and close; otherwise
                            // the tap has no visible effect.
                            if (bitmap != null) {
                                //朋友圈
                                ShareHelper.getInstance(context).shareBitmap(bitmap, SHARE_MEDIA.WEIXIN_CIRCLE, false);
                                dismiss();
                            }
                            break;
                        case SHARE_WECHAT:
                            if (bitmap != null) {
                                //微信
                                ShareHelper.getInstance(context).shareBitmap(bitmap, SHARE_MEDIA.WEIXIN, false);
                                dismiss();
                            }
                            break;
                        case SHARE_WEIBO:
                            if (bitmap != null) {
                                //微博
                                ShareHelper.getInstance(context).shareBitmap(bitmap, SHARE_MEDIA.SINA, false);
                                dismiss();
                            }
                            break;
                        case SHARE_QQ:
                            if (bitmap != null) {
                                //QQ
                                ShareHelper.getInstance(context).shareBitmap(bitmap, SHARE_MEDIA.QQ, false);
                                dismiss();
                            }
                            break;
                        case SHARE_QZONE:
                            if (bitmap != null) {
                                //QQ空间
                                ShareHelper.getInstance(context).shareBitmap(bitmap, SHARE_MEDIA.QZONE, false);
                                dismiss();
                            }
                            break;
                        case SHARE_DD:
                            if (bitmap != null) {
                                //钉钉分享
                                ShareHelper.getInstance(context).shareBitmap(bitmap, SHARE_MEDIA.DINGTALK, false);
                                dismiss();
                            }
                            break;
                    }
                });
            }
        }
    }

    /**
     * Reports a null bitmap with the failure toast; a non-null File counts as a successful album
     * save.
     */
    private File saveBitmapPhoto(Bitmap bitmap) {
        if (bitmap == null) {
            HToast.show("分享失败");
            return null;
        }
        return ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG);
    }

    /**
     * Deletes any old file of the same name, then compresses into it; the bitmap must not be null.
     * Failures are printed and swallowed, and the absolute path is returned whether or not the
     * write worked.
     */
    @SuppressLint("WrongThread")
    public String saveImage(Bitmap bitmap) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), getFileName());
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Must precede the first enabled tap for the new content to reach the cached file, which is
     * written only once.
     */
    public void setData(String title, Bitmap thumb, String description, String url, int mediaType) {
        mPosterView.updateData(title, thumb, description, url, mediaType);
    }

    public NewsDetailEntity getDetailEntity() {
        return detailEntity;
    }

    /**
     * Set it before the first enabled tap, or the cached file keeps the name chosen without it.
     */
    public void setDetailEntity(NewsDetailEntity detailEntity) {
        this.detailEntity = detailEntity;
    }
}
