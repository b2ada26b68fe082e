/*
 * Fetches the province list from "core/provincenav" through HttpDac and passes its data to update.
 * requestData only calls execute(true), and no response object is set because the request goes
 * through HttpDac directly.
 */
package net.dravator.mainclient.action.Local;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.local.ProvinceRequestParamters;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.web.dac.HttpDac;

public class ProvinceAction extends BaseAction {

	public ProvinceAction(Context context) {
		super(context);
	}
	public void requestData(){
		execute(true);
	}
	@Override
	protected void doInbackground() {
		ProvinceRequestParamters parameters=new ProvinceRequestParamters("core/provincenav");
		ResultModelList<NavChildEntity> resultModel = HttpDac.requestDatalist(parameters,NavChildEntity.class);
		// update receives whatever getData returns, whatever the result state is.
		update(resultModel.getData());
	}
	
}
