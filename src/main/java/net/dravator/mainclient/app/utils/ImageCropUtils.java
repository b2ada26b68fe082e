/*
 * Opens the UCrop screen for a local image with a fixed square, circle-dimmed crop frame, no
 * free-style resizing and no scaling. The output goes to a new file in the picture library's disk
 * cache directory, named from the current time plus the type string that getLastImgType returns
 * for the source path. start launches the crop activity from the given activity, so the cropped
 * result comes back through that activity's result handling, not from this method.
 */
package net.dravator.mainclient.app.utils;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.FileUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * 图片裁剪工具类
 */
public class ImageCropUtils {

    /**
     * 裁剪图片
     *
     * @param activity 上下文
     * @param path     图片路径
     */
    public static void cropImage(AppCompatActivity activity, String path) {
        UCrop.Options options = new UCrop.Options();
        String mimeType = PictureMimeType.getLastImgType(path);
        // 裁剪是否使用圆形
        options.setCircleDimmedLayer(true);
        // 是否隐藏状态栏
        options.setHideBottomControls(false);
        // 裁剪框拖动
        options.setDragFrameEnabled(false);
        //  设置裁剪格式
        if (mimeType.contains("png") || mimeType.contains("PNG")) {
            options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        } else {
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        }
        // 是否手动输入裁剪尺寸
        options.setFreeStyleCropEnabled(false);
        // 压缩比 0-100
        options.setCompressionQuality(90);
        // 是否允许缩放图片
        options.setScaleEnabled(false);
        // The 1:1 aspect ratio combined with the disabled free-style crop keeps the result square
        // whatever the source dimensions.
        UCrop.of(Uri.fromFile(FileUtils.getFileByPath(path)),
                Uri.fromFile(new File(PictureFileUtils.getDiskCacheDir(activity.getApplicationContext()),
                        System.currentTimeMillis() + mimeType)))
                .withAspectRatio(1.0F, 1.0F)
                .withOptions(options)
                .start(activity);
    }
}
