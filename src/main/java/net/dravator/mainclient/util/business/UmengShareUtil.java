/*
 * Builds and opens a social share panel for news articles or for the app itself, using a single
 * shared instance. Each shareNews overload and shareSoft maps its source onto share(), which picks
 * the image, builds either a web card or a text-plus-image message, and opens the panel on the
 * stored context. share() also saves the share's URL, id, page type and doc type in static fields,
 * and the result listener reads them later for statistics. getStance must run before any share,
 * because share() casts the context it stored to an Activity.
 */
package net.dravator.mainclient.util.business;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.entity.news.NewsDetailEntity;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.web.HttpRequestHelper;

import org.apache.http.message.BasicNameValuePair;

public class UmengShareUtil {

	/**
	 * These four static fields are overwritten by every share() call and read only when a result
	 * arrives, so a second share started before the first result reports the second share's
	 * values.
	 */
	private static String page_type = "news";
	private static String page_key;
	private static String base_url;
	private static int tv_type = 0;
	
	private static Context mContext;
	/**
	 * Built once, on the first share, and reused for every later panel.
	 */
	private static SHARE_MEDIA[] displaylist;
	/**
	 * Set only by the NewsDetailEntity overloads; the NewsEntity and app shares clear it, so
	 * onResult skips the per-article statistics for them.
	 */
	private NewsDetailEntity mShareNewsEntity;
	private static UmengShareUtil umengShareUtil = null;

	public interface IShareCallBack {
		void shareSuccess(SHARE_MEDIA platform);
	}

	/**
	 * Replaces the stored context on every call, even when the instance already exists, so the
	 * latest caller's Activity hosts the next panel.
	 */
	public static UmengShareUtil getStance(Context context) {
		mContext = context;

		if (umengShareUtil == null)
			umengShareUtil = new UmengShareUtil();
		return umengShareUtil;
	}

	private IShareCallBack mShareCallBack;

	/**
	 * A null summary becomes an empty string; the share URL is passed both as the link and as the
	 * short URL, with page type "news" and doc type 0.
	 */
	public void shareNews(NewsDetailEntity articleEntity) {
		mShareNewsEntity = articleEntity;
		String summary = "";
		if (!TextUtils.isEmpty(articleEntity.getSummary())) {
			summary += articleEntity.getSummary();
		}
		share(articleEntity.getTopic(), summary, articleEntity.getShareurl(),
				articleEntity.getDetailImg(), articleEntity.getShareurl(),articleEntity.getId(),"news",0);

	}


	public void shareNews(NewsEntity articleEntity,String norsaVelPageType) {
		mShareNewsEntity = null;
		String imgUrl = "";
		if (articleEntity != null
				&& articleEntity.getImglist() != null
				&& articleEntity.getImglist().size() > 0) {
			// Only the first image is used; with no images imgUrl stays empty and share() falls
			// back to the launcher icon.
			imgUrl = articleEntity.getImglist().get(0);
		}
		share(articleEntity.getTopic(), articleEntity.getSummary(),
				articleEntity.getShareurl(), imgUrl,
				articleEntity.getShareurl(),articleEntity.getId(),norsaVelPageType,0);

	}
	public void shareNews(NewsDetailEntity articleEntity,String norsaVelPageType) {
		mShareNewsEntity = articleEntity;
		share(articleEntity.getTopic(), articleEntity.getSummary(),
				articleEntity.getShareurl(), articleEntity.getDetailImg(),
				articleEntity.getShareurl(),articleEntity.getId(),norsaVelPageType,0);

	}

	/**
	 * @param articleEntity
	 * @param colown_type 1 为直播，2 为报道，其他为新闻
	 */
	public void shareNews(NewsDetailEntity articleEntity, int colown_type) {
		mShareNewsEntity = articleEntity;
		String shareType = "news";
		if (colown_type == 1) {
			shareType = "live";
		}else if (colown_type == 2) {
			shareType = "report";
		}


		share(articleEntity.getTopic(), articleEntity.getSummary(),
				articleEntity.getShareurl(), articleEntity.getDetailImg(),
				articleEntity.getShareurl(),articleEntity.getId(),shareType,colown_type);

	}

	/**
	 * No image is given, so the launcher icon is used; the id "-1" marks the share as not tied to
	 * an article.
	 */
	public void shareSoft(){
		mShareNewsEntity = null;
		share("示例新闻手机客户端","我在示例新闻发现喜欢的新闻，快来一起阅读吧","http://download.example/index.html","",
				"http://t.cn/RvImWBY","-1","shoftShare",0);
  }

	/**
	 * A non-empty url produces a web card, and an empty one produces text plus image; shortUrl,
	 * newsId, pageType and docType feed only the success statistics, not the message.
	 */
	public void share(String title, String summary, String url, String imgUrl,
			String shortUrl,String newsId,String pageType,int docType) {

		base_url = shortUrl;
		page_type = pageType;
		page_key = newsId;
		tv_type = docType;
		if (displaylist == null) {
			displaylist = new SHARE_MEDIA[] {
					SHARE_MEDIA.WEIXIN,
					SHARE_MEDIA.WEIXIN_CIRCLE,
					SHARE_MEDIA.SINA,
					SHARE_MEDIA.QQ,
					SHARE_MEDIA.QZONE,
					SHARE_MEDIA.SMS,
					SHARE_MEDIA.EMAIL,

			};

		}

		String shareBodyModel = mContext.getResources().getString(R.string.share_content);
		if (TextUtils.isEmpty(title))
		{
			title = mContext.getResources().getString(R.string.app_name);
		}
		// The share_content template is filled with an empty first argument, the summary (or the
		// title when the summary is empty), and a fixed link; for example, an empty summary with
		// title "T" puts "T" in the second slot.
		String bodyDetail = String.format(shareBodyModel,"",TextUtils.isEmpty(summary) ? title : summary, "http://t.cn/RvImWBY");
		ShareAction shareImage;
		UMImage image1;
		// 无图或默认图时使用应用图标
		if ( TextUtils.isEmpty(imgUrl) || imgUrl.indexOf("news_default") > -1)
		{
			// The bundled icon is marked PNG, while remote images keep the library's default
			// format.
			image1 = new UMImage(mContext, R.drawable.ic_launcher);
			image1.compressFormat = Bitmap.CompressFormat.PNG;
		}else {
			image1 = new UMImage(mContext, imgUrl);
		}
		UMWeb weChatFriend = null;
		if (!TextUtils.isEmpty(url))
		{
			weChatFriend = new UMWeb(url);
			// At this point title is never empty, having fallen back to the app name above; the
			// card shows the app name only when the summary is empty.
			weChatFriend.setTitle(TextUtils.isEmpty(summary) ? mContext.getResources().getString(R.string.app_name) : title);
			weChatFriend.setDescription(bodyDetail);
			weChatFriend.setThumb(image1);

		}

		// Both branches attach the same display list and a new listener; only the text path adds
		// bodyDetail as plain text.
		if (weChatFriend != null) {
			shareImage = new ShareAction((Activity) mContext)
					.setDisplayList(displaylist)
					.withSubject(title)
					.withMedia(weChatFriend)
					.setListenerList(new CustomShareListener(mContext));
			shareImage.open();
		}else
		{
			shareImage = new ShareAction((Activity) mContext)
					.setDisplayList(displaylist)
					.withText(bodyDetail)
					.withSubject(title)
					.withMedia(image1)
					.setListenerList(new CustomShareListener(mContext));
			shareImage.open();
		}




	}

	/**
	 * Posts the long URL to the Sina shorten endpoint through HttpRequestHelper, waits for the
	 * reply, and returns url_short from the first array element; an empty reply or any exception
	 * yields the fixed fallback link.
	 */
	public String getShortUrl(String strU) {
		InputStream inStream = null;
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("source", "YOUR_SINA_APP_KEY"));
			params.add(new BasicNameValuePair("url_long", strU));
			String httpResult = HttpRequestHelper.getInstance().doPost(
					"http://api.t.sina.com.cn/short_url/shorten.json", params);
			JSONArray jsonarray = new JSONArray();
			jsonarray = JSONArray.parseArray(httpResult);
			return jsonarray == null || jsonarray.size() <= 0 ? "http://t.cn/RvImWBY"
					: ((JSONObject) jsonarray.get(0)).getString("url_short");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return "http://t.cn/RvImWBY";
	}

	/**
	 * Holds the context weakly for its toasts, but the statistics calls in onResult use the static
	 * mContext.
	 */
	private class CustomShareListener implements UMShareListener {
		private WeakReference<Context> mActivity;

		private CustomShareListener(Context activity) {
			mActivity = new WeakReference<Context>(activity);
		}

		@Override
		public void onStart(SHARE_MEDIA platform) {

		}

		/**
		 * On success it shows a toast, runs the optional callback, logs article statistics when an
		 * entity is set, records the user share, and then sends the event with the fields saved by
		 * share().
		 */
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(mActivity.get(), getPatformChineseStr(platform) + "分享成功啦",
					Toast.LENGTH_SHORT).show();
			if (mShareCallBack != null) {
				mShareCallBack.shareSuccess(platform);
			}
			if (mShareNewsEntity != null) {
				MainApplication
						.getInstance()
						.getStatis()
						.onShareNews(mContext, mShareNewsEntity,
								getChaneelFor360Statics(platform));
			}
			UserShareUnits.setUserShare(mContext, platform.name());

			EventStatistics.share(base_url, page_type, page_key, platform.name(), tv_type);
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			// For these platforms a failure shows no toast; for all others the toast includes the
			// error message.
			if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
					&& platform != SHARE_MEDIA.EMAIL
					&& platform != SHARE_MEDIA.FLICKR
					&& platform != SHARE_MEDIA.FOURSQUARE
					&& platform != SHARE_MEDIA.TUMBLR
					&& platform != SHARE_MEDIA.POCKET
					&& platform != SHARE_MEDIA.PINTEREST

					&& platform != SHARE_MEDIA.INSTAGRAM
					&& platform != SHARE_MEDIA.GOOGLEPLUS
					&& platform != SHARE_MEDIA.YNOTE
					&& platform != SHARE_MEDIA.EVERNOTE) {
				Toast.makeText(mActivity.get(),
						getPatformChineseStr(platform) + "分享失败啦" + "\n" + t.getMessage(),
						Toast.LENGTH_SHORT).show();
				if (t != null) {
					Log.d("throw", "throw:" + t.getMessage());
				}
			}
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(mActivity.get(), getPatformChineseStr(platform) + "分享取消了",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Only the five main platforms get a Chinese label; any other platform, such as SMS, gives an
	 * empty prefix, so its toast shows only the result text.
	 */
	private static String getPatformChineseStr(SHARE_MEDIA platform) {
		if (platform == null)
			return "";
		else if (platform == SHARE_MEDIA.WEIXIN) {
			return "微信";
		} else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
			return "朋友圈";
		} else if (platform == SHARE_MEDIA.SINA) {
			return "微博";
		} else if (platform == SHARE_MEDIA.QQ) {
			return "QQ";
		} else if (platform == SHARE_MEDIA.QZONE) {
			return "QQ空间";
		}
		return "";
	}

	public IShareCallBack getmShareCallBack() {
		return mShareCallBack;
	}

	public void setmShareCallBack(IShareCallBack mShareCallBack) {
		this.mShareCallBack = mShareCallBack;
	}

	/**
	 * Maps platforms to numeric channel codes, for example WEIXIN to 6 and EMAIL to 9; any
	 * platform not listed gives -1.
	 */
	private int getChaneelFor360Statics(SHARE_MEDIA platform) {
		int shareChannel = -1;
		if (platform == SHARE_MEDIA.SINA) {
			shareChannel = 0;
		} else if (platform == SHARE_MEDIA.WEIXIN) {
			shareChannel = 6;
		} else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
			shareChannel = 5;
		} else if (platform == SHARE_MEDIA.TENCENT) {
			shareChannel = 1;
		} else if (platform == SHARE_MEDIA.QZONE) {
			shareChannel = 2;
		} else if (platform == SHARE_MEDIA.QQ) {
			shareChannel = 7;
		} else if (platform == SHARE_MEDIA.SMS) {
			shareChannel = 10;
		} else if (platform == SHARE_MEDIA.EMAIL) {
			shareChannel = 9;
		}
		return shareChannel;
	}
}
