/*
 * Maps a column entry to the ColumnModel table through the com.ab ORM annotations, keeping its
 * module type, linked id, title and full name as strings.
 */
package net.dravator.mainclient.entity.user;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Table;

@Table(name = "ColumnModel")
public class ColumnModel {

	/**
	 * 数据类型 0:新闻列表 1:H5静态数据 2:H5静态列表 3:链接地址
	 */
	@Column(name = "SHOW_MODULE_TYPE")
	private String SHOW_MODULE_TYPE;

	/**
	 * caID || ar_id
	 */
	@Column(name = "SHOW_LINKED_ID")
	private String SHOW_LINKED_ID;

	/**
	 * 中文名称
	 */
	@Column(name = "LINKED_TITLE")
	private String LINKED_TITLE;

	/**
	 * 隶属关系
	 */
	@Column(name = "HTTPFULLNAME")
	private String HTTPFULLNAME;

	public String getSHOW_LINKED_ID() {
		return SHOW_LINKED_ID;
	}

	/**
	 * The parameter differs from the field only in letter case, so this bare assignment reaches
	 * the field without needing this.
	 */
	public void setSHOW_LINKED_ID(String sHOW_LINKED_ID) {
		SHOW_LINKED_ID = sHOW_LINKED_ID;
	}

	public String getLINKED_TITLE() {
		return LINKED_TITLE;
	}

	public void setLINKED_TITLE(String lINKED_TITLE) {
		LINKED_TITLE = lINKED_TITLE;
	}

	/**
	 * Returns the raw type code as a string. Mapping it to one of the four documented meanings is
	 * left to callers.
	 */
	public String getSHOW_MODULE_TYPE() {
		return SHOW_MODULE_TYPE;
	}

	public void setSHOW_MODULE_TYPE(String sHOW_MODULE_TYPE) {
		SHOW_MODULE_TYPE = sHOW_MODULE_TYPE;
	}

	public String getHTTPFULLNAME() {
		return HTTPFULLNAME;
	}

	public void setHTTPFULLNAME(String hTTPFULLNAME) {
		HTTPFULLNAME = hTTPFULLNAME;
	}
}
