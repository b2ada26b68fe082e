/*
 * A list response whose inherited element type is NewsEntity, with a separate list of reporters
 * added.
 */
package net.dravator.mainclient.entity.user;

import java.util.ArrayList;

import net.dravator.mainclient.entity.base.BaseListEntity;
import net.dravator.mainclient.entity.live.ReporterEntity;
import net.dravator.mainclient.entity.news.NewsEntity;

/**
 * 记者中心中返回的实体类
 */
public class JizheCenterEntity extends BaseListEntity<NewsEntity>{

	/**
	 * Starts as null rather than an empty list, so readers must check for null before iterating if
	 * the field was never set.
	 */
	private ArrayList<ReporterEntity> data_reporter = null;

	public ArrayList<ReporterEntity> getData_reporter() {
		return data_reporter;
	}

	public void setData_reporter(ArrayList<ReporterEntity> data_reporter) {
		this.data_reporter = data_reporter;
	}
}
