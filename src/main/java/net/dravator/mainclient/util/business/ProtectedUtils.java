package net.dravator.mainclient.util.business;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.live.GaiLanActivity_ImgTxt_v400;
import net.dravator.mainclient.activity.live.GaiLanActivity_Live_v400;
import net.dravator.mainclient.activity.news.FrameActivity;
import net.dravator.mainclient.activity.news.MainHomeActivity;
import net.dravator.mainclient.activity.news.WapInActivity;
import net.dravator.mainclient.activity.sysconfig.PhotoListActivity;
import net.dravator.mainclient.activity.sysconfig.XhMmMediaPlayerActivity;
import net.dravator.mainclient.entity.live.Photo;
import net.dravator.mainclient.entity.news.NewsDetailEntity;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.entity.sysconfig.FragmentParamEntity;

public class ProtectedUtils {
	private static ProtectedUtils instance;

	private ProtectedUtils() {

	}

	public static ProtectedUtils getInstance() {
		if (instance == null) {
			instance = new ProtectedUtils();
		}
		return instance;
	}

	public boolean skip(String url, Activity content) {
		boolean result = false;

		if (url.startsWith("xhpfm://themes/")) {// 跳专题，需要取出来relid
			String relid = url.substring(url.lastIndexOf("/") + 1, url.length());
			CheckSubNewsType.getInstanse().openSubject(content, relid, "1002");
			result = true;
		} else if (url.startsWith("xhpfm://newthemes")) {// 带图有链接的专题的
			// relid and newstype come from the query string, and a missing parameter is passed on
			// as null.
			String relid = Uri.parse(url).getQueryParameter("relid");
			String newType = Uri.parse(url).getQueryParameter("newstype");
			CheckSubNewsType.getInstanse().openSubject(content, relid, newType);
			result = true;
		} else if (url.startsWith("xhpfm://news/")) {// 跳新闻 需要取出id,newsType
			// The entity carries only an id and a type, so NewsSkipUtils routes it exactly like a
			// list item of that type. A missing newstype makes that call do nothing, yet true is
			// still returned.
			String id = Uri.parse(url).getQueryParameter("id");
			String newstype = Uri.parse(url).getQueryParameter("newstype");
			NewsEntity entity = new NewsEntity();
			entity.setNewstype(newstype);
			entity.setId(id);
			NewsSkipUtils.skipNews(content, entity);
			result = true;
		} else if (url.startsWith("xhpfm://reporter/")) {// 跳记者，需要取出来id,name
			String[] params = url.split("/");
			if (params.length < 5) {
				result = true;
			} else {
				String id = params[params.length - 2];
				String name = params[params.length - 1];

				Bundle extraspush = new Bundle();
				extraspush.putString("title", "记者");
				FragmentParamEntity valuepush = new FragmentParamEntity();
				valuepush.setType(4);
				valuepush.setId(id);
				valuepush.setEntity(name);
				extraspush.putSerializable("entity", valuepush);
				FrameActivity.launcher(content, extraspush);
				result = true;
			}
		} else if (url.startsWith("xhpfm://index")) {// 跳转主页
			MainHomeActivity.launcher(content, 0);
			result = true;
		} else if (url.startsWith("xhpfm://light/")) {// 跳转轻应用
			String linkUrl = url.replace("xhpfm://light/", "");
			Bundle extras = new Bundle();
			FragmentParamEntity value = new FragmentParamEntity();
			value.setType(0);
			value.setEntity(linkUrl);
			extras.putSerializable("entity", value);
			WapInActivity.launcher(content, extras);
			result = true;
		} else if (url.startsWith("xhpfm://share")) {// 分享
			// The share data comes from the topic, docid, title, img and url query parameters, and
			// the title goes into the summary field. Before the share helper is called, the
			// application stores a last-share tag made of the id and the share URL joined by a
			// comma.
			String topic = Uri.parse(url).getQueryParameter("topic");
			String docid = Uri.parse(url).getQueryParameter("docid");
			String title = Uri.parse(url).getQueryParameter("title");
			String pic = Uri.parse(url).getQueryParameter("img");
			String shareUrl = Uri.parse(url).getQueryParameter("url");
			NewsDetailEntity detailEntity = new NewsDetailEntity();
			detailEntity.setTopic(topic);
			detailEntity.setId(docid);
			detailEntity.setSummary(title);
			detailEntity.setShareurl(shareUrl);
			detailEntity.setDetailImg(pic);
			MainApplication.application.setLastShareNewsTag(detailEntity.getId() + "," + detailEntity.getShareurl());
			UmengShareUtil.getStance(content).shareNews(detailEntity);
			result = true;
		} else if (url.endsWith(".m3u8") || url.endsWith(".mp4") || url.endsWith(".mp3")) {// 处理视频

			// Any URL ending in .m3u8, .mp4 or .mp3 that no earlier prefix matched plays in the
			// media player, whatever its scheme. An empty string is passed as the second argument.
			XhMmMediaPlayerActivity.luncher(content, url, "");
			result = true;
		} else if (url.startsWith("xhpfm://picture")) {// 图片
			// The single image URL from imgurl becomes a one-item photo list, opened at index 0
			// with an empty topic.
			String pic = Uri.parse(url).getQueryParameter("imgurl");
			Photo photo = new Photo();
			ArrayList<Photo> photoList = new ArrayList<Photo>();
			photo.setSmallImageLink(pic);
			photoList.add(photo);
			Bundle extras = new Bundle();
			extras.putSerializable("list", photoList);
			extras.putInt("index", 0);
			extras.putString("topic", "");
			PhotoListActivity.launcher(content, extras);
			result = true;
		} else if (url.startsWith("xhpfm://livescene/")) {// 概览
			Bundle extras = new Bundle();
			// For livescene and scene links the document id is the last path segment. The
			// negative-report flag is always false here, whereas NewsSkipUtils reads it from the
			// entity.
			String docId = url.substring(url.lastIndexOf("/") + 1, url.length());
			extras.putString("id", docId);
			extras.putBoolean("isNegitiveReport", false);
			BaseActivity.launcher(content, GaiLanActivity_Live_v400.class, extras);
			result = true;
		} else if (url.startsWith("xhpfm://scene/")) {// 图文
			Bundle extras = new Bundle();
			String docId = url.substring(url.lastIndexOf("/") + 1, url.length());
			extras.putString("id", docId);
			extras.putBoolean("isNegitiveReport", false);
			BaseActivity.launcher(content, GaiLanActivity_ImgTxt_v400.class, extras);
			result = true;
		}

		return result;
	}

}
