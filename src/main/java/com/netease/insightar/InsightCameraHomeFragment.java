/*
 * Hosts the AR camera screen: it inflates the camera layout, hands the AR view and the count from
 * setRecordingCountTime to a record controller that reports back through the capture callbacks,
 * and loads beauty-panel data through a callback whose unzip step shows the resource in the AR
 * view. Button taps close the host, flip the AR mode held in the shared ArCameraController, or
 * forward codes 1, 2 and 3 to the host activity, which must implement OnFragmentItemClickListener.
 * A finished recording with a thumbnail and path replaces this screen with VideoPreviewFragment on
 * the back stack, so back returns here.
 */
package com.netease.insightar;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.netease.insightar.callback.AbsArInsightDataCallback;
import com.netease.insightar.commonbase.widgets.customview.RecordContainerLayout;
import com.netease.insightar.core.data.network.response.BeautyFaceResult;
import com.netease.insightar.core.camera.ArCameraController;
import com.netease.insightar.core.ui.base.ArBaseFragment;
import com.netease.insightar.core.ui.base.ArCaptureListener;
import com.netease.insightar.core.ui.base.ArRecordController;

public class InsightCameraHomeFragment extends ArBaseFragment implements View.OnClickListener, ArCaptureListener {

	/**
	 * albumButton only displays the latest photo thumbnail, which onCaptureFinish sets.
	 */
	private ImageView albumButton, stickerButton, filterButton, beautyButton , closeButton, switchCameraButton;

	/**
	 * The host activity, cast in onAttach and cleared in onDetach, so each forward in onClick
	 * checks it for null.
	 */
	private OnFragmentItemClickListener itemClickListener;
	// ar 是否启用
	private boolean arCameraEnabled = true;

	//获取美颜面板数据回调
	protected AbsArInsightDataCallback<BeautyFaceResult> mBeautyDataCallback = new AbsArInsightDataCallback<BeautyFaceResult>() {
		@Override
		public void onNetworkDataSucc(@Nullable BeautyFaceResult data) {
			onBeautyFaceResult(data);
		}

		public void onBeautyFaceResult(@Nullable BeautyFaceResult data) {

		}

		@Override
		public void onNetworkDataError(int errorCode, String message) {
			showToast(message);
		}

		@Override
		public void onDownloadStart(String resId) {

		}

		@Override
		public void onDownloadProgress(String resId, int progress) {

		}

		@Override
		public void onDownloadSucc(String resId) {

		}

		@Override
		public void onDownloadPause(String resId) {

		}

		@Override
		public void onDownloadResume(String resId) {

		}

		@Override
		public void onDownloadError(String resId, int errorCode, String message) {
			showToast(message);
		}

		@Override
		public void unZipStart(String resId) {

		}

		@Override
		public void unZipEnd(String resId, @Nullable String path) {
			if (!TextUtils.isEmpty(path)){
				doArShowView(resId,path, false);
			}
		}
	};

	@Override
	protected @NonNull NEArView createArView() {
		// Looks the view up by id on each call; initViews calls this again so the record
		// controller gets the same view.
		return findViewById(R.id.neArView);
	}

	@Override
	protected int getLayoutXml() {
		return R.layout.insight_camera_home;
	}

	/**
	 * Runs from onViewCreated, after the layout exists. The record controller receives this
	 * fragment as its capture listener, so photo and recording results come back to the onCapture
	 * and onRecord methods below.
	 */
	private void initViews(){
		albumButton = findViewById(R.id.iv_camera_album);
		stickerButton = findViewById(R.id.iv_camera_sticker);
		filterButton = findViewById(R.id.iv_camera_filter);
		beautyButton = findViewById(R.id.iv_camera_beauty);
		closeButton = findViewById(R.id.iv_close);
		RecordContainerLayout recordContainerLayout = findViewById(R.id.fl_recording_parent);
		switchCameraButton = findViewById(R.id.iv_switch_camera);

		recordContainerLayout.setRecordContainerListener(new ArRecordController(createArView(), this, recordContainerLayout, setRecordingCountTime()));
		stickerButton.setOnClickListener(this);
		filterButton.setOnClickListener(this);
		beautyButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		switchCameraButton.setOnClickListener(this);
	}

	/**
	 * The argument bundle is empty; nothing in this class reads it.
	 */
	public static InsightCameraHomeFragment newInstance() {
		Bundle args = new Bundle();
		InsightCameraHomeFragment fragment = new InsightCameraHomeFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected boolean isCloudMode() {
		return false;
	}

	@Override
	protected void onPermissionGranted() {
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
		// 加载美颜面板数据
		NEArInsight.loadBeautyFaceResources(mBeautyDataCallback);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		// The AR mode is re-applied from the shared controller on every resume, so a change made
		// elsewhere while this screen was hidden takes effect here.
		super.onResume();
		// ar 相机切换信息
		doSwitchArCamera(ArCameraController.getInstance().isArEnabled());
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		itemClickListener = null;
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id. The host receives code 1 for sticker, 2 for filter and 3 for
		// beauty, and those taps do nothing while no host listener is set.
		int id = v.getId();
		if (id == R.id.iv_close) {
			finishActivity();

		} else if (id == R.id.iv_switch_camera) {
			// The shared controller's flag is flipped into the local flag, stored back in the
			// shared controller, then applied to this view.
			arCameraEnabled = !ArCameraController.getInstance().isArEnabled();
			ArCameraController.getInstance().setArEnabled(arCameraEnabled);
			doSwitchArCamera(arCameraEnabled);
		} else if (id == R.id.iv_camera_sticker) {
			// 贴纸
			if (itemClickListener != null){
				itemClickListener.onFragmentItemClick(1);
			}
		} else if (id == R.id.iv_camera_filter) {
			// 滤镜
			if (itemClickListener != null){
				itemClickListener.onFragmentItemClick(2);
			}
		} else if (id == R.id.iv_camera_beauty) {
			//美颜
			if (itemClickListener != null){
				itemClickListener.onFragmentItemClick(3);
			}
		}
	}

	/**
	 * Fixed at 15 and passed to ArRecordController in initViews; a subclass overriding it changes
	 * the count given there.
	 */
	public int setRecordingCountTime() {
		return 15;
	}

	@Override
	public void onRecordError(String error) {
		// The record controller's error text is appended to this toast; the capture error text
		// below is not shown.
		showToast("录屏失败： " + error);
	}

	@Override
	public void onCaptureError(String error) {
		showToast("拍照失败..");
	}

	@Override
	public void onRecordProgress(int currentTime, int totalTime) {
	}

	@Override
	public void onCaptureFinish(String path, @Nullable Bitmap thumbnail) {
		// thumbnail may be null, in which case the album button image is cleared.
		albumButton.setImageBitmap(thumbnail);
	}

	@Override
	public void onRecordStart() {

	}

	@Override
	public void onRecordFinish(String path, @Nullable Bitmap thumbnail) {
		// Both a thumbnail and a non-empty path are needed; otherwise a toast is shown and no
		// preview opens.
		if (thumbnail == null || TextUtils.isEmpty(path)){
			showToast("录屏缩略图片渲染失败");
			return;
		}
		// getFragmentManager returns null once the fragment is detached, so the preview opens only
		// while attached; addToBackStack lets back return to the camera.
		if (getFragmentManager() != null) {
			getFragmentManager().beginTransaction().replace(R.id.fragmentParent, VideoPreviewFragment.newInstance(path)).addToBackStack(null).commit();
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// Fails at attach time, so a host without the interface is caught at once; the null checks
		// in onClick cover the time after onDetach.
		if (context instanceof OnFragmentItemClickListener){
			itemClickListener= (OnFragmentItemClickListener) context;
		}else{
			throw new RuntimeException(context.toString() + " must implement OnFragmentItemClickListener");
		}
	}

	/**
	 * model is the panel code sent from onClick: 1 sticker, 2 filter, 3 beauty.
	 */
	public interface OnFragmentItemClickListener{
		public void onFragmentItemClick(int model);
	}
}
