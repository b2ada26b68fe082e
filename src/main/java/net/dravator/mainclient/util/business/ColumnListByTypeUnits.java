/*
 * Reads the stored booked-channel string and parses its JSON with GsonTools into a list of
 * NavChildEntity.
 */
package net.dravator.mainclient.util.business;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.web.GsonTools;
import net.dravator.mainlib.files.ShareFileDao;

/**
 * 栏目分类缓存类
 * 
 * 
 */
public class ColumnListByTypeUnits {

	public static List<NavChildEntity> getColumnByType(Context context, boolean isbook) {
		String channelString = "";
		List<NavChildEntity> channelList = new ArrayList<NavChildEntity>();
		// With isbook false nothing is read, so the result is an empty list; an empty stored
		// string gives the same result.
		if (isbook) {
			channelString = ShareFileDao.getBookedChannels(context);
		}
		if (!TextUtils.isEmpty(channelString)) {
			channelList = GsonTools.getList(channelString, NavChildEntity.class);
		}

		return channelList;
	}
}
