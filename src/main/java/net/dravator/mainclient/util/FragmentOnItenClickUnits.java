/*
 * Dispatches a tapped list item by its show type: four news types open NewsDetailActivity with the
 * type, the show data as id and the comment status in a Bundle; type 600009 opens the item's link
 * with a VIEW intent; any other type does nothing.
 */
package net.dravator.mainclient.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import net.dravator.mainclient.activity.NewsDetailActivity;
import net.dravator.mainclient.entity.MainJiaoDianChildListEntity;

public class FragmentOnItenClickUnits {
	public static void dohandelItem(MainJiaoDianChildListEntity childListEntity,
			Activity activity) {
		// getShowType is called before equals, so a null show type throws a NullPointerException.
		if (childListEntity.getShowType().equals("600001")
						|| childListEntity.getShowType().equals("600011")
						|| childListEntity.getShowType().equals("600002")
						|| childListEntity.getShowType().equals("600008")) { // 新闻详情
					Bundle newsbunble = new Bundle();
					newsbunble.putString("newsType", childListEntity.getShowType());
					newsbunble.putString("id", childListEntity.getShowData());
					newsbunble.putString("commentStatus", childListEntity.getCommentStatus());
					NewsDetailActivity.launcher(activity,NewsDetailActivity.class, newsbunble);
		} else if (childListEntity.getShowType().equals("600009")) {// 链接
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			// Uri.parse does not validate the link; if no activity handles it, startActivity
			// throws ActivityNotFoundException.
			Uri content_url = Uri.parse(childListEntity.getLinkUrl());
			intent.setData(content_url);
			activity.startActivity(intent);
		}
	}
}
