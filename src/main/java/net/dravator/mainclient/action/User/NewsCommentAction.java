/*
 * Loads and submits news comments over one InterActResponse. getCommentList and submitComment
 * store their arguments in fields and set doType before calling execute. doInbackground reads
 * doType to call getCommentModeList or submitComment and passes the result to update.
 */
package net.dravator.mainclient.action.User;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.BaseElementEntity;
import net.dravator.mainclient.entity.base.BaseListEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.entity.user.CommentModel;
import net.dravator.mainclient.web.User.InterActResponse;

/**
 * 新闻评论相关
 */
public class NewsCommentAction extends BaseAction {
	private String newsId;

	private String content;
	private int commtype = 0;
	private String groupId;

	private String url;

	public static final int TYPE_NEWS = 0;
	public static final int TYPE_REPORT = 1;
	public static final int TYPE_XIANCHANG = 2;

	public static final int COMMTYPE_NEWS = 0;
	public static final int COMMTYPE_SUJECT = 1;

	public static final int DO_COMMENT_LIST = 1;
	public static final int DO_SUBMIT_COMMENT = 2;

	public static final int CTYPE_REFRESH = 0;
	public static final int CTYPE_LOADMORE = 1;
	private int doctype = 0;
	// 0下拉刷新，1表示加载更多
	private int loadType = 0;
	// 最后一条评论的id
	private String lastcomid;

	// 动作类型
	private int doType = 0;

	public NewsCommentAction(Context context) {
		super(context);
		response = new InterActResponse();
	}

	// 提交评论
	public void submitComment(String newsId, String content, int commtype, String url, String groupId, int doctype) {
		this.newsId = newsId;
		this.content = content;
		this.commtype = commtype;
		this.url = url;
		this.groupId = groupId;
		this.doctype = doctype;
		doType = DO_SUBMIT_COMMENT;
		execute(true);
	}

	// 获取评论
	public void getCommentList(String newsId, boolean isrefresh, int type, String lastcomid) {
		this.newsId = newsId;
		this.doctype = type;
		this.lastcomid = lastcomid;
		if (isrefresh) {
			loadType = CTYPE_REFRESH;
		} else {
			loadType = CTYPE_LOADMORE;
		}
		doType = DO_COMMENT_LIST;
		// Refresh passes true to execute and load-more passes false, matching loadType 0 and 1.
		execute(isrefresh);
	}

	@Override
	public void doInbackground() {
		// Any exception from either request is caught and dropped, in which case update is not
		// called.
		try {
			if (doType == DO_COMMENT_LIST) {
				// Numbers are sent as strings. A null lastcomid becomes the text "null" through
				// concatenation, so a refresh with no last id sends "null".
				BaseListEntity<CommentModel> commList =((InterActResponse) response).getCommentModeList(newsId, "" + doctype, ""+loadType, ""+lastcomid);
				update(commList);
			} else if (doType == DO_SUBMIT_COMMENT) {
				// 提交评论
				BaseElementEntity<ReportCommentEntity> statusModel = ((InterActResponse) response).submitComment(newsId, content, commtype, doctype);

				update(statusModel);
			}
		} catch (Exception e) {
		}
	}

	public int getDoType() {
		return doType;
	}

}
