package net.dravator.mainclient.util.business;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.mvp.tools.business.ReportCommentHelper;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.widget.video.BarrageBean;

/**
 * 弹幕评论工具.
 * 
 * 
 */
public class BarrageHelper {
	/**
	 * 将commentlist当中id在删除列表里的评论剔除.
	 * 
	 * @param commentlist
	 * @param delCommentIds
	 * @return 剔除的条数
	 */
	public static int clearCommentBeansInList(List<ReportCommentEntity> commentlist, String delCommentIds) {

		if (TextUtils.isEmpty(delCommentIds)) {
			return 0;
		}
		if (commentlist == null || commentlist.size() == 0) {
			return 0;
		} else {

			List<ReportCommentEntity> delList = new ArrayList<ReportCommentEntity>();
			for (ReportCommentEntity rce : commentlist) {
				// An id counts when it equals one of the ids listed in delCommentIds.
				// Null entries and null ids are skipped.
				if (rce != null && rce.getId() != null && ReportCommentHelper.containsId(delCommentIds, rce.getId())) {

					// 添加到删除列表.
					LogXhs.i("BarrageHelper", "id=" + rce.getId() + "即将加入删除队列");
					delList.add(rce);
				}
			}

			// Matches are collected first and removed afterwards, because removing inside the
			// for-each loop would throw ConcurrentModificationException.
			int delSuccCount = delList.size();

			if (delSuccCount > 0) {
				// 开始删除delList的东西了.
				for (ReportCommentEntity delBean : delList) {

					commentlist.remove(delBean);

				}

			}

			return delSuccCount;

		}

	}

	/**
	 * Returns true only when at least one item was removed. Id 0 never matches, and ids are
	 * matched as whole listed ids as above.
	 */
	public static boolean clearBarragesInCache(List<BarrageBean> cacheList, String delIds) {
		boolean isok = false;
		if (TextUtils.isEmpty(delIds)) {
			return isok;
		}
		if (cacheList == null || cacheList.size() == 0) {
			return isok;
		} else {

			List<BarrageBean> delList = new ArrayList<BarrageBean>();

			for (BarrageBean rce : cacheList) {
				if (rce != null && rce.getId() != 0 && ReportCommentHelper.containsId(delIds, "" + rce.getId())) {
					// 添加到删除列表.
					LogXhs.i("BarrageHelper", "该记录已删除,id=" + rce.getId());
					delList.add(rce);
				}
			}

			if (delList.size() > 0) {
				// 开始删除delList的东西了.
				for (BarrageBean delBean : delList) {

					cacheList.remove(delBean);

				}
				isok = true;
			}

			return isok;

		}
	}

}
