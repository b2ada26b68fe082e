/*
 * Describes one lattice column entry as a plain bean: its own id, name and type, its parent
 * column's id, name and type, a URL and an unselected thumbnail.
 */
package net.dravator.mainclient.entity.news;

/**
 * 栏格栏目
 * 
 */
public class LatticeChildListEntity {

	/**
	 * All string fields start empty except hasorder, which is null until set.
	 */
	private String id = "";

	private String name = "";

	private String columntype = "";

	/**
	 * Every value here is a string. sortflag is one too, while CityListDataEntity keeps sortFlag
	 * as an int, so comparing orders needs parsing.
	 */
	private String examine = "";
	
	/**
	 * 0降序  1升序 2降序
	 */
	private String hasorder;

	/**
	 *栏目在热点中的排序
	 */
	private String sortflag= "";
	
	/**
	 * 父栏目id
	 */
	private String parentid = "";
	
	/**
	 * 父栏目名称
	 */
	private String parentname = "";
	
	/**
	 * 父栏目栏目类型
	 */
	private String parcoltype = "";
	
	/**
	 * url地址
	 */
	private String url = "";

	/**
	 * 未选中缩略图
	 */
	private String unselectThumb = "";

	public String getUnselectThumb() {
		return unselectThumb;
	}

	public void setUnselectThumb(String unselectThumb) {
		this.unselectThumb = unselectThumb;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getColumntype() {
		return columntype;
	}

	public void setColumntype(String columntype) {
		this.columntype = columntype;
	}

	public String getExamine() {
		return examine;
	}

	public void setExamine(String examine) {
		this.examine = examine;
	}

	public String getSortflag() {
		return sortflag;
	}

	public void setSortflag(String sortflag) {
		this.sortflag = sortflag;
	}

	public String getParentid() {
		return parentid;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

	public String getParentname() {
		return parentname;
	}

	public void setParentname(String parentname) {
		this.parentname = parentname;
	}

	public String getParcoltype() {
		return parcoltype;
	}

	public void setParcoltype(String parcoltype) {
		this.parcoltype = parcoltype;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Can return null when never set, unlike the other getters, which return an empty string by
	 * default.
	 */
	public String getHasorder() {
		return hasorder;
	}

	public void setHasorder(String hasorder) {
		this.hasorder = hasorder;
	}


}
