/*
 * Shows and edits push-notification preferences: a master push switch, sound, vibration, a
 * quiet-hours switch with an hour range, and an account-news switch whose state comes from the
 * server. initData reads the local values from PushSettings and sets the switches, and only then
 * attaches change listeners, which write each later change back through PushSettings. The master
 * switch also turns the PushManager SDK on or off. When system notifications are disabled, it
 * opens a dialog that can send the user to the app settings. The account switch goes through the
 * presenter, which answers via handleGetAllAccountPushConfig and handleSetAllAccountPushConfig.
 */
package net.dravator.mainclient.mvp.ui.user.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;
import com.dravator.xinhuasdk.widget.SwitchButton;
import com.dravator.xinhuasdk.widget.dialog.timepicker.OnTimeBucketSelectedListener;
import com.dravator.xinhuasdk.widget.dialog.timepicker.TimeBucketPicker;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.di.component.user.DaggerPushSettingComponent;
import net.dravator.mainclient.di.module.user.PushSettingModule;
import net.dravator.mainclient.mvp.contract.user.PushSettingContract;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.presenter.user.PushSettingPresenter;
import net.dravator.mainclient.mvp.tools.business.PushSettings;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.widget.dialog.CozyTipsDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.ConfirmDialog;

public class PushSettingFragment extends HBaseFragment<PushSettingPresenter> implements PushSettingContract.View {

    @BindView(R.id.sbPush)
    SwitchButton sbPush;
    @BindView(R.id.tvFromTo)
    TextView mTvMuteFromTo;

    @BindView(R.id.rlSkipSetting)
    RelativeLayout rlSkipSetting;
    @BindView(R.id.sbtnVoice)
    SwitchButton sBtnVoice;
    @BindView(R.id.sbtnVibrate)
    SwitchButton sBtnVibrate;
    @BindView(R.id.sbtnMute)
    SwitchButton sBtnMute;
    @BindView(R.id.sbtnAccount)
    SwitchButton sBtnAccount;
    @BindView(R.id.rlMuteDuring)
    RelativeLayout mRlMuteDuring;

    /**
     * Intended state of the master switch; the dialog buttons set it and the dismiss listener then
     * saves and applies it.
     */
    private boolean mPush;
    private boolean mIsVoiceOpen;
    private boolean mIsVibrateOpen;
    private boolean mIsMuteOpen;
    /**
     * Last account-news state confirmed by the presenter; used to ignore switch changes that only
     * echo it and to restore the switch when saving fails.
     */
    private boolean mIsAccountOpen;

    /**
     * Built lazily on the first tap of the quiet-hours row and reused afterwards.
     */
    TimeBucketPicker mBucketTimePicker;
    /**
     * Holds the start hour at index 0 and the end hour at index 1, e.g. {23, 6}; shared by
     * initData, onClick and the picker callback.
     */
    int[] mMuteDuring;//静音时段

    private void addToggleListener() {
        sbPush.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    // With system notifications allowed, push is enabled at once; otherwise the
                    // dialog decides.
                    if (PushSettings.areNotificationsEnabled2(mContext)) {
                        PushSettings.setPushEnabled(mContext,true);
                        PushManager.getInstance().turnOnPush(getContext());
                        mPush = true;
                    } else {
                        // Set to false before the dialog shows, so closing it without pressing
                        // either button leaves push off.
                        mPush = false;
                        CozyTipsDialog dialog = new CozyTipsDialog(getContext());
                        dialog.setTitleText("开启系统通知");
                        dialog.setContentText("您尚未开启系统通知权限，需要开通后才能收到通知！");
                        dialog.setOnDialogClickListener(new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Records "on" before the settings screen opens; onResume reads
                                // the real permission state again when the user returns.
                                mPush = true;
                                dialog.dismiss();
                                PushSettings.openAppSettings(mContext);
                            }

                            @Override
                            public void onCancel() {
                                mPush = false;
                                dialog.dismiss();
                            }
                        });
                        // Every way the dialog closes passes through here, so this is the only
                        // place the dialog's outcome is saved, shown on the switch and sent to the
                        // SDK.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                PushSettings.setPushEnabled(mContext, mPush);
                                sbPush.setChecked(mPush);
                                if (mPush) {
                                    PushManager.getInstance().turnOnPush(getContext());

                                } else {
                                    PushManager.getInstance().turnOffPush(getContext());
                                }
                                dialogInterface.dismiss();
                            }
                        });
                        dialog.show();
                    }

                } else {
                    mPush = false;
                    PushSettings.setPushEnabled(mContext, false);
                    PushManager.getInstance().turnOffPush(getContext());
                }
            }
        });

        sBtnVoice.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                PushSettings.setPushVoiceEnabled(mContext, isChecked);
                mIsVoiceOpen = isChecked;
            }
        });

        sBtnVibrate.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                PushSettings.setPushVibrateEnabled(mContext, isChecked);
                mIsVibrateOpen = isChecked;
            }
        });

        sBtnMute.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                PushSettings.setPushSilentMode(mContext, isChecked);
                // The quiet-hours row is visible only while silent mode is on.
                setDuringVisiable(isChecked);
                mIsMuteOpen = isChecked;
            }
        });

    }

    private void setDuringVisiable(boolean visiable) {
        mRlMuteDuring.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    public static PushSettingFragment newInstance() {
        PushSettingFragment fragment = new PushSettingFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_push_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Resolves the hour pair with its fallbacks before the label is drawn.
        mMuteDuring = readMuteH(true);
        setupMuteFromTo(mMuteDuring[0], mMuteDuring[1]);
        // Shows push as on only when both the app flag and the system notification permission are
        // on.
        mPush = PushSettings.isPushEnabled(mContext) && PushSettings.areNotificationsEnabled2(mContext);
        mIsVoiceOpen = PushSettings.isPushVoiceEnabled(mContext);
        mIsVibrateOpen = PushSettings.isPushVibrateEnabled(mContext);
        mIsMuteOpen = PushSettings.isPushSilentMode(mContext);
        mIsAccountOpen = PushSettings.isAccountNewsEnabled(mContext);

        sbPush.setChecked(mPush);
        sBtnVoice.setChecked(mIsVoiceOpen);
        sBtnVibrate.setChecked(mIsVibrateOpen);
        sBtnMute.setChecked(mIsMuteOpen);
        // Attached after the setChecked calls above, so restoring the saved state does not pass
        // through the listeners.
        addToggleListener();
        setDuringVisiable(mIsMuteOpen);

        // Account-news state comes from the server; the result arrives in
        // handleGetAllAccountPushConfig.
        mPresenter.getAllAcountPush();
    }

    /**
     * Resolves the hour pair in three steps: stored hours (only when force is true), then the
     * cached app config, then 23 to 6. A pair of 0 and 0 counts as unset at each step; e.g. stored
     * {0,0} with no config gives {23,6}.
     */
    private int[] readMuteH(boolean force) {
        int[] shours = new int[2];

        if (force) {
            // Replaces the local array. When force is false, the fresh zero array sends the lookup
            // on to the fallbacks.
            shours = PushSettings.getPushSilentHours(mContext);
        }

        if (shours[0] == 0 && shours[1] == 0) {
            AppConfigEntity config = AppCacheUtils.getAppConfig(mContext);
            if (config != null && config.getPushVoiceControlModel() != null) {
                shours[0] = config.getPushVoiceControlModel().getShour();
                shours[1] = config.getPushVoiceControlModel().getEhour();
            }
        }

        if (shours[0] == 0 && shours[1] == 0) {
            shours[0] = 23;
            shours[1] = 6;
        }
        return shours;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The handle methods update mIsAccountOpen before calling setChecked, so their echoes fail
        // the comparison. Only real user changes send a request, with 1 or 0 plus the requested
        // state.
        sBtnAccount.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (mPresenter != null && mContext != null && isChecked != mIsAccountOpen) {
                    mPresenter.setAllAcountPush(mContext, isChecked ? 1 : 0, isChecked);
                }
            }
        });

    }

    @OnClick({R.id.rlSkipSetting, R.id.rlMgrSubscribes, R.id.rlMuteDuring})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlSkipSetting) {
            PushSettings.openAppSettings(mContext);

        } else if (id == R.id.rlMgrSubscribes) {
            RouteNavigator.navigateTo(mContext, "/user/dingyue", null);

        } else if (id == R.id.rlMuteDuring) {
            // The picker starts at the current hours every time it opens.
            initTimeBucketDialog(mMuteDuring[0], mMuteDuring[1]);
            mBucketTimePicker.showPicker();
        }
    }

    private void initTimeBucketDialog(int smin, int emin) {
        // Built once; later calls only update the selected hours.
        if (mBucketTimePicker == null) {
            mBucketTimePicker = TimeBucketPicker.create(mContext)
                    .setPickerType(3)
                    .setShowMinutes(false)
                    .setSelectedHours(smin, emin)
                    .setOnTimeBucketSelectedListener(new OnTimeBucketSelectedListener() {
                        @Override
                        public void onTimeBucketSelected(String start, String end) {
                            try {
                                // Takes the text before the first ':' as the hour, e.g. "23:00"
                                // gives 23. The value is stored, then shown, then saved.
                                mMuteDuring[0] = Integer.valueOf(start.substring(0, start.indexOf(":")));
                                mMuteDuring[1] = Integer.valueOf(end.substring(0, end.indexOf(":")));
                                setupMuteFromTo(mMuteDuring[0], mMuteDuring[1]);
                                PushSettings.setPushSilentHours(mContext, mMuteDuring);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .build();
        }
        mBucketTimePicker.setSelectedHours(smin, emin);
    }

    /**
     * Fills the string resource's two placeholders with whole hours, e.g. 23 and 6 give "23:00"
     * and "6:00".
     */
    private void setupMuteFromTo(int start, int end) {
        String s = String.format(mContext.getResources().getString(R.string.push_setting_mute_during),
                start + ":00", end + ":00");
        mTvMuteFromTo.setText(s);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again when the user returns from the system settings, so the switch matches the
        // real permission.
        mPush = PushSettings.isPushEnabled(mContext) && PushSettings.areNotificationsEnabled2(mContext);
        sbPush.setChecked(mPush);
    }

    /**
     * 处理获取到的账号推送开关状态，1 为开启
     */
    @Override
    public void handleGetAllAccountPushConfig(int isSuccess) {
        // A value of 1 means on; any other value means off.
        mIsAccountOpen = (isSuccess == 1);
        sBtnAccount.setChecked(mIsAccountOpen);
    }

    /**
     * 处理是否保存成功
     */
    @Override
    public void handleSetAllAccountPushConfig(boolean isSuccess, boolean status) {
        // The field is updated before setChecked, so the account listener sees no change and sends
        // no second request.
        if (isSuccess) {
            mIsAccountOpen = status;
            sBtnAccount.setChecked(mIsAccountOpen);
        } else {
            // On failure, mIsAccountOpen keeps its previous value and the switch is set back to it.
            sBtnAccount.setChecked(mIsAccountOpen);
            // Tells the user the change was not saved.
            HToast.show(R.string.account_news_modify_fail);
        }
    }


    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Injects the presenter and its dependencies, with this fragment passed to the module as
        // the view.
        DaggerPushSettingComponent
                .builder()
                .appComponent(appComponent)
                .pushSettingModule(new PushSettingModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message falls back to the network error string.
        HToast.show(message == null ? getResources().getString(R.string.network_not_geili) : message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void noMoreData(boolean noMoreData) {
        // Passes the end-of-list state on to LoadMoreHelper.
        LoadMoreHelper.noMoreData(this, noMoreData);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
