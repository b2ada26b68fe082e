/*
 * Requests a page of picture list items through PictureResponse. The parameter object from the
 * constructor is updated with the current page on each run, so it is shared across runs. The list
 * result goes to update.
 */
package net.dravator.mainclient.action.picture;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.picture.PictureListItemBean;
import net.dravator.mainclient.web.picture.PictureResponse;

/**
 * 请求图片列表
 *
 */
public class PictureListAction extends BaseAction {

	private BaseRequestParamters requestParamter = null;

	public PictureListAction(Context context) {
		super(context);
		response = new PictureResponse();
	}

	public PictureListAction(Context context,
			BaseRequestParamters requestParamter) {
		this(context);
		this.requestParamter = requestParamter;
	}

	@Override
	protected void doInbackground() {
		// Null parameters give update(null) without a request. Callers reach this state through
		// the one-argument constructor.
		if (requestParamter == null) {
			update(null);
			return;
		}

		// 设置分页
		requestParamter.setPn(getCurrentPage());
		ResultModelList<PictureListItemBean> result = ((PictureResponse) response)
				.requestPictureList(requestParamter);
		update(result);
	}
}
