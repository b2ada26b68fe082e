/*
 * Runs a feedback screen where the user types a suggestion capped at limitSendCount characters,
 * picks a category from a three-column option grid, attaches media through the PicturesPreviewer,
 * and submits from the title bar's right button. submit() turns the attached media into paths in
 * suggestImgs and passes the text, paths and suggestType to the presenter. The view callbacks then
 * drive the UI: showLoading, updateProgress, hideLoading and operateSuccess. updateProgress writes
 * to the title view that showLoading creates, so it needs showLoading to have run first. Leaving
 * with non-empty text goes through one reused confirm dialog, and both dialogs are dismissed in
 * onStop.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelector;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.MediaPathUtils;
import net.dravator.mainclient.app.utils.PointsBuryHelper;
import net.dravator.mainclient.di.component.user.DaggerSuggestComponent;
import net.dravator.mainclient.di.module.user.SuggestModule;
import net.dravator.mainclient.mvp.contract.user.SuggestContract;
import net.dravator.mainclient.mvp.presenter.user.SuggestPresenter;
import net.dravator.mainclient.mvp.tools.device.DeviceInfo;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;
import net.dravator.mainclient.mvp.tools.device.PackageHelper;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.live.widget.PicturesPreviewer;
import net.dravator.mainclient.mvp.ui.user.adapter.SuggestOptionAdapter;
import net.dravator.statistic.StatisticTracker;

@Route(path = "/user/suggest")
public class SuggestActivity extends HBaseTitleActivity<SuggestPresenter> implements SuggestContract.View {

    private TextView tvSuggestCount;
    private EditText etSuggess;
    /**
     * Maximum feedback length; the watcher cuts longer input and otherwise shows length over
     * limit, e.g. 42/300.
     */
    private int limitSendCount = 300;
    private TextView tvPhoneInfo;
    private TextView submitTitle;
    /**
     * Loading dialog, built anew on each showLoading call and dismissed in hideLoading and onStop.
     */
    Dialog dialog;
    private ConfirmDialog commonDialog;
    @BindView(R.id.gview)
    PicturesPreviewer gview;
    @BindView(R.id.radio_rv)
    RecyclerView radioRv;
    /**
     * Category sent with the feedback; it starts at 5 and holds the adapter position once the user
     * taps an option.
     */
    private int suggestType = 5;
    private SuggestOptionAdapter mAdapter;

    /**
     * Paths for the current submit; cleared and refilled on each submit so an earlier attempt
     * leaves no entries behind.
     */
    private List<String> suggestImgs = new ArrayList<>();

    /**
     * Builds the non-cancelable confirm dialog once and reuses it afterwards; onCancel only
     * dismisses it, while onConfirm closes the activity through RouteNavigator.
     */
    private ConfirmDialog buildQuitDialog() {
        if (commonDialog == null) {
            commonDialog = new ConfirmDialog.ConfirmDialogBuilder(this)
                    .setCancelable(false)
                    .setMessage("真的要放弃反馈吗？")
                    .setMessagePadding(40, 40, 40, 40)
                    .setNegativeText("下次再来")
                    .setPositiveText("继续反馈")
                    .setNegativeColor(R.color.ios_system_blue)
                    .setPositiveColor(R.color.ios_system_blue)
                    .setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onCancel() {
                            commonDialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            RouteNavigator.closeActivity(SuggestActivity.this);
                        }

                        @Override
                        public void onInput(String input) {

                        }
                    }).build();
        }
        return commonDialog;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Dagger injects the presenter, and SuggestModule receives this activity as the view.
        DaggerSuggestComponent
                .builder()
                .appComponent(appComponent)
                .suggestModule(new SuggestModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(String message) {
        HToast.show(message);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading() {
        // Builds a fresh dialog on each call and keeps its title view in submitTitle for
        // updateProgress.
        View vDialog = LayoutInflater.from(this).inflate(R.layout.dialog_submit_layout, null);
        submitTitle = vDialog.findViewById(R.id.tvTitle);
        dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(vDialog);
        dialog.setCancelable(true);
        dialog.show();
        // Width is set after show() to 70% of the display width, e.g. a 1080 px wide display gives
        // 756 px.
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (display.getWidth() * 0.7);
        dialog.getWindow().setAttributes(params);
    }

    @Override
    public void hideLoading() {
        // Does nothing if showLoading never ran or the dialog is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void noMoreData(boolean isLoadingMore) {
        LoadMoreHelper.noMoreData(this, isLoadingMore);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
        mTitleBar.setTitle(R.string.suggest_title);
        mTitleBar.setRightBtnOnlyText(R.string.send_suggest);
        mTitleBar.setRightBtnTextColor(getResources().getColor(R.color.main_assist_color));
        mTitleBar.setRightBtnTextEnabled(false);
        mTitleBar.setRightBtnTextEnabled(true);
        // The right button submits; the left button asks for confirmation only when there is text,
        // the same rule onBackPressed uses.
        mTitleBar.setRightBtnOnClickListen(v -> submit());
        mTitleBar.setLeftBtnOnClickListen(v -> {
            if (etSuggess != null && !TextUtils.isEmpty(etSuggess.getText().toString())) {
                buildQuitDialog().show();
            } else {
                RouteNavigator.closeActivity(this);
            }
        });
        etSuggess = findViewById(R.id.etSuggess);
        // The watcher updates the send button and enforces the length limit on every edit.
        etSuggess.addTextChangedListener(new SuggestInputWatcher());

        //用户手机信息
        tvPhoneInfo = findViewById(R.id.tvPhoneInfo);
        //输入提示
        tvSuggestCount = findViewById(R.id.tvSuggestCount);
        //用户手机信息
        tvPhoneInfo = findViewById(R.id.tvPhoneInfo);

        gview.setEmptyImageRes(R.mipmap.zhengji_empty_photo);

        // phone_info is a format string taking the model, the OS description and the app version
        // name, in that order.
        String phoneInfo = getString(R.string.phone_info);

        // When DeviceInfo.isHarmonyOs() is true, the OS slot joins the brand and platform version;
        // otherwise it uses the plain OS version.
        if (DeviceInfo.isHarmonyOs()) {
            tvPhoneInfo.setText(String.format(phoneInfo, DeviceInfo.getModel(), DeviceInfo.getHuaweiOsBrand() + DeviceInfo.getHarmonyPlatformVersion(), PackageHelper.getVersionName(this)));
        } else {
            tvPhoneInfo.setText(String.format(phoneInfo, DeviceInfo.getModel(), DeviceInfo.getOsVersion(), PackageHelper.getVersionName(this)));
        }

        String[] options = getResources().getStringArray(R.array.suggest_options);

        mAdapter = new SuggestOptionAdapter(R.layout.item_suggest_option, Arrays.asList(options));
        mAdapter.setOptionSelectListener(new SuggestOptionAdapter.OptionSelectListener() {
            @Override
            public void onOptionSelected(String option, int position) {
                // Stores the tapped position and rebinds every row of the list.
                suggestType = position;
                mAdapter.notifyDataSetChanged();
            }
        });
        radioRv.setLayoutManager(new GridLayoutManager(getBaseContext(), 3));
        radioRv.setAdapter(mAdapter);

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_suggess_submit;
    }

    /**
     * Whitespace-only text counts as empty here, so submit() does nothing for it.
     */
    public boolean checkInput() {
        return !TextUtils.isEmpty(etSuggess.getText().toString().trim());
    }

    @Override
    public void operateSuccess(String s) {
        // Tracks the text before clearing it, since clearing first would report an empty string;
        // the cleared field also makes the back handlers close without the quit dialog.
        StatisticTracker.getInstance().trackFeedback(etSuggess.getText().toString().trim());
        etSuggess.setText("");
        // 上报用户意见反馈
        PointsBuryHelper.reportFeedback(this);
        HToast.show(s);
        scrollToFinishActivity();
    }

    public void submit() {
        // Media paths are collected before the network check, so each attempt rebuilds them from
        // the previewer's current list.
        if (checkInput()) {
            // 提交
            suggestImgs.clear();
            final List<LocalMedia> localPaths = gview.getLocalPaths();
            for (LocalMedia localMedia : localPaths) {
                String mediaPath = MediaPathUtils.getMediaPath(localMedia);
                suggestImgs.add(mediaPath);
            }
            if (NetworkUtils2.isNetworkConnected(this)) {
                //上传
                DensityUtils.hideSoftInput(this, etSuggess);
                // The presenter receives the trimmed text, the collected paths and the selected
                // category.
                mPresenter.sendSuggest(etSuggess.getText().toString().trim(), suggestImgs, suggestType);
            } else {
                HToast.show(R.string.network_check);
            }
        }
    }

    @Override
    public void updateProgress(int percent) {
        // Writes into the dialog from the latest showLoading; e.g. percent 45 ends the title with
        // 45%.
        submitTitle.setText(getString(R.string.photo_upload_progress) + percent + "%");
    }

    public class SuggestInputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text turns the send button grey and disables it; any character enables it and
            // turns it blue.
            String strKey = s.toString();
            final int length = strKey.length();
            if (length == 0) {
                mTitleBar.setRightBtnTextEnabled(false);
                mTitleBar.setRightBtnTextColor(getResources().getColor(R.color.main_assist_color));
            } else {
                mTitleBar.setRightBtnTextEnabled(true);
                mTitleBar.setRightBtnTextColor(getResources().getColor(R.color.main_blue_color));
            }


            // Over the limit, the text is cut to limitSendCount and written back, which runs this
            // watcher again at exactly the limit, so the counter is updated on that second pass.
            // E.g. pasting 310 characters leaves 300 and shows 300/300.
            if (length > limitSendCount) {
                strKey = strKey.substring(0, limitSendCount);
                etSuggess.setText(strKey);
                // Moves the cursor to the end of the shortened text.
                Selection.setSelection(etSuggess.getText(), strKey.length());
            } else {
                tvSuggestCount.setText(length + "/" + limitSendCount);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (etSuggess != null && !TextUtils.isEmpty(etSuggess.getText().toString())) {
            buildQuitDialog().show();
        } else {
            RouteNavigator.closeActivity(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled pick leaves the previewer unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A gallery pick replaces the whole previewer list.
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    gview.setLocalList(selectList);
                    break;
                case PictureConfig.REQUEST_CAMERA:
                    // A camera result adds only its first item to the existing list.
                    List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
                    gview.addMedia(selectList1.get(0));
                    break;
                // Request code 604: the list under EXTRA_PREVIEW_LIST replaces the previewer
                // contents, and a missing list is treated as empty, which clears the previewer.
                case 604:
                    if (data == null) {
                        return;
                    }
                    ArrayList<LocalMedia> images = (ArrayList<LocalMedia>) data.getSerializableExtra(PictureExternalPreviewActivity.EXTRA_PREVIEW_LIST);
                    if (images == null) {
                        images = new ArrayList<>();
                    }
                    gview.setLocalList(images);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both dialogs are dismissed whenever the activity stops; commonDialog stays assigned and
        // buildQuitDialog reuses it later.
        if (null != dialog) {
            dialog.dismiss();
        }
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
    }
}
