package com.cyraren.activity;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.news.AdvInfoEntity;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;

/**
 * The on-site channel list the older menus open: the main screen's on-site tab shows it.
 */
public class XwxcOrZgwsActivity {

	/** Opens the on-site tab; the type ("0" from a page link, "1" from the menu) picks no other page. */
	public static void launcher(Context context, String type) {
		RouteNavigator.navigateToFunction(context, AdvInfoEntity.FUNCTION_LIVE_CLOUD);
	}
}
