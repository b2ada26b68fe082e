/*
 * Wraps a city list response: BaseListEntity supplies the CityListDataEntity list, and province
 * holds one extra NavChildEntity beside it.
 */
package net.dravator.mainclient.entity.local;

import net.dravator.mainclient.entity.base.BaseListEntity;
import net.dravator.mainclient.entity.news.NavChildEntity;

/**
 * 城市选择
 * 
 */
public class CityListParentEntity extends BaseListEntity<CityListDataEntity> {

	// 当前城市
	private NavChildEntity province = null;

	/**
	 * Returns null until setProvince is called.
	 */
	public NavChildEntity getProvince() {
		return province;
	}

	public void setProvince(NavChildEntity province) {
		this.province = province;
	}

}
