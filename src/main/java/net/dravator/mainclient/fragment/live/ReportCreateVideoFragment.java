/*
 * Composes and sends a video report: the user records a video or picks one from storage, may
 * choose a location, and writes text limited to 300 characters, then submits or saves a draft.
 * Submission runs in a fixed order. submitVideo2Server shows a blocking dialog and starts a
 * background thread that uploads the file through OssFileUpload. The upload callbacks post to the
 * handle Handler, whose message 1 sends the report through ReportAction using the uploaded object
 * key. The ReportAction listener removes any source draft, starts an update job and finishes the
 * activity via message 3. Mutable fields such as filename, videoFirstImg, mediaUrl and
 * nsAddress/nsLat/nsLng carry state between click handlers, activity results and the draft dialog.
 */
package net.dravator.mainclient.fragment.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyraren.help.ImageLoaderUtil;
import com.cyraren.media.MediaEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.Live.ReportAction;
import net.dravator.mainclient.action.Live.UpdateLiveAction;
import net.dravator.mainclient.action.User.DraftReportAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.live.QuPai_VideoCropActivity;
import net.dravator.mainclient.activity.live.QuPai_VideoRecordActivity;
import net.dravator.mainclient.activity.live.RecorderActivity;
import net.dravator.mainclient.activity.live.ReportCreateActivity;
import net.dravator.mainclient.activity.live.VideoTaskReceiver;
import net.dravator.mainclient.activity.live.XianChangLocationActivity;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.live.PubReportIntentParmaBean;
import net.dravator.mainclient.entity.live.ReportAddRequestParamter;
import net.dravator.mainclient.entity.live.ReportSaveEntity;
import net.dravator.mainclient.entity.live.ReportSubmitEntity;
import net.dravator.mainclient.entity.live.UploadVideoUpdateJobBean;
import net.dravator.mainclient.fragment.CommBaseFragment;
import net.dravator.mainclient.util.datetime.SimpleDate;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.util.device.ScreenSize;
import net.dravator.mainclient.util.file.FileRwUtil;
import net.dravator.mainclient.util.file.FileUtils;
import net.dravator.mainclient.util.file.OssFileUpload;
import net.dravator.mainclient.util.file.SharedPreferencesBase;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.util.midea.GetMediaUrlHelper;
import net.dravator.mainclient.util.midea.GetSysMedia;
import net.dravator.mainclient.v4video.util.FrescoImageLoader;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.video.PlayerStateListener;
import net.dravator.mainclient.widget.video.VideoPlayEntity;
import net.dravator.mainclient.widget.video.VideoView;

/**
 * Acts as the click listener for most views, so one switch in onClick dispatches by view id; the
 * dialog buttons get their own listeners in initDialogView.
 */
public class ReportCreateVideoFragment extends CommBaseFragment implements
		OnClickListener {
	private static final String TAG = "CreateVideoFragment";
	/**
	 * 快拍内部编辑剪裁
	 */
	private static final int REQUEST_CODE_QUPAI_CROP_IN_BG = 2001;
	/** 快拍 录制 返回码 */
	private static final int REQUEST_CODE_QUPAI_RECORD_VIDEO = 2002;
	/**
	 * Request code for RecorderActivity; a RESULT_OK reply under it supplies the video and cover
	 * paths, and marks the video as 360-recorded for playback.
	 */
	private static final int REQ_CODE_TOKE_VIDEO_360 = 2003;
	/**
	 * Taken from MainApplication in onActivityCreated; the upload thread asks it for a fresh
	 * object key and sends the file through it.
	 */
	private OssFileUpload oss;

	private VideoView videoView;
	private View rlVideoRecordWrapper;
	private Button btnCancel, btnUpdate;
	private SimpleDraweeView ivVideoImg;
	private String liveTitle;

	private Button btnChooseVedio;
	private GetSysMedia getSysMedia;

	private TextView tvAddress;
	private EditText etContent;

	private View ibtnBack;
	private String docid;
	private View rlBefore;
	private View llAfter;
	private View ivLocalRight;
	private TextView tvDelete;
	private TextView tvTips;

	/**
	 * Holds whichever dialog was created last, either the upload progress dialog from
	 * submitVideo2Server or the save/delete prompt from initDialogView, so dismiss calls act on
	 * that most recent one.
	 */
	Dialog dialog;
	private TextView tvTitle;
	private TextView tvYes;
	private TextView tvCancel;

	private DraftReportAction draftReportAction;

	/**
	 * Cleared only in the tvDelete handler; onActivityCreated uses it to choose between the empty
	 * and the selected location look.
	 */
	private String address = "";

	private CharSequence temp; // 监听前的文本
	private int editStart; // 光标开始位置
	private int editEnd; // 光标结束位置
	private final int charMaxNum = 300; // 文本最大值

	private RelativeLayout rlTaskProgress;
	private ReportSaveEntity reportSaveEntity;
	private ImageView ivVideoTag;

	/**
	 * Bundle key under which onSaveInstanceState stores filename and onCreateView reads it back.
	 */
	private final String KEY_FILENAME = "xhsOutVideoName";
	/**
	 * Empty or null means no video is chosen; back then finishes without a prompt and tapping the
	 * cover does nothing.
	 */
	private String filename = null;// 当前的视频路径
	/**
	 * Written by draft loading, by the recorder reply and, asynchronously, by
	 * updateStatusAndThumbnail; stored with a saved draft.
	 */
	private String videoFirstImg = null;// 视频截图

	private View rlLocationWrapper;

	private boolean is360RecVideo = false;
	private ReportAction reportAction;
	private UpdateLiveAction liveAction;
	private String nsAddress = "";
	/**
	 * Object key plus .mp4, assigned on the upload thread; reused for the report request and for
	 * the update job after success.
	 */
	private String mediaUrl;
	private String nsLat;
	private String nsLng;
	/** 变化布局 */
	private RelativeLayout rlVideoWrapper;
	private boolean isFull = false;
	/**
	 * True exactly when a draft entity arrived in the arguments; chooses between deleting or
	 * updating that draft and saving a new one.
	 */
	private boolean isFromDraft = false;

	private TextView tvSubmit;// 提交按钮

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_report_video, container,
				false);
		rlVideoRecordWrapper = view.findViewById(R.id.rlVideoRecordWrapper);
		rlVideoRecordWrapper.setOnClickListener(this);
		rlVideoWrapper = (RelativeLayout) view.findViewById(R.id.rlVideoWrapper);

		ivVideoImg = (SimpleDraweeView) view.findViewById(R.id.ivVideoImg);
		// Cover and player wrapper both get a 16:9 height from the screen width, e.g. 1080 px wide
		// gives (int)(1080*9/16f) = 607 px.
		ivVideoImg.getLayoutParams().height = (int) (ScreenSize.getDisplay(
				getActivity()).getWidth() * 9 / 16.f);// 填充父容器
		ivVideoImg.requestLayout();
		ivVideoImg.setOnClickListener(this);

		rlVideoWrapper.getLayoutParams().height = (int) (ScreenSize.getDisplay(
				getActivity()).getWidth() * 9 / 16.f);// 填充父容器
		rlVideoWrapper.requestLayout();

		ibtnBack = view.findViewById(R.id.ibtnBack);
		ibtnBack.setOnClickListener(this);
		btnChooseVedio = (Button) view.findViewById(R.id.btnChooseVedio);
		btnChooseVedio.setOnClickListener(this);
		tvAddress = (TextView) view.findViewById(R.id.tvAddress);
		tvTips = (TextView) view.findViewById(R.id.tvTips);
		llAfter = view.findViewById(R.id.llAfter);
		rlBefore = view.findViewById(R.id.rlBefore);
		tvSubmit = (TextView) view.findViewById(R.id.tvSubmit);
		tvSubmit.setOnClickListener(this);
		rlTaskProgress = (RelativeLayout) view
				.findViewById(R.id.rlTaskProgress);
		etContent = (EditText) view.findViewById(R.id.etContent);
		etContent.addTextChangedListener(new EditChangedListener());
		ivLocalRight = view.findViewById(R.id.ivLocalRight);
		tvDelete = (TextView) view.findViewById(R.id.tvDelete);
		tvDelete.setOnClickListener(this);
		rlLocationWrapper = view.findViewById(R.id.rlLocationWrapper);
		rlLocationWrapper.setOnClickListener(this);
		ivVideoTag = (ImageView) view.findViewById(R.id.ivVideoTag);

		// Report id and title come from the hosting activity's intent, not from the fragment
		// arguments; both are reused on submit and on draft save.
		docid = getActivity().getIntent().getStringExtra("id");
		liveTitle = getActivity().getIntent().getStringExtra("liveTitle");

		Bundle bundle = getArguments();
		if (bundle != null) {
			reportSaveEntity = (ReportSaveEntity) bundle
					.get("reportSaveEntity");
			if (reportSaveEntity != null) {
				isFromDraft = true;
				initDraftData();
			}
		}
		// Runs after initDraftData, so on recreation the saved path replaces the draft path, even
		// with null if none was saved.
		if (savedInstanceState != null) {
			filename = savedInstanceState.getString(KEY_FILENAME);
		}
		return view;

		
	}

	/**
	 * Fills the editor from reportSaveEntity and switches straight to the picked-video layout. A
	 * missing cover is regenerated from the video file. Location fields are copied only when the
	 * stored address is non-empty, so an empty address leaves the placeholder.
	 */
	public void initDraftData() {
		filename = reportSaveEntity.getVedioFilePath();
		videoFirstImg = reportSaveEntity.getVideoFirstImg();
		if (videoFirstImg == null) {
			updateStatusAndThumbnail();
		} else {
			FrescoImageLoader.setFrescoImage(ivVideoImg, "file:///"+videoFirstImg, R.drawable.bg_default_blue_imageview_16_9);
		}
		ivVideoTag.setVisibility(View.VISIBLE);
		llAfter.setVisibility(View.VISIBLE);
		rlBefore.setVisibility(View.GONE);
		tvSubmit.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(reportSaveEntity.getNsAddress())) {
			nsAddress = reportSaveEntity.getNsAddress();
			nsLat = reportSaveEntity.getNsLat();
			nsLng = reportSaveEntity.getNsLng();
			tvAddress.setText(reportSaveEntity.getNsAddress());
		}
		etContent
				.setText(reportSaveEntity.getContent() == null ? ""
						: reportSaveEntity.getContent());
		// Puts the cursor after the restored text, or at 0 when the draft has no content.
		etContent
				.setSelection(reportSaveEntity.getContent() == null ? 0
						: reportSaveEntity.getContent().length());
	}

	

	/**
	 * Creates the actions used later by clicks and results; reportAction must exist before handle
	 * message 1 calls create, which happens only after an upload succeeds.
	 */
	public void onActivityCreated(android.os.Bundle savedInstanceState) {
		liveAction = new UpdateLiveAction(getActivity());
		oss = MainApplication.getInstance().getOssUpload();
		getSysMedia = new GetSysMedia(getActivity());

		reportAction = new ReportAction(getActivity());
		// Listener for the report request sent from handle message 1. By then submitVideo2Server
		// has assigned submitTitle, so onPreExecute can write into the progress dialog.
		reportAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				submitTitle.setText("正在提交内容…");
			}

			@Override
			public void onPostExecute() {
				// onErrorTips receives the result first, even when it is null; success needs a
				// non-null model that reports success.
				ResultModel<Integer> resultModel = (ResultModel<Integer>) reportAction.getData();
				onErrorTips(resultModel, null);
				if (resultModel != null && resultModel.isSuccState()) {

					if (isFromDraft) {
						// The submitted report replaces the draft it was opened from, so that
						// draft row is removed only after the server accepts the report.
						draftReportAction.del(reportSaveEntity);
					}

					liveAction.beginUpdateJob(new UploadVideoUpdateJobBean(
							"live/updatejob", mediaUrl));
					isSubmit = false;
					tvSubmit.setEnabled(true);
					ToastView.showShort("报道提交成功");

					// Message 3 finishes the activity one second later, leaving the toast time to
					// appear.
					handle.sendEmptyMessageDelayed(3, 1000);

				} else {
					// On failure or a null result, the non-cancelable progress dialog is dismissed
					// and the back button, hidden during upload, is shown again.
					if (dialog != null) {
						dialog.dismiss();
					}
					ibtnBack.setVisibility(View.VISIBLE);
				}
			}
		});
		draftReportAction = new DraftReportAction(getActivity());
		super.onActivityCreated(savedInstanceState);

		// An empty address shows the arrow and hides the delete control; otherwise the address is
		// shown in white with the selected icon.
		if (TextUtils.isEmpty(address)) {
			ivLocalRight.setVisibility(View.VISIBLE);
			tvDelete.setVisibility(View.GONE);
		} else {
			tvAddress.setText(address);

			// setCompoundDrawables needs explicit bounds, so the drawable is sized to its minimum
			// width and height first.
			Drawable selected = getResources().getDrawable(
					R.drawable.xianchang_location_selected_icon);
			selected.setBounds(0, 0, selected.getMinimumWidth(),
					selected.getMinimumHeight());

			tvAddress.setCompoundDrawables(selected, null, null, null);
			tvAddress.setTextColor(Color.parseColor("#ffffff"));
			ivLocalRight.setVisibility(View.GONE);
			tvDelete.setVisibility(View.VISIBLE);
		}
	};

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Keeps the chosen video path across recreation; the text and location are not stored
		// here.
		outState.putString(KEY_FILENAME, filename);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected String getColumnName() {
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Stops any inline playback and resets the cover first. With no video, the text is cleared
		// and the activity closes; otherwise the save-to-draft prompt decides what happens next.
		case R.id.ibtnBack:
			if (videoView != null) {
				videoView.stop();
				videoView.removedFromParent();
			}
			ivVideoImg.setScaleType(ScaleType.CENTER);
			ivVideoImg.setImageResource(R.drawable.bg_default_blue_imageview_16_9);
			if (TextUtils.isEmpty(filename)) {
				etContent.setText("");
				getActivity().finish();
			} else {
				initDialogView(false);
			}
			break;
		case R.id.tvSubmit:
			// With QuPai cropping on, submit opens the crop activity (action 1) instead of
			// uploading here.
			if (useQuPaiCrop) {
				quPaiVideoHelper(1);
				return;
			}
			submitVideo2Server();
			break;
		case R.id.rlLocationWrapper:
			Bundle extra = new Bundle();
			// 选择位置的请求码
			extra.putInt("requestCode", 1789);
			// The 1789 branch of onActivityResult reads address, address_lat and address_lng from
			// the reply.
			BaseActivity.launcherForResult(getActivity(),
					XianChangLocationActivity.class, extra);
			break;
		case R.id.tvDelete:
			// Clears both the shown address and the coordinates, so neither a later submit nor a
			// saved draft carries the old location.
			address = "";
			nsAddress = "";
			nsLat = null;
			nsLng = null;
			tvAddress.setText(address);
			Drawable drawable = getResources().getDrawable(
					R.drawable.xianchang_location_normal_icon);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			tvAddress.setCompoundDrawables(drawable, null, null, null);
			tvAddress.setTextColor(Color.parseColor("#b4b4b4"));
			tvAddress.setText(getResources()
					.getString(R.string.locatin_tips));
			tvDelete.setVisibility(View.GONE);
			ivLocalRight.setVisibility(View.VISIBLE);
			break;
		case R.id.ivVideoImg:
			// Builds an inline player over rlVideoWrapper, sized like the cover at screen width by
			// 16:9 height, and hands it is360RecVideo along with the local path.
			if (!TextUtils.isEmpty(filename)) {
				VideoPlayEntity entity = new VideoPlayEntity();
				entity.setWidth(ScreenSize.getDisplay(getActivity())
						.getWidth());
				entity.setHeight((int) (ScreenSize.getDisplay(getActivity())
						.getWidth() * 9 / 16.f));
				entity.setMarginTop(0);
				entity.setMarginLeft(0);
				entity.setVideoUrl(filename);
				entity.setRecBy360(is360RecVideo);
				 videoView = new net.dravator.mainclient.widget.video.VideoView(
				 getActivity(), entity);
				 videoView.initVideoPlayer(rlVideoWrapper);
				 videoView.setPlayerStateListener(new PlayerStateListener() {
					
					@Override
					public void updateUi(int translatePositon) {
					}

					@Override
					public void complete() {
						videoView.removedFromParent();
					}

					@Override
					public void videoSizeAdapter(int width, int height) {

					}

					@Override
					public void fullScreenState() {
						// 输入法隐藏
						InputMethodManager imm = (InputMethodManager) getActivity()
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(etContent.getWindowToken(),
								0);
						// Besides hiding the keyboard, this hides every section around the player,
						// including the activity's bottom bar; unFullScreenState brings all of
						// them back except rlBefore, which stays hidden while a video is loaded.
						rlBefore.setVisibility(View.GONE);
						llAfter.setVisibility(View.GONE);
						getView().findViewById(R.id.rlTopWrapper).setVisibility(
								View.GONE);
						((ReportCreateActivity) getActivity())
								.setBottomVisable(View.GONE);
						isFull = true;
					}

					@Override
					public void unFullScreenState(boolean isComplete) {
						rlBefore.setVisibility(View.GONE);
						llAfter.setVisibility(View.VISIBLE);
						getView().findViewById(R.id.rlTopWrapper).setVisibility(
								View.VISIBLE);
						((ReportCreateActivity) getActivity())
								.setBottomVisable(View.VISIBLE);
						isFull = false;
						
					}

					@Override
					public void stop() {
					}

				 });
				 videoView.start();
			}
			break;
		case R.id.rlVideoRecordWrapper:
			// Opens the QuPai recorder when cropping is on; otherwise RecorderActivity receives
			// the current form state.
			if (useQuPaiCrop) {
				quPaiVideoHelper(0);
				return;
			}
			recordVideo360_v3x();
			break;
		case R.id.btnChooseVedio:
			// The 1999 branch of onActivityResult hands the reply back to this same getSysMedia to
			// resolve the file path.
			getSysMedia.getVideoFromSdCard();
			break;
		default:
			break;
		}
	}

	/**
	 * Guards against a double submission: set before the upload starts and reset only when the
	 * report succeeds.
	 */
	private boolean isSubmit = false;
	/**
	 * Title view inside the progress dialog; assigned when submitVideo2Server inflates it, and
	 * used by the upload callbacks, handle message 2 and the reportAction listener.
	 */
	private TextView submitTitle;

	/**
	 * 提交
	 */
	private void submitVideo2Server() {
		// Does nothing while offline or while a submission is running. Otherwise playback stops,
		// back and submit are disabled, a non-cancelable dialog 60% of the display wide is shown
		// (648 px on a 1080 px display), and the upload thread starts.
		if (NetWork.getNetworkStatus()) {
			if (!isSubmit) {

				if (videoView != null && videoView.isPlaying()) {
					videoView.stop();
					videoView.removedFromParent();
				}

				ToastView.showShort("正在提交视频，请稍等…");

				ibtnBack.setVisibility(View.GONE);
				tvSubmit.setEnabled(false);
				isSubmit = true;
				LayoutInflater inflater = LayoutInflater
						.from(getActivity());
				View view = inflater.inflate(
						R.layout.dialog_submit_layout, null);
				submitTitle = (TextView) view.findViewById(R.id.tvTitle);
				dialog = new Dialog(getActivity(), R.style.Dialog);
				dialog.setContentView(view);
				// The upload dialog ignores back. Only upload failure, an empty object key or a
				// rejected report dismisses it.
				dialog.setCancelable(false);
				dialog.show();

				WindowManager windowManager = getActivity().getWindowManager();
				Display display = windowManager.getDefaultDisplay();
				WindowManager.LayoutParams lp = dialog.getWindow()
						.getAttributes();
				lp.width = (int) (display.getWidth() * 0.6);
				dialog.getWindow().setAttributes(lp);

				// A Java Thread can be started only once, so this single field allows one upload
				// per fragment instance.
				thread.start();
			}

		}
	}

	/**
	 * Background upload: gets a fresh object key, sends filename to it and reports back through
	 * handle, which runs its work on the looper of the thread that created the fragment.
	 */
	Thread thread = new Thread() {
		public void run() {
			// Assigned here on the background thread; handle message 1 and the success listener
			// read it later.
			mediaUrl = oss.getObjectKey() + ".mp4";// 上传到oss服务器的地址

			oss.sendVideoFile(filename, mediaUrl,
					new OssFileUpload.SendCallback() {

						@Override
						public void onPre() {
							LogXhs.printLog("开始上传准备");
						}

						@Override
						public void onSuccess(String result, String filePath) {
							handle.post(new Runnable() {
								@Override
								public void run() {
									LogXhs.printLog("开始提交数据到服务器视频："
											+ "获取上传地址为:" + mediaUrl);
									// Message 1 builds the report request with mediaUrl and sends
									// it.
									handle.sendEmptyMessage(1);
									submitTitle.setText("上传完成");
								}
							});
						}

						@Override
						public void onFailure(String err) {
							handle.post(new Runnable() {
								@Override
								public void run() {
									submitTitle.setText("上传出错");
									dialog.dismiss();
									ibtnBack.setVisibility(View.VISIBLE);
								}
							});
						}

						@Override
						public void onProgress(long uploaded, long total) {
							// Percent with two decimals: 512 of 2048 bytes gives 25.00; a zero
							// total makes the double division give NaN or Infinity, which format
							// prints as text.
							double a = 100 * uploaded / (double) total;
							String value = String.format("%.2f", a);
							// Progress goes through message 2, so the dialog title changes on the
							// handler's thread rather than the upload thread.
							Message msg = handle.obtainMessage();
							msg.obj = value;
							msg.what = 2;
							handle.sendMessage(msg);
						}

					});
			// This Thread was created without a Runnable, so super.run() has nothing more to run.
			super.run();
		}

	};

	/**
	 * Packs docid, the current location and the trimmed text into a PubReportIntentParmaBean,
	 * marked not live, for RecorderActivity; the reply comes back under REQ_CODE_TOKE_VIDEO_360.
	 */
	private void recordVideo360_v3x() {
		Bundle bundle = new Bundle();
		PubReportIntentParmaBean intentParmaBean = new PubReportIntentParmaBean();
		intentParmaBean.setDocid(docid);
		intentParmaBean.setNsLat(nsLat);
		intentParmaBean.setNsLng(nsLng);
		intentParmaBean.setAddress(nsAddress);
		intentParmaBean.setLive(false);
		intentParmaBean.setContent(etContent.getText().toString().trim());
		bundle.putSerializable("pubReportIntentParmaBean", intentParmaBean);
		bundle.putInt("requestCode", REQ_CODE_TOKE_VIDEO_360);
		BaseActivity.launcherForResult(getActivity(), RecorderActivity.class,
				bundle);
	}

	/**
	 * 快拍的截取和录制处理
	 * 
	 * @param actionType
	 */
	private void quPaiVideoHelper(int actionType) {
		// Action 0 records with the QuPai recorder. Any other value opens the crop activity with a
		// ReportSubmitEntity of live type 6003, whose mediaurl is still the local file path and
		// whose empty address is sent as an empty string.
		if (actionType == 0) {
			//录制
			Bundle bundle = new Bundle();
			bundle.putInt("requestCode", REQUEST_CODE_QUPAI_RECORD_VIDEO);
			BaseActivity.launcherForResult(getActivity(),
					QuPai_VideoRecordActivity.class, bundle);
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("requestCode", REQUEST_CODE_QUPAI_CROP_IN_BG);
			ReportSubmitEntity rse = new ReportSubmitEntity();
			rse.setContent(etContent.getText().toString().trim());
			rse.setDocid(docid);
			rse.setLivetype("6003");
			rse.setNsaddress(TextUtils.isEmpty(nsAddress) ? "" : nsAddress);
			rse.setNslat(nsLat);
			rse.setNslng(nsLng);
			rse.setMediaurl(filename);
			bundle.putSerializable("reportSubmitEntity", rse);
			BaseActivity.launcherForResult(getActivity(),
					QuPai_VideoCropActivity.class, bundle);

		}
	}

	/**
	 * Builds the confirm dialog. With isDelete false it asks whether to save to drafts: either
	 * answer closes it, then finishes the activity when a draft was loaded or otherwise returns to
	 * the empty recording layout. With isDelete true, both buttons only close it.
	 */
	public void initDialogView(boolean isDelete) {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View view = inflater.inflate(R.layout.dialog_report_layout, null);
		tvTitle = (TextView) view.findViewById(R.id.tvTitle);
		tvYes = (TextView) view.findViewById(R.id.tvYes);
		// Both branches below replace these listeners, so onClick never receives tvYes or
		// tvCancel.
		tvYes.setOnClickListener(this);
		tvCancel = (TextView) view.findViewById(R.id.tvCancel);
		tvCancel.setOnClickListener(this);
		dialog = new Dialog(getActivity(), R.style.Dialog);
		dialog.setContentView(view);
		dialog.setCancelable(false);
		if (!isDelete) {
			tvCancel.setText("不保存");
			tvYes.setText("保存");
			tvTitle.setText("当前内容尚未保存，是否保存至草稿箱");
			tvYes.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					tvSubmit.setVisibility(View.GONE);
					// This local entity shadows the field, which is why the loaded draft is
					// reached through ReportCreateVideoFragment.this.reportSaveEntity.
					ReportSaveEntity reportSaveEntity = new ReportSaveEntity();
					reportSaveEntity.setDocId(docid);
					reportSaveEntity.setTitle(liveTitle);
					reportSaveEntity.setDocId(docid);
					reportSaveEntity.setContent(etContent.getText().toString()
							.trim());
					reportSaveEntity.setType(6003);
					reportSaveEntity.setCreateTime("创建于 "
							+ SimpleDate.getYMDTime_());

					reportSaveEntity.setNsAddress(nsAddress);
					reportSaveEntity.setNsLat(nsLat);
					reportSaveEntity.setNsLng(nsLng);

					reportSaveEntity.setVedioFilePath(filename);
					reportSaveEntity.setVideoFirstImg(videoFirstImg);

					// 保存到草稿箱
					if (isFromDraft) {
						// Reusing the loaded draft's id makes update overwrite that row instead of
						// adding a second draft.
						reportSaveEntity.setId(ReportCreateVideoFragment.this.reportSaveEntity.getId());
						draftReportAction.update(reportSaveEntity);
					} else {
						draftReportAction.save(reportSaveEntity);
					}
					// 关闭当前窗口
					if (ReportCreateVideoFragment.this.reportSaveEntity != null) {
						getActivity().finish();
					} else {
						((ReportCreateActivity) getActivity())
								.setBottomVisable(View.VISIBLE);
						// Clearing filename makes the next back press finish without this prompt.
						filename = "";
						rlBefore.setVisibility(View.VISIBLE);
						llAfter.setVisibility(View.GONE);
						ivVideoTag.setVisibility(View.GONE);
					}			
				}
			});

			tvCancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					tvSubmit.setVisibility(View.GONE);
					if (ReportCreateVideoFragment.this.reportSaveEntity != null) {
						getActivity().finish();
					} else {
						filename = "";
						rlBefore.setVisibility(View.VISIBLE);
						llAfter.setVisibility(View.GONE);
						ivVideoTag.setVisibility(View.GONE);
						((ReportCreateActivity) getActivity())
								.setBottomVisable(View.VISIBLE);
					}
				}
			});
		} else {
			tvCancel.setText("否");
			tvYes.setText("是");
			tvTitle.setText("是否删除当前录制的内容?");
			tvYes.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			tvCancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
		// Shown only while an activity is attached, at 60% of the display width.
		if (getActivity() != null && dialog != null) {
			dialog.show();
			WindowManager windowManager = getActivity().getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.width = (int) (display.getWidth() * 0.6); // 设置宽度
			dialog.getWindow().setAttributes(lp);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Location picker reply, matching the 1789 sent from the rlLocationWrapper click; a null
		// intent leaves the location and the 360 flag untouched.
		if (requestCode == 1789 && data != null) {
			nsAddress = data.getStringExtra("address");
			nsLat = data.getStringExtra("address_lat");
			nsLng = data.getStringExtra("address_lng");

			tvAddress.setText(nsAddress);
			// An empty address brings back the placeholder text and arrow, while the empty
			// nsAddress and the returned coordinates, possibly null, are kept as they came.
			if (TextUtils.isEmpty(nsAddress)) {
				Drawable normal = getResources().getDrawable(
						R.drawable.xianchang_location_normal_icon);
				normal.setBounds(0, 0, normal.getMinimumWidth(),
						normal.getMinimumHeight());
				tvAddress.setCompoundDrawables(normal, null, null, null);
				tvAddress.setTextColor(Color.parseColor("#ffffff"));
				tvAddress.setText(getResources().getString(
						R.string.locatin_tips));
				ivLocalRight.setVisibility(View.VISIBLE);
				tvDelete.setVisibility(View.GONE);
			} else {
				Drawable selected = getResources().getDrawable(
						R.drawable.xianchang_location_selected_icon);
				selected.setBounds(0, 0, selected.getMinimumWidth(),
						selected.getMinimumHeight());
				tvAddress.setCompoundDrawables(selected, null, null, null);
				tvAddress.setTextColor(Color.parseColor("#ffffff"));
				ivLocalRight.setVisibility(View.GONE);
				tvDelete.setVisibility(View.VISIBLE);
			}

		} else if (requestCode == 1999) {
			// Storage pick. When no entity comes back, filename keeps its previous value, so an
			// earlier video is shown again.
			MediaEntity mediaEntity = getSysMedia.onActivityResult(requestCode,
					resultCode, data);
			if (mediaEntity != null) {
				filename = mediaEntity.getMediaPath();
			}

			if (TextUtils.isEmpty(filename)) {
				// Returning here also skips the is360RecVideo update and the super call at the end
				// of the method.
				return;
			}
			LogXhs.i(TAG, "sdcard file path=" + filename);

			((ReportCreateActivity) getActivity()).setBottomVisable(View.GONE);
			ivVideoTag.setVisibility(View.VISIBLE);
			updateStatusAndThumbnail();
			llAfter.setVisibility(View.VISIBLE);
			rlBefore.setVisibility(View.GONE);
			tvSubmit.setVisibility(View.VISIBLE);

			// The button reads next step when QuPai cropping follows, and submit otherwise.
			tvSubmit.setText(useQuPaiCrop ? "下一步" : "提交");

		} else if (requestCode == REQUEST_CODE_QUPAI_CROP_IN_BG) {
			// Whatever the result code, the receiver is registered once for the mix and upload
			// broadcasts and drives rlTaskProgress; onDestroy unregisters it.
			if (videoTaskReceiver == null) {
				videoTaskReceiver = new VideoTaskReceiver(rlTaskProgress);
				IntentFilter intentFilter = new IntentFilter();
				intentFilter.addAction("net.dravator.video.mixed.ACTION");
				intentFilter
						.addAction("net.dravator.video.up2oss.ACTION");
				getActivity().registerReceiver(videoTaskReceiver,
						intentFilter);

			}

			rlTaskProgress.setVisibility(View.VISIBLE);
			

		} else if (requestCode == REQUEST_CODE_QUPAI_RECORD_VIDEO) {

			// Continues only when the reply carries videoPath; insterMedaiToSys adds the file to
			// the system media, and faceImagePath becomes the first cover.
			if (data != null && data.getStringExtra("videoPath") != null) {
				filename = data.getStringExtra("videoPath");
				String faceImagePath = data.getStringExtra("faceImagePath");
				if(filename==null){
					return;
				}
				GetMediaUrlHelper
						.insterMedaiToSys(getActivity(), filename);
				ivVideoTag.setVisibility(View.VISIBLE);
				FrescoImageLoader.setFrescoImage(ivVideoImg, "file:///"+faceImagePath, R.drawable.bg_default_blue_imageview_16_9);
				if (!TextUtils.isEmpty(filename) && getActivity() != null) {
					((ReportCreateActivity) getActivity()).setBottomVisable(View.GONE);
				}
				// May replace the faceImagePath cover with a frame taken from the video itself.
				updateStatusAndThumbnail();
				llAfter.setVisibility(View.VISIBLE);
				rlBefore.setVisibility(View.GONE);
				tvSubmit.setVisibility(View.VISIBLE);

				tvSubmit.setText("下一步");
			}

	
		} else if (requestCode == REQ_CODE_TOKE_VIDEO_360) {
			// Cancelled recordings are ignored, although the flag below is still set to true.
			if (resultCode == Activity.RESULT_OK) {
				onRecodeVideo_300_dataBack(data);
			}
		}
		// Every result except the location pick overwrites this flag, so it stays true only
		// after a REQ_CODE_TOKE_VIDEO_360 result. The player reads it when the thumbnail is
		// tapped.
		if (requestCode != 1789) {
			is360RecVideo = requestCode == REQ_CODE_TOKE_VIDEO_360;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private VideoTaskReceiver videoTaskReceiver = null;

	/** 是否使用快拍剪裁 */
	private boolean useQuPaiCrop = false;

	/**
	 * Reads the recorder's video and cover paths. An empty video path leaves the screen unchanged,
	 * but videoFirstImg is overwritten in either case.
	 */
	private void onRecodeVideo_300_dataBack(Intent data) {
		if (data != null) {
			filename = data.getStringExtra("recorder_video");
			videoFirstImg = data.getStringExtra("recorder_bg");

			if (!TextUtils.isEmpty(filename)) {
				GetMediaUrlHelper
						.insterMedaiToSys(getActivity(), filename);
				ivVideoTag.setVisibility(View.VISIBLE);
				ivVideoImg.setScaleType(ScaleType.CENTER_CROP);
				ImageLoaderUtil.display(ivVideoImg, "file:///"+videoFirstImg);
				if (!TextUtils.isEmpty(filename) && getActivity() != null) {
					((ReportCreateActivity) getActivity()).setBottomVisable(
							View.GONE);
				}
				updateStatusAndThumbnail();
				llAfter.setVisibility(View.VISIBLE);
				rlBefore.setVisibility(View.GONE);
				tvSubmit.setText("提交");
				tvSubmit.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Message 1 sends the report after the upload, 2 shows progress such as 正在提交 25.00%, and 3
	 * finishes the activity.
	 */
	private Handler handle = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				ReportAddRequestParamter submitentity = new ReportAddRequestParamter(
						"live/addreport");
				submitentity.setContent(etContent.getText().toString().trim());
				submitentity.setDocid(docid);
				submitentity.setLivetype(6003);
				// Turns a null address into an empty string; the coordinates are sent as they are,
				// possibly null.
				if (TextUtils.isEmpty(nsAddress)) {
					nsAddress = "";
				}
				submitentity.setNsaddress(nsAddress);
				submitentity.setNslat(nsLat);
				submitentity.setNslng(nsLng);
				submitentity.setMediaurl(mediaUrl);
				// Without an object key no request is sent; the dialog closes and a long toast
				// reports the upload failure.
				if (!TextUtils.isEmpty(mediaUrl)) {
					reportAction.create(submitentity);
				} else {
					if (dialog != null) {
						dialog.dismiss();
					}
					ToastView.showLong("视频上传失败");
				}
			} else if (msg.what == 2) {
				String value = (String) msg.obj;
				submitTitle.setText("正在提交 " + value + "%");
			} else if (msg.what == 3) {
				// Checked because the activity may already be gone when this delayed message
				// arrives.
				if (getActivity() != null) {
					getActivity().finish();
				}
			}
		};
	};

	/**
	 * 获取缩略图。
	 * 
	 * @return
	 */
	private Bitmap getThumbnail() {
		// Null when there is no path; the platform call also returns null when no frame can be
		// taken, which leads to the placeholder.
		return filename == null ? null : ThumbnailUtils.createVideoThumbnail(
				filename, 2);
	}

	/**
	 * Shows a frame of filename as the cover, or the placeholder when no frame can be made. With a
	 * frame, a background thread writes it to storage and only then assigns videoFirstImg, so code
	 * that reads the field right after this call still sees the previous value.
	 */
	private void updateStatusAndThumbnail() {
		final Bitmap thumbnail = getThumbnail();
		if (thumbnail != null) {
			ivVideoImg.setImageBitmap(thumbnail);
			ivVideoTag.setVisibility(View.VISIBLE);
			ivVideoImg.setScaleType(ScaleType.CENTER_CROP);
		} else {
			ivVideoImg.setScaleType(ScaleType.CENTER);
			ivVideoImg
					.setImageResource(R.drawable.bg_default_blue_imageview_16_9);
		}
		if (thumbnail != null) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					videoFirstImg = FileUtils.saveBitmap2Sd(thumbnail);
				}
			}).start();

		}
	}

	/**
	 * 展示方式
	 * 
	 */
	enum pageStyle {
		/**
		 * 初始化视图
		 */
		INIT,
		/**
		 * 已经选取了视频的视图
		 */
		PICKED_VIDEO,
		/**
		 * 处理视频
		 */
		ONE_TASK_EXECTING
	}

	@Override
	public void onDestroy() {
		// Deletes the cover file whose path is stored under recorder_bg in shared preferences,
		// then clears both recorder keys.
		String file = SharedPreferencesBase.getInstance(getActivity())
				.getStrParams("recorder_bg");
		FileRwUtil.removeFile(file);
		SharedPreferencesBase.getInstance(getActivity()).saveParams(
				"recorder_bg", "");
		SharedPreferencesBase.getInstance(getActivity()).saveParams(
				"recorder_video", "");
		super.onDestroy();
		// Matches the registration made in the crop branch of onActivityResult.
		if (videoTaskReceiver != null) {
			getActivity().unregisterReceiver(videoTaskReceiver);
		}
	}

	/**
	 * Enforces the 300-character limit and updates the length counter under etContent.
	 */
	private class EditChangedListener implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			temp = s;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Counter text such as 120/300, refreshed on every change.
			tvTips.setText(s.length() + "/300");
		}

		@Override
		public void afterTextChanged(Editable s) {

			editStart = etContent.getSelectionStart();
			editEnd = etContent.getSelectionEnd();
			// When temp is longer than charMaxNum, the character before the cursor is removed:
			// with the cursor at 301 the call is delete(300, 301), and a selection widens the
			// range to its end.
			if (temp.length() > charMaxNum) {
				Toast.makeText(getActivity(), "您输入的文字超过300个", Toast.LENGTH_SHORT)
						.show();
				s.delete(editStart - 1, editEnd);
			}
		}
	}
}
