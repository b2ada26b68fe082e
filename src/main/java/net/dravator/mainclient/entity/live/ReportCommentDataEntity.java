/*
 * Adds to the base list entity of report comments one extra field, delcommentIds, held as a single
 * string that this class never splits or parses.
 */
package net.dravator.mainclient.entity.live;

import net.dravator.mainclient.entity.base.BaseListEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;

/**
 * 直播报道评论数据实体类
 */
public class ReportCommentDataEntity extends BaseListEntity<ReportCommentEntity> {

	private String delcommentIds;

	public String getDelcommentIds() {
		return delcommentIds;
	}

	public void setDelcommentIds(String delcommentIds) {
		this.delcommentIds = delcommentIds;
	}

}
