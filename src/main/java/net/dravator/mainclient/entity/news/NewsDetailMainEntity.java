/*
 * Bundles what one news detail carries: the article body as a NewsDetailEntity, lists of
 * RecommendEntity, related NewsEntity and AskInfo items, and a PublicParams object, each behind a
 * plain getter and setter. Every field starts null, and no setter copies or checks its argument,
 * so each getter returns whatever was last stored.
 */
package net.dravator.mainclient.entity.news;

import java.util.ArrayList;

import net.dravator.mainclient.entity.base.BaseEntity;
import net.dravator.mainclient.entity.sysconfig.PublicParams;
import net.dravator.mainclient.entity.user.AskInfo;

public class NewsDetailMainEntity extends BaseEntity {
	/**
	 * 推荐的列表
	 */
	private ArrayList<RecommendEntity> recommend;
	/**
	 * 频道参数
	 */
	private PublicParams publicparams;
	/**
	 * 相关新闻
	 */
	private ArrayList<NewsEntity> relation;
	
	/**
	 * Holds AskInfo items; it stays null until setAskinfo is called.
	 */
	private ArrayList<AskInfo> askinfo;
	
	/**
	 * 新闻正文内容
	 */
	private NewsDetailEntity news;

	public ArrayList<RecommendEntity> getRecommend() {
		return recommend;
	}

	public void setRecommend(ArrayList<RecommendEntity> recommend) {
		this.recommend = recommend;
	}

	public PublicParams getPublicparams() {
		return publicparams;
	}

	public void setPublicparams(PublicParams publicparams) {
		this.publicparams = publicparams;
	}

	public ArrayList<NewsEntity> getRelation() {
		return relation;
	}

	public void setRelation(ArrayList<NewsEntity> relation) {
		this.relation = relation;
	}

	public NewsDetailEntity getNews() {
		return news;
	}

	public void setNews(NewsDetailEntity news) {
		this.news = news;
	}

	public ArrayList<AskInfo> getAskinfo() {
		return askinfo;
	}

	public void setAskinfo(ArrayList<AskInfo> askinfo) {
		this.askinfo = askinfo;
	}

}
