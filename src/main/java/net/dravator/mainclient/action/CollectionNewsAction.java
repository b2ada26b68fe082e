/*
 * Runs one collected-news database operation through CollecitonDao. Each public method sets the
 * fields it needs plus doType, then calls execute(true). doInbackground switches on doType and
 * passes either a list or a boolean to update. The fields are shared state, so each method has to
 * finish setting them before execute. getDoType reports the last operation chosen.
 */
package net.dravator.mainclient.action;

import android.content.Context;

import java.util.List;

import net.dravator.mainclient.db.impl.CollecitonDao;
import net.dravator.mainclient.entity.CollectionNewsModel;

public class CollectionNewsAction extends com.cyraren.action.BaseAction {

	public static final int FINDALL_CODE = 1;// 获取所有收藏新闻
	public static final int DEL_CODE = 2;// 删除收藏新闻
	public static final int INSERT_CODE = 3;// 新增收藏新闻
	public static final int FIND_ID_CODE = 4;// 查询一条数据

	/**
	 * Starts at 0, which matches no case, so doInbackground passes nothing to update until a
	 * public method sets doType.
	 */
	private int doType = 0;
	private String newsId;
	private String newsType;
	/**
	 * This one field holds the result of the delete, insert and find-by-id operations, whichever
	 * ran last.
	 */
	private boolean result = false;
	private CollecitonDao collecitonDao;
	private CollectionNewsModel collectionNewsEntity;

	public CollectionNewsAction(Context context) {
		super(context);
		collecitonDao = new CollecitonDao(context);
	}

	public void findByAllNews() {
		this.doType = FINDALL_CODE;
		execute(true);
	}

	public void del(String id, String type) {
		this.newsId = id;
		this.newsType = type;
		this.doType = DEL_CODE;
		execute(true);
	}

	public void save(CollectionNewsModel collectionNewsEntity) {
		this.collectionNewsEntity = collectionNewsEntity;
		this.doType = INSERT_CODE;// 新增收藏新闻
		execute(true);
	}

	public void findById(String id, String type) {
		this.newsId = id;
		this.newsType = type;
		this.doType = FIND_ID_CODE;
		execute(true);
	}

	@Override
	public void doInbackground() {
		switch (doType) {
		case FINDALL_CODE:
			List<CollectionNewsModel> arrayList = collecitonDao.findAll();
			update(arrayList);
			break;
		case DEL_CODE:
			result = collecitonDao.del(newsId, newsType);
			update(result);
			break;
		case INSERT_CODE:
			result = collecitonDao.save(collectionNewsEntity);
			update(result);
			break;
		case FIND_ID_CODE:
			result = collecitonDao.findById(newsId, newsType);
			update(result);
			break;
		}
	}

	public int getDoType() {
		return doType;
	}

}
