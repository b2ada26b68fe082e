/*
 * Builds and sends shares through the Umeng ShareAction API (links, images, screenshots, audio and
 * app promotion) and reports the outcome through one shared listener. A singleton is obtained with
 * getInstance, which stores the passed Context statically; every share method later casts that
 * Context to Activity, so it must be an Activity. Each method picks a thumbnail (a bundled
 * resource, a URL, a local file or a compressed bitmap) and then calls share() for a fixed
 * platform or open() for a selection panel. shareNewsEntity also stores an article copy and a
 * presenter, which ShareListener.onStart reads to record statistics.
 */
package net.dravator.mainclient.mvp.tools.share_v4;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.dravator.xinhuasdk.utils.HToast;

import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Objects;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.XHConstant;
import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.app.utils.PointsBuryHelper;
import net.dravator.mainclient.app.utils.NewsStatUtils;
import net.dravator.mainclient.mvp.model.api.service.UserInteractiveService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.user.param.ShareDetailStaticicsParam;
import net.dravator.mainclient.mvp.model.event.VisibleEvent;
import net.dravator.mainclient.mvp.presenter.user.UserInteractivePresenter;
import net.dravator.mainclient.mvp.tools.UrlParamUtils;
import net.dravator.mainclient.mvp.tools.business.NewsTextUtils;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import app.image.BitmapUtil;
import report.ChatNavigator;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * 类描述：分享工具
 */
public class ShareHelper {

	// 微信
	public static final String WEIXIN_CHANNEL = "weixin";
	// 朋友圈
	public static final String WEIXIN_CIRCLE_CHANNEL = "weixinp";
	// QQ
	public static final String QQ_CHANNEL = "qq";
	// QQ空间
	public static final String QZONE_CHANNEL = "Qzone";
	// 钉钉
	public static final String DINGTALK_CHANNEL = "dd";

	/**
	 * Query key placed before each channel value by appendChannelParam.
	 */
	public static final String CHANNEL_PREFIX = "channel=";

	/**
	 * Platforms shown in the panel opened by shareWebPage; built on first use and then kept for
	 * every later call.
	 */
	private static SHARE_MEDIA[] displayMedia;
	/**
	 * Replaced on every getInstance call, so all share methods use the Context most recently
	 * passed in.
	 */
	private static Context appContext;

	/**
	 * Notified from ShareListener.onResult after a successful share; null means no notification.
	 */
	private ShareCallback callback;

	/**
	 * 根据不同的平台，添加渠道参数
	 */
	private String appendChannelParam(SHARE_MEDIA share_media, String url) {
		// A null platform or an empty URL returns the URL unchanged, as does any platform with no
		// case below.
		if (share_media != null && !TextUtils.isEmpty(url)) {
			String ops = "?";
			if (url.contains(ops)) {
				ops = "&";
			}
			switch (share_media) {
				case WEIXIN:
					url += ops + CHANNEL_PREFIX + WEIXIN_CHANNEL;
					break;
				case WEIXIN_CIRCLE:
					url += ops + CHANNEL_PREFIX + WEIXIN_CIRCLE_CHANNEL;
					// Only WEIXIN_CIRCLE passes the tagged URL on to
					// UrlParamUtils.appendWxTimestamp.
					url = UrlParamUtils.appendWxTimestamp(url);
					break;
				case QQ:
					url += ops + CHANNEL_PREFIX + QQ_CHANNEL;
					break;
				case QZONE:
					url += ops + CHANNEL_PREFIX + QZONE_CHANNEL;
					break;
				case DINGTALK:
					url += ops + CHANNEL_PREFIX + DINGTALK_CHANNEL;
					break;
			}
		}
		return url;
	}

	/**
	 * 压缩到imgSizeLimit以下大小，质量最低压缩到10
	 */
	public static byte[] compressToLimit(Bitmap bmp, int imgSizeLimit) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The first attempt is a lossless PNG at full quality; only if that is too large does the
		// loop switch to JPEG.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
		// 循环判断压缩后图片是否大于imgSizeLimit,大于继续压缩
		int options = 100;
		// Integer division in kilobytes, so with a limit of 32 a 33,791-byte result (33 KB) still
		// loops, and 33,000 bytes (32 KB) stops.
		while (baos.toByteArray().length / 1024 > imgSizeLimit) {
			// JPEG qualities tried are 100, 90 and so on down to 20; once options reaches 10 the
			// last, possibly still oversized, result is returned.
			if (options == 10) { //压缩不可递减了
				break;
			}
			baos.reset();// 重置baos即清空baos
			bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;// 每次都减少10
		}
		return baos.toByteArray();
	}

	/**
	 * 加载截屏要显示的尾部图片
	 */
	private Bitmap loadShareBitmap(int resId, int resWidth) {
		// Returns null while no Context has been stored; shareScreenshot turns that null into an
		// exception.
		if (appContext != null) {
			Bitmap bitmap = BitmapUtil.decodeSampledResource(appContext, resId, resWidth);
			return bitmap;
		}
		return null;
	}

	/**
	 * Maps a platform to the number passed to ChatNavigator.recordShare; every other platform, and
	 * null, gives -1.
	 */
	private int mediaCode(SHARE_MEDIA shareMedia) {
		if (shareMedia == SHARE_MEDIA.SINA) {
			return 0;
		} else if (shareMedia == SHARE_MEDIA.WEIXIN) {
			return 6;
		} else if (shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
			return 5;
		} else if (shareMedia == SHARE_MEDIA.QZONE) {
			return 2;
		} else if (shareMedia == SHARE_MEDIA.QQ) {
			return 7;
		} else if (shareMedia == SHARE_MEDIA.SMS) {
			return 10;
		} else if (shareMedia == SHARE_MEDIA.EMAIL) {
			return 9;
		}
		return -1;
	}

	/**
	 * 默认的分享图片资源（找不到图片时显示）
	 */
	private int defaultImageRes(SHARE_MEDIA shareMedia) {
		// The platform is ignored; every platform gets the same fallback resource.
		return R.mipmap.ic_share_default;
	}

	/**
	 * Platform name used at the start of the toasts in ShareListener; null and unlisted platforms
	 * give an empty prefix.
	 */
	private static String mediaLabel(SHARE_MEDIA shareMedia) {
		if (shareMedia == null) {
			return "";
		}
		if (shareMedia == SHARE_MEDIA.WEIXIN) {
			return "微信";
		} else if (shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
			return "朋友圈";
		} else if (shareMedia == SHARE_MEDIA.SINA) {
			return "微博";
		} else if (shareMedia == SHARE_MEDIA.QQ) {
			return "QQ";
		} else if (shareMedia == SHARE_MEDIA.QZONE) {
			return "QQ空间";
		}
		return "";
	}

	private static ShareHelper instance;

	/**
	 * Creates the instance once but overwrites appContext on every call, so the caller's Context
	 * is used by later shares.
	 */
	public static ShareHelper getInstance(Context context) {
		appContext = context;
		if (instance == null) {
			instance = new ShareHelper();
		}
		return instance;
	}

	/**
	 * 将两个Bitmap上下合并为一个Bitmap，下方图片按上方图片宽度缩放
	 */
	private Bitmap stackBitmaps(Bitmap topBitmap, Bitmap bottomBitmap) {
		int topWidth = topBitmap.getWidth();
		int topHeight = topBitmap.getHeight();

		int bottomWidth = bottomBitmap.getWidth();
		int bottomHeight = bottomBitmap.getHeight();
		// Scales the bottom image to the top width while keeping its aspect ratio: top 1080 wide
		// and bottom 540×200 gives 2.0, so the bottom height becomes 400.
		float scaleValue = (float) topWidth / bottomWidth;
		bottomHeight = (int) (bottomHeight * scaleValue);
		// The result uses the top bitmap's pixel config and is as tall as the top height plus the
		// scaled bottom height.
		Bitmap bitmap = Bitmap.createBitmap(topWidth, topHeight + bottomHeight, topBitmap.getConfig());
		Canvas canvas = new Canvas(bitmap);

		// draw top bitmap
		canvas.drawBitmap(topBitmap, new Matrix(), null);

		// draw bottom bitmap
		Rect rect = new Rect(0, topHeight, topWidth, topHeight + bottomHeight);
		// Stretches the whole bottom bitmap into the band directly below the top image.
		canvas.drawBitmap(bottomBitmap, null, rect, null);

		return bitmap;
	}


	public void shareBitmap(Bitmap image, SHARE_MEDIA shareMedia) {
		shareBitmap(image, shareMedia, true);
	}

	/**
	 * Shares straight to one platform with no panel. With compressLimit, the main image is reduced
	 * with a 32 KB target and the thumbnail with a 5 KB target; without it, the raw bitmap serves
	 * as both.
	 */
	public void shareBitmap(Bitmap image, SHARE_MEDIA shareMedia, boolean compressLimit) {
		UMImage umimage;
		if (image == null) {
			umimage = new UMImage(appContext, defaultImageRes(shareMedia));
		} else if (compressLimit) {
			umimage = new UMImage(appContext, compressToLimit(image, 32));
			umimage.setThumb(new UMImage(appContext, compressToLimit(image, 5)));
		} else {
			umimage = new UMImage(appContext, image);
			umimage.setThumb(new UMImage(appContext, image));
		}
		umimage.compressStyle = UMImage.CompressStyle.SCALE;
		umimage.compressFormat = Bitmap.CompressFormat.PNG;
		new ShareAction((Activity) appContext).withText("来自晨光资讯的截屏分享")
				.withSubject("截屏分享")
				.withMedia(umimage)
				.setPlatform(shareMedia)
				.setCallback(new ShareListener(appContext))
				.share()
		;
	}

	public void shareImagePath(String imagePath, SHARE_MEDIA shareMedia) {
		shareImagePath(imagePath, shareMedia, true);
	}

	public void shareImagePath(String imagePath, SHARE_MEDIA shareMedia, boolean compressLimit) {
		if (compressLimit) {
			// With compressLimit, the file is scaled to the screen's pixel size and then goes
			// through the compressed shareBitmap path.
			Bitmap bitmap = BitmapUtil.scaleFile(imagePath, appContext.getResources().getDisplayMetrics().widthPixels, appContext.getResources().getDisplayMetrics().heightPixels);
			shareBitmap(bitmap, shareMedia, true);
		} else {
			UMImage image;
			if (TextUtils.isEmpty(imagePath)) {
				image = new UMImage(appContext, defaultImageRes(shareMedia));
			} else {
				File file = new File(imagePath);
				// A missing file, like an empty path, falls back to the default resource instead
				// of failing.
				if (file.exists()) {
					image = new UMImage(appContext, file);
					image.setThumb(new UMImage(appContext, file));
				} else {
					image = new UMImage(appContext, defaultImageRes(shareMedia));
				}
			}
			image.compressFormat = Bitmap.CompressFormat.PNG;
			new ShareAction((Activity) appContext).withText("来自晨光资讯的截屏分享")
					.withSubject("截屏分享")
					.withMedia(image)
					.setPlatform(shareMedia)
					.setCallback(new ShareListener(appContext))
					.share();
		}
	}

	/**
	 * 分享App
	 */
	public void shareApp() {
		// Passes an empty image, so shareWebPage uses the launcher icon, and the download URL as
		// the link.
		shareWebPage("晨光资讯客户端", "我在晨光资讯发现喜欢的新闻，快来一起阅读吧", XHConstant.getAppDownloadUrl(), "", "-1", "shoftShare", 0);
	}

	/**
	 * 获取分享回调
	 */

	public ShareCallback getCallback() {
		// Returns the callback set through setCallback2.
		return callback;
	}

	/**
	 * 设置分享回调
	 */
	public void setCallback2(ShareCallback callback) {
		this.callback = callback;
	}

	@SuppressLint("StringFormatInvalid")
	public void shareWebPage(String title, String content, String shareUrl, String shareImage, String id, String shortShareUrl, final int shareSuc) {
		UMWeb web = null;
		// Built lazily, once per process, because the field is static.
		if (displayMedia == null) {
			displayMedia = new SHARE_MEDIA[]{
					SHARE_MEDIA.WEIXIN,
					SHARE_MEDIA.WEIXIN_CIRCLE,
					SHARE_MEDIA.SINA,
					SHARE_MEDIA.QQ,
					SHARE_MEDIA.QZONE,
					SHARE_MEDIA.SMS,
					SHARE_MEDIA.EMAIL,
			};
		}

		String share = appContext.getResources().getString(R.string.share_content);
		if (TextUtils.isEmpty(title)) {
			title = appContext.getResources().getString(R.string.app_name);
		}
		if (content == null) {
			content = "";
		}
		// Fills the share_content format string with the content and a fixed host string; null
		// content is first turned into "" so that "null" never appears.
		content = String.format(share, content, "d.newsclient.example");


		UMImage image = null;

		// Image priority: a blank value or a "news_default" placeholder uses the launcher icon, an
		// "http" prefix is passed as a URL, and anything else is read as a local file path.
		if (TextUtils.isEmpty(shareImage) || shareImage.indexOf("news_default") > -1) {
			image = new UMImage(appContext, R.mipmap.ic_launcher_original);
			image.compressFormat = Bitmap.CompressFormat.PNG;
		} else if (shareImage.startsWith("http")) {
			image = new UMImage(appContext, shareImage);
		} else {
			Bitmap bmp = BitmapFactory.decodeFile(shareImage);
			image = new UMImage(appContext, bmp);
			image.compressFormat = Bitmap.CompressFormat.PNG;
		}
		if (!TextUtils.isEmpty(shareUrl)) {
			web = new UMWeb(shareUrl);
			web.setTitle(title);
			web.setDescription(content);
			web.setThumb(image);
		}
		// With a link, a web card with the thumbnail is shared; without one, plain text plus the
		// image. Both open the panel limited to displayMedia rather than one platform.
		if (web != null) {
			new ShareAction((Activity) appContext).setDisplayList(displayMedia).withSubject(title).withMedia(web).setListenerList(new ShareListener(appContext)).open();
		} else {
			new ShareAction((Activity) appContext).setDisplayList(displayMedia).withText(content).withSubject(title).withMedia(image).setListenerList(new ShareListener(appContext)).open();
		}
	}


	public void shareWithTitle(String title, String content, String shareUrl,
							   String audioUrl, String shareImage, SHARE_MEDIA mshare_media) {

		Resources resource = appContext.getResources();
		String share = resource.getString(R.string.share_content);
		String tencent_share = resource.getString(R.string.share_content_tencent);
		if (TextUtils.isEmpty(title)) {
			title = resource.getString(R.string.app_name);
		}
		// Empty content, not only null, is replaced by the share_content_tencent text.
		if (TextUtils.isEmpty(content)) {
			content = tencent_share;
		}

		UMImage image = null;
		if (TextUtils.isEmpty(shareImage) || shareImage.indexOf("news_default") > -1) {
			image = new UMImage(appContext, defaultImageRes(mshare_media));
			image.compressFormat = Bitmap.CompressFormat.PNG;
		} else if (shareImage.startsWith("http")) {
			image = new UMImage(appContext, shareImage);
		} else {
			Bitmap bmp = BitmapFactory.decodeFile(shareImage);
			image = new UMImage(appContext, bmp);
			image.compressFormat = Bitmap.CompressFormat.PNG;
		}
		image.compressStyle = UMImage.CompressStyle.SCALE;
		// SINA receives one text line made of title, share URL, share_content and download URL
		// plus the image; every other platform receives an audio card through shareMusic.
		if (mshare_media == SHARE_MEDIA.SINA) {
			new ShareAction((Activity) appContext).withText(title + shareUrl + share + XHConstant.getAppDownloadUrl()).withMedia(image).setPlatform(mshare_media)
					.setCallback(new ShareListener(appContext)).share();
		} else {
			shareMusic(title, audioUrl, content, image, shareUrl, mshare_media);
		}
	}

	public void shareNewsContent(String title, String content, String shareUrl,
								 String imgUrl, String id, String newstype, int commentcount, SHARE_MEDIA mshare_media) {
		Resources resource = appContext.getResources();
		String share = resource.getString(R.string.share_content);
		String tencent_share = resource.getString(R.string.share_content_tencent);
		if (TextUtils.isEmpty(title)) {
			title = resource.getString(R.string.app_name);
		}
		if (TextUtils.isEmpty(content)) {
			content = tencent_share;
		}

		UMImage image = null;
		// Two titles taken from string resources get their own bundled images; the image URL is
		// checked only when the title matches neither.
		if (!TextUtils.isEmpty(title) && title.equals(appContext.getString(R.string.handphoto_share_title))) {
			image = new UMImage(appContext, R.mipmap.icon_handphoto_share);
			image.compressFormat = Bitmap.CompressFormat.PNG;
		} else if (!TextUtils.isEmpty(title) && title.equals(appContext.getString(R.string.knowledge_share_title))) {
			image = new UMImage(appContext, R.mipmap.ic_knowledge_share);
			image.compressFormat = Bitmap.CompressFormat.PNG;
		} else if (TextUtils.isEmpty(imgUrl) || imgUrl.indexOf("news_default") > -1) {
			image = new UMImage(appContext, defaultImageRes(mshare_media));
			image.compressFormat = Bitmap.CompressFormat.PNG;
		} else if (imgUrl.startsWith("http")) {
			// GIF URLs are also given the PNG compress format; other network images keep the
			// default.
			if (imgUrl.contains(".gif")) {
				image = new UMImage(appContext, imgUrl);
				image.compressFormat = Bitmap.CompressFormat.PNG;
			} else {
				image = new UMImage(appContext, imgUrl);
			}
		} else {
			Bitmap bmp = BitmapFactory.decodeFile(imgUrl);
			image = new UMImage(appContext, bmp);
			image.compressFormat = Bitmap.CompressFormat.PNG;
		}
		image.compressStyle = UMImage.CompressStyle.SCALE;
		// SINA is handled as in shareWithTitle; other platforms get a link tagged by
		// appendChannelParam, or text plus image when there is no link.
		if (mshare_media == SHARE_MEDIA.SINA) {
			new ShareAction((Activity) appContext).withText(title + shareUrl + share + XHConstant.getAppDownloadUrl()).withMedia(image).setPlatform(mshare_media)
					.setCallback(new ShareListener(appContext)).share();
		} else {
			UMWeb web = null;
			if (!TextUtils.isEmpty(shareUrl)) {
				String newShareUrl = appendChannelParam(mshare_media, shareUrl);
				web = new UMWeb(newShareUrl);
				web.setTitle(title);
				web.setDescription(content);
				web.setThumb(image);
			}
			if (web != null) {
				new ShareAction((Activity) appContext).withSubject(title).withMedia(web).setPlatform(mshare_media).setCallback(new ShareListener(appContext)).share();
			} else {
				new ShareAction((Activity) appContext).withText(content).withSubject(title).withMedia(image).setPlatform(mshare_media).setCallback(new ShareListener(appContext)).share();
			}
		}
	}

	/**
	 * Builds an audio card whose click target is shareUrl, then shares it directly to the given
	 * platform with the common listener.
	 */
	public void shareMusic(String title, String musicUrl, String content, UMImage image, String shareUrl, SHARE_MEDIA mshare_media) {
		UMusic music = new UMusic(musicUrl);
		music.setTitle(title);
		music.setThumb(image);
		music.setDescription(content);
		music.setmTargetUrl(shareUrl);
		new ShareAction((Activity) appContext).setPlatform(mshare_media)
				.withMedia(music)
				.setCallback(new ShareListener(appContext)).share();
	}

	/**
	 * Implemented by callers of setCallback2 to learn which platform finished successfully.
	 */
	public interface ShareCallback {
		void onShareSuccess(SHARE_MEDIA shareMedia);
	}

	/**
	 * Copies only the fields ShareListener needs into a new entity and stores it, together with
	 * the presenter, before the share starts, because onStart reads both. Nothing here clears
	 * them, so later shares through other methods of this singleton also record statistics against
	 * the last stored article.
	 */
	public void shareNewsEntity(NewsDetailEntity newsDetail, SHARE_MEDIA mshare_media, UserInteractivePresenter presenter) {
		if (newsDetail == null)
			return;
		this.presenter = presenter;
		this.newsDetail = new NewsDetailEntity();
		this.newsDetail.setId(newsDetail.getId());
		this.newsDetail.setNewstype(newsDetail.getNewstype());
		this.newsDetail.setShareImage(newsDetail.getShareImage());
		this.newsDetail.setShareurl(newsDetail.getShareurl());
		this.newsDetail.setAudioShare(newsDetail.isAudioShare());
		this.newsDetail.setAudioShareUrl(newsDetail.getAudioShareUrl());
		int commentcount = 0;
		// An entity with a collection detail id is shared under the sub_collection_title string
		// instead of its own topic.
		if (!TextUtils.isEmpty(newsDetail.getCollectdetailid())) {
			this.shareNewsContent(appContext.getString(R.string.sub_collection_title), newsDetail.getSummary(), newsDetail.getShareurl(),
					newsDetail.getShareImage(), newsDetail.getId(), "", commentcount, mshare_media);
		} else {
			this.shareNewsContent(newsDetail.getTopic(), newsDetail.getSummary(), newsDetail.getShareurl(),
					newsDetail.getShareImage(), newsDetail.getId(), "", commentcount, mshare_media);
		}

		// Statistics id: a theme type uses relid; otherwise the live statistics id, then the
		// article id, and "0" if both are empty.
		String bizId = "0";
		if (NewsTextUtils.isThemeType(newsDetail.getNewstype())) {
			bizId = newsDetail.getRelid();
		} else {
			if (!TextUtils.isEmpty(newsDetail.getLiveStatisicId())) {
				bizId = newsDetail.getLiveStatisicId();
			} else if (!TextUtils.isEmpty(newsDetail.getId())) {
				bizId = newsDetail.getId();
			}
		}
		// Returns after the share is launched, so a REPORT_HOME_PAGE share is never counted by
		// either tracker.
		if (StringUtils.equals(ArticleEnums.ArticleType.REPORT_HOME_PAGE.getCode(), newsDetail.getNewstype())) {
			return;
		}
		StatisticTracker.getInstance().reportShare(bizId, newsDetail.getNewstype());
		// FM items are counted a second time under the PICTURE_TXT type.
		if (StringUtils.equals(ArticleEnums.ArticleType.FM.getCode(), newsDetail.getNewstype())) {
			StatisticTracker.getInstance().reportShare(bizId, ArticleEnums.ArticleType.PICTURE_TXT.getCode());
		}
		// Also reports to the separate net.dravator.statistic tracker, with source and platform
		// names derived by NewsStatUtils.
		net.dravator.statistic.StatisticTracker.getInstance().share(bizId, newsDetail.getNewstype(), NewsStatUtils.getShareSource(newsDetail.getNewstype()), NewsStatUtils.getSharePlatformName(mshare_media));
	}

	/**
	 * Last article passed to shareNewsEntity; read by ShareListener.onStart.
	 */
	private NewsDetailEntity newsDetail;
	/**
	 * Optional; when null, onStart calls the statistics service directly.
	 */
	private UserInteractivePresenter presenter = null;

	/**
	 * Inner class, so it reads the singleton's newsDetail, presenter and callback when an event
	 * fires, not when the listener is created.
	 */
	private class ShareListener implements UMShareListener {

		private WeakReference<Context> contextRef;

		private ShareListener(Context context) {
			contextRef = new WeakReference<>(context);
		}

		@Override
		public void onStart(SHARE_MEDIA shareMedia) {
			// Posted at the start of every share, whatever the platform.
			EventBus.getDefault().post(new VisibleEvent(false));
			if (newsDetail != null) {
				ChatNavigator.getInstance().recordShare(appContext, newsDetail, mediaCode(shareMedia));

				if (presenter != null) {
					presenter.shareNewsStaticis(appContext, newsDetail.getId());
				} else {
					// Without a presenter, the share-count request is made through the app's
					// Retrofit service on the io scheduler; its response and errors are ignored.
					ShareDetailStaticicsParam detailParam = new ShareDetailStaticicsParam(MainApplication.application);
					detailParam.setDocId(newsDetail.getId());
					MainApplication.getInstance().getAppComponent().repositoryManager()
							.obtainRetrofitService(UserInteractiveService.class)
							.shareNewsDetailStaticis(detailParam)
							.subscribeOn(Schedulers.io())
							.subscribe(new ErrorHandleSubscriber<BaseResponse>(MainApplication.getInstance()
									.getAppComponent().rxErrorHandler()) {
								@Override
								public void onNext(@NonNull BaseResponse data) {
								}

								@Override
								public void onError(Throwable t) {
								}
							});
				}
			}
		}

		@Override
		public void onResult(SHARE_MEDIA shareMedia) {
			// Shows the success toast and reports points before notifying the callback.
			HToast.show(mediaLabel(shareMedia) + "分享成功啦");
			PointsBuryHelper.reportShareNews(appContext);
			if (callback != null) {
				callback.onShareSuccess(shareMedia);
			}
		}

		@Override
		public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
			// Platforms in this list fail silently; the rest show a toast with the exception
			// message and log it.
			if (shareMedia != SHARE_MEDIA.MORE
					&& shareMedia != SHARE_MEDIA.SMS
					&& shareMedia != SHARE_MEDIA.EMAIL
					&& shareMedia != SHARE_MEDIA.FLICKR
					&& shareMedia != SHARE_MEDIA.FOURSQUARE
					&& shareMedia != SHARE_MEDIA.TUMBLR
					&& shareMedia != SHARE_MEDIA.POCKET
					&& shareMedia != SHARE_MEDIA.PINTEREST

					&& shareMedia != SHARE_MEDIA.INSTAGRAM
					&& shareMedia != SHARE_MEDIA.YNOTE
					&& shareMedia != SHARE_MEDIA.EVERNOTE) {
				HToast.show(mediaLabel(shareMedia) + "分享失败啦\n" + throwable.getMessage());
				Timber.d("throw:" + throwable.getMessage());
			}
		}

		@Override
		public void onCancel(SHARE_MEDIA shareMedia) {
			// Cancellation only shows a toast and does not notify the callback.
			HToast.show(mediaLabel(shareMedia) + "分享取消了");
		}
	}

	/**
	 * 截屏分享
	 */
	public void shareScreenshot(Bitmap bmp, SHARE_MEDIA shareMedia) {
		shareScreenshot(bmp, shareMedia, true);
	}

	/**
	 * 截屏分享
	 */
	public void shareScreenshot(Bitmap bmp, SHARE_MEDIA shareMedia, boolean compressLimit) {
		UMImage image;
		if (bmp == null) {
			image = new UMImage(appContext, defaultImageRes(shareMedia));
		} else {
			int bmpWidth = bmp.getWidth();
			Bitmap bottomBmp = loadShareBitmap(R.mipmap.share_bottom, bmpWidth);
			// Appends the share_bottom banner, decoded at the screenshot's width, below the image;
			// a null banner makes requireNonNull throw before anything is shared.
			bmp = stackBitmaps(bmp, Objects.requireNonNull(bottomBmp));

			// Applies the same 32 KB / 5 KB compression rule as shareBitmap, but to the combined
			// image.
			if (compressLimit) {
				image = new UMImage(appContext, compressToLimit(bmp, 32));
				image.setThumb(new UMImage(appContext, compressToLimit(bmp, 5)));
			} else {
				image = new UMImage(appContext, bmp);
				image.setThumb(new UMImage(appContext, bmp));
			}
		}
		image.compressStyle = UMImage.CompressStyle.SCALE;
		image.compressFormat = Bitmap.CompressFormat.PNG;
		new ShareAction((Activity) appContext).withText("来自晨光资讯的截屏分享")
				.withSubject("截屏分享")
				.withMedia(image)
				.setPlatform(shareMedia)
				.setCallback(new ShareListener(appContext))
				.share();
	}

	/**
	 * 截屏分享
	 *
	 * @param imgPath    图片文件路径
	 */
	public void shareScreenshotPath(String imgPath, SHARE_MEDIA shareMedia) {
		shareScreenshotPath(imgPath, shareMedia, true);
	}

	/**
	 * 截屏分享
	 *
	 * @param imgPath          图片文件路径
	 */
	public void shareScreenshotPath(String imgPath, SHARE_MEDIA shareMedia, boolean needSpecialLimit) {
		// With needSpecialLimit, the file is scaled to the screen size and goes through
		// shareScreenshot, which adds the banner and compresses. Otherwise the file is shared as
		// it is, with no banner and no thumbnail.
		if (needSpecialLimit) {
			Bitmap bmp = BitmapUtil.scaleFile(imgPath, appContext.getResources().getDisplayMetrics().widthPixels, appContext.getResources().getDisplayMetrics().heightPixels);
			shareScreenshot(bmp, shareMedia, true);
		} else {
			UMImage image;
			if (TextUtils.isEmpty(imgPath)) {
				image = new UMImage(appContext, defaultImageRes(shareMedia));
			} else {
				File file = new File(imgPath);
				if (file.exists()) {
					image = new UMImage(appContext, file);
				} else {
					image = new UMImage(appContext, defaultImageRes(shareMedia));
				}
			}
			image.compressFormat = Bitmap.CompressFormat.PNG;
			new ShareAction((Activity) appContext).withText("来自晨光资讯的截屏分享")
					.withSubject("截屏分享")
					.withMedia(image)
					.setPlatform(shareMedia)
					.setCallback(new ShareListener(appContext))
					.share();
		}
	}

}
