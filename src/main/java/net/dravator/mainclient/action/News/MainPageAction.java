/*
 * Fetches the column navigation from "core/nav", stores it locally and publishes the booked
 * channels. load builds the request parameters and calls execute(true). doInbackground runs
 * reqeustNav, which saves the ordered channels through ShareFileDao and the whole navigation
 * entity through SharedPreferencesDao, both as Gson JSON. It then passes the ordered list to
 * update.
 */
package net.dravator.mainclient.action.News;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.news.NavIndexEntity;
import net.dravator.mainclient.util.file.SharedPreferencesDao;
import net.dravator.mainclient.web.News.NewsChannelResponse;
import net.dravator.mainlib.files.ShareFileDao;

/**
 * Nav信息获取
 * 
 */
public class MainPageAction extends BaseAction {

	private BaseRequestParamters paramsters;
	private Context context = null;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public MainPageAction(Context context) {
		super(context);
		this.context = context;
		response = new NewsChannelResponse();
	}

	public void load(boolean _isCheckVersion) {
		// reqeustNav reads paramsters, which is only created here, so load has to run before the
		// background step.
		paramsters = new BaseRequestParamters("core/nav");
		execute(true);
	}

	@Override
	protected void doInbackground() {
		// Any exception, such as null result data, is caught and printed; when it happens before
		// update, nothing is published for this run.
		try {
			reqeustNav();
		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}

	/**
	 * 栏目请求处理逻辑
	 */
	private void reqeustNav() {
		ResultModel<NavIndexEntity> resultModel = ((NewsChannelResponse) response)
				.getNavEntity(paramsters);
		NavIndexEntity entity = resultModel.getData();//获取返回数据
		// The same list is both saved as JSON and passed to update, so the stored booked channels
		// match what listeners receive.
		ArrayList<Object> arrayList = new ArrayList<Object>();
		arrayList.addAll(entity.getOrder_data());//获取已预定的数据
		ShareFileDao.saveBookedChannels(context, new Gson().toJson(arrayList));
		SharedPreferencesDao.saveColumns(context, new Gson().toJson(entity),false);
		update(arrayList);
	}
}
