/*
 * Holds one advertisement record as plain mutable state. Each private field has a getter that
 * returns it as stored and a setter that replaces it. There is no validation, no derived value and
 * no default beyond Java's 0 for numbers and null for references.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.util.List;

public class AdEntity {

    /**
     * advName, videoUrl and relationType are typed Object, so callers must check or cast the
     * runtime type before treating them as text.
     */
    private Object advName;
    private String advUrl;
    private Object videoUrl;
    /**
     * endDate and startDate are long while the other numeric fields are int; nothing here checks
     * that the start comes before the end.
     */
    private long endDate;
    /**
     * staysecond stays 0 until setStaysecond runs, and no range is enforced.
     */
    private int staysecond;
    private int sort;
    private int advType;
    private int redirectType;
    private int newsType;
    private long startDate;
    private String advImageUrl;
    private String province;
    private Object relationType;
    private int relationDocId;
    private int id;
    /**
     * tagList is an unbounded wildcard list, so its elements can only be read as Object, and only
     * null can be added through this reference.
     */
    private List<?> tagList;
    /**
     * Nested SubQuickAdverEntity records belong to this ad; the list is null until
     * setSubAdverModelList is called.
     */
    private List<SubQuickAdverEntity> subAdverModelList;


    public String getAdvImageUrl() {
        return advImageUrl;
    }

    public Object getAdvName() {
        return advName;
    }

    public int getAdvType() {
        return advType;
    }

    public String getAdvUrl() {
        return advUrl;
    }

    public long getEndDate() {
        return endDate;
    }

    public int getId() {
        return id;
    }

    public int getNewsType() {
        return newsType;
    }

    public String getProvince() {
        return province;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public int getRelationDocId() {
        return relationDocId;
    }

    public Object getRelationType() {
        return relationType;
    }

    public int getSort() {
        return sort;
    }

    public long getStartDate() {
        return startDate;
    }

    public int getStaysecond() {
        return staysecond;
    }

    /**
     * Returns the stored list itself, so adding or removing through it changes this entity's
     * contents.
     */
    public List<SubQuickAdverEntity> getSubAdverModelList() {
        return subAdverModelList;
    }

    /**
     * Returns the stored reference, which is null if setTagList was never called.
     */
    public List<?> getTagList() {
        return tagList;
    }

    public Object getVideoUrl() {
        return videoUrl;
    }

    public void setAdvImageUrl(String advImageUrl) {
        this.advImageUrl = advImageUrl;
    }

    public void setAdvName(Object advName) {
        this.advName = advName;
    }

    public void setAdvType(int advType) {
        this.advType = advType;
    }

    public void setAdvUrl(String advUrl) {
        this.advUrl = advUrl;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setRelationDocId(int relationDocId) {
        this.relationDocId = relationDocId;
    }

    public void setRelationType(Object relationType) {
        this.relationType = relationType;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setStaysecond(int staysecond) {
        this.staysecond = staysecond;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show
     * through getSubAdverModelList.
     */
    public void setSubAdverModelList(List<SubQuickAdverEntity> subAdverModelList) {
        this.subAdverModelList = subAdverModelList;
    }

    public void setTagList(List<?> tagList) {
        this.tagList = tagList;
    }

    public void setVideoUrl(Object videoUrl) {
        this.videoUrl = videoUrl;
    }


}
