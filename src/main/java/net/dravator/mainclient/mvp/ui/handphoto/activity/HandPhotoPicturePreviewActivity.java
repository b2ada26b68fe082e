/*
 * Shows one freshly taken photo and lets the user keep it, retake it or leave. launchSelf puts a
 * MediaInfo list into the intent extras, and initBundle reads it back into mediaInfosShooted.
 * initData then loads the first entry's file with Glide; only that first entry is ever used.
 * Confirming saves the file to the gallery, wraps the returned path in a one-element LocalMedia
 * list, navigates to the submit route and closes. Cancel deletes the file and reopens the
 * recorder, and back deletes the file and closes.
 */
package net.dravator.mainclient.mvp.ui.handphoto.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.demo.recorder.bean.AlivcRecordInputParam;
import com.aliyun.svideo.base.utils.FastClickUtil;
import com.aliyun.svideo.common.utils.FileUtils;
import com.aliyun.svideo.media.MediaInfo;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import java.io.File;
import java.util.ArrayList;

import javax.annotation.Nullable;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.MediaFileUtils;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;

public class HandPhotoPicturePreviewActivity extends HBaseActivity {

    /**
     * Shared key between launchSelf, which writes the list, and initBundle, which reads it.
     */
    public static String BUNDLE_KEY_PICTURE_TRANS = "BUNDLE_KEY_PICTURE_TRANS";

    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.aliyun_back)
    ImageView aliyunBack;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Stays null when the activity starts without the extra, so every use checks for null and
     * emptiness first.
     */
    ArrayList<MediaInfo> mediaInfosShooted;


    public HandPhotoPicturePreviewActivity() {
    }

    /**
     * 接收第一个页面传过来的数据
     */
    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            // A missing key also leaves the field null, so later steps quietly do nothing.
            mediaInfosShooted = bundle.getParcelableArrayList(BUNDLE_KEY_PICTURE_TRANS);
        }
        return super.initBundle(bundle);
    }

    public static void launchSelf(Context mContext, ArrayList<MediaInfo> list) {
        // With a null context nothing starts and no error is raised.
        if (mContext == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // A null or empty list is accepted here; the screen then shows no image and confirm does
        // nothing.
        bundle.putParcelableArrayList(BUNDLE_KEY_PICTURE_TRANS, list);
        Intent show = new Intent(mContext, HandPhotoPicturePreviewActivity.class);
        show.putExtras(bundle);
        mContext.startActivity(show);
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        StatusBarUtils.setTransparentStatusBar(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_handphoto_preview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only index 0 is shown; any further entries are ignored.
        if (mediaInfosShooted != null && mediaInfosShooted.size() > 0)
            Glide.with(this).load(mediaInfosShooted.get(0).filePath).into(ivPicture);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        //处理点击事件
        initHandPhotoEvent();
    }

    /**
     * 处理Activity中事件
     */
    private void initHandPhotoEvent() {
        tvSure.setOnClickListener(v -> {
            // Drops taps that come too soon after the previous one, so a double tap cannot save
            // twice.
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (mediaInfosShooted != null && mediaInfosShooted.size() > 0) {
                // Saving reports back through the listener, so navigation happens only after the
                // copy has a path.
                MediaFileUtils.saveToGalleryWithListener(this, new File(mediaInfosShooted.get(0).filePath), new MediaFileUtils.SaveResultListener() {
                    @Override
                    public void onResult(@Nullable String filePath) {
                        // A null or empty path ends here, and the preview stays open for another
                        // try.
                        if(TextUtils.isEmpty(filePath)){
                            return;
                        }
                        Bundle bundle = new Bundle();
                        ArrayList<LocalMedia> arrs = new ArrayList<>();
                        LocalMedia media = new LocalMedia();
                        media.setPath(filePath);
                        media.setMimeType(MediaFileUtils.getMimeTypeByPath(filePath));
                        arrs.add(media);
                        // The submit screen receives a list, not a single path, so one photo is
                        // wrapped as a one-element list.
                        bundle.putSerializable("BUNDLE_SOURCE_PATH", arrs);
                        RouteNavigator.navigateTo(HandPhotoPicturePreviewActivity.this, "/handphoto/HandPhotoSubmitActivity", bundle);
                        // Closing after navigation removes the preview from the back stack.
                        finish();
                    }
                });
            }
        });
        tvCancel.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (mediaInfosShooted != null && mediaInfosShooted.size() > 0) {
                // The discarded shot is deleted before recording restarts, so the retake does not
                // leave it behind.
                FileUtils.deleteFD(mediaInfosShooted.get(0).filePath);
            }
            // The recorder limits are in milliseconds: 60 * 1000 = 60000 for the maximum and 5 *
            // 1000 = 5000 for the minimum.
            AlivcRecordInputParam input = new AlivcRecordInputParam.Builder()
                    .setResolutionMode(3)
                    .setRatioMode(2)
                    .setMaxDuration(60 * 1000)
                    .setMinDuration(5 * 1000)
                    .setVideoQuality(VideoQuality.HD)
                    .setVideoCodec(VideoCodecs.H264_HARDWARE)
                    .build();
            // Prefixing with an empty string turns the user id into the String the recorder
            // expects.
            HandPhotoRecordActivity.startRecord(this, input, true, "" + AppCacheUtils.getUserId2(this), false);
            finish();
        });
        aliyunBack.setOnClickListener(v -> {
            // Back discards the photo like cancel does, but closes without reopening the recorder.
            if (mediaInfosShooted != null && mediaInfosShooted.size() > 0) {
                FileUtils.deleteFD(mediaInfosShooted.get(0).filePath);
            }
            finish();
        });
    }
}
