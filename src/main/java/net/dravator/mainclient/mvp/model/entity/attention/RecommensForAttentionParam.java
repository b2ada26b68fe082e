/*
 * Paging request for recommendations, adding to BasePageCommonParam a count, a recommendation
 * type, a column id and type, and a playing document id, each zero until set.
 */
package net.dravator.mainclient.mvp.model.entity.attention;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BasePageCommonParam;

public class RecommensForAttentionParam extends BasePageCommonParam {

	/**
	 * Values meant for the type field; nothing here checks that type is one of them.
	 */
	public static int RECOMMENT_TYPE_DOC = 1;
	public static int RECOMMENT_TYPE_SHORT_VIDEO = 2;
	public static int RECOMMENT_TYPE_SHORT_CUSTOM_VIDEO = 3;
	public static int RECOMMENT_TYPE_VIDEO_COLUMN = 4;
	
	private int num;
	
	private int type;
	
	private int columnId;
	
	private int columnType;

	private long playDocId;
	
	/**
	 * Only the context is passed on, so callers must set the fields they need, since the rest stay
	 * zero.
	 */
	public RecommensForAttentionParam(Context context) {
		super(context);
	}

	public int getColumnId() {
		return columnId;
	}

	public int getColumnType() {
		return columnType;
	}

	public int getNum() {
		return num;
	}

	public long getPlayDocId() {
		return playDocId;
	}

	public int getType() {
		return type;
	}

	public void setColumnId(int columnId) {
		this.columnId = columnId;
	}

	public void setColumnType(int columnType) {
		this.columnType = columnType;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setPlayDocId(long playDocId) {
		this.playDocId = playDocId;
	}

	public void setType(int type) {
		this.type = type;
	}
}
