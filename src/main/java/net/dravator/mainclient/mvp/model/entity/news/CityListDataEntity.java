/*
 * Holds one city or column entry for a multi-type list: ids, level and type flags, a name, a URL,
 * nested NavChildEntity items and two boolean states. getItemType returns 0 for every instance, so
 * all entries report the same view type whatever their fields hold.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CityListDataEntity implements MultiItemEntity {

    /**
     * name starts as an empty string, so it reads as non-null before setName runs unless
     * setName(null) is called.
     */
    private String name = "";
    private int id;
    private int level;
    /**
     * parentid is an int here, while ChooseCityReqParamter holds its parentId as a String, so
     * passing this value there needs a conversion such as String.valueOf.
     */
    private int parentid;
    private int columntype;
    private int isRecommand;
    /**
     * items is null until setItems runs, so callers that iterate it must check for null first.
     */
    private List<NavChildEntity> items = null;
    private int sortFlag;
    private String url;
    private int areaDegree;
    private int examine;
    private int hasorder;
    private int themeType;
    /**
     * needToChannel and inCurrentArea both default to false.
     */
    private boolean needToChannel;

    private boolean inCurrentArea;


    public boolean isInCurrentArea() {
        return inCurrentArea;
    }

    public void setInCurrentArea(boolean inCurrentArea) {
        this.inCurrentArea = inCurrentArea;
    }

    public boolean isNeedToChannel() {
        return needToChannel;
    }

    public void setNeedToChannel(boolean needToChannel) {
        this.needToChannel = needToChannel;
    }

    /**
     * The result is the constant 0, so changing level, columntype or any other field does not
     * change the view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public int getAreaDegree() {
        return areaDegree;
    }

    public int getColumntype() {
        return columntype;
    }

    public int getExamine() {
        return examine;
    }

    public int getHasorder() {
        return hasorder;
    }

    public int getId() {
        return id;
    }

    public int getIsRecommand() {
        return isRecommand;
    }

    /**
     * Returns the stored list itself, so edits through it change this entry.
     */
    public List<NavChildEntity> getItems() {
        return items;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public int getParentid() {
        return parentid;
    }

    public int getSortFlag() {
        return sortFlag;
    }

    public int getThemeType() {
        return themeType;
    }

    public String getUrl() {
        return url;
    }

    public void setAreaDegree(int areaDegree) {
        this.areaDegree = areaDegree;
    }

    public void setColumntype(int columntype) {
        this.columntype = columntype;
    }

    public void setExamine(int examine) {
        this.examine = examine;
    }

    public void setHasorder(int hasorder) {
        this.hasorder = hasorder;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsRecommand(int isRecommand) {
        this.isRecommand = isRecommand;
    }

    public void setItems(List<NavChildEntity> items) {
        this.items = items;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public void setSortFlag(int sortFlag) {
        this.sortFlag = sortFlag;
    }

    public void setThemeType(int themeType) {
        this.themeType = themeType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
