/*
 * Requests picture detail through PictureResponse, using parameters from the two-argument
 * constructor. Before each run, the parameters' page number is set from getCurrentPage, so the
 * same object is reused with only its page changed. The result goes to update.
 */
package net.dravator.mainclient.action.picture;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.picture.PictureDetailBean;
import net.dravator.mainclient.web.picture.PictureResponse;

/**
 * 请求图片详情
 * 
 * 
 */
public class PictureDetailAction extends BaseAction {
	private BaseRequestParamters requestParamter = null;

	public PictureDetailAction(Context context) {
		super(context);
		response = new PictureResponse();
	}

	public PictureDetailAction(Context context,
			BaseRequestParamters requestParamter) {
		this(context);
		this.requestParamter = requestParamter;
	}

	@Override
	protected void doInbackground() {
		// Null parameters, as after the one-argument constructor, skip the request and pass null
		// to update.
		if (requestParamter == null) {
			update(null);
			return;
		}

		// 设置分页
		requestParamter.setPn(getCurrentPage());
		ResultModel<PictureDetailBean> result = ((PictureResponse) response)
				.requestPictureDetail(requestParamter);
		update(result);
	}


}
