/*
 * Runs one of three comment requests as the background step of BaseAction, and the doType field
 * picks which one. The requests fetch a news item's comment list for the current page, submit a
 * news comment, or submit an XC comment. Both submit methods store their arguments, set doType and
 * call execute(true) themselves. setDoCommentListType only stores its arguments and the type, so
 * the caller still has to start the run. Each result goes to update.
 */
package com.cyraren.action;

import android.content.Context;

import com.cyraren.data.HttpRequestHelper;
import com.cyraren.entity.CommentEntity;
import com.cyraren.entity.StatusEntity;

import java.util.List;

public class CommentAction extends BaseAction {

	public static final int DO_COMMENT_LIST = 1;
	public static final int DO_SUBMIT_COMMENT = 2;
	public static final int DO_SUBMIT_XC_COMMENT = 3;

	/**
	 * Zero matches no branch in doInbackground, so a run before any setter does nothing.
	 */
	private int doType = 0;

	private String content = "";
	private String newsId = "";
	private String attribute = "";
	private String address = "";

	public void setDoCommentListType(String newsId, String attribute) {
		this.newsId = newsId;
		this.attribute = attribute;
		doType = DO_COMMENT_LIST;
	}

	public CommentAction(Context context) {
		super(context);
	}

	public void submitXCComment(String content, String newsId, String address) {
		this.newsId = newsId;
		this.content = content;
		this.address = address;
		doType = DO_SUBMIT_XC_COMMENT;
		execute(true);
	}

	public void submitComment(String content, String newsId, String attribute) {
		doType = DO_SUBMIT_COMMENT;

		this.content = content;
		this.newsId = newsId;
		this.attribute = attribute;
		execute(true);
	}

	@Override
	public void doInbackground() {
		if (doType == DO_COMMENT_LIST) {
			List<CommentEntity> comments = HttpRequestHelper.getNewsCommentList(
					getCurrentPage(), newsId, attribute);
			update(comments);
		} else if (doType == DO_SUBMIT_COMMENT) {
			StatusEntity result = HttpRequestHelper.submitNewsComment(content,
					newsId, attribute);
			update(result);
		} else if (doType == DO_SUBMIT_XC_COMMENT) {
			StatusEntity result = HttpRequestHelper.submitXCComment(content,
					newsId, address);
			update(result);
		}

	}

	/**
	 * Reports which request was last chosen, since update receives either a comment list or a
	 * StatusEntity.
	 */
	public int getDoType() {
		return doType;
	}

}
