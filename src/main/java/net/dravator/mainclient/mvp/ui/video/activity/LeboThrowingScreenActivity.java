/*
 * Searches for casting devices through the LeboDeviceManager singleton, lists them as tags and
 * connects to the one the user taps. launchSelf passes the video URL and start position, which
 * initBundle reads back. initData registers a result listener, clears old results and starts a
 * search. Each new device is added to lelinkServiceInfoList and to the tag list at the same index.
 * The screen has three states: searching (showLoading), devices found (hideLoading) and nothing
 * found (noMoreData, which shows the help views). A delayed runnable switches to the nothing-found
 * state when no device has arrived in time, and an EventBus event can close the screen.
 */
package net.dravator.mainclient.mvp.ui.video.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.AppUtils;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.video.ThrowingScreenComponent;
import net.dravator.mainclient.di.module.video.ThrowingScreenModule;
import net.dravator.mainclient.mvp.contract.video.LeboThrowingScreenContract;
import net.dravator.mainclient.mvp.events.video.SubscribeVisibleEvent;
import net.dravator.mainclient.mvp.tools.lebo.LeboDeviceManager;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.presenter.video.LeboThrowingScreenPresent;
import net.dravator.mainclient.mvp.ui.widget.tag.TagLeboListView;
import net.dravator.mainclient.mvp.ui.widget.tag.bean.TagData;
import net.dravator.mainclient.mvp.ui.widget.text.JustifyTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ================================================
 * 乐播投屏搜索页面
 * <p>
 * ================================================
 */
@Route(path = "/video/leboThrowScreen")
public class LeboThrowingScreenActivity extends HBaseTitleActivity<LeboThrowingScreenPresent>
        implements LeboThrowingScreenContract.View {

    private static final String TAG = LeboThrowingScreenActivity.class.getName();
    @BindView(R.id.rl_searchDevice)
    RelativeLayout rlSearchDevice;
    @BindView(R.id.taglistview)
    TagLeboListView taglistview;
    @BindView(R.id.itemDividerLine)
    View itemDividerLine;
    @BindView(R.id.tv_howtodo)
    TextView tvHowtodo;
    @BindView(R.id.img_firstep)
    ImageView imgFirstep;
    @BindView(R.id.img_secondstep)
    ImageView imgSecondstep;
    @BindView(R.id.itemDividerLine2)
    View itemDividerLine2;
    @BindView(R.id.lebo_whyfail)
    TextView leboWhyfail;
    @BindView(R.id.lebo_whyfaildetail)
    JustifyTextView leboWhyfaildetail;
    @BindView(R.id.tv_lebo_choosedevice)
    TextView tvLeboChoosedevice;
    @BindView(R.id.img_lebosearch)
    RCImageView imgLebosearch;
    @BindView(R.id.sv_root)
    ScrollView svRoot;


    /**
     * Runs the delayed nothing-found checks; onDestroy removes anything still waiting on it.
     */
    private WeakActivityHandler mHandler;

    /**
     * The device most recently tapped, passed to connectDevice.
     */
    private LelinkServiceInfo oldLelinkServiceInfo;
    private LeboDeviceManager leboThrowingScreenManager;
    /**
     * Index k of this list matches the TagData position k shown in taglistview, because addTagData
     * moves both forward together and clearHistoryData resets both.
     */
    private List<LelinkServiceInfo> lelinkServiceInfoList = new ArrayList<>();

    private String url;
    private static String VIDEO_URL = "VIDEOURL";

    /**
     * Last position handed out; starts at -1 so the first device added gets position 0.
     */
    private int lelinkServiceInfoPosition = -1;

    private static String START_POSITION = "STARTPOSITION";
    /**
     * Bundle.getInt gives 0 when the key is missing, so after initBundle this holds 0 rather than
     * -1 if the caller sent no position.
     */
    private int startPosition = -1;

    public static void launchSelf(Context context, String params, int position) {
        Bundle bundle = new Bundle();
        bundle.putString(VIDEO_URL, params);
        bundle.putInt(START_POSITION, position);
        RouteNavigator.navigateTo(context, "/video/leboThrowScreen", bundle);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        url = bundle.getString(VIDEO_URL);
        startPosition = bundle.getInt(START_POSITION);
        return super.initBundle(bundle);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_lebo_searchnone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        ThrowingScreenComponent.builder()
                .dependency(appComponent)
                .module(new ThrowingScreenModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 乐播投屏，搜索投屏设备
        leboThrowingScreenManager = LeboDeviceManager.getInstance();
        leboThrowingScreenManager.setScreenResultListener(new LeboDeviceManager.ILelinkServiceListener() {
            @Override
            public void onResultLeboResult(List<LelinkServiceInfo> data) {
                // The try wraps the whole loop, so an exception stops processing of the rest of
                // this batch.
                try {
                    if (data != null) {
                        for (int i = 0; i < data.size(); i++) {
                            // Called for every entry, including duplicates and IM entries that are
                            // skipped, so any non-empty batch switches the screen to the
                            // devices-found state.
                            hideLoading();
                            // Duplicates are matched by name. For example, with "A" already
                            // listed, the batch [A, B] adds only B. Devices added earlier in the
                            // same batch count as well, and an entry whose stored name is null
                            // never matches.
                            if (lelinkServiceInfoList.size() > 0) {
                                boolean bFind = false;
                                for (LelinkServiceInfo bean : lelinkServiceInfoList) {
                                    if (bean.getName() != null && bean.getName().equals(data.get(i).getName())) {
                                        bFind = true;
                                        break;
                                    }
                                }
                                if (!bFind) {
                                    addTagData(data.get(i));
                                }
                            } else {
                                addTagData(data.get(i));
                            }
                        }
                    } else {
                        // A null result shows the nothing-found state at once; an empty list
                        // changes nothing and leaves the decision to the delayed check.
                        noMoreData(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Clears earlier results and resets the position counter before searching, so new tags
        // start again at position 0.
        clearHistoryData();
        leboThrowingScreenManager.startSearch();
    }

    private void addTagData(LelinkServiceInfo data) {
        if (data == null) return;
        // IM-type entries are skipped before a position is taken, so they leave no gap between
        // list index and tag position.
        if (isImNetWork(data)) return;
        lelinkServiceInfoPosition++;
        TagData tagData = new TagData();
        tagData.setPosition(lelinkServiceInfoPosition);
        tagData.setName(data.getName());
        // Marked as connected when the manager's connected-device list has an entry with the same
        // name.
        if (checkConnectedDevice(data)) {
            tagData.setConnected(true);
        }
        taglistview.addTag(tagData, true);
        // Added right after the tag, so list index equals the position just given to tagData.
        lelinkServiceInfoList.add(data);
    }

    /**
     * Matches by name only. An exception from the manager is printed and treated as not connected,
     * and a null name on info never matches.
     */
    private boolean checkConnectedDevice(LelinkServiceInfo info) {
        try {
            List<LelinkServiceInfo> lelinkServiceInfos = LeboDeviceManager.getInstance().getConnectedDevices();
            if (lelinkServiceInfos != null && lelinkServiceInfos.size() > 0) {
                for (LelinkServiceInfo serviceInfo : lelinkServiceInfos) {
                    if (serviceInfo.getName() != null && serviceInfo.getName().equals(info.getName())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void clearHistoryData() {
        // All three are reset together; clearing only one would break the match between tag
        // position and list index.
        lelinkServiceInfoPosition = -1;
        taglistview.clear();
        lelinkServiceInfoList.clear();
    }

    private boolean isImNetWork(LelinkServiceInfo info) {
        if (info == null) {
            return false;
        }
        // Only a type equal to the exact string "IM" counts; a null type is kept.
        if (info.getTypes() != null && info.getTypes().equals("IM")) {
            return true;
        }
        return false;
    }


    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.getTitle().setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleBar.getTitle().setText(getString(R.string.lebo_title));
        mTitleBar.getTitle().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
        mTitleBar.setLeftBtnOnClickListen(v -> {
            RouteNavigator.closeActivity(this);
        });

        // The help views stay hidden at first; only noMoreData(true) shows them.
        itemDividerLine.setVisibility(View.GONE);
        tvHowtodo.setVisibility(View.GONE);
        imgFirstep.setVisibility(View.GONE);
        imgSecondstep.setVisibility(View.GONE);
        itemDividerLine2.setVisibility(View.GONE);
        leboWhyfail.setVisibility(View.GONE);
        leboWhyfaildetail.setVisibility(View.GONE);

        // pos.getPosition() is used directly as an index into lelinkServiceInfoList, which depends
        // on the alignment kept by addTagData and clearHistoryData.
        taglistview.setOnTagClickListener((view, pos) -> {

            // URL, target device and start position are given to the manager before connectDevice
            // is called.
            leboThrowingScreenManager.setVideoUrl(url);
            leboThrowingScreenManager.setTargetDevice(lelinkServiceInfoList.get(pos.getPosition()));
            leboThrowingScreenManager.setStartPosition(startPosition);
            oldLelinkServiceInfo = lelinkServiceInfoList.get(pos.getPosition());
            leboThrowingScreenManager.connectDevice(oldLelinkServiceInfo);
        });

        mHandler = new WeakActivityHandler(this);
        showLoading();
        // After 8000 ms, shows the nothing-found state if no device has been listed; IM entries
        // are not counted, since they never enter the list.
        mHandler.postDelayed((() -> {
            if (lelinkServiceInfoList.size() == 0) {
                noMoreData(true);
            }
        }), 8000);
        imgLebosearch.setOnClickListener((v -> {
            // Removes the pending check from the earlier search so it cannot fire during the new
            // one; the new one waits 2 * 5000 = 10000 ms.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed((() -> {
                if (lelinkServiceInfoList.size() == 0) {
                    noMoreData(true);
                }
            }), 2 * 5000);
            // Old results are cleared before the new search starts, so results from it fill a
            // reset list and counter.
            clearHistoryData();
            showLoading();
            LeboDeviceManager.getInstance().restartSearch();
        }));
    }

    /**
     * Searching state: rotating refresh icon, button disabled so another refresh cannot start,
     * help views hidden.
     */
    @Override
    public void showLoading() {
        tvLeboChoosedevice.setText(R.string.lebo_searchdevice);
        imgLebosearch.setImageResource(R.mipmap.icon_lebo_refreshing);
        LinearInterpolator lin = new LinearInterpolator();
        Animation operatingAnim = AnimationUtils.loadAnimation(LeboThrowingScreenActivity.this, R.anim.lebo_refrsh_rotate);
        operatingAnim.setInterpolator(lin);
        imgLebosearch.startAnimation(operatingAnim);
        // A disabled view gets no clicks, so the refresh listener cannot run until hideLoading or
        // noMoreData enables the view again.
        imgLebosearch.setEnabled(false);

        itemDividerLine.setVisibility(View.GONE);
        tvHowtodo.setVisibility(View.GONE);
        imgFirstep.setVisibility(View.GONE);
        imgSecondstep.setVisibility(View.GONE);
        itemDividerLine2.setVisibility(View.GONE);
        leboWhyfail.setVisibility(View.GONE);
        leboWhyfaildetail.setVisibility(View.GONE);
    }

    /**
     * Devices-found state: the icon stops rotating and the refresh button is enabled again.
     */
    @Override
    public void hideLoading() {
        tvLeboChoosedevice.setText(R.string.lebo_choosedevice);
        imgLebosearch.setImageResource(R.mipmap.icon_lebo_refresh);
        imgLebosearch.clearAnimation();
        imgLebosearch.setEnabled(true);
        itemDividerLine.setVisibility(View.GONE);
        tvHowtodo.setVisibility(View.GONE);
        imgFirstep.setVisibility(View.GONE);
        imgSecondstep.setVisibility(View.GONE);
        itemDividerLine2.setVisibility(View.GONE);
        leboWhyfail.setVisibility(View.GONE);
        leboWhyfaildetail.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        AppUtils.showMessage(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        AppUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Only true changes the screen; false leaves the current state as it is.
     */
    @Override
    public void noMoreData(boolean bvisible) {
        if (bvisible) {
            // Nothing-found state: refresh enabled, with the help steps and failure explanation
            // shown.
            tvLeboChoosedevice.setText(R.string.lebo_searchnone);
            imgLebosearch.setImageResource(R.mipmap.icon_lebo_refresh);
            imgLebosearch.clearAnimation();
            imgLebosearch.setEnabled(true);
            itemDividerLine.setVisibility(View.VISIBLE);
            tvHowtodo.setVisibility(View.VISIBLE);
            imgFirstep.setVisibility(View.VISIBLE);
            imgSecondstep.setVisibility(View.VISIBLE);
            itemDividerLine2.setVisibility(View.VISIBLE);
            leboWhyfail.setVisibility(View.VISIBLE);
            leboWhyfaildetail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Holds the activity only through a WeakReference; handleMessage drops messages once the
     * activity has been garbage-collected and otherwise leaves them to the default Handler.
     */
    private class WeakActivityHandler extends Handler {
        private WeakReference<LeboThrowingScreenActivity> activityRef;

        WeakActivityHandler(LeboThrowingScreenActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            final LeboThrowingScreenActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            super.handleMessage(msg);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes pending nothing-found checks so none runs against this screen's views after it
        // is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread; closes the screen when the event reports it as hidden or
     * closed, and ignores a null event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnVideoSubscribeVisible(SubscribeVisibleEvent event) {
        if (event == null) {
            return;
        }
        if (event.isHidden() || event.isClosed()) {
            finish();
        }
    }

}
