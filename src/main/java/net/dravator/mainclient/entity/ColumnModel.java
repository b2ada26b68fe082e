/*
 * Maps one row of the ColumnModel table, storing each annotated string field under a column of the
 * same name. ColumnDao stores and loads instances of it.
 */
package net.dravator.mainclient.entity;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Table;

@Table(name = "ColumnModel")
public class ColumnModel {
	/**
	 * No field has an initial value, so a new instance returns null from each getter until it is
	 * set.
	 */
	@Column(name = "HTTPFULLNAME")
	private String HTTPFULLNAME;
	@Column(name = "SHOW_LINKED_ID")
	private String SHOW_LINKED_ID;// 栏目id
	@Column(name = "LINKED_TITLE")
	private String LINKED_TITLE;// 标题
	@Column(name = "SHOW_MODULE_TYPE")
	private String SHOW_MODULE_TYPE;// 消息的类型

	public String getSHOW_LINKED_ID() {
		return SHOW_LINKED_ID;
	}

	public void setSHOW_LINKED_ID(String sHOW_LINKED_ID) {
		SHOW_LINKED_ID = sHOW_LINKED_ID;
	}

	public String getLINKED_TITLE() {
		return LINKED_TITLE;
	}

	public void setLINKED_TITLE(String lINKED_TITLE) {
		LINKED_TITLE = lINKED_TITLE;
	}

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
