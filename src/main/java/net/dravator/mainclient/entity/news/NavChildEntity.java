/*
 * Describes one channel or column for navigation and also serves as a ChannelItem whose title is
 * the column name. Besides id and name, it carries parent details, ordering and type codes,
 * images, a code used when the type is 4, and area flags matching those on CityListDataEntity.
 * Being Serializable, all of its fields are plain data, and none is marked transient.
 */
package net.dravator.mainclient.entity.news;

import java.io.Serializable;

import net.dravator.mainlib.ChannelItem;

/**
 * 频道栏目子元素
 * 
 */
public class NavChildEntity implements Serializable, ChannelItem {

	/**
	 * id, name, columntype, url, hasorder, parentid and parentname start empty; examine starts as
	 * "0"; unselectThumb, basecode and backgroundimage start null.
	 */
	private String id = "";

	private String name = "";

	/**
	 * 1-列表 16-图库 30-专题(提供reid和docid顺序访问) 0-外链 4-电视台 5-电台 6-电视剧 7-本地 8-政务 9-微博 10-官员
	 * 11-视吧 12-书吧 13-民声 14-H5应用 15-栏目 31-专题（离散）
	 * 34/35-直播/点播 36-活动 37-投票
	 */
	private String columntype = "";

	private String url = "";

	/**
	 * The examine accessors come before the field declaration; the field's initial "0" still
	 * applies before any call.
	 */
	public String getExamine() {
		return examine;
	}

	public void setExamine(String examine) {
		this.examine = examine;
	}

	/**
	 * 0无排序 1升序排序 2降序排序
	 */
	private String hasorder = "";
	
	/**
	 * 父栏目id
	 */
	private String parentid = "";
	
	/**
	 * 父栏目名称
	 */
	private String parentname = "";
	
	/**
	 * 背景颜色
	 */
	private String examine = "0";

	/**
	 * 未选中缩略图
	 */
	private String unselectThumb;
	
	/**
	 *  type=4时基地号
	 */
	private String basecode;
	
	/**
	 * 栏目类型 (1 首页栏目, 2 探索 ,3 同城 ,4 栏目定制页 5社会化 )
	 */
	private int myType = 0;
	
	/**
	 * 栏目背景图片
	 */
	private String backgroundimage;
	
	/**
	 * 是否为当前城市
	 */
	private boolean inCurrentArea;
	
	/**
	 * 是否需要建立频道
	 */
	private boolean needToChannel;
	
	/**
	 * 区域等级
	 */
	private int areaDegree;
	
	/**
	 * 是否为推荐 1 推荐,0 非 推荐
	 */
	private int isRecommand;

	public String getParentname() {
		return parentname;
	}

	public void setParentname(String parentname) {
		this.parentname = parentname;
	}

	public String getHasorder() {
		return hasorder;
	}

	public void setHasorder(String hasorder) {
		this.hasorder = hasorder;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * getName and getTitle both read the same name field, so setName changes both results.
	 */
	public String getName() {
		return name;
	}

	/** The channel's name, as the title of its page. */
	@Override
	public String getTitle() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The code comes back as the stored string; nothing here parses it or checks it against the
	 * listed numbers.
	 */
	public String getColumntype() {
		return columntype;
	}

	public void setColumntype(String columntype) {
		this.columntype = columntype;
	}

	public String getParentid() {
		return parentid;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUnselectThumb() {
		return unselectThumb;
	}

	public void setUnselectThumb(String unselectThumb) {
		this.unselectThumb = unselectThumb;
	}

	/**
	 * Null until set, including for columns whose type is not 4.
	 */
	public String getBasecode() {
		return basecode;
	}

	public void setBasecode(String basecode) {
		this.basecode = basecode;
	}

	public int getMyType() {
		return myType;
	}

	public void setMyType(int myType) {
		this.myType = myType;
	}

	public String getBackgroundimage() {
		return backgroundimage;
	}

	public void setBackgroundimage(String backgroundimage) {
		this.backgroundimage = backgroundimage;
	}

    /**
     * The four area fields default to false or 0 and change only through their own setters.
     */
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

    public int getAreaDegree() {
        return areaDegree;
    }

    public void setAreaDegree(int areaDegree) {
        this.areaDegree = areaDegree;
    }

    public int getIsRecommand() {
        return isRecommand;
    }

    public void setIsRecommand(int isRecommand) {
        this.isRecommand = isRecommand;
    }
}
