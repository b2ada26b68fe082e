/*
 * Hosts four report-creation fragments (voice, live, picture, video) in separate containers of one
 * layout and uses a bottom tab bar to show one at a time. setBottomView records the chosen tab in
 * currentPosition and switches container visibility, label colours and underlines to match. A
 * ReportSaveEntity passed in the intent is handed as arguments to the fragment matching its type
 * code, and that tab is selected. onActivityResult forwards results to the fragment of
 * currentPosition. Storage, camera and audio permissions are requested at creation, and the screen
 * finishes if any is denied.
 */
package net.dravator.mainclient.activity.live;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.entity.live.ReportSaveEntity;
import net.dravator.mainclient.fragment.live.ReportCreateLiveFragment;
import net.dravator.mainclient.fragment.live.ReportCreatePictureFragment;
import net.dravator.mainclient.fragment.live.ReportCreateVideoFragment;
import net.dravator.mainclient.fragment.live.ReportCreateVoiceFragment;
import net.dravator.mainclient.widget.ToastView;

public class ReportCreateActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Tab labels and their underline views, one of each per tab; positions are 0 voice, 1 live, 2
	 * picture, 3 video.
	 */
	private TextView tvVoice, tvLive, tvPicture, tvVideo;
	private View vVoiceLine, vLiveLine, vPictureLine, vVideoLine;
	/**
	 * Index of the tab now shown, kept in the range 0..3 by the callers; onActivityResult reads it
	 * to pick which fragment receives a result.
	 */
	private int currentPosition = 0;
	/**
	 * Entity read from the "reportSaveEntity" intent extra; null when the screen is opened without
	 * one.
	 */
	private ReportSaveEntity reportSaveEntity;

	/**
	 * llBottom is the tab bar, which fragments can show or hide through setBottomVisable.
	 */
	private View llBottom, flVoice, flLive, flPic, flVideo;

	/**
	 * Created once in onCreate and kept so results and arguments can reach them directly.
	 */
	private ReportCreateVoiceFragment voiceFragment;
	private ReportCreateLiveFragment liveFragment;
	private ReportCreatePictureFragment pictureFragment;
	private ReportCreateVideoFragment videoFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_create);
		initView();
		// Shows the voice tab by default; it needs initView to have run, because setBottomView
		// uses the label and underline views.
		setBottomView(currentPosition);
		// 下面4个按钮
		voiceFragment = new ReportCreateVoiceFragment();
		liveFragment = new ReportCreateLiveFragment();
		pictureFragment = new ReportCreatePictureFragment();
		videoFragment = new ReportCreateVideoFragment();
		// Each fragment is committed into its own container, so all four stay attached and tab
		// switches only change visibility, which keeps each fragment's input.
		FragmentManager manager = getSupportFragmentManager();
		initView();
		manager.beginTransaction().replace(R.id.flVoice, voiceFragment)
				.commit();
		manager.beginTransaction().replace(R.id.flLive, liveFragment).commit();
		manager.beginTransaction().replace(R.id.flPic, pictureFragment)
				.commit();
		manager.beginTransaction().replace(R.id.flVideo, videoFragment)
				.commit();

		Intent intent = getIntent();
		if (null != intent) {
			// An entity in the intent means an existing report is reopened; its type decides which
			// fragment gets it.
			reportSaveEntity = (ReportSaveEntity) intent
					.getSerializableExtra("reportSaveEntity");
			if (null != reportSaveEntity) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("reportSaveEntity", reportSaveEntity);
				// Type codes map to tabs: 6001 and 6002 go to picture (2), 6003 to video (3), 6004
				// to voice (0); for example 6003 gives videoFragment the bundle and shows tab 3.
				// Any other code leaves the voice tab selected and no fragment gets the entity.
				switch (reportSaveEntity.getType()) {
				case 6001:
					pictureFragment.setArguments(bundle);
					setBottomView(2);
					break;
				case 6002:
					pictureFragment.setArguments(bundle);
					setBottomView(2);
					break;
				case 6003:
					videoFragment.setArguments(bundle);
					setBottomView(3);
					break;
				case 6004:
					voiceFragment.setArguments(bundle);
					setBottomView(0);
					break;
				default:
					break;
				}
			}
		}

		// Runs after the tabs are set up; the answer arrives in onRequestPermissionsResult with
		// request code 100.
		checkRights();
	}

	/**
	 * 检查存储、相机、录音权限，缺少时申请
	 */
	private boolean checkRights() {
		// Returns true only when all three permissions are already granted; otherwise it asks for
		// all three at once with code 100 and returns false.
		boolean flag = true;
		if (ActivityCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
				|| ActivityCompat.checkSelfPermission(this,
						Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
				|| ActivityCompat.checkSelfPermission(this,
						Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[] {
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.CAMERA,
					Manifest.permission.RECORD_AUDIO }, 100);
			flag = false;
		}
		return flag;
	}

	/**
	 * Binds the tab views and routes a click on each tab wrapper to onClick.
	 */
	private void initView() {
		tvVoice = (TextView) findViewById(R.id.tvVoice);
		findViewById(R.id.rlVoiceWrapper).setOnClickListener(this);
		vVoiceLine = findViewById(R.id.vVoiceLine);
		tvLive = (TextView) findViewById(R.id.tvLive);
		findViewById(R.id.rlLiveWrapper).setOnClickListener(this);
		vLiveLine = findViewById(R.id.vLiveLine);
		tvPicture = (TextView) findViewById(R.id.tvPicture);
		findViewById(R.id.rlPictureWrapper).setOnClickListener(this);
		vPictureLine = findViewById(R.id.vPictureLine);
		tvVideo = (TextView) findViewById(R.id.tvVideo);
		findViewById(R.id.rlVideoWrapper).setOnClickListener(this);
		vVideoLine = findViewById(R.id.vVideoLine);
		llBottom = findViewById(R.id.llBottom);
	}

	/**
	 * Takes a View visibility constant such as View.VISIBLE or View.GONE.
	 */
	public void setBottomVisable(int visable) {
		llBottom.setVisibility(visable);
	}

	/**
	 * Stores the position, then for the matching tab shows its container and underline and colours
	 * its label with main_title_color, while the other three get GONE and
	 * xianchang_report_bar_txt. A value outside 0..3 updates currentPosition but changes nothing
	 * on screen.
	 */
	private void setBottomView(int postion) {
		currentPosition = postion;
		switch (postion) {
		case 0:
			findViewById(R.id.flVoice).setVisibility(View.VISIBLE);
			findViewById(R.id.flLive).setVisibility(View.GONE);
			findViewById(R.id.flPic).setVisibility(View.GONE);
			findViewById(R.id.flVideo).setVisibility(View.GONE);

			tvVoice.setTextColor(getResources().getColor(
					R.color.main_title_color));
			tvLive.setTextColor(getResources().getColor(
					R.color.xianchang_report_bar_txt));
			tvPicture.setTextColor(getResources().getColor(
					R.color.xianchang_report_bar_txt));
			tvVideo.setTextColor(getResources().getColor(
					R.color.xianchang_report_bar_txt));

			vVoiceLine.setVisibility(View.VISIBLE);
			vLiveLine.setVisibility(View.GONE);
			vPictureLine.setVisibility(View.GONE);
			vVideoLine.setVisibility(View.GONE);
			break;
		case 1:
			findViewById(R.id.flVoice).setVisibility(View.GONE);
			findViewById(R.id.flLive).setVisibility(View.VISIBLE);
			findViewById(R.id.flPic).setVisibility(View.GONE);
			findViewById(R.id.flVideo).setVisibility(View.GONE);

			tvVoice.setTextColor(getResources().getColor(
					R.color.xianchang_report_bar_txt));
			tvLive.setTextColor(getResources().getColor(
					R.color.main_title_color));
			tvPicture.setTextColor(getResources().getColor(
					R.color.xianchang_report_bar_txt));
			tvVideo.setTextColor(getResources().getColor(
					R.color.xianchang_report_bar_txt));

			vVoiceLine.setVisibility(View.GONE);
			vLiveLine.setVisibility(View.VISIBLE);
			vPictureLine.setVisibility(View.GONE);
			vVideoLine.setVisibility(View.GONE);
			break;
		case 2:
			findViewById(R.id.flVoice).setVisibility(View.GONE);
			findViewById(R.id.flLive).setVisibility(View.GONE);
			findViewById(R.id.flPic).setVisibility(View.VISIBLE);
			findViewById(R.id.flVideo).setVisibility(View.GONE);
			tvVoice.setTextColor(getResources().getColor(
					R.color.xianchang_report_bar_txt));
			tvLive.setTextColor(getResources().getColor(
					R.color.xianchang_report_bar_txt));
			tvPicture.setTextColor(getResources().getColor(
					R.color.main_title_color));
			tvVideo.setTextColor(getResources().getColor(
					R.color.xianchang_report_bar_txt));

			vVoiceLine.setVisibility(View.GONE);
			vLiveLine.setVisibility(View.GONE);
			vPictureLine.setVisibility(View.VISIBLE);
			vVideoLine.setVisibility(View.GONE);
			break;
		case 3:
			findViewById(R.id.flVoice).setVisibility(View.GONE);
			findViewById(R.id.flLive).setVisibility(View.GONE);
			findViewById(R.id.flPic).setVisibility(View.GONE);
			findViewById(R.id.flVideo).setVisibility(View.VISIBLE);
			tvVoice.setTextColor(getResources().getColor(
					R.color.xianchang_report_bar_txt));
			tvLive.setTextColor(getResources().getColor(
					R.color.xianchang_report_bar_txt));
			tvPicture.setTextColor(getResources().getColor(
					R.color.xianchang_report_bar_txt));
			tvVideo.setTextColor(getResources().getColor(
					R.color.main_title_color));

			vVoiceLine.setVisibility(View.GONE);
			vLiveLine.setVisibility(View.GONE);
			vPictureLine.setVisibility(View.GONE);
			vVideoLine.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the fragment of the shown tab receives the result; for example, with the picture
		// tab selected currentPosition is 2, so pictureFragment gets it.
		if (currentPosition == 0 && voiceFragment != null) {
			voiceFragment.onActivityResult(requestCode, resultCode, data);
		} else if (1 == currentPosition && liveFragment != null) {
			liveFragment.onActivityResult(requestCode, resultCode, data);
		} else if (2 == currentPosition && pictureFragment != null) {
			pictureFragment.onActivityResult(requestCode, resultCode, data);
		} else if (3 == currentPosition && videoFragment != null) {
			videoFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	public final int REQUEST_CODE_PIC_ADDRESS = 1789;

	@Override
	public void onClick(View v) {
		// Maps each tab wrapper to its position 0..3.
		switch (v.getId()) {
		case R.id.rlVoiceWrapper:
			setBottomView(0);
			break;
		case R.id.rlLiveWrapper:
			setBottomView(1);
			break;
		case R.id.rlPictureWrapper:
			setBottomView(2);
			break;
		case R.id.rlVideoWrapper:
			setBottomView(3);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Code 100 matches the request in checkRights, and the three results come in the order
		// requested. If any is denied, the user sees a toast and the screen closes; a result array
		// whose length is not 3 is ignored and the screen stays open.
		if (requestCode == 100) {
			if (null != grantResults && grantResults.length == 3) {
				if (grantResults[0] != PackageManager.PERMISSION_GRANTED
						|| grantResults[1] != PackageManager.PERMISSION_GRANTED
						|| grantResults[2] != PackageManager.PERMISSION_GRANTED) {
					ToastView.showShort("部分权限被拒绝，无法创建报道");
					finishactivity(this);
				}
			}
		}

	}

}
