/*
 * Implements every ActionStatistics callback with an empty body. Page, news, search, share,
 * comment, favorite, question and subscription events all end here without effect. The same is
 * true of app start and end and of location updates. No argument is read, so null values pass
 * through without error.
 */
package net.dravator.mainclient.activity.sysconfig.v4statistics.baidu;

import android.content.Context;
import android.support.v4.app.Fragment;

import net.dravator.mainclient.activity.sysconfig.v4statistics.ActionStatistics;
import net.dravator.mainclient.activity.sysconfig.v4statistics.BaseLBS;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.news.NewsDetailEntity;
import net.dravator.mainclient.entity.news.NewsEntity;

/**
 * The Baidu statistics backend of AssembleStatis. The Baidu Mobstat SDK is not available, so this
 * is a plain stand-in: events reach it and are not sent anywhere.
 */
public class BaiduStatisticsDelegator implements ActionStatistics {

	/**
	 * Keeps no context or location, so there is nothing to release later.
	 */
	@Override
	public void init(Context context, BaseLBS location) {
	}

	/**
	 * Location fixes that arrive on each successful update are dropped.
	 */
	@Override
	public void updateLBS(BaseLBS lbs) {
	}

	@Override
	public void onAppStart() {
	}

	@Override
	public void onAppTerminate(long duration) {
	}

	@Override
	public void onPageStart(Context context, String activityName) {
	}

	@Override
	public void onPageEnd(Context context, String activityName) {
	}

	/**
	 * Both pause overloads, one for an activity context and one for a fragment, do nothing, and so
	 * does the resume pair below.
	 */
	@Override
	public void onPagePause(Context context) {
	}

	@Override
	public void onPagePause(Fragment fragment) {
	}

	@Override
	public void onPageResume(Context context) {
	}

	@Override
	public void onPageResume(Fragment fragment) {
	}

	@Override
	public void onChannelRefresh(Context context, String src) {
	}

	@Override
	public void onNewsClick(Context context, NewsEntity news) {
	}

	@Override
	public void onNewsViewed(Context context, NewsEntity news) {
	}

	@Override
	public void onNewsDislike(Context context, NewsEntity news, String cancel, String src) {
	}

	@Override
	public void search(Context context, String keyword) {
	}

	@Override
	public void searchClick(Context context, String keyword, NewsEntity news) {
	}

	/**
	 * The reading time, scroll depth and swipe count are discarded along with the news item.
	 */
	@Override
	public void onNewsDetail(Context context, NewsEntity news, long seconds, float view_depth, int sliding_cnt) {
	}

	@Override
	public void onNewsDetailIn(Context context, NewsEntity news) {
	}

	@Override
	public void onNewsDetailOut(Context context, NewsEntity news) {
	}

	@Override
	public void onShareNews(Context context, NewsDetailEntity news, int shareType) {
	}

	/**
	 * The comment ids, operation type and text are neither stored nor sent.
	 */
	@Override
	public void onCommentNews(Context context, NewsEntity news, long operate_id, long refer_id, long refer_user, int operate_type, String commentConent) {
	}

	@Override
	public void onFavoriteNews(Context context, NewsEntity news, int operate_type) {
	}

	@Override
	public void onUserAsk(Context context, NewsEntity news, long questionId) {
	}

	@Override
	public void onJournalistAnswer(Context context, NewsEntity news, long questionId) {
	}

	/**
	 * Channel and column subscription changes are discarded alike, whatever the type value.
	 */
	@Override
	public void onChannelSubcribe(Context context, NavChildEntity navChildEntity, int type) {
	}

	@Override
	public void onColumnSubcribe(Context context, NavChildEntity navChildEntity, int type) {
	}
}
