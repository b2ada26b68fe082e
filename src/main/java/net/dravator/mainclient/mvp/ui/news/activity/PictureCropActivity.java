/*
 * Lets the user crop one image and returns the saved file's path to the caller. onCreate reads a
 * free-style flag, a fixed ratio and an image path from the intent, shows a loading dialog and
 * hands the path to ImageCompressor. On success, loadImage shows the result in the IMGView, closes
 * the dialog and switches the view to clip mode. Reduce and rotate use their ratio-keeping
 * variants when a ratio was given, and the ratio dialog is offered only when none was. Saving
 * clips the image, writes a PNG under the app's external pictures folder and sets RESULT_OK only
 * if that file exists.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.dialog.PictureLoadingDialog;
import com.lantavel.picture_edit.CompressListener;
import com.lantavel.picture_edit.ImageCompressor;
import com.lantavel.picture_edit.core.EditMode;
import com.lantavel.picture_edit.view.IMGView;

import imageutil.BitmapLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;

public class PictureCropActivity extends FragmentActivity implements View.OnClickListener {

    private IMGView imageCanvas;
    private ImageButton saveButton;
    private ImageButton cancelButton;
    private TextView reduceButton;
    private ImageView rotateButton;
    private ImageView ratioButton;

    /**
     * Both values come from the intent in onCreate. A ratio of 0 means no fixed ratio: it selects
     * the plain reduce and rotate calls and keeps the ratio button visible.
     */
    private boolean freeStyleCropEnabled = true;
    private float ratio = 0;
    /** 当前图像，默认原始图像 */
    private Bitmap currentBitmap;
    private TextView tipText;

    /**
     * Public constants for callers: the request code, and the result extra key that holds the
     * saved file's absolute path.
     */
    public static final int REQUEST_CODE_CROP = 0x11106;
    public static final String RESULT_PATH_EXTRA = "PICTURE_CROP_PATH";

    public static final String FILE_NAME_PREFIX = "picture_xhs_collect_";

    PictureLoadingDialog loadingDialog;

    /**
     * Path handed to ImageCompressor. When it is null nothing is loaded, and the loading dialog
     * stays open until the activity finishes.
     */
    String imageUri;

    /**
     * Runs from the compressor's success callback with the compressed file. If the bitmap cannot
     * be loaded, the activity finishes without setting a result.
     */
    private void loadImage(File originFile) {
        Uri uri = Uri.fromFile(originFile);
        if (null != uri) {
            Bitmap loadedBitmap = BitmapLoader.load(this, uri);
            if (loadedBitmap != null) {
                currentBitmap = loadedBitmap;
                imageCanvas.setImageBitmap(loadedBitmap);
                dismissLoadingDialog();
                // Only the three values the ratio dialog also offers (1, 0.5625 for 9/16 and 0.75
                // for 3/4) are applied to the clip frame. Any other nonzero value still hides the
                // ratio button and switches reduce and rotate, but leaves the frame as it is.
                if (ratio == 1 || ratio == 0.5625f || ratio == 0.75f) {
                    imageCanvas.changeClipRatio(ratio);
                }
                // The free-style setting and clip mode are applied 500 ms after the bitmap has
                // been set.
                imageCanvas.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imageCanvas.setFreeStyleCropEnabled(freeStyleCropEnabled);
                        imageCanvas.setMode(EditMode.CLIP);
                    }
                }, 500);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void processImageUri() {
        if (null == imageUri) { // 没有图片地址，不处理
            return;
        }

        // Only onSuccess acts here: it passes the compressed file to loadImage.
        ImageCompressor.compress(this, imageUri, new CompressListener() {
            @Override
            public void onCompletion() {

            }

            @Override
            public void onSuccess(@NonNull File file) {
                loadImage(file);
            }
        });

    }

    /**
     * Shows a full-width bottom sheet with three preset ratios and a cancel option. Each choice
     * changes the clip ratio and closes the sheet, but none changes the ratio field, so reduce and
     * rotate keep following the intent's value.
     */
    private void showRatioDialog() {
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_dialog, null);
        bottomDialog.setContentView(contentView);
        contentView.findViewById(R.id.ratio_1_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageCanvas.changeClipRatio(1f);
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.ratio_4_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 4:3 choice passes 3/4 = 0.75 and the 16:9 choice passes 9/16 = 0.5625, the
                // same values loadImage accepts from the intent.
                imageCanvas.changeClipRatio(3 / 4f);
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.ratio_16_9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageCanvas.changeClipRatio(9 / 16f);
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.ratio_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        // The params are read after setContentView has attached the view, and the width is then
        // forced to the full display width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.show();
    }

    /**
     * 关闭loading
     */
    protected void dismissLoadingDialog() {
        // Exceptions from dismiss are caught and printed, so finish and loadImage can call this
        // whatever state the dialog is in.
        try {
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存当前图像到新的文件
     */
    @SuppressLint("WrongThread")
    public File saveBitmapToFile(Bitmap bitmap) {
        // The millisecond time keeps names apart; a time of 1000, for example, gives
        // picture_xhs_collect_1000.png.
        final String fileName = FILE_NAME_PREFIX + new Date().getTime() + ".png";

        File cropImageFile = new File(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);

        try {
            if (cropImageFile.exists()) {
                cropImageFile.delete();
            }
            FileOutputStream fos = new FileOutputStream(cropImageFile);
            // Use the compress method on the BitMap object to write image to the OutputStream
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // When compress reports failure the file is deleted, and the caller detects this
            // through exists().
            if (!written) {
                cropImageFile.delete();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            cropImageFile.delete();
        } catch (IOException e) {
            e.printStackTrace();
            cropImageFile.delete();
        }
        // The file is returned either way; after a failed write it is deleted, so it does not exist.
        return cropImageFile;

    }

    @Override
    public void finish() {
        dismissLoadingDialog();
        super.finish();
    }

    @Override
    public void onClick(View v) {
        // 保存退出
        if (v == saveButton) {
            // doClip applies the current frame before saveBitmap reads the image. If the saved
            // file does not exist, the activity finishes with no result set.
            imageCanvas.doClip();
            final File file = saveBitmapToFile(imageCanvas.saveBitmap());
            if (file.exists()) {
                Intent intent = new Intent();
                intent.putExtra(RESULT_PATH_EXTRA, file.getAbsolutePath());
                setResult(RESULT_OK, intent);
            }
            finish();
        } else if (v == cancelButton) {
            finish();
        } else if (v == reduceButton) {
            if (0 == ratio) {
                imageCanvas.reduceClip();
            } else {
                imageCanvas.reduceClipWithRatio();
            }
        } else if (v == rotateButton) {
            if (ratio == 0) {
                imageCanvas.rotateClip();
            } else {
                imageCanvas.rotateClipWithRatio();
            }
        } else if (v == ratioButton) {
            showRatioDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setLightMode(this, false);
        setContentView(R.layout.activity_picture_crop);

        // Defaults when the extras are absent: free-style cropping on, ratio 0 and a null image
        // path.
        freeStyleCropEnabled = getIntent().getBooleanExtra("freeStyleCropEnabled", true);
        ratio = getIntent().getFloatExtra("USE_RATION", 0);
        imageUri = getIntent().getStringExtra("EXTRA_PIC_EDIT_IMAGE_URI");


        imageCanvas = findViewById(R.id.image_canvas);

        saveButton = findViewById(R.id.ib_picture_edit_bottom_save);
        cancelButton = findViewById(R.id.ib_picture_edit_bottom_cancel);

        reduceButton = findViewById(R.id.ib_picture_crop_bottom_reduce);
        rotateButton = findViewById(R.id.ib_picture_crop_bottom_rotate);
        ratioButton = findViewById(R.id.ib_picture_crop_bottom_ratio);

        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        reduceButton.setOnClickListener(this);
        rotateButton.setOnClickListener(this);
        ratioButton.setOnClickListener(this);

        // Save stays disabled for the first second. The delayed runnable then enables it whether
        // or not the image has loaded.
        saveButton.setEnabled(false);

        if (ratio != 0) { // 按钮显示隐藏
            ratioButton.setVisibility(View.GONE);
        }

        processImageUri();

        saveButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                saveButton.setEnabled(true);
            }
        }, 1000);
        // Compression is started before the dialog is shown. showLoadingDialog does nothing once
        // the activity is finishing; otherwise it closes any existing dialog and shows a new one.
        showLoadingDialog();

    }

    /**
     * 截图loading
     */
    protected void showLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        dismissLoadingDialog();
        loadingDialog = new PictureLoadingDialog(this);
        loadingDialog.show();
    }


}
