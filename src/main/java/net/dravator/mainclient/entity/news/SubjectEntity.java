/*
 * Holds one subject: its descriptive strings, two separate NewsEntity lists, and paging and
 * comment values, all filled and read through setters and getters. groupedCategoryId starts as "0"
 * and hasmore as 0, so both read as those values until set, while the other references start null.
 * The class is not Serializable and does not extend BaseListEntity, so it keeps its own hasmore
 * value.
 */
package net.dravator.mainclient.entity.news;

import java.util.ArrayList;

public class SubjectEntity {

    private String id;
    private String name;
    private String memo;
    private String unselectThumb;
    private String addtime;
    private String shareurl;
    private String subcolumn_shareurl;
    private String backgroundImage;
    /**
     * Has a non-null default, so getGroupedCategoryId returns "0" for a subject that never had it
     * set.
     */
    private String groupedCategoryId = "0";
    /**
     * data_news and data_scroll are independent lists. Their getters return them as stored, so
     * edits by a caller affect this subject.
     */
    private ArrayList<NewsEntity> data_news;
    private ArrayList<NewsEntity> data_scroll;
    /**
     * Declared protected rather than private, so subclasses and classes in this package can change
     * it without calling setHasmore.
     */
    protected int hasmore = 0;
    private String commentCount;

    /**
     * commentStatus is an int starting at 0 and commentCount is text. Neither is derived from the
     * other.
     */
    private int commentStatus;


    public ArrayList<NewsEntity> getData_scroll() {
        return data_scroll;
    }

    public void setData_scroll(ArrayList<NewsEntity> data_scroll) {
        this.data_scroll = data_scroll;
    }

    public ArrayList<NewsEntity> getData_news() {
        return data_news;
    }

    public void setData_news(ArrayList<NewsEntity> data_news) {
        this.data_news = data_news;
    }

    public int getHasmore() {
        return hasmore;
    }

    public void setHasmore(int hasmore) {
        this.hasmore = hasmore;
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

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getUnselectThumb() {
        return unselectThumb;
    }

    public void setUnselectThumb(String unselectThumb) {
        this.unselectThumb = unselectThumb;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

	public String getShareurl() {
		return shareurl;
	}

	public void setShareurl(String shareurl) {
		this.shareurl = shareurl;
	}

	public String getSubcolumn_shareurl() {
		return subcolumn_shareurl;
	}

	public void setSubcolumn_shareurl(String subcolumn_shareurl) {
		this.subcolumn_shareurl = subcolumn_shareurl;
	}

	
	public String getBackgroundImage() {
		return backgroundImage;
	}

	public void setBackgroundImage(String backgroundImage) {
		this.backgroundImage = backgroundImage;
	}

	public String getGroupedCategoryId() {
		return groupedCategoryId;
	}

	public void setGroupedCategoryId(String groupedCategoryId) {
		this.groupedCategoryId = groupedCategoryId;
	}

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

	public int getCommentStatus() {
		return commentStatus;
	}

	public void setCommentStatus(int commentStatus) {
		this.commentStatus = commentStatus;
	}


}
