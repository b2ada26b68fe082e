/*
 * Collects the sender name, receiver name, receiver phone, message text and a located address for
 * a postcard, then hands them to the postcard detail screen. Edits pass through TextLimitWatcher,
 * which updates the character counters, trims overlong input and re-evaluates verifySubmitButton.
 * Location comes either from the cached location read in initAddress or from ScrollEvent and
 * SignalEvent2 bus events, and is kept in latitude and longitude. A submit click checks login and
 * verifySubmit, packs generateParam and the coordinate into a bundle and waits for the detail
 * screen; a RESULT_OK reply closes this screen too. The contact picker fills the phone field
 * through onActivityResult and getPhoneContacts.
 */
package net.dravator.mainclient.mvp.ui.satellitePostcard.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.svideo.base.utils.FastClickUtil;
import com.amap.api.location.AMapLocation;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.LocationUtils;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.param.PostcardSendParam;
import net.dravator.mainclient.mvp.model.event.ScrollEvent;
import net.dravator.mainclient.mvp.model.event.SignalEvent2;
import net.dravator.mainclient.mvp.tools.location.LocationManager;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.string.PhoneValidator;
import net.dravator.mainclient.mvp.ui.live.activity.XianChangLocationActivity;
import net.dravator.mainclient.mvp.ui.satellitePostcard.entity.Coordinate;
import net.dravator.mainclient.mvp.ui.widget.ScrollEditText;
import net.dravator.mainclient.mvp.ui.widget.dialog.FunctionGuideDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are filled by the generated ButterKnife binding, which also routes six clickable ids to
 * viewClick.
 */
@Route(path = "/postcard/information")
public class SatellitePostcardInformationActivity extends HBaseActivity {

    @BindView(R.id.ic_close)
    TextView icClose;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.rr_title)
    RelativeLayout rrTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_alter)
    TextView tvAddressAlter;
    @BindView(R.id.rl_address_container)
    RelativeLayout rlAddressContainer;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.tv_from_count)
    TextView tvFromCount;
    @BindView(R.id.rl_from_container)
    RelativeLayout rlFromContainer;
    @BindView(R.id.et_from)
    EditText etFrom;
    @BindView(R.id.tv_to)
    TextView tvTo;
    @BindView(R.id.tv_to_count)
    TextView tvToCount;
    @BindView(R.id.rl_to_container)
    RelativeLayout rlToContainer;
    @BindView(R.id.et_to)
    EditText etTo;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_phone_container)
    RelativeLayout rlPhoneContainer;
    @BindView(R.id.tv_phone_edit)
    EditText tvPhoneEdit;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_content_count)
    TextView tvContentCount;
    @BindView(R.id.rl_content_container)
    RelativeLayout rlContentContainer;
    @BindView(R.id.et_content)
    ScrollEditText etContent;
    @BindView(R.id.rl_et_content_container)
    RelativeLayout rlEtContentContainer;
    @BindView(R.id.iv_concat)
    ImageView ivConcat;

    /**
     * Last cached location read by initAddress; when LocationManager has none it is null and the
     * address and coordinate views are left as they were.
     */
    AMapLocation alreadyOrigianlExistAddress;

    /**
     * Coordinates sent to the detail screen as a Coordinate; they stay 0.0 until initAddress finds
     * a cached location or a type-11 ScrollEvent arrives, and verifySubmit does not check them.
     */
    private double longitude;
    private double latitude;

    /**
     * Both permissions are requested together when the contact icon is tapped, and RxPermissions
     * reports a single granted value covering both.
     */
    String[] phonePermission = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE};
    FunctionGuideDialog functionGuideDialog;
    /**
     * Request codes told apart in onActivityResult: 0 for the contact picker, 1 for the detail
     * screen.
     */
    private static final int PHONE_REQUEST = 0;
    private static final int FINISH_REQUEST = 1;

    /**
     * Snapshot of the current field texts, taken at submit time only after verifySubmit has
     * passed.
     */
    private PostcardSendParam generateParam() {
        PostcardSendParam param = new PostcardSendParam();
        param.setAddress(tvAddress.getText().toString());
        param.setContent(etContent.getText().toString());
        param.setReceiverName(etTo.getText().toString());
        param.setSenderName(etFrom.getText().toString());
        param.setReceiverPhone(tvPhoneEdit.getText().toString());
        Calendar calendar = Calendar.getInstance();

        StringBuilder builder = new StringBuilder();
        builder.append("/").append(calendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so a raw 2 becomes 3; numbers are not zero-padded, so
        // month 3 and day 5 end the string as "-3-5" after the leading "/" and year.
        builder.append("-").append((calendar.get(Calendar.MONTH) + 1));
        builder.append("-").append(calendar.get(Calendar.DAY_OF_MONTH));

        param.setSendTime(builder.toString());
        return param;
    }


    /**
     * One watcher class serves four inputs: targetId picks the field and counter (1 sender, 2
     * receiver, 3 content, 4 phone, which has no counter) and maxLength is its cap.
     */
    private class TextLimitWatcher implements TextWatcher {
        private CharSequence lastText;
        private int selectionStart, selectionEnd;
        private int maxLength;
        private int targetId;

        public TextLimitWatcher(int maxLength, int targetId) {
            this.maxLength = maxLength;
            this.targetId = targetId;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            // Stored reference whose length is compared with maxLength in afterTextChanged.
            lastText = charSequence;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // The counter shows current length over the cap, e.g. "21/20" for a moment when a 21st
            // character is typed, until the trim below re-fires this watcher and it shows "20/20".
            if (targetId == 1) {
                tvFromCount.setText(charSequence.length() + "/" + maxLength);
            } else if (targetId == 2) {
                tvToCount.setText(charSequence.length() + "/" + maxLength);
            } else if (targetId == 3) {
                tvContentCount.setText(charSequence.length() + "/" + maxLength);
            }
        }


        @Override
        public void afterTextChanged(Editable editable) {
            // Cursor is read from the field this watcher belongs to, so the trim removes text just
            // before the cursor rather than at the end of the text.
            if (targetId == 1) {
                selectionStart = etFrom.getSelectionStart();
                selectionEnd = etFrom.getSelectionEnd();
            } else if (targetId == 2) {
                selectionStart = etTo.getSelectionStart();
                selectionEnd = etTo.getSelectionEnd();
            } else if (targetId == 3) {
                selectionStart = etContent.getSelectionStart();
                selectionEnd = etContent.getSelectionEnd();
            } else if (targetId == 4) {
                selectionStart = tvPhoneEdit.getSelectionStart();
                selectionEnd = tvPhoneEdit.getSelectionEnd();

            }

            // Over the cap, the text from one place before the selection start to the selection
            // end is removed (with the cursor collapsed at 21 that is delete(20, 21)); this edit
            // runs the watcher again, which recounts.
            if (lastText.length() > maxLength) {
                editable.delete(selectionStart - 1, selectionEnd);
            }

            // Runs on every edit so the submit button follows the fields as they change.
            verifySubmitButton();
        }
    }

    /**
     * Resolves a picked contact URI to {display name, first phone number}. It returns null only
     * when the contact query gives no cursor; the number slot stays null when the contact has no
     * phone rows, and onActivityResult then fills nothing.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Numbers are held in the Phone table keyed by contact id, so a second query filters
            // on the _ID read above; only the first matching row is used.
            Cursor phone = cr.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + "=?", new String[]{ContactId}, null);
            if (phone != null) {
                if (phone.moveToFirst()) {
                    // "data1" is the column that Phone.NUMBER names.
                    contact[1] = phone.getString(phone.getColumnIndex("data1"));
                }
                phone.close();
            }
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }


    /**
     * 获取已有的定位数据
     */
    private void initAddress() {
        // Reads whatever location LocationManager has cached; called from initData and again for
        // every SignalEvent2.
        alreadyOrigianlExistAddress = LocationManager.getInstance(this).getAlreadyExistAddressOriginal();
        if (alreadyOrigianlExistAddress != null) {
            longitude = alreadyOrigianlExistAddress.getLongitude();
            latitude = alreadyOrigianlExistAddress.getLatitude();
            tvAddress.setText(alreadyOrigianlExistAddress.getAddress());
            // Latitude first, then longitude, each with six decimals: 39.9 and 116.4 are shown as
            // "39.900000,116.400000".
            tvLocation.setText("经纬度:" + String.format("%.6f", latitude) + "," + String.format("%.6f", longitude));
        }
    }

    @SuppressLint("CheckResult")
    private void requestPhonePermissions(String... permissions) {
        // Rapid repeated taps are dropped before any permission dialog is shown.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(permissions).subscribe(granted -> {
            if (granted) {
                // Opens the system contact picker; its answer returns to onActivityResult under
                // PHONE_REQUEST.
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, PHONE_REQUEST);
            } else {// 权限拒绝
                HToast.show("您已经拒绝通讯录所需的权限,请到设置打开相关权限");
            }
        });
    }

    /**
     * Checks run in screen order and stop at the first failure, showing one toast for it: sender
     * name, receiver name, phone format through PhoneValidator, content, then address.
     * Whitespace-only text counts as empty.
     */
    private boolean verifySubmit() {
        boolean isVerified = true;
        if (TextUtils.isEmpty(etFrom.getText().toString().trim())) {
            HToast.show("请输入您的称呼");
            isVerified = false;
            return isVerified;
        }

        if (TextUtils.isEmpty(etTo.getText().toString().trim())) {
            HToast.show("请输入收信人称呼");
            isVerified = false;
            return isVerified;
        }
        if (!PhoneValidator.isPhoneNumber(tvPhoneEdit.getText().toString().trim())) {
            HToast.show("请输入正确的手机号");
            isVerified = false;
            return isVerified;
        }

        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            HToast.show("请输入内容");
            isVerified = false;
            return isVerified;
        }

        // The address is also rejected while it still equals the "请选择地址" prompt text.
        if (TextUtils.isEmpty(tvAddress.getText().toString().trim()) || "请选择地址".equals(tvAddress.getText().toString().trim())) {
            HToast.show("请选择地址");
            isVerified = false;
            return isVerified;
        }


        return isVerified;
    }

    /**
     * One handler for six clickable ids; tv_phone and tv_phone_edit match no case and do nothing
     * here.
     */
    @OnClick({R.id.ic_close, R.id.tvSubmit, R.id.tv_address_alter, R.id.tv_phone, R.id.tv_phone_edit, R.id.iv_concat})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.ic_close:
                finish();
                break;
            case R.id.tvSubmit:
                if (FastClickUtil.isFastClick()) {
                    return;
                }

                // The detail screen opens only when checkLogin passes and every field validates;
                // its bundle carries type 0, the coordinate and the parameters.
                if (AppCacheUtils.checkLogin(this)) {
                    boolean isVerified = verifySubmit();
                    if (isVerified) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(SatellitePostcardDetailActivity.BUNDLE_KEY_TYPE, 0);
                        Coordinate coordinate = new Coordinate(latitude, longitude);
                        bundle.putParcelable(SatellitePostcardDetailActivity.BUNDLE_KEY_COORDINATE, coordinate);
                        bundle.putParcelable(SatellitePostcardDetailActivity.BUNDLE_KEY_INFO, generateParam());
                        // Started for result, so a RESULT_OK from the detail screen finishes this
                        // screen as well.
                        RouteNavigator.navigateToForResult(this, "/postcard/detail", bundle, FINISH_REQUEST);
                    }

                }
                break;
            case R.id.tv_address_alter:
                // Hides the keyboard raised by the content field before leaving for the location
                // screen.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
                Bundle bundle = new Bundle();
                // tabId 11 is the same value onEvent requires of a ScrollEvent's type.
                bundle.putInt("tabId", 11);
                bundle.putInt(XianChangLocationActivity.locationTypeKey, 1);
                RouteNavigator.navigateTo(this, "/live/location", bundle);
                break;
            case R.id.iv_concat:
                requestPhonePermissions(phonePermission);
                break;
        }

    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Runs on the main thread and uses only type-11 events, reading getScaleY as latitude,
     * getScaleX as longitude and getText as the address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScrollEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType() != 11) {
            return;
        }

        latitude = event.getScaleY();
        longitude = event.getScaleX();
        tvAddress.setText(event.getText());
        tvLocation.setText("经纬度:" + String.format("%.6f", latitude) + "," + String.format("%.6f", longitude));
        // Refreshes the button because tvLocation, one of its required fields, has just been
        // filled.
        verifySubmitButton();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddressChangedSubscribe(SignalEvent2 addressEvent) {
        if (addressEvent != null) {
            initAddress();
        }
    }

    /**
     * Enables submit only when sender, receiver, content, phone and tvLocation all hold non-blank
     * text; it checks presence only, leaving format checks to verifySubmit on click. In this class
     * tvLocation is set only by initAddress and onEvent.
     */
    private void verifySubmitButton() {
        if (TextUtils.isEmpty(etFrom.getText().toString().trim())
                || TextUtils.isEmpty(etTo.getText().toString().trim())
                || TextUtils.isEmpty(etContent.getText().toString().trim())
                || TextUtils.isEmpty(tvPhoneEdit.getText().toString().trim())
                || TextUtils.isEmpty(tvLocation.getText().toString().trim())
                || TextUtils.isEmpty(tvPhoneEdit.getText().toString().trim())) {

            tvSubmit.setBackgroundColor(Color.parseColor("#59000000"));
            tvSubmit.setEnabled(false);
        } else {
            tvSubmit.setBackgroundColor(Color.parseColor("#003CA0"));
            tvSubmit.setEnabled(true);
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Caps of 20 characters for each name, 50 for content and 99 for the phone; the second
        // argument is the targetId the watcher switches on.
        etFrom.addTextChangedListener(new TextLimitWatcher(20, 1));
        etTo.addTextChangedListener(new TextLimitWatcher(20, 2));
        etContent.addTextChangedListener(new TextLimitWatcher(50, 3));
        tvPhoneEdit.addTextChangedListener(new TextLimitWatcher(99, 4));

        // Guide dialog type 20 is shown each time this screen is created, then location permission
        // is requested.
        showFunctionGuideDialog(20);
        tryStartLocation();
    }

    /**
     * The dialog instance is reused once created; after each dismissal that isUserDismissed
     * reports as not made by the user, a new type-21 guide dialog is shown.
     */
    private void showFunctionGuideDialog(int functionType) {
        if (functionGuideDialog == null) {
            functionGuideDialog = new FunctionGuideDialog(SatellitePostcardInformationActivity.this, functionType);
        }
        functionGuideDialog.setOnDismissListener((dialog) -> {
            if (functionGuideDialog.isUserDismissed()) {
                return;
            }
            new FunctionGuideDialog(SatellitePostcardInformationActivity.this, 21).show();
        });
        functionGuideDialog.show();
    }

    private void tryStartLocation() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // On grant, LocationUtils.requestLocation is called; a denial or an error leads to no
        // action.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            LocationUtils.requestLocation(SatellitePostcardInformationActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }


                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Fills address and coordinates from any location already cached, before a new fix
        // arrives.
        initAddress();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_satellite_information;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or detail screen does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHONE_REQUEST:
                    // The picker can return OK without data; nothing is filled then.
                    if (data == null) {
                        return;
                    }
                    String[] contacts = getPhoneContacts(data.getData());
                    if (contacts != null && !TextUtils.isEmpty(contacts[1])) {
                        // Spaces are stripped from the picked number, so "12 34 56" becomes
                        // "123456"; the button state is refreshed even when no number was found.
                        tvPhoneEdit.setText(contacts[1].replace(" ", ""));
                    }
                    verifySubmitButton();
                    break;
                case FINISH_REQUEST:
                    // The detail screen reported success, so this form closes too.
                    finish();
                    break;
                default:
                    break;
            }
        }
        // Reached for every result, including cancelled ones and unknown request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
