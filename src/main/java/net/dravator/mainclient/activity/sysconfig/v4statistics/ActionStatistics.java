/*
 * Declares the event-reporting contract the app calls for analytics. It covers app and page
 * lifecycle, news list and detail activity, search, sharing, comments, favorites, questions to
 * journalists and subscriptions. Implementations receive the context and a BaseLBS location at
 * init, then plain codes, ids or entities for each event.
 */
package net.dravator.mainclient.activity.sysconfig.v4statistics;

import android.content.Context;
import android.support.v4.app.Fragment;

import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.news.NewsDetailEntity;
import net.dravator.mainclient.entity.news.NewsEntity;

public interface ActionStatistics {

	/**
	 * Meant to run before the other calls; AssembleStatis drops every event until it has run.
	 */
	public void init(Context context, BaseLBS location);

	public void updateLBS(BaseLBS lbs);

	public void onAppStart();

	public void onAppTerminate(long duration);

	public void onPageStart(Context context, String activityName);

	public void onPageEnd(Context context, String activityName);

	/**
	 * Pause and resume each come in Context and Fragment forms, so both activities and fragments
	 * can report.
	 */
	public void onPagePause(Context context);

	public void onPagePause(Fragment fragment);

	public void onPageResume(Context context);

	public void onPageResume(Fragment fragment);

	/**文章刷新
	 * @param context
	 * @param src 刷新的来源，1=表示列表刷新，2=表示专题详情页自动刷新，3=表示专题详情页下拉刷新
	 */
	public void onChannelRefresh(Context context, String src);

	/**
	 * Click and viewed are separate events for the same NewsEntity.
	 */
	public void onNewsClick(Context context, NewsEntity news);

	public void onNewsViewed(Context context, NewsEntity news);

	/**
	 * @param context
	 * @param news
	 * @param cancel 用户反馈，1为取消，2为屏蔽记者，3为屏蔽栏目
	 * @param src 用户反馈
	 */
	public void onNewsDislike(Context context, NewsEntity news, String cancel, String src);

	/**
	 * Reports a search keyword alone, while searchClick also carries a NewsEntity picked for that
	 * keyword.
	 */
	public void search(Context context, String keyword);

	public void searchClick(Context context, String keyword, NewsEntity news);

	/**
	 * Summarizes a detail visit with seconds, view_depth and sliding_cnt, apart from the separate
	 * onNewsDetailIn and onNewsDetailOut events.
	 */
	public void onNewsDetail(Context context, NewsEntity news, long seconds, float view_depth, int sliding_cnt);

	public void onNewsDetailIn(Context context, NewsEntity news);

	public void onNewsDetailOut(Context context, NewsEntity news);

	/**
	 * 分享文章
	 *
	 * @param shareType
	 *            分享类型，1为微信好友，2为微信朋友圈，3为qq，4为微信，5为新浪,
	 */
	public void onShareNews(Context context, NewsDetailEntity news, int shareType);

	/**
	 * 评论文章
	 *
	 * @param operate_id
	 *            操作Id
	 * @param refer_id
	 *            操作引用Id
	 * @param refer_user
	 *            引用评论人, 0表示没有引用
	 * @param operate_type
	 *            评论方式 1: 发布评论，2，引用评论 ，3: 赞评论
	 */
	public void onCommentNews(Context context, NewsEntity news, long operate_id, long refer_id, long refer_user, int operate_type, String commentConent);

	/**
	 * 收藏文章
	 *
	 * @param operate_type
	 *            1为收藏，2为取消收藏
	 */
	public void onFavoriteNews(Context context, NewsEntity news, int operate_type);

	/**
	 * 提问记者
	 *
	 */
	public void onUserAsk(Context context, NewsEntity news, long questionId);

	/**
	 * 记者回答
	 *
	 */
	public void onJournalistAnswer(Context context, NewsEntity news, long questionId);

    /**
     * 订阅专题
     *
     * @param type
     *            0为取消订阅，1为订阅
     *
     */
    public void onChannelSubcribe(Context context, NavChildEntity navChildEntity, int type);

    /**
     * 订阅栏目
     *
     * @param type
     *            0为取消订阅，1为订阅
     *
     */
    public void onColumnSubcribe(Context context, NavChildEntity navChildEntity, int type);

}
