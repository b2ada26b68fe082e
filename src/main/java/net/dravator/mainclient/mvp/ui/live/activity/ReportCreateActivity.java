/*
 * Hosts a tabbed report-creation screen: a ViewPager holds voice, optional live, picture and video
 * pages, a SmartTabLayout strip drives it, and a video upload path runs alongside. initBundle
 * copies the launch extras into mBundle, which the pager adapter passes to each page, and may
 * preselect a tab from a saved report's type. initData then requests permissions, builds the
 * adapter and tabs, and registers the upload receiver if initWidget has already created it. Tab
 * clicks, swipes and EventBus events keep currentPosition in step, so activity results and address
 * events reach the visible page. The strip hides while the soft keyboard covers over a third of
 * the window, or in read mode.
 */
package net.dravator.mainclient.mvp.ui.live.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.svideo.common.utils.PermissionTUtils;
import com.aliyun.svideo.editor.OnVideoUploadListener;
import com.aliyun.svideo.editor.publish.PublishActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.ossUpload.OssUploadManager;
import com.dravator.xinhuasdk.ossUpload.broadcast.UploadTaskReceiver;
import com.dravator.xinhuasdk.utils.HToast;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.upload.StsCredentialsProvider;
import net.dravator.mainclient.mvp.model.entity.live.ReportCreateTabEntity;
import net.dravator.mainclient.mvp.model.entity.sqlite.ReportSaveEntity;
import net.dravator.mainclient.mvp.model.event.ScrollEvent;
import net.dravator.mainclient.mvp.model.event.LoadingEvent;
import net.dravator.mainclient.mvp.model.event.ReadStateEvent;
import net.dravator.mainclient.mvp.tools.audioupload.ReportVideoUploadManager;
import net.dravator.mainclient.mvp.tools.file.MediaFileHelper;
import net.dravator.mainclient.mvp.ui.live.adapter.ReportCreatePagerAdapter;
import net.dravator.mainclient.mvp.ui.live.fragment.ReportCreateLiveFragment;
import net.dravator.mainclient.mvp.ui.live.fragment.ReportCreatePictureFragment;
import net.dravator.mainclient.mvp.ui.live.fragment.ReportCreateVoiceFragment;
import net.dravator.mainclient.mvp.ui.user.Service.UploadTaskService;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;
import net.dravator.mainclient.mvp.ui.widget.navigation.SmartTabLayout;

/**
 * 新、做稿、创建
 */

@Route(path = "/live/reportCreate")
public class ReportCreateActivity extends HBaseActivity implements View.OnClickListener, OnVideoUploadListener {

    /**
     * Holds one page per tab entry; page index and tab index match because both come from the same
     * list.
     */
    @BindView(R.id.main_viewpager)
    UITabViewPager main_viewpager;
    @BindView(R.id.tabStrip)
    SmartTabLayout tabStrip;

    /**
     * Index of the visible page. onActivityResult and ScrollEvent routing read it, and tab clicks
     * and swipes update it.
     */
    private int currentPosition = 0;
    private ReportCreatePagerAdapter smartAddReportAdapter;

    /**
     * When true, the live tab sits at index 1, which moves picture to 2 and video to 3.
     */
    private boolean showLive = false;
    /**
     * Last measured gap between the decor view height and the visible frame height. It is compared
     * on each layout pass so that an unchanged gap skips the visibility update.
     */
    int softKeyHeight = 0;
    /**
     * Extras handed to every page through the pager adapter; initBundle creates it and initWidget
     * and initData read it.
     */
    private Bundle mBundle = null;
    private ReportSaveEntity reportSaveEntity;
    private ReportVideoUploadManager reportVideoUploadManager;
    private ReportVideoUploadManager.UploadBroadcastReceiver uploadBroadcastReceiver;

    /**
     * RxPermissions asks for camera, storage and audio together and emits true only if all are
     * granted. Any refusal opens the dialog, and both of its buttons end the activity.
     */
    private void checkRights() {
        RxPermissions rxPermissions = new RxPermissions(ReportCreateActivity.this);
        rxPermissions
                .request(PermissionTUtils.getCameraStorageRecordAudioPermission(MainApplication.application))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean bool) throws Exception {
                        if (!bool) {
                            showPermissionDialog();
                        }
                    }
                });
    }

    /**
     * Fixed tab order: voice, live (only if showLive), picture, video. That gives three tabs
     * without live and four with it.
     */
    private List<ReportCreateTabEntity> initTabDatas(boolean showLive) {
        List<ReportCreateTabEntity> list = new ArrayList<>();

        list.add(new ReportCreateTabEntity(getResources().getString(R.string.report_add_type_voice), "voice"));
        if (showLive) {
            list.add(new ReportCreateTabEntity(getResources().getString(R.string.report_add_type_live), "live"));
        }
        list.add(new ReportCreateTabEntity(getResources().getString(R.string.report_add_type_picture), "picture"));
        list.add(new ReportCreateTabEntity(getResources().getString(R.string.report_add_type_video), "video"));

        return list;
    }

    /**
     * 当前选中页面
     */
    private void onSelectedPage(int position) {
        // Restyles every tab: the selected one gets the pressed color, the rest the normal color.
        // Tabs whose view is not a RelativeLayout are skipped.
        int counts = smartAddReportAdapter.getCount();

        for (int i = 0; i < counts; i++) {
            View view = tabStrip.getTabAt(i);

            if (view instanceof RelativeLayout) {
                RelativeLayout relativeTabLayout = (RelativeLayout) view;

                TextView textView = relativeTabLayout.findViewById(R.id.navigation_text);
                View navigation_underline = relativeTabLayout.findViewById(R.id.navigation_underline);
                // Each RelativeLayout tab must contain navigation_underline, because it is used
                // here without a null check.
                navigation_underline.setBackgroundResource(R.drawable.shape_topic_subtitle_left_bg);

                if (null != textView) {
                    if (i == position) {
                        textView.setTextColor(getResources().getColor(R.color.add_report_press_color));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        navigation_underline.setVisibility(View.GONE);
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.add_report_normal_color));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        navigation_underline.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 设置默认页面
     *
     * @return
     */
    private int setUpDefaultPosition() {
        // Maps a saved report's type to the tab to open; with no saved report the first tab opens.
        if (null == reportSaveEntity) {
            return 0;
        }

        int type = reportSaveEntity.getType();

        // Type 24577 opens the voice tab at index 0. initWidget also hides the strip and stops
        // swiping for this type.
        if (type == 24577) {
            return 0;

        } else if (type == 24578) {
            // Type 24578 opens the picture tab, whose index depends on the live tab: 2 with
            // showLive, 1 without. Any other type falls back to 0.
            if (showLive) {
                return 2;
            } else {
                return 1;
            }
        }

        return 0;
    }

    /**
     * viewPager 背景颜色切换
     */
    private void setViewPager2TabMenus() {
        // The strip is attached to the pager first so that getTabAt finds tab views when
        // onSelectedPage styles the starting tab chosen in initBundle.
        tabStrip.setViewPager(main_viewpager);
        tabStrip.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                // Clicks update currentPosition here as well as in the page change listener, so
                // routing stays correct either way.
                currentPosition = position;
                onSelectedPage(position);
            }
        });

        onSelectedPage(currentPosition);
    }

    /**
     * 提示dialog
     */
    private void showPermissionDialog() {
        // The dialog offers two choices: open this app's settings page, or leave. Both buttons
        // finish the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(ReportCreateActivity.this);
        builder.setMessage(getString(R.string.app_name) + getResources().getString(R.string.alivc_recorder_record_dialog_permission_remind));
        builder.setPositiveButton(getResources().getString(R.string.alivc_record_request_permission_positive_btn_text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                // Opens the system app-details page for this package in a new task that stays out
                // of history and recents.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
                ReportCreateActivity.this.finish();
            }
        });

        // Back press cannot dismiss the dialog, so the user must pick one of its buttons.
        builder.setCancelable(false);

        builder.setNegativeButton(getResources().getString(R.string.alivc_recorder_record_dialog_not_setting),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ReportCreateActivity.this.finish();
                    }
                });

        // The dialog is built once and reused, and it is shown only when not already visible, so
        // repeated refusals never stack dialogs.
        if (openAppDetDialog == null) {
            openAppDetDialog = builder.create();
        }
        if (openAppDetDialog != null && !openAppDetDialog.isShowing()) {
            openAppDetDialog.show();
        }
    }

    /**
     * Created lazily on the first call to showPermissionDialog.
     */
    AlertDialog openAppDetDialog = null;


    @Override
    protected int getContentView() {
        return R.layout.activity_report_create;
    }

    @Override
    public boolean initBundle(Bundle bundle) {
        // mBundle is non-null after this even with no extras, and initWidget reads it without a
        // check.
        mBundle = new Bundle();

        if (null != bundle) {
            showLive = bundle.getBoolean("showLive", false);
            reportSaveEntity = bundle.getParcelable("reportSaveEntity");

            mBundle.putBoolean("showLive", showLive);
            // id and liveTitle are copied as they are and may be null.
            mBundle.putString("id", bundle.getString("id"));
            mBundle.putString("liveTitle", bundle.getString("liveTitle"));

            if (null != reportSaveEntity) {
                mBundle.putParcelable("reportSaveEntity", reportSaveEntity);
                // The default tab is only computed for a saved report; otherwise it stays 0.
                currentPosition = setUpDefaultPosition();
            }
        }

        return super.initBundle(bundle);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The permission result arrives asynchronously, and the pages are built whatever it turns
        // out to be.
        checkRights();

        smartAddReportAdapter = new ReportCreatePagerAdapter(getSupportFragmentManager(), mBundle);
        List<ReportCreateTabEntity> list = initTabDatas(showLive);
        smartAddReportAdapter.setData(list);

        main_viewpager.setAdapter(smartAddReportAdapter);
        // A limit of 5 exceeds the four tabs at most, so pages stay alive once created and keep
        // their state while swiping.
        main_viewpager.setOffscreenPageLimit(5);

        setViewPager2TabMenus();

        main_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes keep currentPosition matching the visible page.
                currentPosition = position;

                onSelectedPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Opens the default tab from initBundle; 0 unless a saved report chose otherwise.
        main_viewpager.setCurrentItem(currentPosition);

        // Set on PublishActivity's class so that its publish step calls uploadVideo on this
        // activity; onDestroy sets it back to null.
        PublishActivity.setUploadListener(this);

        // Registers only when the receiver already exists; onDestroy unregisters it the same way.
        if (null != uploadBroadcastReceiver) {
            uploadBroadcastReceiver.register(ReportCreateActivity.this);
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Lets the keyboard listener show the strip again. A type 24577 report and ReadStateEvent
     * clear it.
     */
    boolean isShowBottomTab = true;

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        // A saved report of type 24577 stays on its default page, with no strip and no swiping.
        if (null != reportSaveEntity && reportSaveEntity.getType() == 24577) {
            isShowBottomTab = false;

            tabStrip.setVisibility(View.GONE);
            main_viewpager.setScanScroll(false);
        }

        // The upload manager is tied to the id extra, which may be null.
        reportVideoUploadManager = new ReportVideoUploadManager(mBundle.getString("id"));
        uploadBroadcastReceiver = reportVideoUploadManager.createUploadReceiver();

        // Detects the soft keyboard from the height gap. For example, a decor height of 1920 with
        // a visible frame of 1100 gives 820, and 820×3 = 2460 > 1920, so the strip hides. A gap of
        // 100 gives 300, so the strip shows if isShowBottomTab allows it.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // 进行判断当前的可见高度和整个屏幕高度的比例
                // 获取屏幕的高度
                int screenHeight = getWindow().getDecorView().getHeight();
                // 计算软键盘的高度
                int heightDifference = screenHeight - (r.bottom - r.top);

                // Acts only when the gap changes, so the many layout passes with the same gap
                // leave visibility alone.
                if (heightDifference != softKeyHeight) {
                    softKeyHeight = heightDifference;

                    if (softKeyHeight * 3 > screenHeight) {
                        tabStrip.setVisibility(View.GONE);
                    } else {
                        if (isShowBottomTab) {
                            tabStrip.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards the result to the page at currentPosition, fetched through the adapter's
        // getItem.
        Fragment fragment = smartAddReportAdapter.getItem(currentPosition);

        if (null != fragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Undoes the registration from initData and clears the PublishActivity listener so it no
        // longer points at this destroyed activity.
        if (null != uploadBroadcastReceiver) {
            uploadBroadcastReceiver.unregister(ReportCreateActivity.this);
        }
        PublishActivity.setUploadListener(null);
    }

    /**
     * In read mode the strip hides, and the keyboard listener is stopped from showing it again.
     */
    @Subscribe
    public void onEvent(ReadStateEvent event) {
        if (null == event) {
            return;
        }

        /**
         * 底部tab显示与隐藏
         */
        tabStrip.setVisibility(event.isRead() ? View.GONE : View.VISIBLE);
        isShowBottomTab = !event.isRead();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 100 with exactly three results is checked. Any denied grant shows a
        // toast and closes the screen; other result lengths are ignored.
        if (requestCode == 100) {

            if (grantResults == null ||
                    grantResults.length != 3) {
                return;
            }
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED ||
                    grantResults[1] != PackageManager.PERMISSION_GRANTED ||
                    grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                HToast.show("部分权限被拒绝，无法创建报道");
                finish();
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * With a saved report, swiping stays off whatever the argument.
     */
    public void setViewpagerCanScroll(boolean isCanScroll) {
        if (null != reportSaveEntity) {
            main_viewpager.setScanScroll(false);
        } else {
            main_viewpager.setScanScroll(isCanScroll);
        }
    }

    /**
     * 上传视频
     *
     * @param videoCompressPath
     * @param tempVideoWaterPath
     */
    @Override
    public void uploadVideo(String videoCompressPath, String tempVideoWaterPath, String coverPath, Context context, boolean isVertical) {
        // Builds two task ids, each "video_report_" followed by two random numbers from 0 to 999
        // written back to back; for example 42 and 7 give "video_report_427". The same ids are
        // stored in the upload manager as its file paths.
        List<String> list = new ArrayList<>();
        list.add("video_report_" + (int) (Math.random() * 1000) + (int) (Math.random() * 1000));
        list.add("video_report_" + (int) (Math.random() * 1000) + (int) (Math.random() * 1000));

        reportVideoUploadManager.clearFilePaths();
        reportVideoUploadManager.addFilePath(list.get(0));
        reportVideoUploadManager.addFilePath(list.get(1));
        // The manager keeps the watermarked path as its title, the compressed path as its video
        // path and the cover path as its content.
        reportVideoUploadManager.setTitle(tempVideoWaterPath);
        reportVideoUploadManager.setVideoPath(videoCompressPath);
        reportVideoUploadManager.setContent(coverPath);

        // Always yields exactly two entries, watermarked first and compressed second. A missing
        // path becomes an empty string, so the count matches the two task ids.
        List<String> editFilePaths = new ArrayList<>();
        if (TextUtils.isEmpty(tempVideoWaterPath)) {
            editFilePaths.add("");
        }

        if (!TextUtils.isEmpty(tempVideoWaterPath)) {
            editFilePaths.add(tempVideoWaterPath);
        }
        if (TextUtils.isEmpty(videoCompressPath)) {
            editFilePaths.add("");
        }
        if (!TextUtils.isEmpty(videoCompressPath)) {
            editFilePaths.add(videoCompressPath);
        }

        // Uploads to OSS with STS credentials. MediaFileHelper derives each entry's object key,
        // bucket and endpoint; no notification is shown and the work runs through
        // UploadTaskService.
        OssUploadManager.with(ReportCreateActivity.this)
                .taskIds(list).setCredentialProvider(new StsCredentialsProvider())
                .setObjectKeyProvider(ossUploadEntity -> MediaFileHelper.buildLiveFilePath(ReportCreateActivity.this, ossUploadEntity))
                .setBucketProvider(value -> MediaFileHelper.getBucketForFile(ReportCreateActivity.this, value))
                .setEndpointProvider(ossUploadEntity -> MediaFileHelper.getOssEndpoint(ReportCreateActivity.this, ossUploadEntity))
                .setShowNotification(false).setServiceClass(UploadTaskService.class).build().upload(editFilePaths);

    }

    @Subscribe
    public void onEvent(LoadingEvent event) {
        // Any LoadingEvent closes this screen.
        finish();
    }

    /**
     * 内部跳转位置
     *
     * @param event
     */
    @Subscribe
    public void onEvent(ScrollEvent event) {
        // Acts only when the event's type equals the visible tab index, so events meant for other
        // tabs are dropped.
        if (null == event) {
            return;
        }

        if (event.getType() != currentPosition) {
            return;
        }

        Fragment fragment = smartAddReportAdapter.getItem(currentPosition);

        if (null == fragment) {
            return;
        }

        // Index 0 is voice. With live, 1 is live and 2 is picture; without it, 1 is picture. The
        // video page receives nothing.
        if (currentPosition == 0) {
            ((ReportCreateVoiceFragment) fragment).onSelectedAddr(event);

        } else {
            if (showLive) {
                if (currentPosition == 1) {
                    ((ReportCreateLiveFragment) fragment).onSelectedAddr(event);

                } else if (currentPosition == 2) {
                    ((ReportCreatePictureFragment) fragment).onSelectedAddr(event);
                }

            } else {
                if (currentPosition == 1) {
                    ((ReportCreatePictureFragment) fragment).onSelectedAddr(event);
                }
            }
        }
    }
}
