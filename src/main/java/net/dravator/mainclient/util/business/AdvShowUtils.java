/*
 * Keeps track of which advertisements have already been shown, using the set of ad ids held by
 * MainApplication as shared state. Callers check an ad with advShowBeanInCache, record it with
 * addAdvShow2Cache and reset the record with clearAdvShowCache.
 */
package net.dravator.mainclient.util.business;

import android.text.TextUtils;

import java.util.Set;

import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.entity.news.AdvShowBean;
import net.dravator.mainclient.util.log.LogXhs;

/**
 * 广告图片展示工具类
 * 
 */
public class AdvShowUtils {

	/**
	 * 判断广告图片对象是否在广告展示列表中
	 * 
	 * @param advShowBeann
	 * @return
	 */
	public static boolean advShowBeanInCache(AdvShowBean advShowBeann) {
		boolean ret = false;
		if (advShowBeann == null) {
			return false;
		}
		// 记录所有广告的展示情况
		Set<String> avdlist = MainApplication.application.getAdvDisplayedList();

		// Scans every entry rather than calling contains, comparing by ad id so that distinct bean
		// objects for the same ad count as shown; a null ad id never matches.
		if (avdlist != null && avdlist.size() > 0) {
			for (String localid : avdlist) {
				// 两次广告对象地址不同,但实体相同
				if (localid != null && advShowBeann.getAd_id() != null && advShowBeann.getAd_id().equals(localid)) {
					ret = true;
					LogXhs.i("FocusHeadPageLayout", "两次广告对象相对,不用再次添加");
				}
			}
		}
		return ret;
	}

	/**
	 * 
	 * 添加广告
	 * 
	 * @param advShowBean
	 * @return 添加成功返回true
	 */
	public static boolean addAdvShow2Cache(AdvShowBean advShowBean) {
		if (advShowBean != null && !TextUtils.isEmpty(advShowBean.getAd_id())) {
			if (MainApplication.getInstance().getAdvDisplayedList() != null) {
				// Set.add returns false when the id is already present, so adding the same ad
				// twice reports false the second time.
				return MainApplication.application.getAdvDisplayedList().add(advShowBean.getAd_id());
			}
		}

		return false;
	}

	/**
	 * 
	 * 清除缓存
	 * 
	 */
	public static void clearAdvShowCache() {

		Set<String> advDisplay = MainApplication.getInstance().getAdvDisplayedList();
		if (advDisplay != null) {
			// Clears the shared set itself, so every later advShowBeanInCache call returns false
			// until ids are added again.
			advDisplay.clear();
		}

	}
}
