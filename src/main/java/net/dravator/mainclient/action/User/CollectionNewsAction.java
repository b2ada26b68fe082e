/*
 * Performs one of four collection operations chosen by doType. Each public entry point stores its
 * ids and a code, then calls execute, and doInbackground switches on the code. Listing, deleting
 * and adding go to the server through HttpDac, while the lookup by id reads the local
 * CollecitonDao created in the constructor. getDoType exposes the code, and the value passed to
 * update differs per case: a news list, a ResultModel or a boolean.
 */
package net.dravator.mainclient.action.User;

import android.content.Context;

import java.util.ArrayList;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.news.CollectionDelRequestParamters;
import net.dravator.mainclient.entity.news.CollectionOpraRequestParamters;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.entity.user.CollectionNewsModel;
import net.dravator.mainclient.web.dac.HttpDac;
import net.dravator.mainclient.web.sqldao.CollecitonDao;

/**
 * 我的收藏
 */
public class CollectionNewsAction extends BaseAction {
	/**
	 * Starts at 0, which matches no case, so doInbackground does nothing until an entry point sets
	 * a code.
	 */
	private int doType = 0;
	public static final int FINDALL_CODE = 1;
	public static final int DEL_CODE = 2;
	public static final int INSERT_CODE = 3;
	public static final int FIND_ID_CODE = 4;

	private String newsId;

	private String newsType;
	private CollectionNewsModel collectionNewsEntity;
	private boolean result = false;
	private CollecitonDao collecitonDao;

	public CollectionNewsAction(Context context) {
		super(context);
		collecitonDao = new CollecitonDao(context);
	}

	public void findByAllNews() {
		doType = FINDALL_CODE;
		execute(true);
	}

	public void del(String newsId, String newsType) {
		this.newsId = newsId;
		this.newsType = newsType;
		doType = DEL_CODE;
		execute(true);
	}

	public void save(String id) {
		newsId = id;
		doType = INSERT_CODE;
		execute(true);
	}

	public void findById(String newsId, String newsType) {
		this.newsId = newsId;
		this.newsType = newsType;
		doType = FIND_ID_CODE;
		execute(true);
	}

	@Override
	public void doInbackground() {
		switch (doType) {
		case FINDALL_CODE:
			BaseRequestParamters params = new BaseRequestParamters("user/userCollection");
			// Paging is on and the page number comes from getCurrentPage, so each listing request
			// fetches a single page.
			params.setPage(true);
			params.setPn(getCurrentPage());
			ResultModelList<NewsEntity> mainEntity = HttpDac.requestDatalist(params, NewsEntity.class);

			// If HttpDac returns null, update is not called for this case at all, unlike the other
			// branches.
			if (mainEntity != null) {
				update(mainEntity.getData());
			}
			break;
		case DEL_CODE:
			CollectionDelRequestParamters delRequestParamters = new CollectionDelRequestParamters("user/upUserCollection");
			ArrayList<String> delIds = new ArrayList<String>();
			// The delete request carries a list of ids; here it holds exactly the one newsId.
			delIds.add(newsId);
			delRequestParamters.setIdList(delIds);
			ResultModel<Object> resultModel = HttpDac.requestData(
					delRequestParamters, Object.class);
			update(resultModel);
			break;
		case INSERT_CODE:
			CollectionOpraRequestParamters opraRequestParamters = new CollectionOpraRequestParamters("user/collectionnews");
			opraRequestParamters.setNewsid(newsId);
			opraRequestParamters.setOperateType("0");
			ResultModel<Object> opModel = HttpDac.requestData(opraRequestParamters, Object.class);
			update(opModel);
		break;
		case FIND_ID_CODE:
			result = collecitonDao.findById(newsId, newsType);
			update(result);
			break;
		default:
			break;
		}
	}

	public int getDoType() {
		return doType;
	}
}
