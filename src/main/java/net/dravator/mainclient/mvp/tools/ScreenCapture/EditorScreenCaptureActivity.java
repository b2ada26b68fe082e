/*
 * Opens a screenshot for markup, then saves or shares the edited image. The entry type and image
 * path come from the bundle. System-capture and AR entries decode the file at that path, and
 * otherwise the bitmap held by ScreenCaptureHolder is loaded; the holder is released when the
 * screen is destroyed. The drawing view gets a red pen of width 10, and its undo-state callback
 * swaps the undo icon and the label colour. Save writes the current edited bitmap to the album as
 * PNG, and share hands that bitmap to a picture-only share dialog.
 */
package net.dravator.mainclient.mvp.tools.ScreenCapture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.umeng.socialize.UMShareAPI;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;

import app.image.BitmapUtil;

@Route(path = "/sys/SYS_EDIT_SCREEN_CAPTURE")
public class EditorScreenCaptureActivity extends HBaseTitleActivity {


    /**
     * Same key string that initBundle reads the path from.
     */
    public static final String EXTRA_CAPTURE_PATH = "SysCaptureImgPath";


    @BindView(R.id.iv_uodo)
    ImageView iv_undo;//撤销.按钮
    @BindView(R.id.tv_undo)
    TextView tv_undo;//撤销说明


    @BindView(R.id.img_screenshot)
    DrawingView mDrawingView;


    private String sysCaptureImgPath = "";


    @BindView(R.id.ll_undo)
    LinearLayout ll_undo;
    @BindView(R.id.ll_save_screen_picture)
    LinearLayout ll_save;


    ShareBoardDialog shareBoardDialog = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed on to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_editor_screencapture;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            // A missing key falls back to app capture. A null bundle keeps both defaults.
            enterType = bundle.getInt("ENTER_TYPE", ENTER_TYPE_APPCAPTURE);
            sysCaptureImgPath = bundle.getString("SysCaptureImgPath", "");
        }
        return super.initBundle(bundle);
    }

    private Bitmap getBitmapFormLocal(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // AR images are scaled against the screen width and height by BitmapUtil.scaleFile. All
        // other entries are decoded at full size.
        if (enterType == ENTER_TYPE_AR) {
            return BitmapUtil.scaleFile(path, (int) DensityUtils.getScreenWidth(this), (int) DensityUtils.getScreenHeight(this));
        }
        return BitmapFactory.decodeFile(path);
    }

    public static final int ENTER_TYPE_APPCAPTURE = 0;
    public static final int ENTER_TYPE_SYSTEMCAPTURE = 1;
    public static final int ENTER_TYPE_AR = 2;

    /**
     * Same key string that initBundle reads the entry type from.
     */
    public static final String EXTRA_ENTER_TYPE = "ENTER_TYPE";


    private int enterType = ENTER_TYPE_APPCAPTURE;

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // initShareDialog reads enterType, so it reflects the bundle value only because initBundle
        // has already set it.
        shareBoardDialog = initShareDialog();
        loadTitle();//头部和尾部（发布）部分

        initPaintMode();//画笔尺寸和颜色

        //撤销和复原状态的转换
        mDrawingView.setCanDrawBackListener(new DrawingView.CanDrawBackListener() {
            @Override
            public void onCanDrawBackChanged(boolean canDraw) {
                // canDraw is true while at least one stroke can be undone.
                if (canDraw) {
                    iv_undo.setImageResource(R.mipmap.undo_back);
                    tv_undo.setTextColor(Color.parseColor("#1C1C1C"));
                } else {
                    iv_undo.setImageResource(R.mipmap.uodo_dark);
                    tv_undo.setTextColor(Color.parseColor("#999999"));
                }
            }
        });
        //设置图片路径
        if ((ENTER_TYPE_SYSTEMCAPTURE == enterType || enterType == ENTER_TYPE_AR) && !TextUtils.isEmpty(sysCaptureImgPath)) {
            // The path is used only for system and AR entries with a non-empty path. A null decode
            // result is ignored by loadBitmap.
            Bitmap bitmap = getBitmapFormLocal(sysCaptureImgPath);
            mDrawingView.loadBitmap(bitmap);
        } else if (ScreenCaptureHolder.getBitmap() != null) {
            mDrawingView.loadBitmap(ScreenCaptureHolder.getBitmap());
        }

        // Runs after decoding, for every entry type, so the image lives only in memory from here
        // on.
        FileUtils.delete(sysCaptureImgPath);

        //撤销按钮
        ll_undo.setOnClickListener(view -> {
            mDrawingView.undo();
        });
        //保存功能
        ll_save.setOnClickListener(view -> {
            // save2Album runs on this thread between these two calls. A non-null result counts as
            // success.
            view.setClickable(false);
            if (ImageUtils.save2Album(mDrawingView.getImageBitmap(), Bitmap.CompressFormat.PNG) != null) {
                ToastUtils2.show("保存成功,请到相册查看");
            } else {
                ToastUtils2.show("保存失败");
            }
            view.setClickable(true);
        });
    }

    //设置画笔尺寸和颜色
    private void initPaintMode() {
        // Must come first, because it creates the paint that setPenSize and setPenColor change.
        mDrawingView.enableDrawing();//2进入蓄势待发状态
        mDrawingView.setPenSize(10);//3画笔尺寸
        mDrawingView.setPenColor(getResources().getColor(R.color.red));//4设置画笔颜色


    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    private ShareBoardDialog initShareDialog() {
        ShareBoardDialog build = new ShareBoardDialog.Builder(this).withNeedCollection(false).withNeedShowFontSizeBar(false).withNeedShowReport(false).withOnlyPictureShare(true).withNeedCopyLink(false).build();
        // AR entries set withoutMerge to true and all other entries set it to false.
        if (enterType == ENTER_TYPE_AR) {
            build.setWithoutMerge(true);
        } else {
            build.setWithoutMerge(false);
        }
        return build;
    }

    //头部(标题和分享)和尾部（保存）
    private void loadTitle() {
        mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
        mTitleBar.setLeftBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.closeActivity(EditorScreenCaptureActivity.this);
            }
        });
        mTitleBar.setRightBtnOnlyImage(R.mipmap.share_picture);
        mTitleBar.setRightBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareBoardDialog != null) {
                    if (mDrawingView != null) {
                        // Always shares the current edited bitmap, with an empty local path.
                        shareBoardDialog.setBitmap(mDrawingView.getImageBitmap());
                        shareBoardDialog.setLocalPath("");
                    }
                    shareBoardDialog.show();
                }
            }
        });

        mTitleBar.setTitle("划重点");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ScreenCaptureHolder.release();
    }


}
