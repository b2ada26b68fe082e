package net.dravator.mainclient.app.utils;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.FileUtils;
import com.dravator.luck.picture.lib.config.c_2;
import com.dravator.luck.picture.lib.tools.j_2;
import com.dravator.yalantis.ucrop.b_2;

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
        // The same value is tested for PNG and appended to the output file name, so a null here
        // throws at the contains check.
        b_2.a_2 options = new b_2.a_2();
        String mimeType = c_2.f(path);
        // 裁剪是否使用圆形
        options.l(true);
        // 是否隐藏状态栏
        options.M(false);
        // 裁剪框拖动
        options.N(false);
        //  设置裁剪格式
        if (mimeType.contains("png") || mimeType.contains("PNG")) {
            options.n(Bitmap.CompressFormat.PNG);
        } else {
            options.n(Bitmap.CompressFormat.JPEG);
        }
        // 是否手动输入裁剪尺寸
        options.k(false);
        // 压缩比 0-100
        options.p(90);
        // 不压缩gif
        options.C(true);
        // 是否允许缩放图片
        options.B(false);
        // The output name is the current time in milliseconds followed by the same value.
        b_2.i(Uri.fromFile(FileUtils.getFileByPath(path)),
                Uri.fromFile(new File(j_2.o(activity.getApplicationContext()),
                        System.currentTimeMillis() + mimeType)))
                .v(1.0F, 1.0F)
                .x(options)
                .n(activity);
    }
}
