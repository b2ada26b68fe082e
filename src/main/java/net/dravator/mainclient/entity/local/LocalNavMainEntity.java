/*
 * Column response for the local section: the base element type is NavListEntity, and data_order
 * adds a separate NavChildEntity list.
 */
package net.dravator.mainclient.entity.local;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.entity.base.BaseElementEntity;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.news.NavListEntity;

/**
 * @ClassName: LocalNavMainEntity 
 * @Description: 本地接口返回栏目实体类
 *
 */
public class LocalNavMainEntity extends BaseElementEntity<NavListEntity> {

	private List<NavChildEntity> data_order;

	public List<NavChildEntity> getData_order() {
		return data_order;
	}

	/**
	 * Accepts only an ArrayList, though the field and getter use the List type.
	 */
	public void setData_order(ArrayList<NavChildEntity> data_order) {
		this.data_order = data_order;
	}

}
