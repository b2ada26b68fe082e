/*
 * Records a voice clip, plays it back and submits it with optional text and a location as a live
 * report, or keeps it as a draft. Tapping the record area flips isVoiceRecord, which drives two
 * self-reposting loops in mhandler: a one-second timer and a 100 ms progress bar. Stopping, or
 * reaching the 120-second limit, calls recordComplete, which takes the file path from
 * AudioManager. Submitting shows a progress dialog and uploads the file on a background thread;
 * upload callbacks post to handler, which sends the report through ReportAction. Closing or
 * deleting goes through initDialogView, which either saves the clip to the draft box via
 * DraftReportAction or removes it.
 */
package net.dravator.mainclient.fragment.live;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.Live.ReportAction;
import net.dravator.mainclient.action.Live.UpdateLiveAction;
import net.dravator.mainclient.action.User.DraftReportAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.live.ReportCreateActivity;
import net.dravator.mainclient.activity.live.XianChangLocationActivity;
import net.dravator.mainclient.comm.AppConstantFile;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.live.ReportAddRequestParamter;
import net.dravator.mainclient.entity.live.ReportSaveEntity;
import net.dravator.mainclient.entity.live.UploadVideoUpdateJobBean;
import net.dravator.mainclient.fragment.CommBaseFragment;
import net.dravator.mainclient.util.datetime.SimpleDate;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.util.device.ScreenSize;
import net.dravator.mainclient.util.file.OssFileUpload;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.util.midea.AudioManager;
import net.dravator.mainclient.widget.ToastView;

/**
 * 现场直播报料创建界面-->语音
 */
public class ReportCreateVoiceFragment extends CommBaseFragment implements
		View.OnClickListener, MediaPlayer.OnCompletionListener {

	/**
	 * Shown while no location is chosen and hidden once one is set, always the opposite of
	 * tvDelete.
	 */
	private View ivLocalRight;

	/**
	 * 语音时间
	 */
	private TextView tvTime;
	private View ibtnVoiceDelete;
	private View rlVoiceRecordWrapper;
	private ProgressBar pbVoice;
	private ImageView ivPlayState;
	/**
	 * 点击切换录制状态flag
	 */
	private boolean isVoiceRecord = false;
	/**
	 * 录制完毕
	 */
	private boolean isComplete = false;
	/**
	 * 声音时长(秒)
	 */
	private TextView tvVoiceTime;
	private Button btnUpdate, btnCancel;
	private AudioManager mAudioManager;
	/**
	 * 用于播放输音频
	 */
	private MediaPlayer mPlayer;
	private ReportAction voiceAction;
	/**
	 * Holds the generated object key plus ".aac" while uploading, then the path returned by the
	 * upload; handler message 1 treats an empty value as a failed upload.
	 */
	private String mediaUrl = "";
	private final int charMaxNum = 300;
	private View tvSubmit;
	// 录音时长(秒)
	private int mTime = 0;
	/**
	 * Display width in pixels, used to scale how far the recording bar moves on each animation
	 * tick.
	 */
	private int screenWidth;
	/**
	 * Shared by the submit progress dialog and the confirm dialogs; whichever was built last is
	 * the one that later dismiss calls close.
	 */
	Dialog dialog;
	private UpdateLiveAction liveAction;
	/**
	 * Filled by recordComplete or from a draft, and then used for playback, upload, draft saving
	 * and file deletion.
	 */
	private String voiceFilePath = "";
	/**
	 * 经纬度
	 */
	private String nsLat = "0", nsLng = "0", nsAddress = "", address = "";
	/**
	 * Taken from the host activity's intent extra "id" and sent as the report's docid and the
	 * draft's docId.
	 */
	private String docId;
	/**
	 * 保存重新编辑草稿箱数据对象
	 */
	private ReportSaveEntity reportSaveEntity;
	private String liveTitle;
	/**
	 * Exists only after submit has been tapped; both the ReportAction listener and the upload
	 * handler write status text into it.
	 */
	private TextView submitTitle;
	private DraftReportAction draftReportAction;
	/**
	 * Set when the fragment was opened with a saved draft, so a successful submit or a delete also
	 * removes that draft.
	 */
	private boolean isFromDraft = false;
	/**
	 * 正在播放
	 */
	private boolean isPlaying = false;
	private View rlAnimLine, vVoiceBg;

	private ImageButton ibtnClose;
	private TextView tvDelete;
	private TextView tvTips;
	private View vAnimLeft, vAnimRight, ivPlayVoice;
	private View rlBefore, llAfter;
	private TextView tvAddress;
	private TextView tvTitle;
	private TextView tvYes;
	private TextView tvCancel;

	private EditText etContent;
	/**
	 * Holds the sequence passed to beforeTextChanged, which afterTextChanged checks against
	 * charMaxNum.
	 */
	private CharSequence temp;
	private int editStart;
	private int editEnd;
	/**
	 * Runs two independent repeating loops on the main thread: what 0 ticks once a second and what
	 * 1 ticks every 100 ms. Each handler reposts itself only while isVoiceRecord is true, so
	 * clearing that flag stops both loops.
	 */
	private Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// 录制计时
				if (isVoiceRecord) {
					// The first message is sent as soon as recording starts, so mTime becomes 1
					// immediately and stays one ahead of the whole seconds actually elapsed.
					mTime = mTime + 1;
					tvTime.setText(SimpleDate.getMSTime(mTime * 1000));
					mhandler.sendEmptyMessageDelayed(0, 1000);
					// 超过最长录制时间后自动结束
					if (mTime > 119) {
						mhandler.removeMessages(0);
						isVoiceRecord = false;
						// Splits the seconds into minutes and remainder; reached only at 120, this
						// shows 2'0''.
						tvVoiceTime.setText(mTime / 60 + "'"
								+ (mTime - mTime / 60 * 60) + "''");
						recordComplete();
					}
				}
				break;
			case 1:
				// 录制进度动画
				if (isVoiceRecord) {
					// animTime counts milliseconds, and dis = screenWidth × animTime / 120000
					// moves the bar across the full width in 120 s; for example, width 1080 at
					// animTime 60000 gives 540 px.
					animTime += 100;
					float dis = screenWidth * (animTime * 1.0f / 120.0f) / 1000.0f;
					FrameLayout.LayoutParams paramsLeft = (FrameLayout.LayoutParams) vAnimLeft
							.getLayoutParams();
					paramsLeft.leftMargin = (int) dis;
					vAnimLeft.setLayoutParams(paramsLeft);
					// Calls layout directly as well, so the narrowed bar shows on this tick
					// without waiting for a layout pass.
					vAnimLeft.layout(0, 0, (int) (vAnimLeft.getWidth() - dis),
							vAnimLeft.getHeight());
					mhandler.sendEmptyMessageDelayed(1, 100);
				}
				break;
			default:
				break;
			}
		}
	};

	public ReportCreateVoiceFragment() {
		super();
		// The upload helper comes from the application object at construction time, before any
		// view exists.
		oss = MainApplication.getInstance().getOssUpload();
	}
	private OssFileUpload oss;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		liveAction = new UpdateLiveAction(getActivity());
		View view = inflater.inflate(R.layout.fragment_report_voice, null);
		// Forces the main container to the full screen width reported by MainApplication.
		view.findViewById(R.id.flVoiceMain).getLayoutParams().width = MainApplication.getInstance().getScreenWidth();
		view.findViewById(R.id.flVoiceMain).requestLayout();
		docId = getActivity().getIntent().getStringExtra("id");
		liveTitle = getActivity().getIntent().getStringExtra("liveTitle");
		ivLocalRight = view.findViewById(R.id.ivLocalRight);
		tvDelete = ((TextView) view.findViewById(R.id.tvDelete));
		tvDelete.setOnClickListener(this);
		tvSubmit = view.findViewById(R.id.tvSubmit);
		tvSubmit.setOnClickListener(this);

		ibtnClose = (ImageButton) view.findViewById(R.id.ibtnClose);
		ibtnClose.setOnClickListener(this);

		// Read once here; the recording animation uses this width on every tick.
		screenWidth = ScreenSize.getDisplay(getActivity()).getWidth();

		rlBefore = view.findViewById(R.id.rlBefore);
		llAfter = view.findViewById(R.id.llAfter);

		ibtnVoiceDelete = view.findViewById(R.id.ibtnVoiceDelete);

		tvAddress = (TextView) view.findViewById(R.id.tvAddress);

		tvTips = ((TextView) view.findViewById(R.id.tvTips));

		ibtnVoiceDelete.setOnClickListener(this);
		tvVoiceTime = (TextView) view.findViewById(R.id.tvVoiceTime);

		etContent = (EditText) view.findViewById(R.id.etContent);
		etContent.addTextChangedListener(new EditChangedListener());
		view.findViewById(R.id.vVoiceBg).setOnClickListener(this);

		view.findViewById(R.id.rlLocationWrapper).setOnClickListener(this);

		rlAnimLine = view.findViewById(R.id.rlAnimLine);

		vAnimLeft = view.findViewById(R.id.vAnimLeft);
		vAnimRight = view.findViewById(R.id.vAnimRight);

		ivPlayVoice = view.findViewById(R.id.ivPlayVoice);

		// Starts in the recorder state; llAfter, the recorded-clip panel, only appears after
		// recordComplete or initDraftData.
		rlBefore.setVisibility(View.VISIBLE);
		llAfter.setVisibility(View.GONE);

		tvTime = (TextView) view.findViewById(R.id.tvTime);

		rlVoiceRecordWrapper = view.findViewById(R.id.rlVoiceRecordWrapper);
		pbVoice = (ProgressBar) view.findViewById(R.id.pbVoice);

		rlVoiceRecordWrapper.setOnClickListener(this);

		ivPlayState = (ImageView) view.findViewById(R.id.ivPlayState);

		// Applies the digital-style font to the mm:ss recording clock.
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/digital.ttf");
		tvTime.setTypeface(font);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Chooses the location icon and which of ivLocalRight or tvDelete to show from nsAddress;
		// initDraftData runs afterwards and only sets the address text.
		if (TextUtils.isEmpty(nsAddress)) {
			Drawable selected = getResources().getDrawable(
					R.drawable.xianchang_location_normal_icon);
			selected.setBounds(0, 0, selected.getMinimumWidth(),
					selected.getMinimumHeight());
			tvAddress.setCompoundDrawables(selected, null, null, null);
			tvAddress.setTextColor(Color.parseColor("#ffffff"));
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

		String dir = AppConstantFile.AUDIO_DIR;
		// AudioManager is obtained as a shared instance for the audio directory and records into a
		// file there.
		mAudioManager = AudioManager.getInstance(dir);
		// Creates an initial player so the first stopPlayVoice or the release before playback has
		// an object to act on.
		mPlayer = new MediaPlayer();

		// Fragment arguments carry the draft being edited; without one, the fragment starts a new
		// recording.
		Bundle bundle = getArguments();
		if (bundle != null) {
			reportSaveEntity = (ReportSaveEntity) bundle
					.get("reportSaveEntity");
			if (reportSaveEntity != null) {
				isFromDraft = true;
				// 初始化保存的数据
				initDraftData();
			}
		}
		// After the server replies, the submit button is enabled again. Only success closes the
		// activity one second later, deletes the draft this came from and starts the update job
		// for the uploaded file; otherwise the dialog closes and the user can retry or leave.
		voiceAction = new ReportAction(getActivity());
		voiceAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				// Runs once the upload has finished and the report request begins.
				submitTitle.setText("正在提交内容…");
			}

			@Override
			public void onPostExecute() {
				@SuppressWarnings("unchecked")
				ResultModel<Integer> resultModel = (ResultModel<Integer>) voiceAction
						.getData();
				onErrorTips(resultModel, null);
				if (resultModel.isSuccState()) {
					// Message 3 to handler finishes the activity one second later.
					handler.sendEmptyMessageDelayed(3, 1000);
					ToastView.showShort("提交成功");
					// 删除当前可能存在的草稿箱
					if (isFromDraft) {
						draftReportAction.del(reportSaveEntity);
					}
					UploadVideoUpdateJobBean videoUpdateJobBean = new UploadVideoUpdateJobBean(
							"live/updatejob", mediaUrl);
					liveAction.beginUpdateJob(videoUpdateJobBean);
				} else {
					dialog.dismiss();
					ibtnClose.setVisibility(View.VISIBLE);
				}
				tvSubmit.setEnabled(true);
			}
		});

		// Created after the listener above, so it exists before any submit, save or delete can
		// reach it.
		draftReportAction = new DraftReportAction(getActivity());
	}

	/**
	 * Shows the live "n/300" counter and trims input that goes over charMaxNum.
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
			tvTips.setText(s.length() + "/300");
		}

		@Override
		public void afterTextChanged(Editable s) {
			editStart = etContent.getSelectionStart();
			editEnd = etContent.getSelectionEnd();
			// 发表内容超过300个字时，删除多出的输入
			if (temp.length() > charMaxNum) {
				Toast.makeText(getActivity(), "您输入的文字超过300个", Toast.LENGTH_SHORT)
						.show();
				// Removes the span from one character before the cursor to the selection end; for
				// example, with 301 characters and the cursor at the end, it deletes from 300 to
				// 301.
				s.delete(editStart - 1, editEnd);
			}
		}
	}

	/**
	 * Puts the fragment straight into the recorded-clip state from a draft, without recording: it
	 * shows submit, the clip length, the saved text, the address and the file path.
	 */
	public void initDraftData() {
		if (reportSaveEntity != null) {
			isComplete = true;
			tvSubmit.setVisibility(View.VISIBLE);
			mTime = reportSaveEntity.getVoiceTime();
			// Under a minute shows seconds only, for example 45''; otherwise minutes and seconds,
			// for example 75 becomes 1'15''.
			if (mTime < 60) {
				tvVoiceTime.setText(mTime + "''");
			} else {
				// 设置音频时长
				tvVoiceTime.setText(mTime / 60 + "'" + (mTime - mTime / 60 * 60)
						+ "''");
			}
			rlAnimLine.setVisibility(View.VISIBLE);
			llAfter.setVisibility(View.VISIBLE);
			rlBefore.setVisibility(View.GONE);
			tvTime.setText("00:00");

			if (!TextUtils.isEmpty(reportSaveEntity.getNsAddress())) {
				nsAddress = reportSaveEntity.getNsAddress();
				nsLat = reportSaveEntity.getNsLat();
				nsLng = reportSaveEntity.getNsLng();
				tvAddress.setText(reportSaveEntity.getNsAddress());
			}
			// A null draft content becomes an empty field, with the cursor placed at the end of
			// any restored text.
			etContent.setText(reportSaveEntity.getContent() == null ? ""
					: reportSaveEntity.getContent());
			etContent.setSelection(reportSaveEntity.getContent() == null ? 0
					: reportSaveEntity.getContent().length());
			voiceFilePath = reportSaveEntity.getVoicePath();
			// Resets the progress bar so it is drawn full width.
			FrameLayout.LayoutParams paramsLeft = (FrameLayout.LayoutParams) vAnimLeft
					.getLayoutParams();
			paramsLeft.leftMargin = 0;
			vAnimLeft.setLayoutParams(paramsLeft);
		}
	}

	@Override
	protected String getColumnName() {
		return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1789 matches the request code passed when the location picker is launched; a null
		// result, for example after backing out, leaves the location unchanged.
		if (requestCode == 1789
				&& data != null) {
			nsAddress = data.getStringExtra("address");
			nsLat = data.getStringExtra("address_lat");
			nsLng = data.getStringExtra("address_lng");
			tvAddress.setText(nsAddress);
			// An empty returned address puts the placeholder tip text back in place of the
			// address.
			if (TextUtils.isEmpty(nsAddress)) {
				Drawable selected = getResources().getDrawable(
						R.drawable.xianchang_location_normal_icon);
				selected.setBounds(0, 0, selected.getMinimumWidth(),
						selected.getMinimumHeight());
				tvAddress.setCompoundDrawables(selected, null, null, null);
				tvAddress.setTextColor(Color.parseColor("#ffffff"));
				tvAddress.setText(getResources().getString(R.string.locatin_tips));
				ivLocalRight.setVisibility(View.VISIBLE);
				tvDelete.setVisibility(View.GONE);
			} else {
				Drawable selected = getResources().getDrawable(
						R.drawable.xianchang_location_selected_icon);
				selected.setBounds(0, 0, selected.getMinimumWidth(),
						selected.getMinimumHeight());
				tvAddress.setCompoundDrawables(selected, null, null, null);
				tvAddress.setTextColor(Color.parseColor("#ffffff"));
				tvAddress.setText(nsAddress);
				ivLocalRight.setVisibility(View.GONE);
				tvDelete.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Builds a modal confirm dialog: with isDelete false it offers to save the clip as a draft,
	 * with true it confirms deletion. Both branches replace the tvYes and tvCancel listeners, so
	 * those clicks never reach this fragment's onClick.
	 */
	public void initDialogView(final boolean isDelete) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.dialog_report_layout, null);
		tvTitle = (TextView) view.findViewById(R.id.tvTitle);
		tvYes = (TextView) view.findViewById(R.id.tvYes);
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
			tvYes.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// The draft records type 6004, the same live type that submit sends, along
					// with the clip length and location.
					ReportSaveEntity report = new ReportSaveEntity();
					report.setDocId(docId);
					report.setTitle(liveTitle);
					report.setVoicePath(voiceFilePath);
					report.setContent(etContent.getText().toString().trim());
					report.setType(6004);
					report.setCreateTime("创建于 " + SimpleDate.getYMDTime_());
					report.setVoiceTime(mTime);
					report.setNsAddress(nsAddress);
					report.setNsLat(nsLat);
					report.setNsLng(nsLng);
					// Editing an existing draft keeps its id, so update overwrites that entry
					// instead of adding a new one.
					if (isFromDraft) {
						// 编辑草稿箱-->数据更新
						report.setId(reportSaveEntity.getId());
						draftReportAction.update(report);
					} else {
						// 保存到草稿箱
						draftReportAction.save(report);
					}
					// A clip opened from a draft returns to the draft box; a new clip is reset
					// with delete(true), which keeps the audio file that the new draft points to.
					if (reportSaveEntity != null) {
						// 返回草稿箱
						getActivity().finish();
					} else {
						( (ReportCreateActivity)getActivity()).setBottomVisable(View.VISIBLE);
						delete(true);
					}
				}
			});
			tvCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Declining to save while editing a draft just leaves and keeps the draft; for
					// a new clip, the UI is reset and the file is deleted.
					if (reportSaveEntity != null) {
						getActivity().finish();
					} else {
						tvTime.setText("00:00");
						ivPlayState
								.setImageResource(R.drawable.report_voice_play);
						rlVoiceRecordWrapper
								.setBackgroundResource(R.drawable.report_voice_normal_bg);
						pbVoice.setVisibility(View.GONE);
						dialog.dismiss();
						delete(false);
						( (ReportCreateActivity)getActivity()).setBottomVisable(View.VISIBLE);
					}
				}
			});
		} else {
			tvCancel.setText("否");
			tvYes.setText("是");
			tvTitle.setText("是否删除当前录制的内容?");
			tvYes.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// delete(false) removes the audio file and, if the fragment was opened from a
					// draft, the draft too.
					delete(false);
				}
			});
			tvCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}

		// The dialog is sized to 60% of the display width after show; for example, 1080 px gives
		// 648.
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvSubmit:
			// With no network, the tap does nothing and no dialog appears.
			if (!NetWork.getNetworkStatus())return;
			stopPlayVoice();
			// Close is hidden and submit disabled until the upload fails or the server replies, so
			// the clip cannot be submitted twice at once.
			ibtnClose.setVisibility(View.GONE);
			tvSubmit.setEnabled(false);
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.dialog_submit_layout, null);
			submitTitle = (TextView) view.findViewById(R.id.tvTitle);
			dialog = new Dialog(getActivity(), R.style.Dialog);
			dialog.setContentView(view);
			dialog.setCancelable(false);
			dialog.show();
			WindowManager windowManager = getActivity().getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.width = (int) (display.getWidth() * 0.6); // 设置宽度
			dialog.getWindow().setAttributes(lp);
			// Wraps the field thread as a Runnable in a new Thread on each tap, so a later retry
			// can start another upload.
			new Thread(thread).start();
			break;
		case R.id.ibtnClose:
			// While recording, close discards the clip; once a clip is complete it asks whether to
			// save it as a draft; otherwise it just leaves.
			if (isVoiceRecord) {
				tvTime.setText("00:00");
				ivPlayState.setImageResource(R.drawable.report_voice_play);
				rlVoiceRecordWrapper
						.setBackgroundResource(R.drawable.report_voice_normal_bg);
				pbVoice.setVisibility(View.GONE);
				mAudioManager.cancel();
				delete(false);
			} else if (isComplete) {
				initDialogView(false);
			} else {
				getActivity().finish();
			}
			break;
		case R.id.rlLocationWrapper:
			// Hides the keyboard before opening the location picker.
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);

			Bundle extra = new Bundle();
			extra.putInt("requestCode", 1789);
			BaseActivity.launcherForResult(getActivity(),
					XianChangLocationActivity.class, extra);
			break;
		case R.id.tvDelete:
			address = "";
			nsAddress = "";
			// The coordinates return to "0", the same values the fields start with when no
			// location is set.
			nsLat = "0";
			nsLng = "0";
			tvAddress.setText(address);
			Drawable draw = getResources().getDrawable(
					R.drawable.xianchang_location_normal_icon);
			draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
			tvAddress.setCompoundDrawables(draw, null, null, null);
			tvAddress.setTextColor(Color.parseColor("#b4b4b4"));
			tvAddress.setText(getResources().getString(R.string.locatin_tips));
			tvDelete.setVisibility(View.GONE);
			ivLocalRight.setVisibility(View.VISIBLE);
			break;
		case R.id.rlVoiceRecordWrapper:
			// 点击切换状态：
			// 1.初始界面--》点击开始录制
			// 2.点击录制--》停止录制
			isVoiceRecord = !isVoiceRecord;
			if (isVoiceRecord) {
				ToastView.showLong("开始录制");
				rlAnimLine.setVisibility(View.VISIBLE);
				// Resets both counters, then starts the timer and animation loops before the
				// recorder is prepared.
				mTime = 0;
				animTime = 0;
				mhandler.sendEmptyMessage(0);
				mhandler.sendEmptyMessage(1);
				mAudioManager.prepareAudio();
				mAudioManager.getVoiceLevel(7);
				pbVoice.setVisibility(View.VISIBLE);
				ivPlayState.setImageResource(R.drawable.report_voice_pause);
				rlVoiceRecordWrapper
						.setBackgroundResource(R.drawable.report_voice_press_bg);
				((ReportCreateActivity) getActivity()).setBottomVisable(View.INVISIBLE);
			} else {
				ivPlayState.setImageResource(R.drawable.report_voice_play);
				rlVoiceRecordWrapper
						.setBackgroundResource(R.drawable.report_voice_normal_bg);
				pbVoice.setVisibility(View.GONE);
				// Because mTime runs one ahead, a clip is rejected when it is stopped before about
				// 4 s have passed; the recorder is cancelled and the UI reset.
				if (mTime < 5) {
					delete(false);
					ToastView.showLong("录制时间少于5秒，请重新录制");
					mAudioManager.cancel();
				} else {
					recordComplete();
					if (mTime < 60) {
						tvVoiceTime.setText(mTime + "''");
					} else {
						tvVoiceTime.setText(mTime / 60 + "'"
								+ (mTime - mTime / 60 * 60) + "''");
					}
				}
			}
			break;
		case R.id.vVoiceBg:
			// stopPlayVoice releases the player, so each playback releases the current one and
			// builds a new one.
			if (isPlaying) {
				stopPlayVoice();
			} else {
				mPlayer.release();
				mPlayer = new MediaPlayer();
				mPlayer.setAudioStreamType(android.media.AudioManager.STREAM_MUSIC);
				mPlayer.setOnCompletionListener(this);
				try {
					mPlayer.setDataSource(voiceFilePath);
					// Playback starts asynchronously in onPrepared; if setup throws, isPlaying
					// stays false and the animation is not started.
					mPlayer.prepareAsync();
				} catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
					e.printStackTrace();
					break;
				}
				isPlaying = true;

				mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						// 开始播放
						mPlayer.start();
					}
				});
				ivPlayVoice.setBackgroundResource(R.drawable.voice_play);
				AnimationDrawable drawable = (AnimationDrawable) ivPlayVoice
						.getBackground();
				drawable.start();
			}
			break;
		case R.id.ibtnVoiceDelete:
			// A recording in progress is finished first, so the recorder is released and the file
			// path stored, before the delete prompt appears.
			if (isVoiceRecord) {
				recordComplete();
			}
			initDialogView(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Any exception from stop, reset or release is swallowed, so this can run in any player state;
	 * isPlaying is cleared either way.
	 */
	private void stopPlayVoice() {
		ivPlayVoice.setBackgroundResource(R.drawable.v_anim3);
		try {
			if (mPlayer != null) {
				mPlayer.stop();
				mPlayer.reset();
				mPlayer.release();
				System.gc();
			}
		} catch (Exception e) {
		}
		isPlaying = false;
	}

	/**
	 * Returns the UI to the empty recorder state. With isSaveToDraft false it also deletes the
	 * audio file and, for a draft, the draft entry; with true both are kept.
	 */
	private void delete(boolean isSaveToDraft) {
		stopPlayVoice();
		isVoiceRecord = false;
		isComplete = false;
		if (!isSaveToDraft) {
			try {
				File file = new File(voiceFilePath);
				file.delete();
				tvVoiceTime.setText("");
			} catch (Exception e) {
				System.out.println(e.toString());
			}
			if (isFromDraft) {
				draftReportAction.del(reportSaveEntity);
			}
		}
		rlAnimLine.setVisibility(View.GONE);
		tvSubmit.setVisibility(View.GONE);
		rlBefore.setVisibility(View.VISIBLE);
		llAfter.setVisibility(View.GONE);
		FrameLayout.LayoutParams paramsLeft = (FrameLayout.LayoutParams) vAnimLeft
				.getLayoutParams();
		paramsLeft.leftMargin = 0;
		vAnimLeft.setLayoutParams(paramsLeft);
		tvVoiceTime.setText("0''");
		tvTime.setText("00:00");
		etContent.setText("");
		( (ReportCreateActivity)getActivity()).setBottomVisable(View.VISIBLE);
	}

	private void recordComplete() {
		tvSubmit.setVisibility(View.VISIBLE);
		ivPlayState.setImageResource(R.drawable.report_voice_play);
		rlVoiceRecordWrapper
				.setBackgroundResource(R.drawable.report_voice_normal_bg);
		pbVoice.setVisibility(View.GONE);
		rlAnimLine.setVisibility(View.VISIBLE);
		llAfter.setVisibility(View.VISIBLE);
		rlBefore.setVisibility(View.GONE);
		tvTime.setText("00:00");
		isComplete = true;
		// The recorder is released before its file path is read, so the stored path refers to the
		// finished recording.
		mAudioManager.release();
		voiceFilePath = mAudioManager.getCurrentFilePath();
		FrameLayout.LayoutParams paramsLeft = (FrameLayout.LayoutParams) vAnimLeft
				.getLayoutParams();
		paramsLeft.leftMargin = 0;
		vAnimLeft.setLayoutParams(paramsLeft);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		ivPlayVoice.setBackgroundResource(R.drawable.v_anim3);
		isPlaying = false;
	}

	@Override
	public void onDestroy() {
		stopPlayVoice();
		super.onDestroy();
	}

	/**
	 * Runs the upload off the main thread; every callback hands its UI work to handler, because
	 * callbacks are not assumed to arrive on the main thread.
	 */
	Thread thread = new Thread() {
		@Override
		public void run() {
			mediaUrl = oss.getObjectKey() + ".aac";
			oss.sendVoiceFile(voiceFilePath, mediaUrl, new OssFileUpload.SendCallback() {

				@Override
				public void onSuccess(String result, final String ossFilePath) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							mediaUrl = ossFilePath;
							LogXhs.printLog("开始提交数据到服务器视频：获取上传地址为:" + mediaUrl);
							handler.sendEmptyMessage(1);
						}
					});
				}

				@Override
				public void onFailure(String err) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							submitTitle.setText("上传出错");
							dialog.dismiss();
							tvSubmit.setEnabled(true);
							ibtnClose.setVisibility(View.VISIBLE);
						}
					});

				}

				@Override
				public void onProgress(long currentSize, long totalSize) {
					// The percentage is formatted to two decimals; for example, 512 of 2048 bytes
					// gives "25.00".
					double dd = currentSize * 100.0 / totalSize;
					String value = String.format("%.2f", dd);

					Message msg = handler.obtainMessage();
					msg.obj = value;
					msg.what = 2;
					handler.sendMessage(msg);
				}

				@Override
				public void onPre() {
					LogXhs.printLog("开始上传准备");
				}
			});
		}
	};
	/**
	 * Main-thread handler for submit: what 1 means the upload is done, 2 is a progress update and
	 * 3 closes the activity.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				// An empty mediaUrl re-enables submit and reports a failed audio upload instead of
				// sending the report.
				if (TextUtils.isEmpty(mediaUrl)) {
					tvSubmit.setEnabled(true);
					ToastView.showLong("音频上传失败");
				} else {
					ReportAddRequestParamter submitentity = new ReportAddRequestParamter(
							"live/addreport");
					submitentity
							.setContent(etContent.getText().toString().trim());
					submitentity.setDocid(docId);
					submitentity.setLivetype(6004);
					submitentity.setNsaddress(nsAddress);
					submitentity.setNslat(nsLat);
					submitentity.setNslng(nsLng);
					// Clip length is sent as a string of whole seconds, counted by the recording
					// timer or restored from the draft.
					submitentity.setMedialength(mTime + "");
					submitentity.setMediaurl(mediaUrl);
					voiceAction.create(submitentity);
				}
			} else if (msg.what == 2) {
				String value = ((String) msg.obj);
				LogXhs.printLog("tijiao voice:" + value);
				submitTitle.setText("正在提交 " + value + "%");
			} else if (msg.what == 3) {
				// Checked because this runs a second after success, when the fragment may already
				// be detached.
				if (getActivity() != null) {
					getActivity().finish();
				}
			}
		};
	};

	/**
	 * Milliseconds of recording animation so far, reset whenever a new recording starts.
	 */
	int animTime = 0;
}
