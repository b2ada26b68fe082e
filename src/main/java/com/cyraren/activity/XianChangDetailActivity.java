package com.cyraren.activity;

import android.content.Context;
import android.os.Bundle;

import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;

/**
 * The on-site live detail the older pages open by id: the live page ("/live/video") shows it.
 */
public class XianChangDetailActivity {

	/** Opens the live with the given id; the column id has no part in the live page. */
	public static void xcDetailLauncher(Context context, String xcId, String columnId) {
		Bundle bundle = new Bundle();
		bundle.putString("id", xcId);
		bundle.putString("newsType", ArticleEnums.ArticleType.LIVE_VIDEO.getCode());
		RouteNavigator.navigateTo(context, "/live/video", bundle);
	}
}
