/*
 * Launches system camera, gallery and crop activities for images and videos, and turns their
 * results into MediaEntity objects. Each launcher passes a request-code constant to
 * startActivityForResult, and the host activity must forward its result to onActivityResult here,
 * which switches on that code. Camera photos are read from curCacheImage, so getPhotoFromCamera
 * must run on the same instance before its result arrives. Images are downsampled to about two
 * thirds of the screen and recompressed into their file.
 */
package net.dravator.mainclient.util.midea;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;

import com.cyraren.media.BitmapRotateUtil;
import com.cyraren.media.FileCache;
import com.cyraren.media.GetVideoBitmap;
import com.cyraren.media.MediaEntity;

import java.io.File;
import java.io.IOException;

import net.dravator.mainclient.R;
import net.dravator.mainclient.util.device.ScreenSize;
import net.dravator.mainclient.widget.ToastView;

public class GetSysMedia {
	/**
	 * Request codes matched in onActivityResult; there is no branch for GET_CLIP_PHOTO, so the
	 * host handles crop results itself.
	 */
	public static final int GET_IMAGE_FROM_CAMERA = 10000;
	public static final int GET_IMAGE_FROM_SDCARD = 20000;
	public static final int GET_VIDEO_FROM_CAMERA = 30000;
	public static final int GET_VIDEO_FROM_SDCARD = 1999;
	public static final int GET_CLIP_PHOTO = 50000;

	private CharSequence[] dialogItems = null;
	private CharSequence[] videoDialogItems = null;
	private Activity activity;
	private String curCacheImage;

	public GetSysMedia(Activity activity) {
		this.activity = activity;

		// dialogItems
		String take = activity.getString(R.string.media_take);
		String choicePhoto = activity.getString(R.string.media_choose_photo);
		String choiceVideo = activity.getString(R.string.media_choose_video);

		dialogItems = new CharSequence[] { choicePhoto, take };
		dialogItems = new CharSequence[] { choiceVideo, take };

	}

	/**
	 * Returns null unless resultCode is RESULT_OK; otherwise it returns an entity even on error.
	 * Flag 2 marks images and 1 videos, and an unmatched code or null data leaves -1 with an empty
	 * path.
	 */
	public MediaEntity onActivityResult(int requestCode, int resultCode, Intent data) {
		String filePath = "";
		String uri = "";
		int mediaType = -1;
		Bitmap bitmap = null;
		MediaEntity mediaEntity = null;
		if (resultCode == Activity.RESULT_OK) {
			// 有回应

			if (GET_IMAGE_FROM_CAMERA == requestCode) {// 相机获取图片
				filePath = curCacheImage;
				if (!TextUtils.isEmpty(filePath)) {
					bitmap = scaleBitmap(filePath);
					if (bitmap != null) {
						// resetBitmapQuality overwrites the camera file with the recompressed
						// image, recycles the bitmap it gets and returns a freshly decoded one.
						bitmap = BitmapRotateUtil.checkBitmapAngleToAdjust(filePath, bitmap);
						bitmap = BitmapScaleUtil.resetBitmapQuality(bitmap, filePath);
					}
					mediaType = 2;
					uri = Uri.fromFile(new File(filePath)).toString();
				} else {
					String error = activity.getResources().getString(R.string.media_take_photo_error);
					showGetMediaError(error);
				}
			} else if (data != null && GET_IMAGE_FROM_SDCARD == requestCode) {// 浏览相册获取图片
				Uri uriPath = data.getData();
				filePath = GetMediaUrlHelper.getMediaPathFromMediaUri(uriPath, activity, false);
				if (!TextUtils.isEmpty(filePath)) {
					uri = uriPath.toString();
					bitmap = scaleBitmap(filePath);
					// The scaled gallery image is written to a new cache file, leaving the gallery
					// original untouched; the file is created first because resetBitmapQuality
					// writes only to an existing file.
					filePath = FileCache.getIns().createCacheFilePath() + ".jpg";
					try {
						new File(filePath).createNewFile();
						bitmap = BitmapScaleUtil.resetBitmapQuality(bitmap, filePath);
						mediaType = 2;
					} catch (IOException e) {
						e.printStackTrace();
						filePath = "";
						uri = "";
						bitmap = null;
						String error = activity.getResources().getString(R.string.media_take_photo_error);
						showGetMediaError(error);
					}
				} else {
					String error = activity.getResources().getString(R.string.media_take_photo_error);
					showGetMediaError(error);
				}
			} else if (data != null && GET_VIDEO_FROM_SDCARD == requestCode) {// 浏览相册获取视频
				Uri uriPath = data.getData();
				filePath = GetMediaUrlHelper.getMediaPathFromMediaUri(uriPath, activity, true);
				// Falls back to the raw path of the URI when the helper finds none.
				if (TextUtils.isEmpty(filePath))
					filePath = uriPath.getPath();
				if (!TextUtils.isEmpty(filePath))
					uri = uriPath.toString();
				else {
					String error = activity.getResources().getString(R.string.media_take_video_error);
					showGetMediaError(error);
				}
				// Set even on the error path, so callers should check for an empty path.
				mediaType = 1;
			} else if (GET_VIDEO_FROM_CAMERA == requestCode) {// 摄像头获取视频
				// getVideoFromCamera passes no output path, so the path is looked up afterwards
				// through GetMediaUrlHelper.
				filePath = GetMediaUrlHelper.getLatestVedioUrl(activity);
				if (!TextUtils.isEmpty(filePath)) {
					bitmap = GetVideoBitmap.getVideoBitmap(filePath);
					mediaType = 1;
				} else {
					String error = activity.getResources().getString(R.string.media_take_video_error);
					showGetMediaError(error);
				}
			}
			mediaEntity = new MediaEntity();
			mediaEntity.setBitmap(bitmap);
			mediaEntity.setMediaFlag(mediaType);
			mediaEntity.setMediaPath(filePath);
			mediaEntity.setUri(uri);
		}

		return mediaEntity;
	}

	public void showGetMediaError(final String errorMsg) {
		// Posting to the UI thread lets this be called from any thread.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ToastView.showLong(errorMsg);
			}
		});

	}

	/**
	 * The target is 67% of the ScreenSize display, e.g. 1080x1920 gives 723x1286. It overwrites
	 * the fields, so values from the setters are replaced on each call.
	 */
	public Bitmap scaleBitmap(String filePath) {
		lastBitmapHeight = (int) (ScreenSize.getDisplay(activity).getHeight() * 0.67);
		lastBitmapWidth = (int) (ScreenSize.getDisplay(activity).getWidth() * 0.67);

		if (lastBitmapWidth == 0 || lastBitmapHeight == 0) {
			Display display = activity.getWindow().getWindowManager().getDefaultDisplay();
			lastBitmapHeight = display.getHeight();
			lastBitmapWidth = display.getWidth();
		}
		return BitmapScaleUtil.scaleBitmap(filePath, lastBitmapWidth, lastBitmapHeight);
	}

	public void getPhotoFromSdCard() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");// 相片类型
		activity.startActivityForResult(intent, GET_IMAGE_FROM_SDCARD);
	}

	public void getPhotoFromCamera() {
		// The cache path is created before launch and remembered, because the camera writes the
		// full-size photo there instead of returning it.
		curCacheImage = FileCache.getIns().createCacheFilePath() + ".jpg";
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 调用照相机
		intent.putExtra("orientation", 0);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(curCacheImage)));
		activity.startActivityForResult(intent, GET_IMAGE_FROM_CAMERA);
	}

	/**
	 * 从视频库获取
	 */
	public void getVideoFromSdCard() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("video/*");// 视频类型
		activity.startActivityForResult(intent, GET_VIDEO_FROM_SDCARD);
	}

	/**
	 * 调用摄像头摄像
	 */
	public void getVideoFromCamera() {
		Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		// Quality 1 asks for high quality, and the limit is 20 seconds.
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 20);
		activity.startActivityForResult(intent, GET_VIDEO_FROM_CAMERA);
	}

	/**
	 * 当选择图片后，直接剪切
	 * 
	 * @param context
	 * @param inUri
	 * @param outUri
	 */
	public void findCutPic(Activity context, Uri inUri, Uri outUri) {
		// 剪栽
		Intent intent = new Intent("com.android.camera.action.CROP");
		// Requests a 1:1 crop written to outUri rather than returned in the intent; the result
		// goes back to the given context under GET_CLIP_PHOTO.
		intent.setDataAndType(inUri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);

		context.startActivityForResult(intent, GET_CLIP_PHOTO);
	}

	/**
	 * Defaults that last only until scaleBitmap runs.
	 */
	int lastBitmapWidth = 480;
	int lastBitmapHeight = 540;

	public int getLastBitmapWidth() {
		return lastBitmapWidth;
	}

	public void setLastBitmapWidth(int lastBitmapWidth) {
		this.lastBitmapWidth = lastBitmapWidth;
	}

	public int getLastBitmapHeight() {
		return lastBitmapHeight;
	}

	public void setLastBitmapHeight(int lastBitmapHeight) {
		this.lastBitmapHeight = lastBitmapHeight;
	}

}
