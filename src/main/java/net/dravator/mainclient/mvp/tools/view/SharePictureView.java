/*
 * Builds a share card from user data and turns it into a PNG file. populate stores the user fields
 * and starts loadImages, which fills the texts and then loads the head image followed by the code
 * picture. When that chain finishes, whether or not the loads succeed, shareBitmap measures and
 * draws the view into a 375 by 540 dp bitmap, saves it under a fixed file name, recycles it and
 * hands the file path to the callback. Glide delivers target callbacks on the main thread, so the
 * capture and the file write run there.
 */
package net.dravator.mainclient.mvp.tools.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.dravator.xinhuasdk.imageloader.config.GlideHelper;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.PhoneNumberMasker;

public class SharePictureView extends FrameLayout {
    /**
     * Sizes in dp, converted to pixels for measure, layout and the bitmap size.
     */
    private final int width = 375;
    private final int height = 540;
    private String userNickName;
    private String userGradeLevelName;
    private String userHeadImagePath;
    private String downloadImagePath;
    private int userGradeLevel;
    private String userGradeInfo;
    private Context context;
    private ImageView headImageView;
    private ImageView codePictureView;
    private TextView nicknameView;
    private TextView gradeView;
    private TextView gradeInfoView;
    private ShareSuccessCallback createSharePictureSuccess;
    /**
     * Read once in initViews and filled with the level number, then the level name, in that order.
     */
    private String gradeInfoFormat;
    /**
     * Used both as the badge prefix, for example "LV12", and as the anchor searched for in the
     * grade info text.
     */
    private static final String LEVEL_PREFIX = "LV";

    public SharePictureView(Context context) {
        this(context, null);
    }

    public SharePictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SharePictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be set before initViews, which reads this field to load the format string.
        this.context = context;
        initViews();
    }

    private void initViews() {
        View view = inflate(getContext(), R.layout.layout_create_integra_share_view, this);
        headImageView = view.findViewById(R.id.iv_user_headImage);
        codePictureView = view.findViewById(R.id.iv_code_picture);
        nicknameView = view.findViewById(R.id.tv_user_nickname);
        gradeView = view.findViewById(R.id.tv_user_grade);
        gradeInfoView = view.findViewById(R.id.tv_share_integral_grade_info);
        gradeInfoFormat = context.getString(R.string.share_integral_grade_info);
    }

    /**
     * The bitmap is recycled after saving. The callback gets a null path when no bitmap was
     * captured or saved.
     */
    private void shareBitmap(ShareSuccessCallback callback) {
        Bitmap bitmap = captureBitmap();
        String url = null;
        if (bitmap != null) {
            url = saveBitmap(bitmap);
        }
        // Recycling waits until saveBitmap has finished compressing, because the pixels are needed
        // until then.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (callback != null) {
            callback.onSuccess(url);
        }
    }

    private SpannableString buildGradeInfoText() {
        // Non-empty grade info is used as given, with each literal backslash-n pair turned into a
        // real line break; otherwise the text comes from the format string.
        String text = TextUtils.isEmpty(userGradeInfo) ? String.format(gradeInfoFormat, userGradeLevel, userGradeLevelName) : userGradeInfo.replace("\\n", "\n");
        SpannableString spannableString = null;
        try {
            // Counts the level's digits plus the level name's length plus 3. For example, level 12
            // with a 4-character name gives 2 + 4 + 3 = 9, so with "LV" at index 5 the colour
            // covers 5 to 14.
            int textColorStartIndex = String.valueOf(userGradeLevel).length() + (TextUtils.isEmpty(userGradeLevelName) ? 0 : userGradeLevelName.length()) + 3;
            int startIndex = text == null ? 0 : text.indexOf(LEVEL_PREFIX);
            spannableString = new SpannableString(text);
            ForegroundColorSpan span_colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_integral_count));
            spannableString.setSpan(span_colorSpan, startIndex, textColorStartIndex + startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    /**
     * 加载头像和二维码图片
     *
     * @param callback
     */
    @SuppressLint("SetTextI18n")
    public void loadImages(final ImageReadyCallback callback) {
        // The nickname is passed through PhoneNumberMasker before display.
        String phoneNumber = PhoneNumberMasker.maskPhoneNumber(userNickName);
        nicknameView.setText(phoneNumber);
        gradeView.setText(LEVEL_PREFIX + userGradeLevel);
        gradeInfoView.setText(buildGradeInfoText());

        // The code picture loads after the head image. Only the code-picture load, success or
        // failure, triggers the callback.
        ImageLoader.with(context).placeholder(AppCacheUtils.getDefaultHeadIcon(context)).circleCrop().load(userHeadImagePath).into(headImageView);
        // A second load of the same head image, so that the bitmap is set on the view before the
        // code picture step begins. Either outcome continues the chain, so a failed head image
        // still produces a card.
        GlideHelper.with(context).asBitmap().circleCrop().load(userHeadImagePath).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                loadCodePicture(callback);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                headImageView.setImageBitmap(resource);
                loadCodePicture(callback);
            }
        });
    }

    private void loadCodePicture(final ImageReadyCallback callback) {
        // The placeholder is not drawn by this target; on failure codePictureView keeps whatever
        // image it already had.
        GlideHelper.with(context).asBitmap().placeholder(R.mipmap.share_code_picture).load(downloadImagePath).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onReady();
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                codePictureView.setImageBitmap(resource);
                if (callback != null) {
                    callback.onReady();
                }
            }
        });
    }

    public Bitmap captureBitmap() {
        // At density 3 this gives 1125 by 1620 px, about 7.3 MB in ARGB_8888.
        int pixelWidth = (int) DensityUtils.dpToPx(context, width);
        int pixelHeight = (int) DensityUtils.dpToPx(context, height);
        // The exact measure and the layout at the origin give the view the full card size,
        // whatever size its parent assigned.
        measure(View.MeasureSpec.makeMeasureSpec(pixelWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(pixelHeight, View.MeasureSpec.EXACTLY));
        layout(0, 0, pixelWidth, pixelHeight);
        Bitmap bitmap = Bitmap.createBitmap(pixelWidth, pixelHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        draw(canvas);

        return bitmap;
    }

    public ShareSuccessCallback getCreateSharePictureSuccess() {
        return createSharePictureSuccess;
    }

    public String getDownloadImagePath() {
        return downloadImagePath;
    }

    public String getUserGradeInfo() {
        return userGradeInfo;
    }

    public int getUserGradeLevel() {
        return userGradeLevel;
    }

    public String getUserGradeLevelName() {
        return userGradeLevelName;
    }

    public String getUserHeadImagePath() {
        return userHeadImagePath;
    }

    public String getUserNickName() {
        return userNickName;
    }

    @SuppressLint("WrongThread")
    public String saveBitmap(Bitmap bm) {
        // The file name is fixed, so each save replaces the previous image, and earlier paths lead
        // to the newest one.
        File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File targetFile = new File(externalFilesDir, "shareImage.png");
        // The old file is deleted first, so a failed write does not leave the previous image at
        // the returned path.
        if (targetFile.exists()) {
            targetFile.delete();
        }

        // Write errors are logged and null is returned.
        try {
            FileOutputStream output = new FileOutputStream(targetFile);
            boolean compressed = bm.compress(Bitmap.CompressFormat.PNG, 100, output);
            output.flush();
            output.close();
            // A compress failure still closes the stream but returns null instead of the path.
            if (!compressed) {
                return null;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return targetFile.getAbsolutePath();
    }

    @SuppressLint("WrongThread")
    public void populate(String userHeadImagePath, String downloadImagePath, String userNickName, String userGradeInfo, String userGradeLevelName, int userGradeLevel, ShareSuccessCallback callback) {
        setUserHeadImagePath(userHeadImagePath);
        setDownloadImagePath(downloadImagePath);
        setUserNickName(userNickName);
        setUserGradeInfo(userGradeInfo);
        setUserGradeLevelName(userGradeLevelName);
        setUserGradeLevel(userGradeLevel);
        // The callback argument is passed straight through to shareBitmap; the stored
        // createSharePictureSuccess is not consulted.
        loadImages(() -> shareBitmap(callback));
    }

    public void setCreateSharePictureSuccess(ShareSuccessCallback createSharePictureSuccess) {
        this.createSharePictureSuccess = createSharePictureSuccess;
    }

    public void setDownloadImagePath(String downloadImagePath) {
        this.downloadImagePath = downloadImagePath;
    }

    public void setUserGradeInfo(String userGradeInfo) {
        this.userGradeInfo = userGradeInfo;
    }

    public void setUserGradeLevel(int userGradeLevel) {
        this.userGradeLevel = userGradeLevel;
    }

    public void setUserGradeLevelName(String userGradeLevelName) {
        this.userGradeLevelName = userGradeLevelName;
    }

    public void setUserHeadImagePath(String userHeadImagePath) {
        this.userHeadImagePath = userHeadImagePath;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public interface ShareSuccessCallback {
        /**
         * 产出图片后执行的回调
         *
         * @param path
         */
        void onSuccess(String path);
    }

    public interface ImageReadyCallback {
        /**
         * 加载Image后执行的回调
         */
        void onReady();
    }
}
