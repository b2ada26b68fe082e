/*
 * Collects a report: the user picks one reason from a three-column grid of options, may type up to
 * 300 characters of description and may attach evidence images through a previewer. Picking a
 * reason enables the title bar's confirm button and attaches submitClick, which shows a toast and
 * closes the screen. Image results come back through onActivityResult. Each path updates the
 * previewer and then calls setEvidenceDesc, so the counter label matches the previewer's list.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.FastClickUtils;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.live.widget.PicturesPreviewer;
import net.dravator.mainclient.mvp.ui.user.adapter.SuggestOptionAdapter;

@Route(path = "/user/report")
public class ReportActivity extends HBaseTitleActivity {


    @BindView(R.id.radio_rv)
    RecyclerView radioRv;
    @BindView(R.id.etSuggess)
    EditText etSuggess;
    @BindView(R.id.tvSuggestCount)
    TextView tvSuggestCount;
    @BindView(R.id.gview)
    PicturesPreviewer gview;
    @BindView(R.id.tvEvidenceDesc)
    TextView tvEvidenceDesc;
    private SuggestOptionAdapter mAdapter;
    /**
     * Index of the chosen option, -1 until the adapter reports a selection.
     */
    private int suggestType = -1;
    /**
     * Maximum description length, enforced by ReportTextWatcher and shown as the counter's
     * denominator; for example, 42 typed characters display as 42/300.
     */
    private int limitSendCount = 300;
    //证明材料
    private String evidenceDesc = "证明材料（%s/3）";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        loadTitle();
        etSuggess.addTextChangedListener(new ReportTextWatcher());
        //预览图无数据加载默认图片
        gview.setEmptyImageRes(R.mipmap.zhengji_empty_photo);
        // Deleting an image in the previewer changes its count, so the evidence label is refreshed
        // from this callback.
        gview.setIImgDeleteCallBack(new PicturesPreviewer.ImgDeleteCallBack() {
            @Override
            public void onImageDeleted() {
                setEvidenceDesc();
            }
        });

        String[] supportUnits = getResources().getStringArray(R.array.report_options);
        // Options come from the report_options string array, and their order gives the selectPos
        // values.
        mAdapter = new SuggestOptionAdapter(R.layout.item_suggest_option, Arrays.asList(supportUnits));
        mAdapter.setOptionSelectListener(new SuggestOptionAdapter.OptionSelectListener() {
            @Override
            public void onOptionSelected(String item, int selectPos) {
                // The position is stored before notifyDataSetChanged so the adapter redraws the
                // grid with the new choice.
                suggestType = selectPos;
                mAdapter.notifyDataSetChanged();
                // The confirm button has no listener until a real selection arrives. The first
                // selection enables it, darkens its text and attaches submitClick; later
                // selections reassign the same listener.
                if (suggestType != -1) {
                    mTitleBar.setRightBtnTextEnabled(true);
                    mTitleBar.setRightBtnTextColor(getResources().getColor(R.color.black));
                    mTitleBar.setRightBtnOnClickListen(submitClick);
                }
            }
        });
        radioRv.setLayoutManager(new GridLayoutManager(getBaseContext(), 3));
        radioRv.setAdapter(mAdapter);

    }


    /**
     * Sets up the title bar: a back image that closes the screen through RouteNavigator, the
     * title, and a confirm text button in the assist color. The onOptionSelected listener later
     * turns that button black.
     */
    private void loadTitle() {
        mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
        mTitleBar.setLeftBtnOnClickListen(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RouteNavigator.closeActivity(ReportActivity.this);
            }
        });
        mTitleBar.setTitle("举报");
        mTitleBar.setRightBtnOnlyText("确认");
        mTitleBar.setRightBtnTextColor(getResources().getColor(R.color.main_assist_color));
    }

    public class ReportTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            int length = text.length();
            // Over-long input is cut to the first limitSendCount characters, with the cursor moved
            // to the end. The setText call fires this watcher again with exactly 300 characters,
            // and that pass updates the counter, so returning here skips nothing; pasting 310
            // characters ends as 300/300.
            if (length > limitSendCount) {
                String inputTemp = text.substring(0, limitSendCount);
                etSuggess.setText(inputTemp);
                Editable editable = etSuggess.getText();
                Selection.setSelection(editable, inputTemp.length());
                return;
            }
            tvSuggestCount.setText(length + "/" + limitSendCount);
        }
    }

    /**
     * The field initializer runs at construction, so this listener exists before initWidget hands
     * it to the title bar.
     */
    View.OnClickListener submitClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks that FastClickUtils.isFastClickWithin(1000) flags are ignored, so a double
            // tap does not toast and finish twice.
            if (!FastClickUtils.isFastClickWithin(1000)) {
                HToast.show("已提交您的举报~");
                finish();
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave the previewer and label untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.REQUEST_CAMERA:
                    // 图片选择结果回调
                    List<LocalMedia> selectImages = PictureSelector.obtainMultipleResult(data);
                    // Camera results append only the first returned item to the existing list.
                    gview.addMedia(selectImages.get(0));
                    setEvidenceDesc();
                    break;
                case 604:
                    if(data==null){
                        return;
                    }
                    //接收到预览结果 ArrayList<LocalMedia>
                    ArrayList<LocalMedia> imgList = (ArrayList<LocalMedia>) data.getSerializableExtra(PictureExternalPreviewActivity.EXTRA_PREVIEW_LIST);
                    // A missing list is treated as empty, so the previewer is cleared rather than
                    // keeping the old images.
                    if(imgList==null){
                        imgList=new ArrayList<>();

                    }
                    gview.setLocalList(imgList);
                    setEvidenceDesc();
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Gallery selection replaces the whole list rather than appending to it.
                    gview.setLocalList(selectList);
                    setEvidenceDesc();
                    break;

            }

        }

    }

    //设置证明材料说明
    private void setEvidenceDesc(){
        // Counts the previewer's local paths, so the label follows whichever add, replace or
        // delete happened last; two images format as (2/3) inside the label text.
        int mediaSize=gview.getLocalPaths().size();
        tvEvidenceDesc.setText(String.format(evidenceDesc,mediaSize));
    }


    /**
     * Left empty: this screen has no injected dependencies.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
