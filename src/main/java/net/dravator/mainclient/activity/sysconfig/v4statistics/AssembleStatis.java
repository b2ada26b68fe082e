/*
 * Fans every ActionStatistics event out to two delegates, a Qihoo360 one and a Baidu one, so
 * callers report once to both services. init builds both delegates. Until then both fields are
 * null and every method, guarded by null checks, silently does nothing. Each call goes to the
 * qihoo delegate first and then the baidu one, and an exception from the first stops the second
 * from hearing the event. Arguments are passed through unchanged, with no conversion of codes.
 */
package net.dravator.mainclient.activity.sysconfig.v4statistics;

import android.content.Context;
import android.support.v4.app.Fragment;

import net.dravator.mainclient.activity.sysconfig.v4statistics.baidu.BaiduStatisticsDelegator;
import net.dravator.mainclient.activity.sysconfig.v4statistics.qihoo360.Qihoo360StatisticsDelegator;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.news.NewsDetailEntity;
import net.dravator.mainclient.entity.news.NewsEntity;

public class AssembleStatis implements ActionStatistics {

	/**
	 * Both stay null until init; they are typed as the interface, so either could be replaced by
	 * another ActionStatistics.
	 */
	private ActionStatistics qihooStatis;
	private ActionStatistics baiduStatis;

	@Override
	public void init(Context context, BaseLBS location) {
		// Each call to init creates fresh delegates and replaces earlier ones. The qihoo delegate
		// is set up first; if its init throws, baiduStatis keeps its previous value, which is null
		// on a first call.
		qihooStatis = new Qihoo360StatisticsDelegator();
		qihooStatis.init(context, location);

		baiduStatis = new BaiduStatisticsDelegator();
		baiduStatis.init(context, location);
	}

	@Override
	public void updateLBS(BaseLBS lbs) {
		// Location updates go only to the qihoo delegate; within this class the baidu delegate is
		// given a location only in init.
		if (qihooStatis != null) {
			qihooStatis.updateLBS(lbs);
		}
	}

	@Override
	public void onAppStart() {
		// Each delegate is guarded on its own, so one still receives the event when the other is
		// null.
		if (qihooStatis != null) {
			qihooStatis.onAppStart();
		}
		if (baiduStatis != null) {
			baiduStatis.onAppStart();
		}
	}

	@Override
	public void onAppTerminate(long duration) {
		// duration passes through untouched; its unit is whatever the delegates expect.
		if (qihooStatis != null) {
			qihooStatis.onAppTerminate(duration);
		}
		if (baiduStatis != null) {
			baiduStatis.onAppTerminate(duration);
		}
	}

	@Override
	public void onPageStart(Context context, String activityName) {
		// onPageStart and onPageEnd keep no state here; any pairing of a start with its end
		// happens inside the delegates.
		if (qihooStatis != null) {
			qihooStatis.onPageStart(context, activityName);
		}
		if (baiduStatis != null) {
			baiduStatis.onPageStart(context, activityName);
		}
	}

	@Override
	public void onPageEnd(Context context, String activityName) {
		if (qihooStatis != null) {
			qihooStatis.onPageEnd(context, activityName);
		}
		if (baiduStatis != null) {
			baiduStatis.onPageEnd(context, activityName);
		}
	}

	@Override
	public void onPagePause(Context context) {
		// The Context and Fragment overloads of pause and resume forward to the matching overload,
		// so the delegate sees which kind of page reported.
		if (qihooStatis != null) {
			qihooStatis.onPagePause(context);
		}
		if (baiduStatis != null) {
			baiduStatis.onPagePause(context);
		}
	}

	@Override
	public void onPagePause(Fragment fragment) {
		if (qihooStatis != null) {
			qihooStatis.onPagePause(fragment);
		}
		if (baiduStatis != null) {
			baiduStatis.onPagePause(fragment);
		}
	}

	@Override
	public void onPageResume(Context context) {
		if (qihooStatis != null) {
			qihooStatis.onPageResume(context);
		}
		if (baiduStatis != null) {
			baiduStatis.onPageResume(context);
		}
	}

	@Override
	public void onPageResume(Fragment fragment) {
		if (qihooStatis != null) {
			qihooStatis.onPageResume(fragment);
		}
		if (baiduStatis != null) {
			baiduStatis.onPageResume(fragment);
		}
	}

	/**文章刷新
	 * @param context
	 * @param src 刷新的来源，1=表示列表刷新，2=表示专题详情页自动刷新，3=表示专题详情页下拉刷新
	 */
	@Override
	public void onChannelRefresh(Context context, String src) {
		// src stays a String code here, as in the interface, and is not parsed.
		if (qihooStatis != null) {
			qihooStatis.onChannelRefresh(context, src);
		}
		if (baiduStatis != null) {
            baiduStatis.onChannelRefresh(context, src);
		}
	}

	@Override
	public void onNewsClick(Context context, NewsEntity news) {
		// news is not null-checked; a null entity reaches both delegates as is.
		if (qihooStatis != null) {
			qihooStatis.onNewsClick(context, news);
		}
		if (baiduStatis != null) {
			baiduStatis.onNewsClick(context, news);
		}
	}

	@Override
	public void onNewsViewed(Context context, NewsEntity news) {
		if (qihooStatis != null) {
			qihooStatis.onNewsViewed(context, news);
		}
		if (baiduStatis != null) {
			baiduStatis.onNewsViewed(context, news);
		}
	}

	/**
	 * @param context
	 * @param news
	 * @param dislike 用户反馈，1为取消，2为屏蔽记者，3为屏蔽栏目
	 * @param src 用户反馈
	 */
	@Override
	public void onNewsDislike(Context context, NewsEntity news, String dislike, String src) {
		// The dislike string fills the slot the interface calls cancel; Java matches arguments by
		// position, so values arrive in the same place.
		if (qihooStatis != null) {
			qihooStatis.onNewsDislike(context, news, dislike, src);
		}
		if (baiduStatis != null) {
            baiduStatis.onNewsDislike(context, news, dislike, src);
		}
	}

	@Override
	public void search(Context context, String keyword) {
		if (qihooStatis != null) {
			qihooStatis.search(context, keyword);
		}
		if (baiduStatis != null) {
			baiduStatis.search(context, keyword);
		}
	}

	@Override
	public void searchClick(Context context, String keyword, NewsEntity news) {
		// keyword and news are forwarded together, unlike search, which sends the keyword alone.
		if (qihooStatis != null) {
			qihooStatis.searchClick(context, keyword, news);
		}
		if (baiduStatis != null) {
			baiduStatis.searchClick(context, keyword, news);
		}
	}

	@Override
	public void onNewsDetail(Context context, NewsEntity news, long seconds, float view_depth, int sliding_cnt) {
		// All three measurement values pass through in their declared types: long seconds, float
		// view_depth and int sliding_cnt.
		if (qihooStatis != null) {
			qihooStatis.onNewsDetail(context, news, seconds, view_depth, sliding_cnt);
		}
		if (baiduStatis != null) {
			baiduStatis.onNewsDetail(context, news, seconds, view_depth, sliding_cnt);
		}
	}

	@Override
	public void onNewsDetailIn(Context context, NewsEntity news) {
		// Detail-in and detail-out are separate calls; this class neither times them nor calls
		// onNewsDetail itself.
		if (qihooStatis != null) {
			qihooStatis.onNewsDetailIn(context, news);
		}
		if (baiduStatis != null) {
			baiduStatis.onNewsDetailIn(context, news);
		}
	}

	@Override
	public void onNewsDetailOut(Context context, NewsEntity news) {
		if (qihooStatis != null) {
			qihooStatis.onNewsDetailOut(context, news);
		}
		if (baiduStatis != null) {
			baiduStatis.onNewsDetailOut(context, news);
		}
	}

	/**
	 * 分享文章
	 *
	 * @param shareType
	 *            分享类型，1为微信好友，2为微信朋友圈，3为qq，4为微信，5为新浪,
	 */
	@Override
	public void onShareNews(Context context, NewsDetailEntity news, int shareType) {
		// Takes a NewsDetailEntity rather than the NewsEntity used by the other news events.
		if (qihooStatis != null) {
			qihooStatis.onShareNews(context, news, shareType);
		}
		if (baiduStatis != null) {
			baiduStatis.onShareNews(context, news, shareType);
		}
	}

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
	@Override
	public void onCommentNews(Context context, NewsEntity news, long operate_id, long refer_id, long refer_user, int operate_type, String commentConent) {
		// All seven comment arguments go through in the same order, and a refer_user of 0 is
		// passed on like any other value.
		if (qihooStatis != null) {
			qihooStatis.onCommentNews(context, news, operate_id, refer_id, refer_user, operate_type, commentConent);
		}
		if (baiduStatis != null) {
			baiduStatis.onCommentNews(context, news, operate_id, refer_id, refer_user, operate_type, commentConent);
		}
	}

	/**
	 * 收藏文章
	 *
	 * @param operate_type
	 *            1为收藏，2为取消收藏
	 */
	@Override
	public void onFavoriteNews(Context context, NewsEntity news, int operate_type) {
		// operate_type is not checked against 1 or 2 before forwarding.
		if (qihooStatis != null) {
			qihooStatis.onFavoriteNews(context, news, operate_type);
		}
		if (baiduStatis != null) {
			baiduStatis.onFavoriteNews(context, news, operate_type);
		}
	}

	@Override
	public void onUserAsk(Context context, NewsEntity news, long questionId) {
		// questionId is forwarded as given, both for asking and for answering.
		if (qihooStatis != null) {
			qihooStatis.onUserAsk(context, news, questionId);
		}
		if (baiduStatis != null) {
			baiduStatis.onUserAsk(context, news, questionId);
		}
	}

	@Override
	public void onJournalistAnswer(Context context, NewsEntity news, long questionId) {
		if (qihooStatis != null) {
			qihooStatis.onJournalistAnswer(context, news, questionId);
		}
		if (baiduStatis != null) {
			baiduStatis.onJournalistAnswer(context, news, questionId);
		}
	}

    @Override
    public void onChannelSubcribe(Context context, NavChildEntity navChildEntity, int type) {
        // Channel and column subscriptions take the same NavChildEntity and type arguments and
        // differ only in which delegate method is called.
        if (qihooStatis != null) {
            qihooStatis.onChannelSubcribe(context, navChildEntity, type);
        }
        if (baiduStatis != null) {
            baiduStatis.onChannelSubcribe(context, navChildEntity, type);
        }
    }

    @Override
    public void onColumnSubcribe(Context context, NavChildEntity navChildEntity, int type) {
        if (qihooStatis != null) {
            qihooStatis.onColumnSubcribe(context, navChildEntity, type);
        }
        if (baiduStatis != null) {
            baiduStatis.onColumnSubcribe(context, navChildEntity, type);
        }
    }

}
