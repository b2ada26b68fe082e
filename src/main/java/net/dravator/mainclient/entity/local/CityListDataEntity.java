/*
 * Holds one city or area entry for city selection as a mutable bean: plain fields with getters and
 * setters and no logic, plus an optional list of NavChildEntity children. It shares several field
 * names with NavChildEntity. Here, though, id, columntype, examine, hasorder and parentid are
 * ints, where NavChildEntity keeps them as strings, so copying between the two needs conversion.
 */
package net.dravator.mainclient.entity.local;

import java.util.List;

import net.dravator.mainclient.entity.news.NavChildEntity;

/**
 * 城市选择
 * 
 */
public class CityListDataEntity {
	/**
	 * Starts as an empty string, so getName returns non-null unless setName is given null.
	 */
	private String name = "";

	// cityID
	private int id;

	private int areaDegree;

	private int columntype;

	private int examine;

	// 是否定制
	private int hasorder;

	// 是否为当前城市
	private boolean inCurrentArea;

	// 是否为推荐 1 推荐,0 非 推荐
	private int isRecommand;

	// 区域等级
	private int level;

	/**
	 * Like the other boolean and int fields, this defaults to false or 0 when never set.
	 */
	private boolean needToChannel;

	// 父ID
	private int parentid;

	// 排序
	private int sortFlag;

	private int themeType;

	/**
	 * Unlike name, url has no initial value, so getUrl returns null until setUrl is called.
	 */
	private String url;

	/**
	 * Null until setItems is called, so callers of getItems must handle null as well as an empty
	 * list.
	 */
	private List<NavChildEntity> items = null;

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the items
	 */
	public List<NavChildEntity> getItems() {
		return items;
	}

	/**
	 * @param items
	 *            the items to set
	 */
	public void setItems(List<NavChildEntity> items) {
		// Stores the list reference as given, so later changes to the caller's list show through
		// getItems.
		this.items = items;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getAreaDegree() {
		return areaDegree;
	}

	public void setAreaDegree(int areaDegree) {
		this.areaDegree = areaDegree;
	}

	public int getColumntype() {
		return columntype;
	}

	public void setColumntype(int columntype) {
		this.columntype = columntype;
	}

	public int getExamine() {
		return examine;
	}

	public void setExamine(int examine) {
		this.examine = examine;
	}

	public int getHasorder() {
		return hasorder;
	}

	public void setHasorder(int hasorder) {
		this.hasorder = hasorder;
	}

	public boolean isInCurrentArea() {
		return inCurrentArea;
	}

	public void setInCurrentArea(boolean inCurrentArea) {
		this.inCurrentArea = inCurrentArea;
	}

	public int getIsRecommand() {
		return isRecommand;
	}

	public void setIsRecommand(int isRecommand) {
		this.isRecommand = isRecommand;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public boolean isNeedToChannel() {
		return needToChannel;
	}

	public void setNeedToChannel(boolean needToChannel) {
		this.needToChannel = needToChannel;
	}

	public int getParentid() {
		return parentid;
	}

	public void setParentid(int parentid) {
		this.parentid = parentid;
	}

	public int getSortFlag() {
		return sortFlag;
	}

	public void setSortFlag(int sortFlag) {
		this.sortFlag = sortFlag;
	}

	public int getThemeType() {
		return themeType;
	}

	public void setThemeType(int themeType) {
		this.themeType = themeType;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
