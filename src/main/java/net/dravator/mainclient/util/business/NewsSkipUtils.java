/*
 * Routes a news item to the screen for its type. skipNews reads the item's type code and either
 * launches a detail, picture, video, web, live or subject screen with a Bundle of extras, or opens
 * an external viewer. For link types it first hands the URL to ProtectedUtils.skip. The calls go
 * both ways, since ProtectedUtils.skip calls back into skipNews for news deep links. Two further
 * helpers open the comment list for a document and a user's home page.
 */
package net.dravator.mainclient.util.business;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.live.CommentFragmentActivity;
import net.dravator.mainclient.activity.live.GaiLanActivity_ImgTxt_v400;
import net.dravator.mainclient.activity.live.GaiLanActivity_Live_v400;
import net.dravator.mainclient.activity.news.NewsDetailActivity;
import net.dravator.mainclient.activity.news.WapInActivity;
import net.dravator.mainclient.entity.live.CommentListRequestParamter;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.entity.sysconfig.FragmentParamEntity;
import net.dravator.mainclient.v4picture.PictureDetailActivity;
import net.dravator.mainclient.v4user.activity.UserHomePageActivity;
import net.dravator.mainclient.v4video.activity.VideoDetailActivity;
import net.dravator.mainclient.widget.ToastView;

public class NewsSkipUtils {
	private static String searchKey;

	/**
	 * 从搜索页跳至详情页
	 * 
	 * @param activity
	 * @param entity
	 * @param _searchKey
	 */
	public static void skipNews(Activity activity, NewsEntity entity, String _searchKey) {
		// The key goes into a static field shared by all callers. The jump itself is the same as
		// the two-argument form.
		searchKey = _searchKey;
		skipNews(activity, entity, false);
	}

	public static void skipNews(Activity activity, NewsEntity entity) {
		skipNews(activity, entity, false);
	}

	/**
	 * 跳转到新闻详情页
	 * 
	 * @param activity
	 * @param entity
	 */
	public static void skipNews(Activity activity, NewsEntity entity, boolean isThemeNewsDetail) {
		// A null type returns with no navigation. A type that matches no branch below also does
		// nothing.
		if (entity.getNewstype() == null) {
			return;
		}
		Bundle extras = new Bundle();
		// These two flags are put in before the type check, so each launch below that uses this
		// Bundle carries them.
		extras.putBoolean("isPush", entity.isPush());
		extras.putBoolean("isThemeNewsDetail", isThemeNewsDetail);
		// Four type codes share the article detail screen, which gets the id, the type and the
		// whole serialized entity.
		if (entity.getNewstype().equals("1001")
				|| entity.getNewstype().equals("1005")
				|| entity.getNewstype().equals("1104")
				|| entity.getNewstype().equals("1101")) {
			// 跳详情
			extras.putString("id", entity.getId());
			extras.putString("newsType", entity.getNewstype());
			extras.putSerializable("newsEntity", entity);
			BaseActivity.launcher(activity, NewsDetailActivity.class, extras);
		} else if (entity.getNewstype().equals("1003")) {
			// 组图
			extras.putInt("pictures_id", Integer.parseInt(entity.getId()));
			BaseActivity.launcher(activity, PictureDetailActivity.class, extras);
		} else if (entity.getNewstype().equals("1006")) {
			// 视频
			/*
			 * 视频传递图片地址
			 */
			String videoImgUrl = "";
			if ((entity.getImglist() != null) && (entity.getImglist().size() > 0)) {
				videoImgUrl = entity.getImglist().get(0);
			}
			// The first image of the list, if any, becomes the cover passed to the video screen,
			// and otherwise an empty string is passed. Long.valueOf here, like Integer.parseInt in
			// the picture branch, needs a numeric id and throws NumberFormatException otherwise.
			VideoDetailActivity.show(activity, videoImgUrl, Long.valueOf(entity.getId()));
		} else if (entity.getNewstype().equals("1004")) {
			// 广告类型
			String linkUrl = entity.getLinkurl();
			// Without a link, the ad opens in the web screen from its id. With a link,
			// ProtectedUtils.skip gets the first try, and the web screen loads the link only when
			// skip returns false.
			if (TextUtils.isEmpty(linkUrl)) {
				extras.putString("id", entity.getId());
				extras.putString("newsType", entity.getNewstype());
				extras.putSerializable("newsEntity", entity);
				BaseActivity.launcher(activity, WapInActivity.class, extras);
			} else {
				boolean result = ProtectedUtils.getInstance().skip(linkUrl, activity);
				if (!result) {
					FragmentParamEntity value = new FragmentParamEntity();
					value.setType(0);
					value.setId(entity.getId());
					extras.putString("title", entity.getTopic());
					value.setEntity(linkUrl);
					extras.putSerializable("entity", value);
					WapInActivity.launcher(activity, extras);
				}
			}
		} else if (entity.getNewstype().equals("100401")) {
			// 新专题带图的
			String linkUrl = entity.getLinkurl();
			// Unlike type 1004, an empty link does nothing here. The web fallback also carries the
			// first image as shareImg and sets an empty id.
			if (!TextUtils.isEmpty(linkUrl)) {
				boolean result = ProtectedUtils.getInstance().skip(linkUrl, activity);
				if (!result) {
					FragmentParamEntity value = new FragmentParamEntity();
					value.setType(0);
					value.setId("");
					value.setEntity(linkUrl);
					extras.putString("title", entity.getTopic());
					extras.putString("shareImg", entity.getImglist() != null && entity.getImglist().size() > 0 ? entity.getImglist().get(0) : "");
					extras.putSerializable("entity", value);
					WapInActivity.launcher(activity, extras);
				}
			}
		} else if (entity.getNewstype().equals("1007")) {
			// 外链地址
			if (!TextUtils.isEmpty(entity.getLinkurl())) {
				// The link opens through ACTION_VIEW. When no app can handle it, the exception is
				// printed and nothing opens.
				Uri uri = Uri.parse(entity.getLinkurl());
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				try {
					activity.startActivity(it);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
		} else if (CheckSubNewsType.getInstanse().isSubject(entity.getNewstype())) {
			// 专题
			if (entity.getNewstype().equals("100201")) {
				String showType;
				// This subject branch comes after the explicit codes, so a code matched above
				// never reaches it, and inside it only 100201 opens anything. A missing show type
				// counts as 3002. Show types 3023 and -101 open as 100203, and every other value,
				// 3002 included, opens as 100201.
				if (TextUtils.isEmpty(entity.getShowtype())) {
					showType = "3002";// 兼容type字段缺失的情况
				} else {
					showType = entity.getShowtype();
				}
				if (showType.equals("3023") || showType.equals("-101")) {
					CheckSubNewsType.getInstanse().openSubject(activity, entity.getRelid(), "100203");
				} else if (showType.equals("3002")) {
					CheckSubNewsType.getInstanse().openSubject(activity, entity.getRelid(), "100201");
				} else {
					CheckSubNewsType.getInstanse().openSubject(activity, entity.getRelid(), "100201");
				}
			}
		} else if (entity.getNewstype().equals("1009")) {// 直播现场
			extras.putString("id", entity.getId());
			extras.putString("newsType", entity.getNewstype());
			// The flag is true only for the exact string "1"; null or any other value gives false.
			extras.putBoolean("isNegitiveReport", entity.getSceneEmotion() == null ? false : entity.getSceneEmotion().equals("1") ? true : false);
			BaseActivity.launcher(activity, GaiLanActivity_Live_v400.class, extras);
		} else if (entity.getNewstype().equals("1008")) {// 多媒体直播 图文直播
			extras.putString("id", entity.getId());
			extras.putString("newsType", entity.getNewstype());
			extras.putBoolean("isNegitiveReport", entity.getSceneEmotion() == null ? false : entity.getSceneEmotion().equals("1") ? true : false);
			BaseActivity.launcher(activity, GaiLanActivity_ImgTxt_v400.class, extras);
		} else if (entity.getNewstype().equals("1102")) {
			// 多媒体视频
			/*
			 * 视频传递图片地址
			 */
			String videoImgUrl = "";
			if ((entity.getImglist() != null) && (entity.getImglist().size() > 0)) {
				videoImgUrl = entity.getImglist().get(0);
			}
			VideoDetailActivity.show(activity, videoImgUrl, Long.valueOf(entity.getId()));
		} else if (entity.getNewstype().equals("1103")) {
			// Type 1103 shows a short notice instead of navigating. Its text says the interactive
			// service has been withdrawn.
			ToastView.showShort("互动服务已下架，暂不支持的稿件");
		}
	}

	/**
	 * Same as the five-argument form, with no entity attached.
	 */
	public static void skip2CommentList(Context context, String docid, int docType, int referenceType) {
		skip2CommentList(context, docid, docType, referenceType, null);
	}

	public static void skip2CommentList(Context context, String docid, int docType, int referenceType, NewsEntity newsEntity) {
		Bundle bundle = new Bundle();
		// The comment screen receives this request object, built from the string "live/comment"
		// plus the document id and type, under the key commentListRequestParamter.
		CommentListRequestParamter commDetailParam = new CommentListRequestParamter("live/comment");
		commDetailParam.setDocid(docid);
		commDetailParam.setDoctype(docType);
		bundle.putSerializable("commentListRequestParamter", commDetailParam);
		if (newsEntity != null)
			bundle.putSerializable("newsEntity", newsEntity);
		bundle.putInt("referenceType", referenceType);
		// Only reference types 1 and 3 add a liveId, which becomes "0" when docid is null.
		if (referenceType == 1 || referenceType == 3)
			bundle.putString("liveId", docid == null ? "0" : docid);
		// Request code 5088 travels inside the Bundle rather than as an argument.
		bundle.putInt("requestCode", 5088);
		BaseActivity.launcherForResult(context, CommentFragmentActivity.class, bundle);
	}

	/**
	 * Opens the user home page with the id under userId. A null id is passed through as is.
	 */
	public static void skip2UserHomePage(Context context, String userId) {
		Bundle extra = new Bundle();
		extra.putString("userId", userId);
		BaseActivity.launcher(context, UserHomePageActivity.class, extra);
	}
}
