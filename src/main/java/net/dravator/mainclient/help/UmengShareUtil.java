/*
 * Drives the Umeng social SDK to share news items or the app itself to WeChat, WeChat Moments,
 * Tencent Weibo and Sina Weibo, and to set up QQ and Sina single sign-on. One instance and one
 * UMSocialService are kept in static fields. getStance creates the service in init on its first
 * call and stores the context that every later call uses. share builds one content object per
 * platform, opens the share panel, then registers callbackListener. That listener records
 * successful Weibo shares through UserShareUnits and then unregisters itself.
 */
package net.dravator.mainclient.help;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.TencentWbShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import net.dravator.mainclient.R;
import net.dravator.mainclient.entity.NewsContentChildEntity;
import net.dravator.mainclient.util.UserShareUnits;

public class UmengShareUtil {

	private static UmengShareUtil umengShareUtil = null;
	private static Context mContext;
	private static UMSocialService controller;
	/**
	 * Records a finished share for Sina and Tencent Weibo only; WeChat shares are not recorded.
	 * Only a completion whose eCode reports success counts on those platforms.
	 */
	static CallbackConfig.ICallbackListener callbackListener = new SocializeListeners.SnsPostListener() {
		@Override
		public void onStart() {

		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int eCode,
				SocializeEntity entity) {
			if (platform == SHARE_MEDIA.SINA
					&& eCode == StatusCode.ST_CODE_SUCCESSED) {
				UserShareUnits.setUserShare(mContext, "sina");
			} else if (platform == SHARE_MEDIA.WEIXIN
					|| platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
				// 微信分享不记录
			} else if (platform == SHARE_MEDIA.TENCENT
					&& eCode == StatusCode.ST_CODE_SUCCESSED) {
				UserShareUnits.setUserShare(mContext, "tenq");
			}
			// Unregisters after any completion, successful or not, so it stays registered only
			// until the next completion; share registers it again each time.
			controller.unregisterListener(callbackListener);
		}
	};

	/**
	 * Every call replaces the stored context, even when the instance already exists, so the newest
	 * caller's context is used for strings, images and the Activity casts in share and initLogin.
	 */
	public static UmengShareUtil getStance(Context context) {
		mContext = context;
		if (umengShareUtil == null) {
			umengShareUtil = new UmengShareUtil();
			init(context);
		}
		return umengShareUtil;
	}

	/**
	 * Runs once per process, creating the shared service and removing six platforms from its
	 * configuration, among them QQ and QZone.
	 */
	private static void init(Context context) {
		controller = UMServiceFactory.getUMSocialService("com.umeng.share",
				RequestType.SOCIAL);
		controller.getConfig().setDefaultShareLocation(false);
		controller.getConfig().removePlatform(SHARE_MEDIA.DOUBAN);
		controller.getConfig().removePlatform(SHARE_MEDIA.RENREN);
		controller.getConfig().removePlatform(SHARE_MEDIA.QZONE);
		controller.getConfig().removePlatform(SHARE_MEDIA.QQ);
		controller.getConfig().removePlatform(SHARE_MEDIA.SMS);
		controller.getConfig().removePlatform(SHARE_MEDIA.EMAIL);
	}

	private String appId = "YOUR_WEIXIN_APP_ID";
	private String appSecret = "YOUR_WEIXIN_APP_SECRET";

	// QQ
	String qq_APPId = "YOUR_QQ_APP_ID";
	String qq_APP_appKey = "YOUR_QQ_APP_KEY";

	/**
	 * 分享新闻
	 */
	public void shareNews(NewsContentChildEntity detail) {
		// share_content is used as a format string whose arguments are the topic, the short URL
		// and a fixed link supplied in share.
		String shareContent = mContext.getString(R.string.share_content);
		share(shareContent, detail.getTopic(), detail.getMobileHtmlUrl(),
				detail.getSmallImageHref(), detail.getShortUrl());
	}

	/**
	 * 分享软件
	 */
	public void shareSoft() {
		String sharetitle = mContext.getString(R.string.soft_share_content);
		String sharecontent = sharetitle + "下载地址:http://t.cn/RvImWBY";
		// An empty image URL makes share fall back to the launcher icon, and the empty short URL
		// goes into the Weibo text as is.
		share(sharecontent, sharetitle, "http://t.cn/RvImWBY", "", "");
	}

	/**
	 * 分享
	 */
	public void share(String shareContent, String title, String url,
			String imgUrl, String shortUrl) {
		UMImage image = null;
		if (!TextUtils.isEmpty(imgUrl)) {
			image = new UMImage(mContext, imgUrl);
		} else {
			image = new UMImage(mContext, R.drawable.ic_launcher);
		}
		// WeChat handlers are built and added on every call, one for chats and one with
		// setToCircle(true) for Moments.
		UMWXHandler wxHandler = new UMWXHandler(mContext, appId, appSecret);
		wxHandler.addToSocialSDK();
		UMWXHandler wxCircleHandler = new UMWXHandler(mContext, appId,
				appSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

		// 支持微信分享
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setTitle("新华社发布");
		weixinContent.setShareContent("『" + title + "』");
		weixinContent.setTargetUrl(getShareUrl(url, "weixin"));
		weixinContent.setShareImage(image);
		controller.setShareMedia(weixinContent);

		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setTitle("『" + title + "』");
		circleMedia.setShareContent("『" + title + "』");
		circleMedia.setShareImage(image);
		circleMedia.setTargetUrl(getShareUrl(url, "weixin"));
		controller.setShareMedia(circleMedia);

		// 支持腾讯微博
		TencentWbShareContent tencentContent = new TencentWbShareContent(image);
		// Tencent and Sina get identical text from the same format call, while the WeChat contents
		// use the title in 『』 and a link tagged with channel=weixin.
		String tencentStr = String.format(shareContent, title, shortUrl,
				"http://t.cn/RvImWBY");
		tencentContent.setShareContent(tencentStr);
		controller.setShareMedia(tencentContent);

		// 新浪
		SinaShareContent sinaShareContent = new SinaShareContent(image);
		String sinaStr = String.format(shareContent, title, shortUrl,
				"http://t.cn/RvImWBY");
		sinaShareContent.setShareContent(sinaStr);
		controller.setShareMedia(sinaShareContent);
		// mContext must be an Activity here or the cast throws ClassCastException; the listener is
		// registered only after the panel is opened.
		controller.openShare((Activity) mContext, false);
		// 注册监听器
		controller.registerListener(callbackListener);
	}

	/**
	 * Appends a channel parameter, choosing ? or & by whether the URL already has a query:
	 * "a.html" gives "a.html?channel=weixin", "a?id=3" gives "a?id=3&channel=weixin", and a null
	 * or empty URL gives "?channel=weixin".
	 */
	private String getShareUrl(String url, String params) {

		if (TextUtils.isEmpty(url)) {
			url = "";
		}
		String share_url = "";
		if (url.contains("?")) {
			share_url = url + "&channel=" + params;
		} else {
			share_url = url + "?channel=" + params;
		}
		return share_url;
	}

	/**
	 * Registers QQ SSO and puts a Sina SSO handler on the shared config; like share, it casts
	 * mContext to Activity.
	 */
	public void initLogin() {
		// qq
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler((Activity) mContext,
				qq_APPId, qq_APP_appKey);
		qqSsoHandler.setTargetUrl("http://www.umeng.com/social");
		qqSsoHandler.addToSocialSDK();

		// sina微博
		SinaSsoHandler ssh = new SinaSsoHandler();
		controller.getConfig().setSsoHandler(ssh);

	}

}
