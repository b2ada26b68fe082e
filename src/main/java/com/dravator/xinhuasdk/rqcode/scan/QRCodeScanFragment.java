/*
 * Hosts a QR code scanner screen: reads a ScanConfig from its arguments, inflates the layout, then
 * styles the status bar, title bar and scan frame before asking for camera permission. Scanning
 * runs between onResume (only with camera permission granted) and onStop. Decodes from the live
 * camera or from a gallery image picked through PictureSelector come back through the
 * QRCodeView.Delegate callback. A non-empty text is returned to the host activity as a RESULT_OK
 * extra under ScanConfig.RESULT_KEY, and the activity then finishes. mContext is held from
 * onAttach to onDetach and is cast to Activity throughout.
 */
package com.dravator.xinhuasdk.rqcode.scan;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.rqcode.scan.view.QRCodeScanView;
import com.dravator.xinhuasdk.rqcode.scan.view.QRCodeView;
import com.dravator.xinhuasdk.rqcode.scan.view.ScanView;
import com.dravator.xinhuasdk.utils.AppSettingsUtils;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.titlebar.CommonTitleBar;

import java.util.List;

import io.reactivex.functions.Consumer;

public class QRCodeScanFragment extends Fragment implements QRCodeView.Delegate {

    /**
     * View placed behind the status bar; its height is set to the status bar height in
     * initStatusBar.
     */
    View mStatusBarBackgroundView;
    CommonTitleBar mTitleBar;
    QRCodeScanView mQrCodeScanView;

    /**
     * Assigned in initBundle, which must run before any init method that reads it.
     */
    private ScanConfig mScanConfig;
    /**
     * Cast to Activity for the status bar, the result, finishing and the permission request, so
     * the fragment must be attached to an Activity.
     */
    private Context mContext;
    /**
     * Stays null if the fragment was not added when initPermission ran; onResume checks for null
     * before using it.
     */
    private RxPermissions mRxPermissions;

    /**
     * The bundle should hold a ScanConfig under ScanConfig.CONFIG_KEY; a null bundle gives a
     * default config.
     */
    public static QRCodeScanFragment newInstance(Bundle bundle) {
        QRCodeScanFragment fragment = new QRCodeScanFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before the views are set up because initStatusBar, initTitleBar and initScanView
        // all read mScanConfig.
        initBundle(getArguments());

        View root = inflater.inflate(R.layout.xinhua_fragment_qrcode_scan, container, false);
        mStatusBarBackgroundView = root.findViewById(R.id.v_status_bar_bg);
        mTitleBar = root.findViewById(R.id.title_bar);
        mQrCodeScanView = root.findViewById(R.id.zxing_scan_view);

        // Comes after the findViewById calls, since it resizes mStatusBarBackgroundView.
        initStatusBar((Activity) mContext);
        initTitleBar();
        initScanView();
        initPermission();

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mQrCodeScanView.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRxPermissions != null && mRxPermissions.isGranted(Manifest.permission.CAMERA))
            mQrCodeScanView.startSpotAndShowRect();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onResume, so the camera only scans while the fragment is visible.
        mQrCodeScanView.stopSpotAndHiddenRect();
    }

    /**
     * A default ScanConfig holds zero ints, a false flag and null strings, so every styling step
     * below keeps the layout's own look.
     */
    private void initBundle(@Nullable Bundle bundle) {
        if (bundle == null) {
            mScanConfig = new ScanConfig();
        } else {
            mScanConfig = bundle.getParcelable(ScanConfig.CONFIG_KEY);
        }
    }

    /**
     * Zero or an empty string means "not set", so each ScanView setter runs only for values the
     * caller gave; for example rectWidth 0 keeps the view's default width. As a result a colour
     * value of 0 cannot be requested.
     */
    private void initScanView() {
        ScanView scanView = mQrCodeScanView.getScanView();
        if (mScanConfig.getRectWidth() != 0)
            scanView.setRectWidth(mScanConfig.getRectWidth());
        if (!TextUtils.isEmpty(mScanConfig.getTipText()))
            scanView.setTipText(mScanConfig.getTipText());
        if (mScanConfig.getScanLineColor() != 0)
            scanView.setScanLineColor(mScanConfig.getScanLineColor());
        // scanLineRes is a drawable resource id, decoded into a bitmap for the moving scan line.
        if (mScanConfig.getScanLineRes() != 0)
            scanView.setScanLineBitmap(BitmapFactory.decodeResource(getResources(), mScanConfig.getScanLineRes()));
        if (mScanConfig.getBorderColor() != 0)
            scanView.setBorderColor(mScanConfig.getBorderColor());
        if (mScanConfig.getMaskColor() != 0)
            scanView.setMaskColor(mScanConfig.getMaskColor());
        if (mScanConfig.getCornerColor() != 0)
            scanView.setCornerColor(mScanConfig.getCornerColor());
        if (mScanConfig.getCornerLength() != 0)
            scanView.setCornerLength(mScanConfig.getCornerLength());
        if (mScanConfig.getCornerSize() != 0)
            scanView.setCornerSize(mScanConfig.getCornerSize());

        // Sends decode results and camera events back to this fragment's Delegate methods.
        mQrCodeScanView.setDelegate(this);
    }

    /**
     * Lets content draw under the status bar: on Lollipop and later the bar is made transparent,
     * and on KitKat it is made translucent. The placeholder view is then stretched to the status
     * bar height so the title bar sits below the bar. The placeholder's parent must be a
     * RelativeLayout, or the cast fails.
     */
    private void initStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mStatusBarBackgroundView.getLayoutParams();
        layoutParams.height = DeviceUtils.getStatusBarHeight(mContext);
        mStatusBarBackgroundView.setLayoutParams(layoutParams);
        if (mScanConfig.getStatusBarColor() != 0)
            mStatusBarBackgroundView.setBackgroundColor(mScanConfig.getStatusBarColor());
    }

    private void initTitleBar() {
        mTitleBar.setTitleTextColorResource(R.color.white);
        mTitleBar.hideElevation();
        // With no titleBarColor set, the title bar is transparent over the camera preview.
        mTitleBar.setTitleBarBackgroundColor(mScanConfig.getTitleBarColor() == 0 ? ContextCompat.getColor(mContext, R.color.all_transparent) : mScanConfig.getTitleBarColor());
        mTitleBar.setTitle(mScanConfig.getTitle());
        // With no leftImageRes set, the default back drawable is used; pressing it finishes
        // without a result.
        mTitleBar.setLeftOnlyImageBtn(mScanConfig.getLeftImageRes() == 0 ? R.drawable.btn_back_selector : mScanConfig.getLeftImageRes(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        // The gallery button appears only when the config asks for it.
        if (mScanConfig.isShowRightButton()) {
            mTitleBar.setRightOnlyTextBtn(R.string.qrcode_picture_selector, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPictureSelector();
                }
            }).setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }
    }

    /**
     * Creates RxPermissions once and only when the fragment is added, then asks for CAMERA. A
     * denial shows the settings dialog; a grant needs no action here, because scanning starts in
     * onResume.
     */
    private void initPermission() {
        if (mRxPermissions == null) {
            if (isAdded())
                mRxPermissions = new RxPermissions((Activity) mContext);
        }
        if (mRxPermissions != null) {
            mRxPermissions.request(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) {
                            if (!granted)
                                showPermissionDialog();
                        }
                    });
        }
    }

    /**
     * Opens a single-choice image gallery with no camera entry and no GIFs, and compresses the
     * picked image. Because it is created from this fragment, the pick arrives in onActivityResult
     * under PictureConfig.CHOOSE_REQUEST.
     */
    private void openPictureSelector() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(com.dravator.luck.picture.lib.GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .imageSpanCount(4)
                .previewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .isGif(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * resultCode is not checked; an empty or null selection does nothing. Only the first picked
     * item is decoded, using the compressed file when one exists; for example an empty
     * compressPath falls back to getPath().
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && !selectList.isEmpty()) {
                LocalMedia localMedia = selectList.get(0);
                if (localMedia != null) {
                    String path = TextUtils.isEmpty(localMedia.getCompressPath()) ? localMedia.getPath() : localMedia.getCompressPath();
                    mQrCodeScanView.decodeQRCode(path);
                }
            }
        }
    }

    /**
     * An empty decode shows a "no code" toast and restarts spotting so scanning goes on; any other
     * text ends the screen with that result.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        if (TextUtils.isEmpty(result)) {
            HToast.show(R.string.qrcode_no_code);
            mQrCodeScanView.startSpot();
        } else {
            finishActivity(result);
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    /**
     * Finishes without setting a result, so the caller gets the Activity default, RESULT_CANCELED.
     */
    private void finishActivity() {
        finishActivity(null);
    }

    /**
     * A null or empty result skips setResult and simply finishes.
     */
    private void finishActivity(String result) {
        if (!TextUtils.isEmpty(result)) {
            Intent intent = new Intent();
            intent.putExtra(ScanConfig.RESULT_KEY, result);
            ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
        }
        ((Activity) mContext).finish();
    }

    /**
     * "Go open" sends the user to the app's system settings and leaves the screen open; "cancel"
     * finishes without a result.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(getString(R.string.requests_for_permissions));
        builder.setMessage(getString(R.string.camera_permission_tip, getString(R.string.app_name)));
        builder.setInverseBackgroundForced(true);
        builder.setNegativeButton(getString(R.string.go_open), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                AppSettingsUtils.openAppSettings(mContext);
            }
        }).setNeutralButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finishActivity();
            }
        });
        builder.create().show();
    }
}
