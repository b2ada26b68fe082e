/*
 * Provides the on-screen control overlay for a camera recording screen: it inflates a layout of
 * buttons for recording, flash, camera switching, speed, countdown, effects, deleting and gallery
 * upload, and turns taps on them into calls on a ControlViewListener supplied by the host. The UI
 * state lives in fields such as flash type, record rate and record state plus several flags. Host
 * setters write these fields and refresh the views that depend on them, while click handlers
 * change the same fields and then notify the listener. Construction inflates the layout, looks up
 * the views and binds handlers, but attaches the record button callbacks only after a 680 ms
 * delay. The upload button opens a PictureSelector gallery whose result is delivered to the
 * hosting Activity under PictureConfig.CHOOSE_REQUEST.
 */
package net.dravator.mainclient.mvp.ui.handphoto.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.aliyun.demo.recorder.view.control.ControlViewListener;
import com.aliyun.demo.recorder.view.control.RecordMode;
import com.aliyun.demo.recorder.view.control.RecordRate;
import com.aliyun.demo.recorder.view.control.RecordState;
import com.aliyun.svideo.base.UIConfigManager;
import com.aliyun.svideo.base.utils.FastClickUtil;
import com.aliyun.svideo.media.JsonExtend.JSONSupportImpl;
import com.aliyun.svideo.media.MediaStorage;
import com.aliyun.svideosdk.common.struct.recorder.CameraType;
import com.aliyun.svideosdk.common.struct.recorder.FlashType;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelector;
import com.dravator.xinhuasdk.utils.HToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.listener.OnVideoSelectedPlayCallback;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.video.activity.VideoPreviewActivity;

public class HandPhotoControlView extends RelativeLayout {
    private static final String logTag = "HandPhotoControlView";

    private static final int minRecordSeconds = 5;

    /**
     * Read only by updateRecordButtonImage, where LONG_PRESS picks the long-press shooting image
     * and any other mode picks the normal shooting image.
     */
    private RecordMode recordMode = RecordMode.SINGLE_CLICK;

    private boolean hasRecordPiece = false;

    /**
     * Stored by setCompleteEnable and checked by updateRecordType, which shows the filter button
     * only while this is true and the state is STOP.
     */
    private boolean completeEnabled = false;
    private boolean musicSelViewShown = false;
    private boolean effectSelViewShown = false;

    /**
     * May be null; every handler checks it before forwarding, so taps made before the host calls
     * setControlViewListener change local state at most and notify nobody.
     */
    private ControlViewListener controlListener;

    /**
     * Toggled between ON and OFF by the flash button; the current value is sent to the listener
     * and drawn by updateFlashImage.
     */
    private FlashType flashType = FlashType.OFF;
    private CameraType cameraType = CameraType.FRONT;

    /**
     * Current speed choice; a rate button sets it and sends its getRate() value to the listener,
     * and updateRateSelection highlights the matching button.
     */
    private RecordRate recordRate = RecordRate.STANDARD;

    /**
     * Raw state as set by the countdown button and setRecordState; it can hold
     * COUNT_DOWN_RECORDING, which getRecordState reports to callers as plain RECORDING.
     */
    private RecordState recordState = RecordState.STOP;

    private boolean hasPendingStart = false;
    private boolean recording = false;
    private LinearLayout bottomLayout;
    private LinearLayout rateBarLayout;
    private TextView quarterRateView;
    private TextView halfRateView;
    private TextView originRateView;
    private TextView doubleRateView;
    private TextView doublePower2RateView;
    private TextView recordDurationView;
    private HandPhotoRecordButton recordButton;
    private TextView recordTimeTip;
    private TextView completeButton;
    private ImageView recordBackground;
    private ImageView deleteButton;
    private TextView hintView;
    private LinearLayout effectFilterLayout;

    private int itemWidth;
    /**
     * Mode index cycled by toggleAspectRatio through 0, 1 and 2; setAspectRatio stores any int
     * without checking it.
     */
    private int aspectRatio = 2;

    /**
     * Assigned only after initView returns, so nothing that runs inside initView may read it; the
     * click handlers read it later, when it is already set.
     */
    private Context context;
    private Boolean recordType = false;
    private ImageView countdownImage;
    private ImageView flashImage;
    private ImageView switchCameraImage;
    private LinearLayout flashLayout;
    private LinearLayout switchCameraLayout;
    private LinearLayout beautyFaceLayout;
    private LinearLayout gifEffectLayout;
    private LinearLayout countdownLayout;
    private LinearLayout speedLayout;
    private LinearLayout uploadLayout;
    private ImageView uploadIcon;
    /**
     * Whether the speed bar is open; flipped by the speed button and read by updateRateSelection
     * to show or hide the rate bar.
     */
    private boolean speedExpanded = false;
    /**
     * When true, the upload button opens a single-video picker instead of the mixed picker, and a
     * tap on the record button no longer asks the listener to take a photo.
     */
    private boolean reportVideoComment = false;
    private MediaStorage mediaStorage;
    /**
     * Set by onRecordStop from the time the record button reports, and read by the host through
     * isLessTime; the host can clear it again with setLessTime.
     */
    private boolean lessTime = false;

    public HandPhotoControlView(Context context) {
        this(context, null);
    }

    public HandPhotoControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so every instance inflates and wires its views during
     * construction, before the host can attach a listener.
     */
    public HandPhotoControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        this.context = context;
    }

    // time of the last tap on the record button, used to ignore taps within one second
    private static long lastClickTime;

    /**
     * Attaches the callbacks that link the record button to the listener and to the upload
     * button's visibility. It runs from a delayed post in findViews, so for the first 680 ms after
     * construction the record button has no callbacks attached.
     */
    private void initRecordButton() {
        recordButton.setRecordButtonListener(new HandPhotoRecordButton.RecordButtonListener() {
            @Override
            public void onRecordStop(int recordTime) {
                if (controlListener != null) {

                    // A reported recordTime of exactly 1 shows the minimum-duration toast and sets
                    // lessTime; any other value clears lessTime. Both branches still forward the
                    // stop to the listener, so the host decides what to do with a short clip by
                    // reading isLessTime.
                    if (recordTime == 1) {
                        HToast.show("录制时间最少5秒");
                        lessTime = true;
                        controlListener.onStopRecordClick();
                    } else {
                        lessTime = false;
                        controlListener.onStopRecordClick();
                    }

                }
                // The upload entry is hidden while recording (see onRecordStart) and shown again
                // here, whether or not a listener is set.
                uploadLayout.setVisibility(VISIBLE);
            }

            @Override
            public void onRecordStart() {
                if (controlListener != null) {
                    controlListener.onStartRecordClick();
                }
                uploadLayout.setVisibility(INVISIBLE);
            }

            @Override
            public void onClick() {
                // lastClickTime is static, so the one-second window is shared by all instances. An
                // ignored tap still moves the timestamp forward: with taps at 0, 800 and 1700 ms,
                // the first is accepted, the second falls 800 ms after it and is dropped, and the
                // third is dropped too because it comes only 900 ms after the second.
                if (System.currentTimeMillis() - lastClickTime <= 1000) {
                    lastClickTime = System.currentTimeMillis();
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // In report-comment mode a tap does nothing here; otherwise it asks the listener
                // to take a photo with the argument true.
                if (!reportVideoComment && controlListener != null) {
                    controlListener.startPhoto(true);
                }
            }
        });
    }


    /**
     * Returns false for a null path instead of building a File, so callers get a plain boolean for
     * missing input.
     */
    private boolean fileExists(String path) {
        return path == null ? false : new File(path).exists();
    }

    /**
     * Every handler except delete first asks FastClickUtil whether the tap is too quick and drops
     * it if so. The beauty and speed handlers make that check only when a listener is set.
     */
    private void bindClickListeners() {
        countdownImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (FastClickUtil.isFastClick()) {
                    return;
                }

                // While the host has marked a recording in progress through setRecording,
                // countdown taps are ignored, so the state cannot leave RECORDING through this
                // button.
                if (recording) {
                    return;
                }

                // Toggles between STOP and READY. Going to READY tells the listener
                // onReadyRecordClick(false), while any other state returns to STOP and sends true.
                // READY matters later, because setRecordState turns a RECORDING request made while
                // READY into COUNT_DOWN_RECORDING.
                if (recordState == RecordState.STOP) {
                    recordState = RecordState.READY;
                    refreshViews();
                    if (controlListener != null) {
                        controlListener.onReadyRecordClick(false);
                    }
                } else {
                    recordState = RecordState.STOP;
                    if (controlListener != null) {
                        controlListener.onReadyRecordClick(true);
                    }
                }
            }
        });
        flashLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (FastClickUtil.isFastClick()) {
                    return;
                }

                // Any value other than ON, including OFF, becomes ON, so repeated taps alternate
                // strictly between ON and OFF. The image is redrawn before the listener hears the
                // new value.
                if (flashType == FlashType.ON) {
                    flashType = FlashType.OFF;
                } else {
                    flashType = FlashType.ON;
                }
                updateFlashImage();
                if (controlListener != null) {
                    controlListener.onLightSwitch(flashType);
                }

            }
        });
        uploadLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (FastClickUtil.isFastClick()) {
                    return;
                }

                // Both branches cast context to Activity, so the view must be created with an
                // Activity context or the tap throws ClassCastException. The result comes back
                // through that Activity's onActivityResult with request code
                // PictureConfig.CHOOSE_REQUEST.
                if (reportVideoComment) {
                    // Report-comment mode picks exactly one video (selection mode 1, camera entry
                    // off) and passes 280 to queryMaxFileSize. The other branch allows 1 to 9
                    // images or videos in multiple mode, with compression, GIFs and previews
                    // enabled.
                    PictureSelector.create((Activity) context).openGallery(PictureMimeType.ofVideo())
                            .imageEngine(com.dravator.luck.picture.lib.GlideEngine.createGlideEngine())
                            .selectionMode(1)
                            .isCamera(false)
                            .isPreviewImage(true)
                            .queryMaxFileSize(280)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else {
                    //视频/图片选择器
                    PictureSelector.create((Activity) context)
                            .openGallery(PictureMimeType.ofAll())
                            .imageEngine(com.dravator.luck.picture.lib.GlideEngine.createGlideEngine())
                            .maxSelectNum(9)
                            .imageSpanCount(4)
                            .isWithVideoImage(true)
                            .minSelectNum(1)
                            .selectionMode(2)
                            .isCamera(false)
                            .isPreviewImage(true)
                            .isPreviewVideo(true)
                            .isCompress(true)
                            .isGif(true)
                            .bindCustomPlayVideoCallback(new OnVideoSelectedPlayCallback<LocalMedia>() {
                                @Override
                                public void startPlayVideo(LocalMedia result) {
                                    if (result != null) {
                                        // Replaces the picker's built-in video preview; tapping a
                                        // video in the grid opens VideoPreviewActivity with the
                                        // media path, and a null result is ignored.
                                        VideoPreviewActivity.start(context, result.getPath());

                                    }
                                }
                            })
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            }
        });

        // Only forwards the request; cameraType is not changed here, and the host reports the new
        // camera back through setCameraType.
        switchCameraLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                if (controlListener != null) {
                    controlListener.onCameraSwitch();
                }
            }
        });

        completeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (FastClickUtil.isFastClick()) {
                    return;
                }

                if (controlListener != null) {
                    controlListener.onNextClick();
                }

            }
        });

        // Each of the five rate buttons follows the same order: store the rate, notify the
        // listener with its numeric rate, then redraw the highlight so exactly one rate button is
        // selected.
        quarterRateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (FastClickUtil.isFastClick()) {
                    return;
                }

                recordRate = RecordRate.VERY_FLOW;
                if (controlListener != null) {
                    controlListener.onRateSelect(recordRate.getRate());
                }
                updateRateSelection();
            }
        });
        halfRateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (FastClickUtil.isFastClick()) {
                    return;
                }

                recordRate = RecordRate.FLOW;
                if (controlListener != null) {
                    controlListener.onRateSelect(recordRate.getRate());
                }
                updateRateSelection();
            }
        });
        originRateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (FastClickUtil.isFastClick()) {
                    return;
                }

                recordRate = RecordRate.STANDARD;
                if (controlListener != null) {
                    controlListener.onRateSelect(recordRate.getRate());
                }
                updateRateSelection();
            }
        });
        doubleRateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (FastClickUtil.isFastClick()) {
                    return;
                }

                recordRate = RecordRate.FAST;
                if (controlListener != null) {
                    controlListener.onRateSelect(recordRate.getRate());
                }
                updateRateSelection();
            }
        });
        doublePower2RateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (FastClickUtil.isFastClick()) {
                    return;
                }

                recordRate = RecordRate.VERY_FAST;
                if (controlListener != null) {
                    controlListener.onRateSelect(recordRate.getRate());
                }
                updateRateSelection();
            }
        });

        beautyFaceLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlListener != null) {
                    if (FastClickUtil.isFastClick()) {
                        return;
                    }
                    controlListener.onBeautyFaceClick();
                }
            }
        });

        speedLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap returns without toggling speedExpanded, so the
                // rate bar only opens once a listener exists.
                if (controlListener != null) {
                    if (FastClickUtil.isFastClick()) {
                        return;
                    }
                    controlListener.onSpeedClick();
                    speedExpanded = !speedExpanded;
                    updateRateSelection();

                }
            }
        });


        // Deleting asks for confirmation first, and the listener's onDeleteClick runs only from
        // the positive button. This handler has no fast-click guard, so quick repeated taps can
        // open more than one dialog.
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.aliyun_delete_record_title);
                // A non-cancelable dialog cannot be dismissed by back or an outside tap; the user
                // must choose delete or cancel.
                builder.setCancelable(false);
                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (controlListener != null) {
                            controlListener.onDeleteClick();
                        }
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });

        gifEffectLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                if (controlListener != null) {
                    controlListener.onGifEffectClick();
                }
            }
        });

        effectFilterLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                if (controlListener != null) {
                    controlListener.onFilterEffectClick();
                }
            }
        });
    }


    private void refreshCompleteEnabled() {
    }

    /**
     * Hides the whole bottom control row with GONE while the effect selection panel is open, so
     * the row takes no layout space, and shows it again when the panel closes.
     */
    private void updateEffectSelView() {
        if (effectSelViewShown) {
            bottomLayout.setVisibility(GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    private void refreshViews() {

    }

    /**
     * Forces the bottom row visible, then redraws the rate bar, the record button image and the
     * piece state, and finally picks the bottom visibility from the record state.
     */
    private void refreshAll() {
        bottomLayout.setVisibility(View.VISIBLE);
        updateRateSelection();
        updateRecordButtonImage();
        refreshPieceState();

        if (recordState == RecordState.STOP) {
            setBottomVisibility(View.VISIBLE);
        } else {
            setBottomVisibility(View.INVISIBLE);
        }
    }

    /**
     * Redraws the speed bar from recordState, speedExpanded and recordRate. While recording, in
     * either the plain or the countdown state, the bar is hidden no matter what speedExpanded
     * says.
     */
    private void updateRateSelection() {
        if (recordState == RecordState.RECORDING || recordState == RecordState.COUNT_DOWN_RECORDING) {
            rateBarLayout.setVisibility(INVISIBLE);
        } else {
            if (speedExpanded) {
                rateBarLayout.setVisibility(VISIBLE);
                // Clearing all five selections first keeps a single highlight when the rate
                // changes, for example from FAST to FLOW.
                quarterRateView.setSelected(false);
                halfRateView.setSelected(false);
                originRateView.setSelected(false);
                doubleRateView.setSelected(false);
                doublePower2RateView.setSelected(false);
                switch (recordRate) {
                    case VERY_FLOW:
                        quarterRateView.setSelected(true);
                        break;
                    case FLOW:
                        halfRateView.setSelected(true);
                        break;
                    case STANDARD:
                        originRateView.setSelected(true);
                        break;
                    case FAST:
                        doubleRateView.setSelected(true);
                        break;
                    case VERY_FAST:
                        doublePower2RateView.setSelected(true);
                        break;
                    // A rate outside the five listed falls back to highlighting the standard rate
                    // button.
                    default:
                        originRateView.setSelected(true);
                }
            } else {
                rateBarLayout.setVisibility(INVISIBLE);
            }
        }

    }

    /**
     * Chooses the record background and the duration visibility from recordState. STOP shows the
     * start image and hides the duration. COUNT_DOWN_RECORDING shows the shooting image. Every
     * other state, READY included, shows the duration and picks the image by recordMode.
     */
    private void updateRecordButtonImage() {

        if (recordState == RecordState.STOP) {

            UIConfigManager.setImageBackgroundConfig(recordBackground, R.attr.videoShootImageNormal,
                    R.mipmap.icon_start_record);

            recordDurationView.setVisibility(View.GONE);
        } else if (recordState == RecordState.COUNT_DOWN_RECORDING) {
            recordDurationView.setVisibility(View.VISIBLE);

            recordBackground.setBackgroundResource(R.mipmap.icon_recording);
            UIConfigManager.setImageBackgroundConfig(recordBackground, R.attr.videoShootImageShooting,
                    R.mipmap.icon_recording);
        } else {
            recordDurationView.setVisibility(View.VISIBLE);
            if (recordMode == RecordMode.LONG_PRESS) {
                recordBackground.setBackgroundResource(R.mipmap.icon_recording);

                UIConfigManager.setImageBackgroundConfig(recordBackground, R.attr.videoShootImageLongPressing,
                        R.mipmap.icon_recording);
            } else {
                recordBackground.setBackgroundResource(R.mipmap.icon_recording);
                UIConfigManager.setImageBackgroundConfig(recordBackground, R.attr.videoShootImageShooting,
                        R.mipmap.icon_recording);
            }
        }
    }

    private void updateRecordType() {
        if (recordState == RecordState.STOP && completeEnabled) {
            effectFilterLayout.setVisibility(View.VISIBLE);
            updateFlashImage();
            refreshCompleteEnabled();
        }
    }

    /**
     * Splits the screen width into five equal columns with integer division; a 1080-pixel-wide
     * screen gives 216, and 1081 also gives 216.
     */
    private void initItemWidth() {
        DisplayMetrics outMetrics = this.getResources().getDisplayMetrics();
        itemWidth = outMetrics.widthPixels / 5;
    }

    // cycles the aspect ratio mode 0 -> 1 -> 2 -> 0
    private void toggleAspectRatio() {
        switch (aspectRatio) {
            case 0:
                aspectRatio = 1;
                break;
            case 1:
                aspectRatio = 2;
                break;
            case 2:
                aspectRatio = 0;
                break;
            // A value outside 0 to 2, which setAspectRatio can store, resets the mode to 2.
            default:
                aspectRatio = 2;
        }

    }

    /**
     * Builds a pressed-state selector for the camera switch icon: the themed drawable at normal
     * opacity, and a faded copy while pressed.
     */
    private Drawable getSwitchCameraDrawable() {
        Drawable drawableNormal = UIConfigManager.getDrawableResources(getContext(), R.attr.switchCameraImage,
                R.mipmap.icon_switch_camera);
        // mutate() on a fresh copy from the constant state means the alpha change below affects
        // only this copy, not other drawables that share the same state.
        Drawable combineDrawable = drawableNormal.getConstantState().newDrawable().mutate();
        // 0x42 is 66 of 255, about 26 percent opacity, for the pressed look.
        combineDrawable.setAlpha(0x42);

        StateListDrawable selectBg = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match, and the empty state array
        // matches everything, so the pressed entry must be added before the default one.
        selectBg.addState(new int[]{android.R.attr.state_pressed}, combineDrawable);
        selectBg.addState(new int[]{}, drawableNormal);

        return selectBg;
    }

    /**
     * The order matters: the layout must be inflated into this view before findViews can look up
     * its children, and the views must be found before bindClickListeners can attach handlers to
     * them.
     */
    private void initView() {
        initItemWidth();
        // attachToRoot true adds the inflated children directly to this RelativeLayout, which is
        // why findViewById on this view finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.handphoto_recorder_view_control, this, true);
        findViews();
        bindClickListeners();

        // 状态初始化, 放在bindClickListeners() 后边
        refreshViews();
    }

    /**
     * Looks up every child view from the inflated layout, themes a few images, and starts a
     * MediaStorage fetch. A SecurityException from that fetch ends the method early, so only the
     * completion listener registration is skipped.
     */
    private void findViews() {
        countdownImage = (ImageView) findViewById(R.id.iv_countdown);
        flashImage = (ImageView) findViewById(R.id.aliyun_switch_light);
        effectFilterLayout = (LinearLayout) findViewById(R.id.alivc_record_effect_filter);
        switchCameraImage = (ImageView) findViewById(R.id.aliyun_switch_camera);
        completeButton = (TextView) findViewById(R.id.aliyun_complete);
        bottomLayout = (LinearLayout) findViewById(R.id.aliyun_record_layout_bottom);
        rateBarLayout = (LinearLayout) findViewById(R.id.aliyun_rate_bar);
        quarterRateView = (TextView) findViewById(R.id.aliyun_rate_quarter);
        halfRateView = (TextView) findViewById(R.id.aliyun_rate_half);
        originRateView = (TextView) findViewById(R.id.aliyun_rate_origin);
        doubleRateView = (TextView) findViewById(R.id.aliyun_rate_double);
        doublePower2RateView = (TextView) findViewById(R.id.aliyun_rate_double_power2);

        recordDurationView = (TextView) findViewById(R.id.aliyun_record_duration);
        recordBackground = (ImageView) findViewById(R.id.aliyun_record_bg);
        recordButton = findViewById(R.id.gif_record_bg);
        recordTimeTip = findViewById(R.id.tv_record_time_tip);
        deleteButton = (ImageView) findViewById(R.id.aliyun_delete);

        beautyFaceLayout = findViewById(R.id.ll_beauty_face);
        gifEffectLayout = findViewById(R.id.ll_gif_effect);
        countdownLayout = findViewById(R.id.ll_countdown);

        speedLayout = findViewById(R.id.ll_speed_change);
        flashLayout = findViewById(R.id.ll_flash_light);
        switchCameraLayout = findViewById(R.id.alivc_switch_camera);
        uploadLayout = findViewById(R.id.ll_upload);
        uploadIcon = findViewById(R.id.iv_upload);
        // The record button gets its minimum time here, but its stop and start callbacks are
        // attached only when the delayed initRecordButton runs.
        recordButton.setMinRecordTime(5000);


        // The Handler with no arguments binds to the constructing thread's Looper, so the record
        // button callbacks are attached on that thread 680 ms later.
        new Handler().postDelayed(this::initRecordButton, 680);


        UIConfigManager.setImageBackgroundConfig(findViewById(R.id.iv_gif_effect),
                R.attr.magicImage, R.mipmap.icon_property);

        switchCameraImage.setBackground(getSwitchCameraDrawable());
        List<String> list = new ArrayList<>(2);
        String punchClick = getResources().getString(R.string.alivc_recorder_control_click);
        String punchLong = getResources().getString(R.string.alivc_recorder_control_long_press);
        list.add(punchClick);
        list.add(punchLong);

        // Configured with sort mode 1 and a maximum of 1 item before fetching starts, because
        // these settings must be in place before startFetchmedias runs.
        mediaStorage = new MediaStorage(getContext(), new JSONSupportImpl());
        mediaStorage.setSortMode(1);
        mediaStorage.setMaxNum(1);
        try {
            mediaStorage.startFetchmedias();
        } catch (SecurityException e) {
            // no media permission: skip the completion listener
            return;
        }
        mediaStorage.setOnCompletionListener(new MediaStorage.OnCompletion() {
            @Override
            public void onCompletion() {
            }
        });
    }

    public void clearState() {

    }

    public void onRecordStarted() {

    }

    public void refreshPieceState() {
    }

    /**
     * Disabling tints the countdown icon with the filter color and makes it unclickable; enabling
     * removes the tint by passing null. The themed background is re-applied in both cases.
     */
    public void setCountdownEnabled(boolean isEnable) {
        if (isEnable) {
            countdownImage.setColorFilter(null);
            countdownImage.setClickable(true);
        } else {
            countdownImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.alivc_record_color_filter));
            countdownImage.setClickable(false);
        }

        UIConfigManager.setImageBackgroundConfig(countdownImage, R.attr.countdownImage, R.mipmap.icon_countdown);

    }

    /**
     * Both ON and OFF mark the view selected; the activated flag tells them apart (false for ON,
     * true for OFF), along with the themed image. Any other FlashType value leaves the view as it
     * was.
     */
    public void updateFlashImage() {

        switch (flashType) {
            case ON:
                flashImage.setSelected(true);
                flashImage.setActivated(false);

                UIConfigManager.setImageBackgroundConfig(flashImage, R.attr.lightImageOpen,
                        R.mipmap.icon_flash_light);

                break;
            case OFF:
                flashImage.setSelected(true);
                flashImage.setActivated(true);

                UIConfigManager.setImageBackgroundConfig(flashImage, R.attr.lightImageClose,
                        R.mipmap.icon_flash_off);

                break;
            default:
                break;
        }
    }

    public FlashType getFlashType() {
        return flashType;
    }

    public void setFlashType(FlashType flashType) {
        this.flashType = flashType;
        updateFlashImage();
    }

    public CameraType getCameraType() {
        return cameraType;
    }

    /**
     * Only stores the camera type; the flash image is redrawn from the current flashType, so the
     * flash state itself does not change.
     */
    public void setCameraType(CameraType cameraType) {
        this.cameraType = cameraType;
        updateFlashImage();
    }

    /**
     * 获取响应的录制状态
     */
    public RecordState getRecordState() {

        // Collapses both recording variants into RECORDING, so callers never see
        // COUNT_DOWN_RECORDING even though it is stored internally.
        if (recordState.equals(RecordState.COUNT_DOWN_RECORDING) || recordState.equals(RecordState.RECORDING)) {
            return RecordState.RECORDING;
        }
        return recordState;
    }

    /**
     * No range check here; toggleAspectRatio later maps any value other than 0, 1 or 2 back to 2.
     */
    public void setAspectRatio(int ratio) {
        aspectRatio = ratio;
    }

    /**
     * The new flag takes effect on the filter button only the next time updateRecordType runs,
     * through setRecordType.
     */
    public void setCompleteEnable(boolean completeEnabled) {
        this.completeEnabled = completeEnabled;
        refreshCompleteEnabled();
    }

    public void setControlViewListener(ControlViewListener controlViewListener) {
        this.controlListener = controlViewListener;
    }

    /**
     * true hides the bottom row and false restores it; see updateEffectSelView.
     */
    public void setEffectSelViewShow(boolean showEffectSelView) {
        this.effectSelViewShown = showEffectSelView;
        updateEffectSelView();
    }

    public void setHasRecordPiece(boolean hasRecordPiece) {
        this.hasRecordPiece = hasRecordPiece;
        refreshPieceState();
    }

    /**
     * 设置音乐控件状态
     */
    public void setMusicSelViewShow(boolean showMusicSelView) {

        this.musicSelViewShown = showMusicSelView;
        refreshViews();
    }

    /**
     * Maps a RECORDING request made while the countdown has put the view in READY to
     * COUNT_DOWN_RECORDING, and stores every other state as given. For example, after a countdown
     * tap (STOP to READY), setRecordState(RECORDING) stores COUNT_DOWN_RECORDING, and
     * getRecordState then returns RECORDING.
     */
    public void setRecordState(RecordState recordState) {
        if (recordState == RecordState.RECORDING) {
            if (this.recordState == RecordState.READY) {
                this.recordState = RecordState.COUNT_DOWN_RECORDING;
            } else {
                this.recordState = recordState;
            }
        } else {
            this.recordState = recordState;
        }
        refreshViews();
    }

    /**
     * Only sets the text; whether the duration is visible depends on recordState in
     * updateRecordButtonImage.
     */
    public void setRecordTime(String duration) {
        recordDurationView.setText(duration);
    }

    /**
     * 设置正常录制还是变速录制
     */
    public void setRecordType(Boolean recordType) {
        // After storing the type, this re-checks whether the filter button and flash image should
        // be shown for the stopped, complete-enabled case.
        this.recordType = recordType;
        updateRecordType();
    }

    /**
     * Host-owned flag; it does not change recordState, but it blocks the countdown toggle while
     * true.
     */
    public void setRecording(boolean recording) {
        this.recording = recording;
    }


    public void setBottomVisibility(int visibility) {

    }

    /**
     * true after the last stop where the record button reported a recordTime of 1; the host reads
     * this after onStopRecordClick to handle a too-short clip.
     */
    public boolean isLessTime() {
        return lessTime;
    }

    public void setLessTime(boolean lessTime) {
        this.lessTime = lessTime;
    }

    /**
     * Switches the upload picker between single-video and mixed mode and turns record-button photo
     * taps on or off; it takes effect on the next tap.
     */
    public void setReportVideComment(boolean reportVideComment) {
        this.reportVideoComment = reportVideComment;
    }

    public boolean isRecording() {
        return recording;
    }
}
