/*
 * Splash screen that shows a start image with a skippable countdown, then moves on to either the
 * guide or the home screen. The image comes from a locally saved path when that file exists,
 * otherwise from the first entry of a server ad list. A Runnable posted on advTimeHandler ticks
 * once a second; when the count reaches zero or the skip button is pressed, message 0 goes to
 * handler, which picks the next screen from the stored guide flag. Tapping an ad that has a link
 * sends message 1 instead, which stops the countdown and opens the link; onActivityResult moves on
 * once that screen returns.
 */
package net.dravator.mainclient.activity.sysconfig;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.sysconfig.StartImgAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.news.MainHomeActivity;
import net.dravator.mainclient.activity.news.WapInActivity;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.sysconfig.FragmentParamEntity;
import net.dravator.mainclient.mvp.model.entity.sysconfig.StartImgModel;
import net.dravator.mainclient.entity.sysconfig.StartImgRequestParamter;
import net.dravator.mainclient.util.business.EventStatistics;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.util.file.SharedPreferencesBase;
import net.dravator.mainclient.util.file.SharedPreferencesDao;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.v4video.util.FrescoImageLoader;
import net.dravator.mainclient.widget.TagTextView;

public class StartImgActivity extends BaseActivity implements View.OnClickListener {

	private StartImgAction startImgAction;
	private StartImgModel model;
	private SimpleDraweeView ivStartImg;
	/**
	 * Passed to the home screen: 0 normally, set to 1 once the ad image is tapped.
	 */
	private int tag = 0;
	private Handler advTimeHandler;
	private AdvTimeRunable advTimeRunable;
	private TagTextView btnSkipAdv;
	/**
	 * Countdown seconds; the runnable shows the value before decrementing it, so the labels read
	 * 3, 2, 1, 0 about a second apart, and message 0 is sent on the tick that shows 0.
	 */
	private int advTime = 3;
	private String startImgPath = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_pager_activity);
		btnSkipAdv = (TagTextView) findViewById(R.id.btnSkipAdv);
		btnSkipAdv.changeWholeColorByResId(R.color.xinhua_toast_black_alpah_65, R.dimen.tag_stroke_width, R.color.xinhua_toast_black_alpah_65, R.dimen.tag_corner_radius, R.color.white);
		btnSkipAdv.update();
		btnSkipAdv.setOnClickListener(this);
		ivStartImg = (SimpleDraweeView) findViewById(R.id.ivStartImg);
		startImgPath = SharedPreferencesBase.getInstance(this).getStrParams("startAdXinhua");
		// A saved path is used only if its file still exists; that branch loads no ad model, so
		// tapping the image does nothing.
		if (!TextUtils.isEmpty(startImgPath) && new File(startImgPath).exists()) {
			LogXhs.i(TAG, "启动图已存在");
			FrescoImageLoader.setFresco4StartAd(ivStartImg, "file:///" + startImgPath);
		} else {
			getBannerInfo();
		}
		ivStartImg.setOnClickListener(this);
		btnSkipAdv.setText(advTime + " 跳过");
		advTimeHandler = new Handler();
		advTimeRunable = new AdvTimeRunable();
		// The first tick runs right away, not after a second.
		advTimeHandler.post(advTimeRunable);
	}

	private void getBannerInfo() {
		startImgAction = new StartImgAction(this);
		StartImgRequestParamter requestParamter = new StartImgRequestParamter("config/startad", DensityUtil.getScreenWidth(this), DensityUtil.getScreenHeight(this));
		requestParamter.setAddCommArgs(false);
		startImgAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@SuppressWarnings("unchecked")
			@Override
			public void onPostExecute() {
				ResultModelList<StartImgModel> resultModelList = (ResultModelList<StartImgModel>) startImgAction.getData();
				// Only the first item of a successful, non-empty list is used; its show event is
				// recorded even when it has no image URL.
				if (resultModelList != null && resultModelList.isSuccState()) {
					List<StartImgModel> bannerList = resultModelList.getData();
					if (bannerList != null && bannerList.size() > 0) {
						model = bannerList.get(0);
						EventStatistics.advShow(model.getId(), "1", "application_start");
						if (model.getImgUrl() != null) {
							FrescoImageLoader.setFresco4StartAd(ivStartImg, model.getImgUrl());
						}
					}
				}
			}
		});
		startImgAction.getBannerList(requestParamter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		// 开屏页不支持物理返回键
		return true;
	};

	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// When the stored guide flag is true, the next screen is home; when it is false, the
			// flag is saved as true and the guide opens, so the guide appears only until that flag
			// is set.
			boolean isFirst = SharedPreferencesDao.getNewHandLead(StartImgActivity.this);
			if (msg.what == 1) {// 点击启动图
				// Stops the countdown so it cannot also send message 0 while the ad is open.
				advTimeHandler.removeCallbacks(advTimeRunable);
				Bundle extras = new Bundle();
				// Open type 0 loads the link in the in-app web screen; type 1 uses
				// startActivityForResult with ACTION_VIEW, so onActivityResult continues the flow
				// once the viewer returns.
				if (model != null && "0".equals(model.getOpenType())) {
					FragmentParamEntity value = new FragmentParamEntity();
					value.setType(0);
					extras.putString("title", model.getsTitle());
					value.setEntity(model.getHrefUrl());
					extras.putSerializable("entity", value);
					WapInActivity.launcherForResult(StartImgActivity.this, WapInActivity.class, extras);
				} else if (model != null && "1".equals(model.getOpenType())) {
					Uri uri = Uri.parse(model.getHrefUrl());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivityForResult(intent, 1);
				}
				// Without a model, the click is still recorded under the fixed id 001.
				if (model != null) {
					EventStatistics.advClick(model.getId(), "1", "application_start");
				} else {
					EventStatistics.advClick("001", "1", "application_start");
				}
			} else {// 默认点击
				if (isFirst) {
					MainHomeActivity.launcher(StartImgActivity.this, tag);
					finish();
					overridePendingTransition(0, R.anim.alpha_out);
				} else {
					SharedPreferencesDao.saveNewHandLead(StartImgActivity.this, isFirst ? false : true);
					NewHandLeadActivity.launcher(StartImgActivity.this);
					finish();
					overridePendingTransition(0, R.anim.alpha_out);
				}
			}
			// Returning false lets the Handler also run its own handleMessage, which is not
			// overridden here.
			return false;
		}
	});

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ivStartImg) {
			// The tap is ignored unless an ad with a non-empty link was loaded.
			if (model != null && !TextUtils.isEmpty(model.getHrefUrl())) {
				tag = 1;
				handler.sendEmptyMessage(1);
			}
		} else if (v.getId() == R.id.btnSkipAdv) {
			// Removing the pending tick first keeps the countdown from sending a second message 0.
			advTimeHandler.removeCallbacks(advTimeRunable);
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs when the ad screen returns and makes the same next-screen choice as message 0.
		boolean isFirst = SharedPreferencesDao.getNewHandLead(StartImgActivity.this);
		if (isFirst) {
			MainHomeActivity.launcher(StartImgActivity.this, tag);
			finish();
			overridePendingTransition(0, R.anim.alpha_out);
		} else {
			SharedPreferencesDao.saveNewHandLead(StartImgActivity.this, isFirst ? false : true);
			NewHandLeadActivity.launcher(StartImgActivity.this);
			finish();
			overridePendingTransition(0, R.anim.alpha_out);
		}
	}

	class AdvTimeRunable implements Runnable {

		@Override
		public void run() {
			btnSkipAdv.setText(advTime + " 跳过");
			if (advTime == 0) {
				handler.sendEmptyMessage(0);
			} else {
				// Reposts itself each second until the count reaches zero.
				advTimeHandler.postDelayed(advTimeRunable, 1000);
			}
			advTime--;
		}

	}
}
