/*
 * Shows the outcome of a just-published live report: the text, an optional address and a local
 * preview image, all taken from the launching intent. On create it posts live state 3 for the
 * report id in the background and keeps the returned string as a replay URL. A tap on the preview
 * plays a stored URL. If no URL has arrived yet, the tap sets isEndByClick and re-runs the
 * request, so that its completion starts playback. Closing, completing or opening the recorder
 * stops any player first, and onDestroy deletes the preview file.
 */
package net.dravator.mainclient.activity.live;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyraren.help.ImageLoaderUtil;

import java.io.File;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.live.LiveStateUpdateRequestParamter;
import net.dravator.mainclient.entity.live.PubReportIntentParmaBean;
import net.dravator.mainclient.util.device.ScreenSize;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.web.Live.LiveReportResponse;
import net.dravator.mainclient.widget.video.PlayerStateListener;
import net.dravator.mainclient.widget.video.VideoPlayEntity;
import net.dravator.mainclient.widget.video.VideoView;

public class ReportResultActivity extends BaseActivity implements
		View.OnClickListener, PlayerStateListener {

	private ImageView ivLiveImg;
	private TextView tvContent;
	private TextView tvAddress;
	private ImageView ivVideoIcon;
	private LinearLayout uiLiveUrlEmpty;
	private VideoView video;
	private RelativeLayout rlMain;
	private BaseAction action;
	/**
	 * Read from the intent extras; when there are none, an empty bean is used so the getters below
	 * are still called on a non-null object.
	 */
	PubReportIntentParmaBean intentParmaBean;
	private View line;
	/**
	 * Set only by a successful request and null until then; while it is empty, a tap re-runs the
	 * request instead of playing.
	 */
	private String replayUrl = null;
	/**
	 * Runs 1500 ms after playReplayVideo finds no URL: it restores the play icon, hides the empty
	 * notice and re-enables the preview so the user can tap again.
	 */
	Handler handle = new Handler() {
		public void handleMessage(Message msg) {
			ivVideoIcon.setVisibility(View.VISIBLE);
			uiLiveUrlEmpty.setVisibility(View.GONE);
			ivLiveImg.setEnabled(true);
		};
	};
	/**
	 * True once the user has tapped before any URL arrived; it tells onPostExecute to start
	 * playback, or on failure to re-enable the preview, instead of only storing the URL.
	 */
	private boolean isEndByClick = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_result);

		if (getIntent().getExtras() != null) {
			intentParmaBean = (PubReportIntentParmaBean) getIntent()
					.getExtras().getSerializable("pubReportIntentParmaBean");
		} else {
			intentParmaBean = new PubReportIntentParmaBean();
		}

		tvContent = (TextView) findViewById(R.id.tvContent);
		tvAddress = (TextView) findViewById(R.id.tvAddress);
		if (!TextUtils.isEmpty(intentParmaBean.getContent())) {
			tvContent.setText(intentParmaBean.getContent());
		}

		ivLiveImg = (ImageView) findViewById(R.id.ivLiveImg);
		ivLiveImg.setOnClickListener(this);
		// Height is 9/16 of the screen width (0.5625); a 1080 px wide screen gives 607.5, cast to
		// 607 px, the same size the player gets in playReplayVideo.
		ivLiveImg.getLayoutParams().height = (int) (ScreenSize.getDisplay(this)
				.getWidth() * 0.5625);
		ivLiveImg.requestLayout();
		ImageLoaderUtil.display(ivLiveImg, "file:///"
				+ intentParmaBean.getVideo_bg());

		findViewById(R.id.ibtnClose).setOnClickListener(this);
		findViewById(R.id.rlLiveRecordWrapper).setOnClickListener(this);
		findViewById(R.id.tvComplete).setOnClickListener(this);
		uiLiveUrlEmpty = (LinearLayout) findViewById(R.id.uiLiveUrlEmpty);
		ivVideoIcon = (ImageView) findViewById(R.id.ivVideoIcon);
		line = findViewById(R.id.line);
		rlMain = (RelativeLayout) findViewById(R.id.ivLiveImgWrapper);

		// With no address, both the address row and its divider line are hidden.
		if (TextUtils.isEmpty(intentParmaBean.getAddress())) {
			tvAddress.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		} else {
			line.setVisibility(View.VISIBLE);
			tvAddress.setVisibility(View.VISIBLE);
			tvAddress.setText(intentParmaBean.getAddress());
			Drawable locationIcon = getResources().getDrawable(
					R.drawable.xianchang_location_selected_icon);
			locationIcon.setBounds(0, 0, locationIcon.getMinimumWidth(),
					locationIcon.getMinimumHeight());
			tvAddress.setCompoundDrawables(locationIcon, null, null, null);
			tvAddress.setTextColor(Color.parseColor("#ffffff"));
		}

		action = new BaseAction(this) {

			@Override
			protected void doInbackground() {

				LiveStateUpdateRequestParamter requestParamter = new LiveStateUpdateRequestParamter(
						"live/updatelivestate");
				requestParamter
						.setId(intentParmaBean.getReportid());
				requestParamter.setState(3);
				// 提交直播状态参数
				ResultModel<String> entity = new LiveReportResponse()
						.updateLieState(requestParamter);
				// The response is passed to update, and onPostExecute reads it back through
				// action.getData().
				update(entity);
			}
		};

		action.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {

				ResultModel<String> mainEntity = (ResultModel<String>) action
						.getData();
				// onErrorTips gets the result on every completion; the data is used only when the
				// result is non-null and isSuccState holds.
				onErrorTips(mainEntity, null);
				if (mainEntity != null && mainEntity.isSuccState()) {
					replayUrl = mainEntity.getData();
					LogXhs.i("ReportResult", "replayUrl=" + replayUrl);
					// Without an earlier tap the URL is only stored, so playback waits for the
					// user.
					if (isEndByClick) {
						playReplayVideo(replayUrl);
					}
				} else if (isEndByClick) {
					ivLiveImg.setEnabled(true);
				}
			}
		});

		action.execute(true);
	}

	private void playReplayVideo(String replayUrl) {
		// The player's layout is the full screen width by 9/16 of it, matching the preview it is
		// placed over.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ScreenSize.getDisplay(this).getWidth(),
				(int) (ScreenSize.getDisplay(this).getWidth() * 0.5625));
		// An empty URL, even from a successful response, shows the empty notice, and handle
		// restores the preview 1.5 s later.
		if (TextUtils.isEmpty(replayUrl)) {
			ivVideoIcon.setVisibility(View.GONE);
			uiLiveUrlEmpty.setVisibility(View.VISIBLE);
			handle.sendEmptyMessageDelayed(0, 1500);
		} else {
			// 点击可以播放视频
			ivVideoIcon.setVisibility(View.VISIBLE);
			uiLiveUrlEmpty.setVisibility(View.GONE);
			VideoPlayEntity playEntity = new VideoPlayEntity();
			playEntity.setMarginTop(0);
			playEntity.setMarginLeft(0);

			playEntity.setVideoUrl(replayUrl);
			playEntity.setWidth(ScreenSize.getDisplay(this).getWidth());
			playEntity.setHeight((int) (playEntity.getWidth() * 0.5625));

			// A new VideoView is built for each play, with this activity as its listener so
			// full-screen changes can hide or show the title bar.
			video = new VideoView(this, playEntity);
			video.initVideoPlayer(rlMain, params);
			video.setPlayerStateListener(this);
			video.start();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtnClose:
			closeVideo();
			finish();
			break;
		case R.id.tvComplete:
			closeVideo();
			finish();
			break;
		case R.id.ivLiveImg:
			// Disabled so repeated taps cannot start more fetches or players. It is re-enabled
			// only on the empty-URL path or after a failed fetch.
			ivLiveImg.setEnabled(false);
			if (TextUtils.isEmpty(replayUrl)) {
				isEndByClick = true;
				action.execute(true);
			} else {
				playReplayVideo(replayUrl);
			}
			break;
		case R.id.rlLiveRecordWrapper:
			// Opens the recorder with this screen's extras, then releases the player and closes
			// this screen.
			BaseActivity.launcherForResult(this, RecorderActivity.class,
					getIntent().getExtras());
			closeVideo();
			finish();
			break;
		}
	}

	@Override
	public void updateUi(int current) {

	}

	@Override
	public void complete() {

	}

	@Override
	public void videoSizeAdapter(int videoWidth, int videoHeight) {

	}

	@Override
	public void stop() {

	}

	@Override
	public void fullScreenState() {
		findViewById(R.id.rlTitleWrapper).setVisibility(View.GONE);
	}

	@Override
	public void unFullScreenState(boolean isComplete) {
		findViewById(R.id.rlTitleWrapper).setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// In landscape, Back is consumed and passed to videoPlayBack instead of closing the
		// activity.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			videoPlayBack();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Stops and detaches the player if one was created; teardown exceptions are ignored so the
	 * close paths still reach finish.
	 */
	private void closeVideo() {
		try {
			if (video != null) {
				video.stop();
				video.removedFromParent();
			}
		} catch (Exception e) {
		}

	}

	@Override
	protected void onDestroy() {
		// Pending delayed messages are dropped so handleMessage cannot touch the views of a
		// destroyed activity; errors in the player teardown or the file delete are swallowed so
		// super.onDestroy always runs.
		handle.removeCallbacksAndMessages(null);
		try {
			if (video != null) {
				video.stop();
				video.removedFromParent();
			}
			File file = new File(intentParmaBean.getVideo_bg());
			file.delete();
		} catch (Exception e) {
		}
		super.onDestroy();
	}

}
