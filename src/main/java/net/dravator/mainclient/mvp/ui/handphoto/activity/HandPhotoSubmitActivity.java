/*
 * Runs the screen where a user composes a report with photos or a video, a title, body text with
 * an optional voice transcript, a category, up to three topics, an address, a phone number and an
 * anonymity choice, then submits it. Launch data and presenter callbacks fill the form; in edit
 * mode the presenter's detail response refills it. The @Subscribe handlers receive address
 * refreshes and the chooser fragment's result. Several methods share three pieces of state: the
 * media list, which always ends with an empty placeholder item; the address holder; and the topic
 * list. On submit, the form is validated, login is checked, and everything is packed into a
 * HandShootSubmitParam for the presenter's upload.
 */
package net.dravator.mainclient.mvp.ui.handphoto.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.demo.recorder.bean.AlivcRecordInputParam;
import com.aliyun.svideo.base.widget.ProgressDialog;
import com.aliyun.svideo.common.utils.FastClickUtil;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.PermissionUtils;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.SpUtils;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import app.media.adapter.SelectableItem;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.event.ShareContent;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.LocationUtils;
import net.dravator.mainclient.app.utils.MediaPathUtils;
import net.dravator.mainclient.di.component.handphoto.HandPhotoSubmitComponent;
import net.dravator.mainclient.di.module.handphoto.HandPhotoSubmitModule;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoSubmitContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandPhotoTopicEntity;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootNewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootTypeEntity;
import net.dravator.mainclient.mvp.model.entity.handphoto.TopicEntity;
import net.dravator.mainclient.mvp.model.entity.handphoto.param.HandShootSubmitParam;
import net.dravator.mainclient.mvp.model.event.NavListEvent;
import net.dravator.mainclient.mvp.model.event.SignalEvent2;
import net.dravator.mainclient.mvp.model.event.CollapseEvent;
import net.dravator.mainclient.mvp.presenter.handphoto.HandPhotoSubmitPresenter;
import net.dravator.mainclient.mvp.tools.location.LocationManager;
import net.dravator.mainclient.mvp.tools.skip.OneLoginHelper2;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.string.PhoneValidator;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.tools.voicerecord.VoicePlayer;
import net.dravator.mainclient.mvp.ui.handphoto.adapter.Enum.ContentPartType;
import net.dravator.mainclient.mvp.ui.handphoto.adapter.HandPhotoSelectedPictureAdapter;
import net.dravator.mainclient.mvp.ui.handphoto.fragment.HandPhotoChooseFragment;
import net.dravator.mainclient.mvp.ui.widget.ScrollEditText;
import net.dravator.mainclient.mvp.ui.widget.dialog.ConfirmDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.FunctionGuideDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.MessageDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.VoiceRecordDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reachable by this route path. One click listener serves every tappable view, and the class
 * implements the presenter's view callbacks for loading, upload progress, submit result and post
 * detail.
 */
@Route(path = "/handphoto/HandPhotoSubmitActivity")
public class HandPhotoSubmitActivity extends HBaseTitleActivity<HandPhotoSubmitPresenter> implements View.OnClickListener, HandPhotoSubmitContract.View {

	/**
	 * Body character cap, enforced by the content TextLimitWatcher and by the voice button guard.
	 * matcherSearchText truncates at the literal 500, not at this constant.
	 */
	public static final int MAX_CONTENT_SIZE = 500;
	public static final String TAG_SUBMIT_VOICE_RECORD = "TAG_SUBMIT_VOICE_RECORD";
	/**
	 * Launch-bundle keys read in initBundle: the edit flag, the id of the post being edited, and
	 * the serialized LocalMedia list.
	 */
	public static final String BUNDLE_ISEDIT_MODE = "BUNDLE_ISEDIT_MODE";
	public static final String BUNDLE_EDIT_ID = "BUNDLE_EDIT_ID";
	public static final String BUNDLE_EDIT_MODE_TYPE = "BUNDLE_EDIT_MODE_TYPE";
	public static final String BUNDLE_SOURCE_PATH = "BUNDLE_SOURCE_PATH";

	/**
	 * Assigned to this in initWidget and used for dialogs and the LocationManager lookup.
	 */
	Context context;

	@BindView(R.id.et_title)
	EditText etTitle;
	@BindView(R.id.rc_selected_picture)
	RecyclerView rcSelectedPicture;
	@BindView(R.id.ll_topic_1)
	LinearLayout ll_topic_1;
	@BindView(R.id.tv_topic_1)
	TextView tv_topic_1;
	@BindView(R.id.iv_topic_close1)
	ImageView iv_topic_close1;
	@BindView(R.id.ll_topic_2)
	LinearLayout ll_topic_2;
	@BindView(R.id.tv_topic_2)
	TextView tv_topic_2;
	@BindView(R.id.iv_topic_close2)
	ImageView iv_topic_close2;
	@BindView(R.id.ll_topic_3)
	LinearLayout ll_topic_3;
	@BindView(R.id.iv_topic_close3)
	ImageView iv_topic_close3;
	@BindView(R.id.tv_topic_3)
	TextView tv_topic_3;
	@BindView(R.id.tv_topic_default)
	TextView tv_topic_default;
	@BindView(R.id.rl_root_handphoto)
	RelativeLayout rl_root_handphoto;
	@BindView(R.id.rl_fragment_container)
	RelativeLayout rl_fragment_container;
	@BindView(R.id.rl_topic_content_container)
	RelativeLayout rl_topic_content_container;
	@BindView(R.id.tv_category_name)
	TextView tvCategoryName;
	@BindView(R.id.tv_category)
	TextView tvCatalogue;
	@BindView(R.id.ic_close)
	TextView icClose;
	@BindView(R.id.tvSubmit)
	TextView tvSubmit;
	@BindView(R.id.et_content)
	ScrollEditText etContent;
	@BindView(R.id.tv_address)
	TextView tvAddress;
	@BindView(R.id.et_phone)
	EditText etPhone;
	@BindView(R.id.tv_phone)
	TextView tvPhone;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.iv_delete_voice)
	ImageView ivDeleteVoice;
	@BindView(R.id.rb_suggest_option)
	CheckBox rb_suggest_option;
	@BindView(R.id.iv_voice)
	ImageView ivVoice;
	@BindView(R.id.rl_voice_result)
	RelativeLayout rlVoiceResult;
	@BindView(R.id.iv_play_icon)
	ImageView ivPlayIcon;
	@BindView(R.id.tv_time)
	TextView tvTime;
	@BindView(R.id.tv_content)
	TextView tvContent;
	@BindView(R.id.tv_address_alter)
	TextView tvAddressAlter;
	@BindView(R.id.tv_title_count)
	TextView tvTitleCount;
	@BindView(R.id.tv_content_count)
	TextView tvContentCount;
	/**
	 * Created in initWidget; its recorded file is deleted when the voice result is removed and
	 * again in onDestroy.
	 */
	VoicePlayer voicePlayManager;
	ProgressDialog progressDialog;
	private ConfirmDialog warmDialog;

	HandPhotoSelectedPictureAdapter handPhotoSelectedPictureAdapter;
	/**
	 * Backing list for the media grid. setSelectedPicture appends an empty LocalMedia as the last
	 * entry, so a list of size one holds no real media, which verifySubmit relies on.
	 */
	List<LocalMedia> mediaInfoList;
	HandShootTypeEntity selectedHandShootType;
	/**
	 * Only the first three entries get chips in initTopicData; every entry's id is sent on upload.
	 */
	List<HandPhotoTopicEntity> selectedTopics = new ArrayList<>();
	/**
	 * Holds -1 until initBundle reads the bundle id; it is put into the upload param only in edit
	 * mode.
	 */
	private long id = -1;
	boolean isEditMode = false;
	/**
	 * The ShareContent fields are reused for address parts: url is the city, date is
	 * province+city+district, source is street+POI, and imageUrl, title and summary are the
	 * province, city and district codes.
	 */
	private ShareContent selectedAddressDetailEntity = new ShareContent();

	/**
	 * Both paths are reset at the start of every uploadMySubmit, so a stale value from an earlier
	 * attempt is never sent.
	 */
	private List<String> picturePaths;
	String audioPath;
	private String videoPath;
	private HandShootNewsDetailEntity handShootNewsDetailEntity;
	SpannableStringBuilder resultStringBuilder;
	AMapLocation alreadyOrigianlExistAddress;
	private String adCode;
	/**
	 * RecyclerView keeps every decoration added, so adding the spacing decoration on each
	 * setSelectedPicture call would stack the gaps; this flag limits it to one.
	 */
	private boolean itemDecorationAdded = false;

	/**
	 * Handles two results, each only with RESULT_OK and non-null data: the picture selector's new
	 * media list and the address picker's chosen address.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (Activity.RESULT_OK == resultCode && data != null) {
			if (requestCode == PictureConfig.CHOOSE_REQUEST) {
				List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
				if (null == mediaInfoList || null == selectList) return;
				// Drops the trailing placeholder from the old list before it is replaced;
				// setSelectedPicture appends a fresh placeholder to the new list.
				mediaInfoList.remove(mediaInfoList.size() - 1);
				mediaInfoList = selectList;
				// The selector returns only what was picked locally, so media already on the
				// server (from the adapter) is put back at the front.
				mediaInfoList.addAll(0, handPhotoSelectedPictureAdapter.getRemoteMedia());
				setSelectedPicture();
			} else if (requestCode == HandPhotoAddressPickerActivity.REQUEST_CODE) {
				selectedAddressDetailEntity = (ShareContent) data.getSerializableExtra("BUNDLE_KEY_ADDRESSENITY");
				String approvalCity = "";
				if (!TextUtils.isEmpty(selectedAddressDetailEntity.getDate())) {
					approvalCity = selectedAddressDetailEntity.getDate();
				}
				String address = "";
				if (!TextUtils.isEmpty(selectedAddressDetailEntity.getSource())) {
					address = selectedAddressDetailEntity.getSource();
				}
				// Shows the area part followed by the street/POI part, with empty parts left out
				// instead of printed as null.
				tvAddress.setText(approvalCity + address);
			}
		}
	}

	/**
	 * Refreshes the address from the location manager on any SignalEvent2, but only when creating,
	 * so an edited post keeps the address loaded from its detail.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void AddressChangedSubscribe(SignalEvent2 event) {
		if (event == null) return;
		if (!isEditMode) {
			initAddress();
		}
	}

	/**
	 * Result of the chooser fragment. Index 0 is the category choice, where the first item becomes
	 * the type; index 1 is the topic choice, where the list replaces the selection. In both cases
	 * the fragment is then removed and its container hidden.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void closeChooseFragmentSubscribe(NavListEvent event) {
		if (rl_fragment_container != null) {
			if (event.getIndex() == 0) {
				if (event.getItems().size() > 0) {
					selectedHandShootType = (HandShootTypeEntity) event.getItems().get(0);
					tvCategoryName.setText(selectedHandShootType.getName());
				}

			} else if (event.getIndex() == 1) {
				selectedTopics = (List<HandPhotoTopicEntity>) event.getItems();
				initTopicData();
			}
			FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
			mFragmentTransaction.remove(handPhotoChooseFragment);
			mFragmentTransaction.commitAllowingStateLoss();
			rl_fragment_container.setVisibility(View.GONE);
		}

	}

	HandPhotoChooseFragment handPhotoChooseFragment;

	/**
	 * The category passed here (0 for type, 1 for topics) comes back as the NavListEvent index,
	 * and the items are the current selection to pre-check.
	 */
	private void showChooseContainer(int category, List<? extends SelectableItem> items) {
		if (rl_fragment_container != null) {
			rl_fragment_container.setVisibility(View.VISIBLE);
		}
		handPhotoChooseFragment = HandPhotoChooseFragment.newInstance(category, items);
		FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
		mFragmentTransaction.add(R.id.rl_fragment_container, handPhotoChooseFragment);
		mFragmentTransaction.commitAllowingStateLoss();
		// Moving focus to the root takes it off the text fields while the chooser overlays them.
		rl_root_handphoto.requestFocus();
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_handphoto_submit;
	}

	@Override
	protected boolean initBundle(Bundle bundle) {
		if (null != bundle) {
			mediaInfoList = (ArrayList<LocalMedia>) bundle.getSerializable(BUNDLE_SOURCE_PATH);
			isEditMode = bundle.getBoolean(BUNDLE_ISEDIT_MODE);
			id = bundle.getLong(BUNDLE_EDIT_ID);
		}
		return super.initBundle(bundle);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		initAddress();
		if (isEditMode) {
			mPresenter.getHandPhotoNewsDetail(id, 1);
		}
	}

	/**
	 * Copies the cached location into the address holder and the address text. When no location is
	 * cached, the fields stay as they were, and adCode keeps any earlier value.
	 */
	private void initAddress() {
		AMapLocation originalAddress = LocationManager.getInstance(this.context).getAlreadyExistAddressOriginal();
		alreadyOrigianlExistAddress = originalAddress;
		if (null != originalAddress) {
			String detailAddress = originalAddress.getAddress();
			adCode = originalAddress.getAdCode();
			selectedAddressDetailEntity.setUrl(originalAddress.getCity());//城市
			selectedAddressDetailEntity.setDate(originalAddress.getProvince() + originalAddress.getCity() + originalAddress.getDistrict());//省市区
			selectedAddressDetailEntity.setSource(originalAddress.getStreet() + originalAddress.getPoiName());//街道 门牌号 poi
			tvAddress.setText(originalAddress.getProvince() + originalAddress.getCity() + originalAddress.getDistrict() + originalAddress.getStreet() + originalAddress.getPoiName());
		}
		// Derives the three region codes from the six-character adCode by zero-padding prefixes.
		// For example, 123456 gives province 120000, city 123400 and district 123456. At least
		// four characters are needed for the substrings.
		if (!TextUtils.isEmpty(adCode)) {//PROVINCE
			selectedAddressDetailEntity.setImageUrl(adCode.substring(0, 2) + "0000");
			selectedAddressDetailEntity.setTitle(adCode.substring(0, 4) + "00");
			selectedAddressDetailEntity.setSummary(adCode);
		}
	}

	@Override
	protected void initWidget(Bundle savedInstanceState) {
		super.initWidget(savedInstanceState);
		this.context = this;
		mTitleBar.setVisibility(View.GONE);
		mViewDivider.setVisibility(View.GONE);
		// Title is capped at 20 characters and body at MAX_CONTENT_SIZE; each watcher also updates
		// its own counter view.
		etTitle.addTextChangedListener(new TextLimitWatcher(20, ContentPartType.TITLE));
		etContent.addTextChangedListener(new TextLimitWatcher(MAX_CONTENT_SIZE, ContentPartType.CONTENT));

		initListener();
		setSelectedPicture();
		voicePlayManager = new VoicePlayer();
		voicePlayManager.setListener(new VoicePlayer.PlayerListener() {
			@Override
			public void onPrepared() {
			}
			@Override
			public void onCompleted() {
				ivPlayIcon.setBackgroundResource(R.mipmap.ic_submit_voice_play);
			}
			@Override
			public void onPause() {
			}
			@Override
			public void onResume() {
			}
		});

		showFunctionGuideDialog();

		if (!isEditMode) {
			// The explanatory dialog appears only while the flag is still true and location
			// permission is not yet granted. Otherwise the request runs directly, and it asks
			// nothing if permission is already held.
			boolean isFirstTime = SpUtils.getBoolean(this, "FIRST_LOCATION_AUTHORITY", true);
			boolean handPhotoPermissionsPassed = PermissionUtils.isGranted(
					Manifest.permission.ACCESS_COARSE_LOCATION,
					Manifest.permission.ACCESS_FINE_LOCATION);
			if (isFirstTime && !handPhotoPermissionsPassed) {
				MessageDialog messageDialog = new MessageDialog(HandPhotoSubmitActivity.this, DensityUtils.dp2px(HandPhotoSubmitActivity.this, 10));
				messageDialog.setContent(getString(R.string.cozy_tips), getString(R.string.hand_photo_submit_permissions), getString(R.string.sure));
				messageDialog.setCanceledOnTouchOutside(false);
				messageDialog.setCancelable(false);//禁止返回和点击黑色区域dismiss
				messageDialog.setListener(() -> {
					tryStartLocation();
				});
				messageDialog.show();
			} else {
				tryStartLocation();

			}
		}
	}

	@Override
	protected void initWindow() {
		super.initWindow();
		StatusBarUtils.setStatusBarColor(this, Color.parseColor("#191A1B"));
		StatusBarUtils.setLightMode(this, false);
	}

	/**
	 * Rebuilds the layout manager and adapter on every call and appends the "add" placeholder to
	 * mediaInfoList. Callers must therefore pass a list without a placeholder, or two would
	 * appear.
	 */
	private void setSelectedPicture() {
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
		rcSelectedPicture.setLayoutManager(gridLayoutManager);
		handPhotoSelectedPictureAdapter = new HandPhotoSelectedPictureAdapter(this);
		// Passes the edit flag to the adapter, which controls what it allows for existing media.
		handPhotoSelectedPictureAdapter.setEditable(isEditMode);
		if (null != mediaInfoList) {
			mediaInfoList.add(new LocalMedia());
			handPhotoSelectedPictureAdapter.replaceData(mediaInfoList);
		}
		if (!itemDecorationAdded) {
			rcSelectedPicture.addItemDecoration(new GridSpacingItemDecoration(3, SmartUtil.dp2px(4), false));
			itemDecorationAdded = true;
		}
		rcSelectedPicture.setAdapter(handPhotoSelectedPictureAdapter);
	}

	private void initListener() {
		tvSubmit.setOnClickListener(this);
		tvAddressAlter.setOnClickListener(this);
		icClose.setOnClickListener(this);
		tvCategoryName.setOnClickListener(this);
		rlVoiceResult.setOnClickListener(this);
		ivDeleteVoice.setOnClickListener(this);
		ivVoice.setOnClickListener(this);
		rl_topic_content_container.setOnClickListener(this);
		iv_topic_close1.setOnClickListener(this);
		iv_topic_close2.setOnClickListener(this);
		iv_topic_close3.setOnClickListener(this);

	}

	/**
	 * Scans from the end and removes only the first matching id, then hides just the chip that was
	 * tapped; the other chips are not redrawn. The default hint comes back once no topics remain.
	 */
	private void deleSelectedTopic(long id, View deleView) {
		if (null != selectedTopics) {
			for (int i = selectedTopics.size() - 1; i >= 0; i--) { //position>-1
				if (id == selectedTopics.get(i).getId()) {
					selectedTopics.remove(i);
					deleView.setVisibility(View.GONE);
					break;
				}
			}

			if (selectedTopics.size() == 0) {
				tv_topic_default.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ic_close:
				DensityUtils.hideSoftInput(HandPhotoSubmitActivity.this, etTitle);//输入框失去焦点
				// When creating, closing returns the user to the recorder with a 5 to 60 second
				// clip limit (values in milliseconds). In edit mode the screen just finishes.
				if (!isEditMode) {
					HandPhotoRecordActivity.startRecord(this, new AlivcRecordInputParam.Builder()
							.setResolutionMode(3)
							.setRatioMode(2)
							.setMaxDuration(60000)
							.setMinDuration(5000)
							.setVideoQuality(VideoQuality.HD)
							.setVideoCodec(VideoCodecs.H264_HARDWARE)
							.build(), true, AppCacheUtils.getUserId2(HandPhotoSubmitActivity.this) + "", false);
				}
				HandPhotoSubmitActivity.this.finish();
				break;
			case R.id.tvSubmit:
				// verifySubmit returns true when a check failed and a toast was already shown, so
				// the submit stops here.
				if (verifySubmit()) {
					return;
				} else {
					// Placed after validation so that repeated taps on an invalid form still show
					// the toast, while rapid taps on a valid one don't start two uploads.
					if (FastClickUtil.isFastClick()) {
						return;
					}
					verifyLogin();

				}
				break;
			case R.id.tv_address_alter:
				gotoPickAddress();
				break;
			case R.id.rl_topic_content_container:
				hide(this);
				// Passes a copy so the chooser can change its list without touching selectedTopics
				// until it reports back.
				showChooseContainer(1, new ArrayList<>(selectedTopics));
				break;
			case R.id.tv_category_name:
				hide(this);
				List<HandShootTypeEntity> handShootTypeEntities = new ArrayList<>();
				if (selectedHandShootType != null) {
					handShootTypeEntities.add(selectedHandShootType);
				}
				showChooseContainer(0, handShootTypeEntities);
				break;
			case R.id.rl_voice_result:
				// Starts playback and swaps the icon for a frame animation; the player's
				// onCompleted listener restores the static icon.
				if (voicePlayManager != null) {
					voicePlayManager.play();
					ivPlayIcon.setBackgroundResource(R.drawable.animation_handphoto_record_play);

					AnimationDrawable drawable = (AnimationDrawable) ivPlayIcon.getBackground();
					drawable.start();
				}
				break;
			case R.id.iv_delete_voice:
				// Undoes onRecordFinished: shows the mic button again, widens the content field's
				// right margin back to 68dp, clears audioPath so no audio is uploaded, and deletes
				// the recorded file.
				ivPlayIcon.setBackgroundResource(R.mipmap.ic_submit_voice_play);
				ivVoice.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) etContent.getLayoutParams();
				layoutParams.rightMargin = SmartUtil.dp2px(68);
				etContent.setLayoutParams(layoutParams);
				if (voicePlayManager != null) {
					audioPath = null;
					rlVoiceResult.setVisibility(View.GONE);
					voicePlayManager.deleteFile();
				}
				break;
			case R.id.iv_topic_close1:
				// The tag is the topic id that initTopicData stored as a boxed Long, hence the
				// cast.
				deleSelectedTopic((long) ll_topic_1.getTag(), ll_topic_1);
				break;
			case R.id.iv_topic_close2:
				deleSelectedTopic((long) ll_topic_2.getTag(), ll_topic_2);
				break;
			case R.id.iv_topic_close3:
				deleSelectedTopic((long) ll_topic_3.getTag(), ll_topic_3);
				break;
			case R.id.iv_voice:
				// Recording is refused once the body is already at the cap, because the transcript
				// would be cut off entirely.
				if (etContent.getText().toString().length() >= MAX_CONTENT_SIZE) {
					HToast.show(getString(R.string.handphoto_content_limit));
					return;
				}

				resultStringBuilder = new SpannableStringBuilder();
				voiceRecordDialog = VoiceRecordDialog.newInstance();
				voiceRecordDialog.setListener(new VoiceRecordDialog.VoiceRecordListener() {
					@Override
					public void onRecordFinished(String text, String voicePath, int voiceDuration) {
						closeRecordDialog();
						if (etContent != null && !TextUtils.isEmpty(text)) {
							audioPath = voicePath;
							rlVoiceResult.setVisibility(View.VISIBLE);
							ivVoice.setVisibility(View.GONE);
							voicePlayManager.setFilePath(audioPath);
							// Recorder callbacks may arrive off the main thread, and the text
							// field must be changed on it.
							runOnUiThread(() -> appendTranscript(text));
							tvTime.setText(voiceDuration + "s");
						}
					}

					private void appendTranscript(String transcript) {
						// Appends a marker and the transcript to the current body and colors every
						// marker. For example, "abc" plus "hello" becomes "abc[marker]hello",
						// capped at 500 characters. The margin shrinks to 25dp because the mic
						// button is now hidden.
						etContent.setText(matcherSearchText(etContent.getText() + "[语音转文字]" + transcript, "\\[语音转文字\\]"));
						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) etContent.getLayoutParams();
						layoutParams.rightMargin = SmartUtil.dp2px(25);
						etContent.setLayoutParams(layoutParams);

					}


					@Override
					public void onError(String errorMessage) {
						closeRecordDialog();
					}
				});
				voiceRecordDialog.show(this.getSupportFragmentManager(), TAG_SUBMIT_VOICE_RECORD);
				break;
			default:
				break;
		}
	}

	/**
	 * Dismisses only when the dialog exists and is showing, so it can be called from error paths
	 * at any time.
	 */
	private void closeRecordDialog() {
		if (voiceRecordDialog != null && voiceRecordDialog.getDialog() != null && voiceRecordDialog.getDialog().isShowing()) {
			voiceRecordDialog.dismiss();
		}
	}

	/**
	 * Colors each regex match of highlightText in blue, then cuts the result to its first 500
	 * characters. highlightText is a regex, so literal brackets must be escaped, as the caller
	 * does.
	 */
	public SpannableString matcherSearchText(String content, String highlightText) {
		SpannableString ss = new SpannableString(content);

		Pattern p = Pattern.compile(highlightText);
		Matcher m = p.matcher(ss);
		while (m.find()) {
			int start = m.start();
			int end = m.end();
			// SPAN_EXCLUSIVE_INCLUSIVE makes text typed right after a marker take on its color as
			// well.
			ss.setSpan(new ForegroundColorSpan(Color.parseColor("#2E7CFF"))
					, start, end,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		if (ss.length() >= 500) {
			return ((SpannableString) ss.subSequence(0, 500));
		} else {
			return ss;

		}
	}

	/**
	 * A missing user entity and a user id of 0 both count as not logged in. In that case a dialog
	 * offers login, or submitting anyway.
	 */
	private void verifyLogin() {
		long userID = 0;
		if (AppCacheUtils.getUserEntity(this) != null) {
			userID = AppCacheUtils.getUserEntity(this).getUserId();
		}
		if (0 != userID) {
			submit();
		} else {
			ConfirmDialog confirmDialog = new ConfirmDialog(context);
			confirmDialog.setContent("", context.getString(R.string.handphoto_auth), "去登录", "暂不登录");
			confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
				@Override
				public void onConfirm() {
					OneLoginHelper2.loginThenNavigate(HandPhotoSubmitActivity.this, "/user/LoginPhoneQuick", null);
				}

				@Override
				public void onCancel() {
					// Declining login still submits, so logged-out users can post.
					submit();
				}
			});
			// Showing a dialog on a finishing activity would throw a window error, so it is
			// skipped then.
			if (!isFinishing()) {
				confirmDialog.show();
			}
		}
	}

	/**
	 * Sends the picker a copy, so the current selection changes only when a RESULT_OK comes back
	 * in onActivityResult.
	 */
	private void gotoPickAddress() {
		ShareContent addressDetailEntity = new ShareContent();
		addressDetailEntity.setUrl(selectedAddressDetailEntity.getUrl());
		addressDetailEntity.setDate(selectedAddressDetailEntity.getDate());
		addressDetailEntity.setSource(selectedAddressDetailEntity.getSource());
		addressDetailEntity.setImageUrl(selectedAddressDetailEntity.getImageUrl());
		addressDetailEntity.setTitle(selectedAddressDetailEntity.getTitle());
		addressDetailEntity.setSummary(selectedAddressDetailEntity.getSummary());
		HandPhotoAddressPickerActivity.launch(this, addressDetailEntity);
	}

	/**
	 * Runs the upload on the main looper after 300 ms rather than at once; any field edits made in
	 * that window are what gets sent.
	 */
	private void submit() {
		//转移到主线程
		new Handler(getMainLooper()).postDelayed(this::uploadMySubmit, 300);
	}

	/**
	 * Builds the upload param from the adapter's media and the form. Remote URLs go straight into
	 * the param; local paths go to the presenter to upload. The form fields are only copied when
	 * the adapter has data, which verifySubmit already ensures.
	 */
	private void uploadMySubmit() {
		videoPath = null;
		picturePaths = null;
		HandShootSubmitParam param = new HandShootSubmitParam(this);
		if (handPhotoSelectedPictureAdapter.getData() != null && handPhotoSelectedPictureAdapter.getData().size() > 0) {
			List<String> paths = new ArrayList<>();
			for (LocalMedia file : handPhotoSelectedPictureAdapter.getData()) {
				String path = MediaPathUtils.getMediaPath(file);
				// Skips entries with no MIME type or no resolvable path, such as the empty
				// placeholder.
				if (file.getMimeType() == null || TextUtils.isEmpty(path)) continue;
				if (file.getMimeType().startsWith("video")) {
					videoPath = path;
					// The uppercase "HTTP" prefix check matches both http and https. If several
					// videos are present, the last one wins.
					if (videoPath.toUpperCase().startsWith("HTTP")) {
						param.setVideoUrl(videoPath);
					}
				} else if (file.getMimeType().startsWith("image")) {
					paths.add(path);
				}
			}
			List<String> httpImageUrls = new ArrayList<>(paths);
			//去除本地图片的路径
			for (Iterator<String> iterator = httpImageUrls.iterator(); iterator.hasNext(); ) {
				String imageUrl = iterator.next();
				if (TextUtils.isEmpty(imageUrl)) {
					continue;
				}
				if (!imageUrl.toUpperCase().startsWith("HTTP")) {
					iterator.remove();
				}
			}

			param.setImgList(httpImageUrls);

			// picturePaths gets every image path, local and remote, and stays null when there are
			// none.
			if (paths.size() > 0) {
				picturePaths = paths;
			}
			if (null != selectedHandShootType) {
				// Category type is stored as a string; an empty one is sent as 0. A non-numeric
				// value would make parseInt throw.
				param.setType(!TextUtils.isEmpty(selectedHandShootType.getType()) ? Integer.parseInt(selectedHandShootType.getType()) : 0);
			}

			// Maps the reused ShareContent fields back to address parts: imageUrl, title and
			// summary are the region codes, source the street, date the area and url the city.
			param.setProvinceCode(selectedAddressDetailEntity.getImageUrl());
			param.setCityCode(selectedAddressDetailEntity.getTitle());
			param.setDistrictCode(selectedAddressDetailEntity.getSummary());
			param.setUserAddress(selectedAddressDetailEntity.getSource());
			param.setAreaAddress(selectedAddressDetailEntity.getDate());
			param.setUserCity(selectedAddressDetailEntity.getUrl());

			param.setTopic(etTitle.getText().toString());
			param.setContent(etContent.getText().toString());
			param.setPhone(etPhone.getText().toString());
			param.setAnonymity(rb_suggest_option.isChecked() ? 1 : 0);
			if (isEditMode) {
				param.setEditMode(true);
				param.setId(id);
			}
		}
		// Only a remote audio URL goes into the param; a local recording path reaches the
		// presenter through the audioPath argument.
		if (!TextUtils.isEmpty(audioPath) && audioPath.toUpperCase().startsWith("HTTP")) {
			param.setAudioUrl(audioPath);
		}

		if (selectedTopics != null && !selectedTopics.isEmpty()) {
			List<String> ids = new ArrayList<>();
			for (HandPhotoTopicEntity mSelectedTopic : selectedTopics) {
				ids.add(mSelectedTopic.getId() + "");
			}
			param.setTopicId(ids);
		}

		// The presenter gets the raw paths alongside the param; any of them may be null.
		mPresenter.upload(param, audioPath, videoPath, picturePaths);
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
	public void setupActivityComponent(AppComponent appComponent) {
		HandPhotoSubmitComponent.builder().appComponent(appComponent).handPhotoSubmitModule(new HandPhotoSubmitModule(this)).build().inject(this);
	}

	@Override
	public void noMoreData(boolean hasNoMore) {
		LoadMoreHelper.noMoreData(this, hasNoMore);
	}

	/**
	 * Closes the progress dialog, then shows a success dialog only when the response data is true;
	 * anything else shows the server message as a toast.
	 */
	@Override
	public void handleSubmit(BaseResponse<Boolean> baseResponse) {
		if (null != progressDialog && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (null != baseResponse.getData() && baseResponse.getData()) {
			warmDialog = new ConfirmDialog(context);
			warmDialog.setContent(null, getString(R.string.handphoto_feed_message), "好的", null);
			warmDialog.setCanceledOnTouchOutside(false);
			warmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
				@Override
				public void onConfirm() {
					// After an edit, a CollapseEvent is posted for other screens; after a new
					// post, the user is sent to the center screen at tab position 1. The activity
					// finishes in both cases.
					if (isEditMode) {
						EventBus.getDefault().post(new CollapseEvent());

					} else {
						Bundle bundle = new Bundle();
						bundle.putInt("BUNDLE_KEY_POSITION", 1);
						RouteNavigator.navigateTo(HandPhotoSubmitActivity.this, "/handphoto/HandPhotoCenterActivity", bundle);
					}
					HandPhotoSubmitActivity.this.finish();
				}

				@Override
				public void onCancel() {

				}
			});
			warmDialog.show();
		} else {
			HToast.show(baseResponse.getMessage());
		}
	}

	/**
	 * Edit-mode detail response: fills the address holder, category, text fields, address text,
	 * media grid, anonymity box and topics from the stored post.
	 */
	@Override
	public void handleHandPhotoNewsDetail(BaseResponse<HandShootNewsDetailEntity> baseResponse) {
		handShootNewsDetailEntity = baseResponse.getData();
		mediaInfoList = new ArrayList<>();
		if (null != handShootNewsDetailEntity) {
			selectedAddressDetailEntity.setImageUrl(handShootNewsDetailEntity.getProvinceCode());
			selectedAddressDetailEntity.setTitle(handShootNewsDetailEntity.getCityCode());
			selectedAddressDetailEntity.setUrl(handShootNewsDetailEntity.getCity());//城市
			selectedAddressDetailEntity.setSummary(handShootNewsDetailEntity.getDistrictCode());//地区
			selectedAddressDetailEntity.setDate(handShootNewsDetailEntity.getAreaAddress());//省市区
			selectedAddressDetailEntity.setSource(handShootNewsDetailEntity.getUserAddress());//街道 门牌号 poi
			selectedHandShootType = new HandShootTypeEntity();
			selectedHandShootType.setType(handShootNewsDetailEntity.getType() + "");
			selectedHandShootType.setName(handShootNewsDetailEntity.getTypeDes() + "");
			selectedHandShootType.setChecked(true);
			etTitle.setText(handShootNewsDetailEntity.getTopic());
			tvCategoryName.setText(handShootNewsDetailEntity.getTypeDes());
			etContent.setText(handShootNewsDetailEntity.getContent());
			etPhone.setText(handShootNewsDetailEntity.getPhone());
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append(handShootNewsDetailEntity.getAreaAddress() == null ? "" : handShootNewsDetailEntity.getAreaAddress());
			stringBuffer.append(handShootNewsDetailEntity.getUserAddress() != null ? handShootNewsDetailEntity.getUserAddress() : "");
			tvAddress.setText(stringBuffer);

			// Remote items get the MIME types "video" and "image" so that uploadMySubmit's prefix
			// checks sort them and send them back as URLs. The video goes first.
			if (null != handShootNewsDetailEntity.getShowVideoUrl() && handShootNewsDetailEntity.getShowVideoUrl().length() > 0) {
				LocalMedia remoteVideo = new LocalMedia();
				remoteVideo.setPath(handShootNewsDetailEntity.getShowVideoUrl());
				remoteVideo.setMimeType("video");
				mediaInfoList.add(remoteVideo);
			}
			if (null != handShootNewsDetailEntity.getShowImgList() && handShootNewsDetailEntity.getShowImgList().size() > 0) {
				for (String imageUrl : handShootNewsDetailEntity.getShowImgList()) {
					LocalMedia remoteImage = new LocalMedia();
					remoteImage.setPath(imageUrl);
					remoteImage.setMimeType("image");
					mediaInfoList.add(remoteImage);
				}
			}

			// mediaInfoList is a fresh list here, so the placeholder appended by
			// setSelectedPicture is its only one.
			setSelectedPicture();

			if (handShootNewsDetailEntity.isAnonymity() == 1) {
				rb_suggest_option.setChecked(true);
			} else {
				rb_suggest_option.setChecked(false);
			}
			// Stored topics are appended to selectedTopics as checked HandPhotoTopicEntity items,
			// and their ids become the topic ids sent on resubmit.
			List<TopicEntity> topicEntities = handShootNewsDetailEntity.getTopicList();
			if (topicEntities != null) {
				for (TopicEntity topicEntity : topicEntities) {
					HandPhotoTopicEntity handPhotoTopicEntity = new HandPhotoTopicEntity();
					handPhotoTopicEntity.setId(topicEntity.getTopicId());
					handPhotoTopicEntity.setTitle(topicEntity.getTopicTitle());
					handPhotoTopicEntity.setChecked(true);
					selectedTopics.add(handPhotoTopicEntity);
				}
			}

			initTopicData();
		}
	}

	/**
	 * Hides all three chips, then shows one per topic for the first three entries, tagging each
	 * chip with its topic id for the remove buttons. A fourth or later topic gets no chip.
	 */
	private void initTopicData() {
		if (null == selectedTopics || selectedTopics.isEmpty()) {
			tv_topic_default.setVisibility(View.VISIBLE);
			ll_topic_1.setVisibility(View.GONE);
			ll_topic_2.setVisibility(View.GONE);
			ll_topic_3.setVisibility(View.GONE);
		} else {
			tv_topic_default.setVisibility(View.GONE);
			ll_topic_1.setVisibility(View.GONE);
			ll_topic_2.setVisibility(View.GONE);
			ll_topic_3.setVisibility(View.GONE);
			// Clears old tags so a hidden chip never keeps the id of a topic that was removed.
			ll_topic_1.setTag(null);
			ll_topic_2.setTag(null);
			ll_topic_3.setTag(null);
			for (int i = 0; i < selectedTopics.size(); i++) {
				if (i == 0) {
					ll_topic_1.setVisibility(View.VISIBLE);
					tv_topic_1.setText(selectedTopics.get(0).getName());
					ll_topic_1.setTag(selectedTopics.get(0).getId());
					tv_topic_1.requestLayout();
				} else if (i == 1) {
					ll_topic_2.setVisibility(View.VISIBLE);
					ll_topic_2.setTag(selectedTopics.get(1).getId());
					tv_topic_2.setText(selectedTopics.get(1).getName());
					tv_topic_2.requestLayout();
				} else if (i == 2) {
					ll_topic_3.setVisibility(View.VISIBLE);
					ll_topic_3.setTag(selectedTopics.get(2).getId());
					tv_topic_3.setText(selectedTopics.get(2).getName());
					tv_topic_3.requestLayout();
				}
			}
		}

	}


	/**
	 * Checks run in a fixed order and stop at the first failure: media (more than the
	 * placeholder), address, title, category, content, phone present, then phone format.
	 */
	private boolean verifySubmit() {
		if (handPhotoSelectedPictureAdapter == null || handPhotoSelectedPictureAdapter.getData() == null || handPhotoSelectedPictureAdapter.getData().size() == 1) {
			HToast.show(getString(R.string.please_upload_picture_or_video));
			return true;
		} else if ((TextUtils.isEmpty(tvAddress.getText().toString().trim())) || "请选择地址".equals(tvAddress.getText().toString().trim())) {
			HToast.show(getString(R.string.handphoto_address_null));
			return true;
		} else if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
			HToast.show(getString(R.string.handphoto_submit_title_null));
			return true;
		} else if (TextUtils.isEmpty(tvCategoryName.getText().toString().trim())) {
			HToast.show(getString(R.string.handphoto_submit_category_null));
			return true;
		} else if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
			HToast.show(getString(R.string.handphoto_submit_content_null));
			return true;
		} else if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
			HToast.show(getString(R.string.handphoto_submit_phone_null));
			return true;
		} else if (!TextUtils.isEmpty(etPhone.getText().toString().trim()) && !PhoneValidator.isPhoneNumber(etPhone.getText().toString().trim())) {
			HToast.show(getString(R.string.enter_the_correct_return_call));
			return true;
		}
		return false;
	}

	/**
	 * Presenter errors also close a recording dialog and the progress dialog, so neither stays
	 * open after a failed upload.
	 */
	@Override
	public void showMessage(@NonNull String message) {
		HToast.show(message);
		closeRecordDialog();
		if (null != progressDialog && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Updates the text only while the dialog is showing; calls that arrive before showLoading or
	 * after dismissal are ignored.
	 */
	@Override
	public void updateProgress(int progress) {
		if (null != progressDialog) {
			if (progressDialog.isShowing()) {
				progressDialog.setMessage("正在上传" + progress + "%");
			}
		}
	}

	/**
	 * Creates the non-cancelable dialog once and reuses it, hiding its progress bar so that only
	 * the percentage message reports progress.
	 */
	@Override
	public void showLoading() {
		if (null == progressDialog) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("正在上传");
			progressDialog.setProgressStyle(0);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(false);
		}
		progressDialog.show();
		progressDialog.hideProgress();
	}

	@Override
	public void hideLoading() {
		if (null != progressDialog) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 隐藏软键盘
	 */
	public void hide(Context c) {
		// peekDecorView returns null before the window's decor exists, and the keyboard can only
		// be hidden through a window token, so both are checked.
		View view = getWindow().peekDecorView();
		if (view != null) {
			if (view.getWindowToken() != null) {
				InputMethodManager inputmethodmanager = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputmethodmanager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	}

	/**
	 * Updates a counter of the form "n/max" on each change and trims input that goes over
	 * maxLength.
	 */
	private class TextLimitWatcher implements TextWatcher {

		private int selectionStart;
		private int selectionEnd;
		private int maxLength;
		private CharSequence previousText;
		private ContentPartType limitType;

		public TextLimitWatcher(int maxLength, ContentPartType limitType) {
			this.maxLength = maxLength;
			this.limitType = limitType;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// Keeps the text reference from before the change for the length check in
			// afterTextChanged.
			previousText = s;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (limitType == ContentPartType.TITLE) {
				tvTitleCount.setText(s.length() + "/" + maxLength);
			} else if (limitType == ContentPartType.CONTENT) {
				tvContentCount.setText(s.length() + "/" + maxLength);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (limitType == ContentPartType.TITLE) {
				selectionStart = etTitle.getSelectionStart();
				selectionEnd = etTitle.getSelectionEnd();
			} else if (limitType == ContentPartType.CONTENT) {
				selectionStart = etContent.getSelectionStart();
				selectionEnd = etContent.getSelectionEnd();
			}
			// Deletes the character just before the cursor. For example, with a 20-character title
			// and the cursor at 21, range 20 to 21 goes. The delete fires this watcher again, and
			// at length 20 the check no longer passes.
			if (previousText.length() > maxLength) {
				s.delete(selectionStart - 1, selectionEnd);
			}
		}
	}


	private VoiceRecordDialog voiceRecordDialog;


	/**
	 * Asks for both location permissions. RxPermissions emits true only if both are granted, and
	 * only then does a location request start.
	 */
	private void tryStartLocation() {
		RxPermissions rxPermissions = new RxPermissions(this);
		rxPermissions
				.request(
						Manifest.permission.ACCESS_COARSE_LOCATION,
						Manifest.permission.ACCESS_FINE_LOCATION
				)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Boolean>() {

					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(Boolean aBoolean) {
						// The first-time flag is cleared whatever the answer, so the explanatory
						// dialog in initWidget never appears again.
						SpUtils.putBoolean(HandPhotoSubmitActivity.this, "FIRST_LOCATION_AUTHORITY", false);
						if (aBoolean) {
							LocationUtils.requestLocation(HandPhotoSubmitActivity.this);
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

	private void showFunctionGuideDialog() {
		FunctionGuideDialog functionGuideDialog = new FunctionGuideDialog(HandPhotoSubmitActivity.this, 24, R.style.function_guide_dialog, true);
		functionGuideDialog.show();
	}

	/**
	 * When the chooser is open, back closes it without applying a choice. Otherwise, in create
	 * mode back returns to the recorder as the close button does, and in edit mode it behaves as
	 * normal.
	 */
	@Override
	public void onBackPressed() {
		if (handPhotoChooseFragment != null && rl_fragment_container != null && rl_fragment_container.getVisibility() == View.VISIBLE) {
			handPhotoChooseFragment.closeFragment();
			FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
			mFragmentTransaction.remove(handPhotoChooseFragment);
			mFragmentTransaction.commitAllowingStateLoss();
			rl_fragment_container.setVisibility(View.GONE);
		} else {
			if (!isEditMode) {
				HandPhotoRecordActivity.startRecord(this, new AlivcRecordInputParam.Builder()
						.setResolutionMode(3)
						.setRatioMode(2)
						.setMaxDuration(60000)
						.setMinDuration(5000)
						.setVideoQuality(VideoQuality.HD)
						.setVideoCodec(VideoCodecs.H264_HARDWARE)
						.build(), true, AppCacheUtils.getUserId2(HandPhotoSubmitActivity.this) + "", false);
				HandPhotoSubmitActivity.this.finish();
			} else {
				super.onBackPressed();

			}
		}

	}

	@Override
	protected void onDestroy() {
		// Removes the recorded voice file when the screen is destroyed.
		if (voicePlayManager != null) {
			voicePlayManager.deleteFile();
		}
		super.onDestroy();
	}
}
