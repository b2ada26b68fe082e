/*
 * Extends the base request parameters with a column id, a column type, a count and an
 * excludeRecommend value.
 */
package net.dravator.mainclient.entity.news;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

public class NewsMainRequestParameter extends BaseRequestParamters {
	private String columnid;
	private String columntype;
	private int count;
	private int excludeRecommend;
	public NewsMainRequestParameter(String _actionUrl) {
		super(_actionUrl);
	}
	
	/**
	 * Joins columnid, columntype and excludeRecommend in front of the base string with no
	 * separator, and leaves count out. For example, columnid "12", columntype null and
	 * excludeRecommend 1 produce "12null1" followed by the base part.
	 */
	@Override
	public String getParamStr() {
		return  columnid+ columntype+ excludeRecommend+ super.getParamStr();
	}
	
	
	

	public String getColumnid() {
		return columnid;
	}

	public void setColumnid(String columnid) {
		this.columnid = columnid;
	}

	public String getColumntype() {
		return columntype;
	}

	public void setColumntype(String columntype) {
		this.columntype = columntype;
	}
	
	

	public int getExcludeRecommend() {
		return excludeRecommend;
	}

	public void setExcludeRecommend(int excludeRecommend) {
		this.excludeRecommend = excludeRecommend;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	
	

}
