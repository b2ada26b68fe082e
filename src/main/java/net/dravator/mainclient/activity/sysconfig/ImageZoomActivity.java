/*
 * Displays one image file passed as the filePath extra. onCreate binds the views, titles the
 * screen with the file name and calls UpdateUI, which decodes the file, shows it and writes its
 * size and pixel dimensions. ImageMatrix applies the current degree, scale and reverseflag to a
 * downsampled copy, overwrites the same file with the result and redraws from disk.
 * Transformations are therefore persisted to the file rather than held only in memory.
 */
package net.dravator.mainclient.activity.sysconfig;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import net.dravator.mainclient.widget.UIAlertView;

import java.io.File;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.util.file.CacheFileUtils;
import net.dravator.mainclient.util.midea.ImageDispose;

/**
 * <p>描述:图片查看</p>
 */
public class ImageZoomActivity extends BaseActivity implements View.OnClickListener {

    public static final int IMAGESUCCESS = 10001, CANCLE = 10002;
    TextView TV_Title, TV_Info;
    private ImageView headImg;
    private ImageButton IB_LogoImg, IB_Setup;
    File mfile;
    String strFormat_ImageZoom;
    private int imgWidth, imgHeight;

    private UIAlertView alertView;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagezoom);
        TV_Title = (TextView) findViewById(R.id.TV_Title);
        alertView = (UIAlertView) findViewById(R.id.alertView);
        TV_Info = (TextView) findViewById(R.id.TV_Info);
        headImg = (ImageView) findViewById(R.id.img);
        Bundle bundle = getIntent().getExtras();
        // Without a usable path mfile stays null and the image view stays empty.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("filePath"))) {
            mfile = new File(bundle.getString("filePath"));
            TV_Title.setText(mfile.getName());
            UpdateUI(mfile);
        }
    }

    float scale = 1.0f;
    float degree = 0f;
    int reverseflag = 0;
    private long delayMillis;
    float ScaleDefault;

    private void ImageMatrix() {
        // With all three at their neutral values (0 degrees, no flip, scale 1), the file is
        // redisplayed without being rewritten.
        if (degree == 0 && reverseflag == 0 && scale == 1) {
            UpdateUI(mfile);
        } else {
            // Decoding is bounded to 720 by 1280, and the source bitmap is recycled as soon as the
            // transformed copy exists.
            Bitmap bm = ImageDispose.getBitmapFromFile(mfile, 720, 1280);
            Bitmap bmp = ImageDispose.toMatrix(bm, degree, scale, reverseflag);
            bm.recycle();
            System.gc();
            // The view is only redrawn when the save reports success; otherwise it keeps the
            // previous image.
            if (CacheFileUtils.SaveFile(mfile, ImageDispose.Bitmap2Bytes(bmp))) {
                UpdateUI(mfile);
            }
            bmp.recycle();
            System.gc();
        }
    }

    private void UpdateUI(File f) {
        // Files whose names CacheFileUtils does not accept as images are ignored without any
        // message.
        if (f != null && CacheFileUtils.isImageFile(f.getName())) {
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
                imgHeight = bitmap.getHeight();
                imgWidth = bitmap.getWidth();
                headImg.setImageBitmap(bitmap);
                // Example: a 640 by 480 file shows its formatted byte size followed by [640 x
                // 480].
                TV_Info.setText(CacheFileUtils.Format_Size(String.valueOf(f.length())) + " [" + imgWidth + " x " + imgHeight + "]");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }


    }


}
