/*
 * Lets the user pick a region from a multi-level picker, type a detailed address, and send both
 * back to the caller as a ShareContent. launch starts the screen for a result, initBundle reads
 * any earlier entity, and initData fills the two fields from it. initWidget builds the presenter
 * and asks for the top-level areas; each reply comes back through handChildAreas, which either
 * loads the picker or, on an empty list, closes it and shows the chosen region. Submit merges the
 * picker's entity, the passed-in entity and both fields, then finishes with RESULT_OK.
 */
package net.dravator.mainclient.mvp.ui.handphoto.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravator.xinhuasdk.base.AppComponentProvider;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.LinkedList;
import java.util.List;

import app.event.ChannelNode;
import app.event.ShareContent;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoAddressListContract;
import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoAddressListModel;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootAddressEntity;
import net.dravator.mainclient.mvp.presenter.handphoto.HandPhotoAddressListPresenter;
import net.dravator.mainclient.mvp.ui.handphoto.widget.addresspicker.view.AddressPickerView;

/**
 * Serves as the contract's View: the presenter calls back handChildAreas with area lists, and the
 * loading and message methods, which go to LoadMoreHelper.
 */
public class HandPhotoAddressPickerActivity extends HBaseTitleActivity implements HandPhotoAddressListContract.View {
    @BindView(R.id.ic_close)
    TextView icClose;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.view_gradient_divider)
    View viewGradientDivider;
    @BindView(R.id.rr_title)
    RelativeLayout rrTitle;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_area_detail)
    EditText etAreaDetail;
    @BindView(R.id.rl_blank)
    RelativeLayout rlBlank;
    @BindView(R.id.rl_pickerView_container)
    RelativeLayout rlPickerViewContainer;
    /**
     * The same key carries the incoming extra (launch, initBundle) and the outgoing result extra
     * (feedBackAddress), so callers read the result with it.
     */
    public static final String BUNDLE_KEY_ADDRESSENITY = "BUNDLE_KEY_ADDRESSENITY";
    /**
     * Request code given to startActivityForResult in launch; a caller matches it in
     * onActivityResult.
     */
    public static int REQUEST_CODE=1008;
    @BindView(R.id.pickerView)
    AddressPickerView pickerView;
    private HandPhotoAddressListPresenter presenter;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_address_picker;
    }


    @Override
    protected boolean initBundle(Bundle bundle) {
        // Stays null when the screen is opened without an entity; initData and feedBackAddress
        // both check for that.
        addressEntiyFromSubmit = (ShareContent) bundle.getSerializable(BUNDLE_KEY_ADDRESSENITY);
        return super.initBundle(bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Prefill happens only when an entity was passed in; the length watcher is always added.
        if (null != addressEntiyFromSubmit) {
            // An empty date leaves tvArea's layout text in place, which feedBackAddress later
            // compares against the placeholder.
            if (!TextUtils.isEmpty(addressEntiyFromSubmit.getDate())) {
                tvArea.setText(addressEntiyFromSubmit.getDate());
            }
            etAreaDetail.setText(addressEntiyFromSubmit.getSource());
        }
        // Limits the detail field to 200 characters, with cursor tracking on (trackCursor 1).
        etAreaDetail.addTextChangedListener(new LengthLimitWatcher(200, 1));
    }

    /**
     * Trims input past maxLength by deleting the character just before the cursor, together with
     * any selection. selectionStart and selectionEnd are only refreshed when trackCursor is 1.
     */
    private class LengthLimitWatcher implements TextWatcher {
        //最大允许输入字符
        private int maxLength;
        //当前光标位置
        private int selectionStart;
        //选区结束位置
        private int selectionEnd;
        //变化前的文本
        private CharSequence previousText;
        //为1时在每次变化后记录光标位置
        private int trackCursor;

        public LengthLimitWatcher(int maxLength, int trackCursor) {
            this.maxLength = maxLength;
            this.trackCursor = trackCursor;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Stores the CharSequence reference that afterTextChanged measures.
            previousText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (trackCursor == 1) {
                selectionStart = etAreaDetail.getSelectionStart();
                selectionEnd = etAreaDetail.getSelectionEnd();
            }
            // Example: with maxLength 200 and the cursor at 201 after typing, delete(200, 201)
            // removes the character that was just typed.
            if (previousText.length() > maxLength) {
                s.delete(selectionStart - 1, selectionEnd);
            }
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Hides the base class's title bar and divider; close and submit are handled by this
        // layout's own ic_close and tvSubmit views.
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        pickerView = (AddressPickerView) findViewById(R.id.pickerView);
        // The presenter has to exist before the request on the next line.
        initPresent();
        // Parent id 0 asks for the top level; the reply lands in handChildAreas.
        presenter.getChileAreas(0);
    }

    private void initPresent() {
        // Both the repository manager and the error handler come from the application's
        // AppComponent, so the Application must implement AppComponentProvider or this cast
        // throws.
        presenter = new HandPhotoAddressListPresenter(new HandPhotoAddressListModel(((AppComponentProvider) getApplication())
                .getAppComponent().repositoryManager()), this,
                ((AppComponentProvider) getApplication()).getAppComponent()
                        .rxErrorHandler());
    }

    /**
     * Entry point for callers. The entity may be null, and the result comes back under
     * BUNDLE_KEY_ADDRESSENITY with REQUEST_CODE.
     */
    public static void launch(Activity fragmentActivity,ShareContent addressEntity) {
        Intent intent=new Intent(fragmentActivity,HandPhotoAddressPickerActivity.class);
        intent.putExtra(BUNDLE_KEY_ADDRESSENITY,addressEntity);
        fragmentActivity.startActivityForResult(intent,REQUEST_CODE);
    }

    @OnClick({R.id.ic_close, R.id.tvSubmit, R.id.tv_area, R.id.rl_blank})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ic_close:
                finish();
                break;
            // Tapping the blank area outside the picker dismisses it without changing tvArea.
            case R.id.rl_blank:
                rlPickerViewContainer.setVisibility(View.GONE);
                break;
            case R.id.tv_area:
                // Hides the soft keyboard, then shows the picker over the form.
                DensityUtils.hideSoftInput(this,tvArea);
                rlPickerViewContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.tvSubmit:
                feedBackAddress();
                break;
            default:
                break;
        }
    }

    /**
     * Entity passed in by the caller. It serves as the fallback base for the result and may itself
     * be changed and returned.
     */
    ShareContent addressEntiyFromSubmit;

    private void feedBackAddress() {
        Intent intent = new Intent();

        // Starts from the picker's entity; a null result falls back to the passed-in entity, or to
        // a new empty one when nothing was passed.
        ShareContent addressEntity = generateAddress();
        if (null == addressEntity) {
            if (null != addressEntiyFromSubmit) {
                addressEntity = addressEntiyFromSubmit;
            } else {
                addressEntity = new ShareContent();
            }
        }
        // Even a non-null picker entity is replaced by the passed-in one when its image URL is
        // empty, so its fields do not carry over in that case.
        if (TextUtils.isEmpty(addressEntity.getImageUrl()) && null != addressEntiyFromSubmit) {
            addressEntity = addressEntiyFromSubmit;
        }

        // Skips both an empty area and the placeholder prompt, so the entity's existing date is
        // kept unless a real region is shown.
        if (!TextUtils.isEmpty(tvArea.getText()) && !"请选择地区".contentEquals(tvArea.getText())) {
            addressEntity.setDate(tvArea.getText().toString());
        }
        // The detail address is required: if it is empty, a toast appears and the method returns
        // before setResult, leaving the screen open.
        if (!TextUtils.isEmpty(etAreaDetail.getText())) {
            addressEntity.setSource(etAreaDetail.getText().toString());
        } else {
            HToast.show(R.string.handphoto_please_input_address);
            return;
        }

        intent.putExtra(BUNDLE_KEY_ADDRESSENITY, addressEntity);
        this.setResult(Activity.RESULT_OK, intent);

        finish();
    }

    private ShareContent generateAddress() {
        // May return null; both feedBackAddress and handChildAreas check for it.
        return pickerView.getAddressEntity();
    }

    /**
     * Loads the children of the given parent area through the presenter.
     */
    public void getChileAreas(int parentId) {
        presenter.getChileAreas(parentId);
    }

    @Override
    public void handChildAreas(List<HandShootAddressEntity> childAreaList) {
        List<ChannelNode> temp = new LinkedList<ChannelNode>();
        for (HandShootAddressEntity childArea : childAreaList) {
            // Each area becomes a ChannelNode keyed by its id as a string, with its name as the
            // label.
            temp.add(new ChannelNode(childArea.getId() + "", childArea.getName()));
        }
        // A non-empty list means a deeper level exists, so the picker shows it.
        if (temp.size() > 0) {
            pickerView.setNetSourceData(temp);
        } else {
            // An empty list means the last level was reached: the picker's date goes into tvArea
            // and the picker closes.
            ShareContent addressEntity = generateAddress();
            if (null != addressEntity) {
                tvArea.setText(addressEntity.getDate());
            }
            rlPickerViewContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void showLoading() {
        // These view callbacks all pass this activity to the matching LoadMoreHelper method.
        LoadMoreHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadMoreHelper.hideLoading(this);
    }

    @Override
    public void showMessage(String message) {
        LoadMoreHelper.showMessage(this, message);
    }

    @Override
    public void launchActivity(Intent intent) {
        LoadMoreHelper.launchActivity(this, intent);
    }

    @Override
    public void killMyself() {
        LoadMoreHelper.killMyself(this);
    }

    @Override
    public void noMoreData(boolean noMore) {
        LoadMoreHelper.noMoreData(this, noMore);
    }
}
