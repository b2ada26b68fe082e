/*
 * Shows a swipeable pager of photos handed in through intent extras, and lets the user save the
 * current photo to the device gallery. launcher starts the screen, and oninIt reads the extras
 * into alDetailImgEntities, builds the header and footer, and wires the swipe-to-close gesture and
 * the download listener. loadImageBitmap picks the loader by image type: GIFs go through
 * FrescoImageLoader, and other images through ImageLoader, which shows long images in the big
 * view. A download click stores the chosen URL in downImgUrl and starts DownloadImgAction. Its
 * onPostExecute reads that same field to register the saved file with MediaStore, so buttons stay
 * disabled between the two steps.
 */
package net.dravator.mainclient.activity.sysconfig;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.annotation.FieldHelp;
import com.cyraren.action.BaseAction;
import com.cyraren.action.DownloadImgAction;
import net.dravator.mainclient.util.FilePathUtil;
import com.cyraren.utils.DisplayImageOptionsUnits;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.photo.view.PhotoView;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.entity.live.Photo;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.util.device.ScreenSizeHelper;
import net.dravator.mainclient.util.file.FileRwUtil;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.util.midea.BitmapUtils;
import net.dravator.mainclient.v4video.util.FrescoImageLoader;
import net.dravator.mainclient.widget.PageGestureEvent;
import net.dravator.mainclient.widget.ToastView;

/**
 * 数据来源为本地,或者其它页面传入.
 * 
 */
public class PhotoListActivity extends PhotoBrowserBaseActivity implements
		View.OnClickListener {

	/**
	 * Header buttons come from the layout inflated in oninIt; btnRight is hidden there but still
	 * toggled by disableView and enableView.
	 */
	private TextView btnBack;
	private TextView btnRight;
	private ImageButton btnDownLoad, btnCollect;

	private DownloadImgAction downloadImgAction;
	/**
	 * Pager items taken from the "list" extra; size lookups only match Photo entries by the
	 * original URL of their small image link.
	 */
	private List<Object> alDetailImgEntities = new ArrayList<Object>();
	private String docId = "";
	private int index = 0;
	private PageGestureEvent pageGestureEvent;
	/**
	 * Written by the download click and read again in onPostExecute to rebuild the saved file path
	 * and names.
	 */
	private String downImgUrl;
	/**
	 * Hidden in oninIt; becomes visible at once for GIFs, and for other images only after a
	 * successful load.
	 */
	private View footView;
	String topic = "";

	@Override
	protected void loadImageBitmap(String url, final ImageView imageView,
			ImageView bigImageView) {
		if (BitmapUtils.isGifImg(url)) {
			// gif类型图片,使用fresco加载(底部框显示)
			footView.setVisibility(View.VISIBLE);
			// Finds the placeholder layer and the PhotoView by tags built from the URL; either may
			// be missing, so every use is null-checked.
			View imgLayer = pictureBrowseViewPager.findViewWithTag(url
					+ "_default");
			PhotoView pvPic = (PhotoView) pictureBrowseViewPager
					.findViewWithTag(url + "_img");
			// Defaults to 1 (square) when no Photo matches; unlike isLongPic, this loop keeps the
			// last match rather than the first.
			double heigt2Width = (double) 1;
			for (Object object : alDetailImgEntities) {
				if (object instanceof Photo
						&& BitmapUtils.getOrginalImageUrl(
								((Photo) object).getSmallImageLink()).equals(
								url)) {
					heigt2Width = ((Photo) object).getImgHgt2Wid();
				}
			}
			LogXhs.i("PhotoListActivity", "GIF 图高宽度比例:"+heigt2Width);
			if (pvPic != null) {
				// The view spans the screen width, and its height is width times the ratio: a
				// 1080-pixel screen with ratio 0.75 gives 810 pixels.
				pvPic.setLayoutParams(new FrameLayout.LayoutParams(ScreenSizeHelper.getDisplay(this).getWidth(),
						(int) (ScreenSizeHelper.getDisplay(this).getWidth() * heigt2Width) ,
						Gravity.CENTER_VERTICAL));
			}

			if (imgLayer != null) {
				imgLayer.setVisibility(View.GONE);
			}
			if (pvPic != null) {
				pvPic.setVisibility(View.VISIBLE);
				FrescoImageLoader.setFrescoImage(pvPic, url, R.drawable.bg_default_blue_imageview_16_9);
			}
		} else {
			// Long images load into bigImageView when one is supplied; otherwise, and for normal
			// images, they load into imageView.
			final boolean isLongPic = isLongPic(url);
			// 加载当前大图
			ImageLoader.getInstance().displayImage(
					url,
					(isLongPic && bigImageView != null) ? bigImageView : imageView,
					DisplayImageOptionsUnits.getIns().displayLongImageOptions(
							-1), new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {

						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {

						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							// Runs only on success, so a failed or cancelled load leaves the
							// footer hidden.
							showImage(url, isLongPic);
							footView.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingCancelled(String imageUri,
								View view) {

						}
					});
		}
	}

	/**
	 * Reports a long image when the stored height-to-width ratio is at least 2: 2.5 gives true and
	 * 1.99 gives false. An empty URL or no matching Photo gives false.
	 */
	private boolean isLongPic(String imgUrl) {

		if (!TextUtils.isEmpty(imgUrl)) {
			boolean isLongPic = false;
			double heigt2Width = (double) 1;
			for (Object object : alDetailImgEntities) {
				if (object instanceof Photo
						&& BitmapUtils.getOrginalImageUrl(
								((Photo) object).getSmallImageLink()).equals(
						imgUrl)) {
					heigt2Width = ((Photo) object).getImgHgt2Wid();
					break;
				}
			}
			LogXhs.i("PhotoListActivity", "h2w=" + heigt2Width);
			if (heigt2Width >= 2) {
				isLongPic = true;
			}
			return isLongPic;
		}
		return false;
	}

	@Override
	protected void recycleBitmap(String url) {

	}

	/**
	 * Whatever the scroll state, the title is reset to the topic passed in the extras.
	 */
	@Override
	protected void onPageScrollStateChanged(int state) {
		String pageTitle = (String) pictureBrowseViewPager.getAdapter()
				.getPageTitle(state);

		tvPagetitle.setText(topic);
	}

	@Override
	protected void onPageSelected(int index) {

	}

	@Override
	protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Closes with the slide-out animation, then still hands the key to the superclass.
        if(keyCode==KeyEvent.KEYCODE_BACK)
        {
        	finish();
    		overridePendingTransition(0, R.anim.push_right_out);
        }
    	return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void oninIt() {

		View headView = LayoutInflater.from(this).inflate(
				R.layout.subject_photo_top_layout, null);
		addViewheadview(headView);
		btnBack = (TextView) findViewById(R.id.ibtnBack);
		btnBack.setOnClickListener(this);
		btnRight = (TextView) findViewById(R.id.ibtnRight);
		btnRight.setOnClickListener(this);
		btnRight.setVisibility(View.GONE);

		footView = LayoutInflater.from(this).inflate(
				R.layout.subject_photo_bottom_layout, null);
		addViewfootview(footView);

		btnDownLoad = (ImageButton) footView.findViewById(R.id.ibtnDownload);
		btnDownLoad.setOnClickListener(this);

		btnCollect = (ImageButton) footView
				.findViewById(R.id.ibtnCollection);
		btnCollect.setOnClickListener(this);

		footView.setVisibility(View.GONE);

		Bundle exBundle = getIntent().getExtras();
		if (exBundle != null) {
			docId = exBundle.getString("docId");
			index = exBundle.getInt("index");
			topic = exBundle.getString("topic");
			tvPagetitle.setText(topic);
			
			// Unchecked cast; the caller must put a serializable List under "list" whose items
			// FieldHelp can read.
			List<Object> oList= (List<Object>) exBundle.getSerializable("list");
			if(oList != null){
			alDetailImgEntities.addAll(oList);
			setAdapter(alDetailImgEntities);
			}
			pictureBrowseViewPager.setCurrentItem(index);

		}

		// 前后滑动事件
		this.pageGestureEvent = new PageGestureEvent(this);
		this.pageGestureEvent.setGestureTouchView(pictureBrowseViewPager,
				new PageGestureEvent.GestureOrientationListener() {

					@Override
					public void orientation(boolean isLeft) {

						// 判断是否是由左向右滑动
						if (!isLeft) {

							// A left-to-right swipe closes the screen only on the first page; on
							// other pages the pager handles it normally.
							if (pictureBrowseViewPager.getCurrentItem() == 0) {
								finish();
								overridePendingTransition(0,
										R.anim.push_right_out);
							}

						}

					}
				});


		downloadImgAction = new DownloadImgAction(PhotoListActivity.this);

		downloadImgAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				// Buttons stay unclickable until onPostExecute re-enables them, which keeps
				// downImgUrl from changing mid-download.
				disableView();
			}

			@Override
			public void onPostExecute() {

				Object object = downloadImgAction.getData();
				// Null data shows nothing, but the buttons are still re-enabled below.
				if (object == null) {
				} else {
					boolean result = (Boolean) object;
					if (result) {

						// 保存图片到相册
						try {
							// The path is rebuilt from downImgUrl, so it must still hold the URL
							// that was downloaded.
							String filePathString = FilePathUtil.DOWNLOAD_PIC_CACHE
									+ FileRwUtil.getFileName(downImgUrl);
							ContentValues values = new ContentValues();
							ContentResolver cr = getContentResolver();
							values.put(MediaStore.Images.Media.DATA, filePathString);
							// Hashing the URL gives the same title and display name each time the
							// same image is saved.
							values.put(MediaStore.Images.Media.TITLE, new Md5FileNameGenerator().generate(downImgUrl));
							values.put(MediaStore.Images.Media.DISPLAY_NAME, new Md5FileNameGenerator().generate(downImgUrl));
							// DATE_TAKEN is in milliseconds, while DATE_ADDED and DATE_MODIFIED
							// are in seconds.
							values.put(MediaStore.Images.Media.DATE_TAKEN,
									System.currentTimeMillis());
							values.put(MediaStore.Images.Media.DATE_ADDED,
									System.currentTimeMillis() / 1000);
							values.put(MediaStore.Images.Media.DATE_MODIFIED,
									System.currentTimeMillis() / 1000);
							if(BitmapUtils.isGifImg(downImgUrl)){
								values.put("mime_type", "image/gif");
							}else{
								BitmapFactory.Options opts = new BitmapFactory.Options();
								// Reads only the file header to learn the MIME type without
								// decoding pixels; "image/png" is used when the type can't be
								// found.
								opts.inJustDecodeBounds = true;
								BitmapFactory.decodeFile(filePathString, opts);
								values.put("mime_type", opts.outMimeType != null ? opts.outMimeType : "image/png");
							}
							values.put(MediaStore.Images.Media.WIDTH, "");
							values.put(MediaStore.Images.Media.HEIGHT, "");

							Uri url = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
									values);
							// When the direct insert returns null, insertImage is tried instead.
							// If that also yields null, Uri.parse throws and the generic catch
							// shows the failure message.
							if (url == null) {
								String url1 = MediaStore.Images.Media
										.insertImage(getContentResolver(),
												filePathString,
												new Md5FileNameGenerator().generate(downImgUrl), "新华社下载图");
								url = Uri.parse(url1);
							}

							// Asks the media scanner to index the new entry so galleries see it.
							sendBroadcast(new Intent(
									Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, url));
							alertView.show(R.drawable.ic_req_data_emotion_succ, R.string.success_save_photo);
						} catch (FileNotFoundException e) {
							alertView.show(R.drawable.ic_req_data_emotion_failure, R.string.error_save_photo);
							e.printStackTrace();
						} catch (Exception e) {
							alertView.show(R.drawable.ic_req_data_emotion_failure, R.string.error_save_photo);
							e.printStackTrace();
						}
					} else {
						alertView.show(R.drawable.ic_req_data_emotion_failure, R.string.error_save_photo);
					}
				}
				// Reached on every outcome of the callback, so the buttons never stay disabled
				// after a finished task.
				enableView();
			}
		});


	}

	/**
	 * The context must be an Activity, because it is cast to one to set the entry animation.
	 */
	public static void launcher(Context context, Bundle bundle) {
		Intent intent = new Intent(context, PhotoListActivity.class);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(
				R.anim.push_left_in, R.anim.push_out);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void disableView() {
		btnDownLoad.setClickable(false);
		btnCollect.setClickable(false);
		btnBack.setClickable(false);
		btnRight.setClickable(false);
	}

	public void enableView() {
		btnDownLoad.setClickable(true);
		btnCollect.setClickable(true);
		btnBack.setClickable(true);
		btnRight.setClickable(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtnBack:
			finish();
			overridePendingTransition(0, R.anim.push_right_out);
			break;

		case R.id.ibtnDownload:

			// Saving needs external storage, so that is checked before the network.
			if (!FileRwUtil.sdcardState()) {
				ToastView.showLong(R.string.error_save_null_sdcard);
				break;
			}

			if (alDetailImgEntities != null) {
				int curIndex = pictureBrowseViewPager.getCurrentItem();
				// Uses the pager's current page as the list index, so the adapter must mirror
				// alDetailImgEntities.
				Object object = alDetailImgEntities.get(curIndex);

				if (!NetWork.getNetworkStatus()) {
					ToastView.showLong(R.string.network_error);
					break;
				}
				disableView();
				// Reads the image URL from the item field named by the "SERVER_DOMAIN" entry of
				// fieldMap.
				downImgUrl = FieldHelp.getValueByField(object,
						fieldMap.get("SERVER_DOMAIN").toString());
				LogXhs.i("PhotoListActivity","downImgUrl="+downImgUrl);
				int postion = -1;
				try {
					postion = downImgUrl.indexOf("@");
				} catch (Exception e) {
				}
				if(postion!=-1){
					downImgUrl = ""+downImgUrl.substring(0,postion);
				}
				LogXhs.i("PhotoListActivity","downImgUrl="+downImgUrl);
				downloadImgAction.download(downImgUrl);

			}
			break;

		default:
			break;
		}

	}


}
