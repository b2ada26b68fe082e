/*
 * Loads a page of comments or submits a comment, chosen by doType. getCommentList stores the news
 * id and calls execute with the caller's refresh flag. submitComment also stores the content and
 * always calls execute(true).
 */
package net.dravator.mainclient.action;

import android.content.Context;

import java.util.List;

import net.dravator.mainclient.entity.CommentModel;
import net.dravator.mainclient.entity.StatusModel;
import net.dravator.mainclient.web.WebResponse;

public class NewsCommentAction extends com.cyraren.action.BaseAction {

	public static final int DO_COMMENT_LIST = 1;// 评论列表
	public static final int DO_SUBMIT_COMMENT = 2;// 提交评论


	/**
	 * Starts at 0, which matches neither branch, so nothing is passed to update until a method
	 * sets it.
	 */
	private int doType = 0;
	private String newsId;
	private String content;

	public NewsCommentAction(Context context) {
		super(context);
	}

	public void submitComment(String id, String content) {
		this.newsId = id;
		this.content = content;
		this.doType = DO_SUBMIT_COMMENT;// 提交评论
		execute(true);
	}

	public void getCommentList(String id, boolean isrefresh) {
		this.newsId = id;
		this.doType = DO_COMMENT_LIST;
		execute(isrefresh);
	}

	@Override
	public void doInbackground() {
        try {
            if (doType == NewsCommentAction.DO_COMMENT_LIST) {
                // Pages come from the base class's current page, with 20 comments per page.
                List<CommentModel> commList = WebResponse.getCommentModeList(newsId, getCurrentPage(), 20);
                update(commList);

            } else if (doType == NewsCommentAction.DO_SUBMIT_COMMENT) {
                StatusModel statusModel = WebResponse.submitComment(newsId, content);
                update(statusModel);
            }
        }catch (Exception e){}
	}

	public int getDoType() {
		return doType;
	}

}
