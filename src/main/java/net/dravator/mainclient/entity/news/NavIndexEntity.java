/*
 * Groups the navigation column lists returned together, namely ordered, main and province columns
 * as NavChildEntity lists, plus a column version string.
 */
package net.dravator.mainclient.entity.news;

import java.util.ArrayList;

public class NavIndexEntity {
	/**
	 * Starts empty and is stored as given, with no parsing of its format.
	 */
	private String version_columns = "";
	/**
	 * All three lists are null until their setters run, so the getters can return null rather than
	 * an empty list.
	 */
	private ArrayList<NavChildEntity> order_data = null;
	private ArrayList<NavChildEntity> data = null;
	private ArrayList<NavChildEntity> data_province = null;

	public String getVersion_columns() {
		return version_columns;
	}

	public void setVersion_columns(String version_columns) {
		this.version_columns = version_columns;
	}

	public ArrayList<NavChildEntity> getOrder_data() {
		return order_data;
	}

	public void setOrder_data(ArrayList<NavChildEntity> order_data) {
		this.order_data = order_data;
	}

	public ArrayList<NavChildEntity> getData() {
		return data;
	}

	public void setData(ArrayList<NavChildEntity> data) {
		this.data = data;
	}

	public ArrayList<NavChildEntity> getData_province() {
		return data_province;
	}

	public void setData_province(ArrayList<NavChildEntity> data_province) {
		this.data_province = data_province;
	}
}
