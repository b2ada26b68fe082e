/*
 * Small checks over news lists. isAdv treats types 1004 and 1007 as ads, and distinctNews drops
 * items whose id was already seen.
 */
package net.dravator.mainclient.util.business;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.dravator.mainclient.entity.news.NewsEntity;

public class NewsUtils {

	public static boolean isAdv(NewsEntity newsEntity) {
		return newsEntity != null && newsEntity.getNewstype() != null && (newsEntity.getNewstype().equals("1004") || newsEntity.getNewstype().equals("1007"));
	}

	/**
	 * 过滤去重
	 * 
	 * @param srcList
	 * @return
	 */
	public static List<NewsEntity> distinctNews(List<NewsEntity> srcList, HashSet<String> filterSet) {
		// A null filter set is replaced by a fresh one, so duplicates are then removed only within
		// this call. A passed set is updated, so later calls with it skip ids already seen. Null
		// or empty input is returned as is, null entries are dropped, and items with an empty or
		// "0" id always pass. Example: ids [5, 0, 5, 7] with an empty set give [5, 0, 7] and leave
		// {5, 7} in the set.
		if (filterSet == null)
			filterSet = new HashSet<String>();
		List<NewsEntity> dstList = null;
		if (srcList == null || srcList.size() == 0)
			return srcList;
		dstList = new ArrayList<NewsEntity>();// 最终返回对象
		for (NewsEntity ne : srcList) {
			if (ne != null) {
				if (TextUtils.isEmpty(ne.getId()) || ne.getId().equals("0")) {
					dstList.add(ne);
					continue;
				}
				if (!filterSet.contains(ne.getId())) {// set没有此记录
					dstList.add(ne);
					filterSet.add(ne.getId());
				}
			}
		}
		return dstList;
	}

}
