/*
 * Fetches the cities under a province. load saves the province id and calls execute(true).
 * doInbackground sends the id as the parent id to "core/citynav" through HttpDac and hands update
 * either the city list or null.
 */
package net.dravator.mainclient.action.Local;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.local.CityListDataEntity;
import net.dravator.mainclient.entity.local.CityRequestParameters;
import net.dravator.mainclient.web.Local.LocalNewsResponse;
import net.dravator.mainclient.web.dac.HttpDac;

public class ChooseCityAction extends BaseAction {

	private String provinceid = "";

	public ChooseCityAction(Context context) {
		super(context);
		response = new LocalNewsResponse();
	}

	public void load(String provinceid) {
		// Must be stored before execute, since the request reads this field rather than an
		// argument.
		this.provinceid = provinceid;
		execute(true);
	}

	@Override
	public void doInbackground() {
		CityRequestParameters param = new CityRequestParameters(
				"core/citynav");
		param.setParentId(provinceid);
		ResultModelList<CityListDataEntity> listParentEntity = HttpDac
				.requestDatalist(param, CityListDataEntity.class);
		// Only state 0 counts as success; any other state gives update null instead of the data.
		if (listParentEntity.getState() == 0) {
			update(listParentEntity.getData());
		} else {
			update(null);
		}
	}
}
