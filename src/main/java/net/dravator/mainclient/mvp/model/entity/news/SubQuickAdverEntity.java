/*
 * Advertisement record that also answers the AdInfoInterface queries by reading its own fields.
 * The interface methods turn int ids and types into strings with String.valueOf, and turn 0/1 ints
 * into booleans. Callers of the interface therefore see strings and flags, while the plain getters
 * and setters give the raw values. Several interface methods share one field; for example, the ad
 * title and the share title both read advName.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.io.Serializable;

public class SubQuickAdverEntity extends AdvInfoEntity implements Serializable, AdInfoInterface {

    private static final long serialVersionUID = 9181319887825357180L;
    private int id;
    private String advName;
    private String advImageUrl;
    private String advUrl;
    /**
     * Unlike the other fields, isEquity is protected, and it is read through getIsEquity.
     */
    protected int isEquity;
    private int share;
    private String shareImage;
    private int relationType;
    private String arId;//AR；
    private int newsType;
    private int redirectType;
    private int columnId;
    /**
     * Exposed through getAENewsId as a string, so an unset value reads as "0".
     */
    private int relationDocId;
    private int openType;

    private String appletId;//小程序原始ID
    private String appletName;//小程序路径
    private int appletType;


    private int relId;//relId 是relationType对应的id;
    private String summary;//摘要
    private String relationDocName;
    private int bottomNav;//底部导航栏是否显示 0不显示1显示
    private int showType;//显示格式
    private long startDate;//广告投放开始时间
    private long endDate;//广告投放结束时间
    private int advExternalLink;//广告位跳转方式 0内部跳转 1外部跳转
    private int lowestVer;
    private int mainId;
    private int staySecond;


    /**
     * startDate and endDate are returned exactly as stored, with no unit or zone conversion here.
     */
    @Override
    public long getStartDate() {
        return startDate;
    }

    @Override
    public long getEndDate() {
        return endDate;
    }

    @Override
    public int getAdLowestVer() {
        return lowestVer;
    }

    /**
     * String.valueOf on an int never yields null, so an unset relationDocId gives "0" rather than
     * null or empty.
     */
    @Override
    public String getAENewsId() {
        return String.valueOf(relationDocId);
    }

    @Override
    public String getAENewsType() {
        return String.valueOf(newsType);
    }

    @Override
    public String getAENewsRelId() {
        return String.valueOf(relId);
    }

    /**
     * Unlike the id methods, this returns arId as it is, so the result may be null.
     */
    @Override
    public String getAENewsArId() {
        return arId;
    }

    @Override
    public String getAEColumnId() {
        return String.valueOf(columnId);
    }

    /**
     * Returns redirectType under the skip-type name. getAEOpenType reads openType, which is a
     * separate field.
     */
    @Override
    public int getAESkipType() {
        return redirectType;
    }

    @Override
    public int getAEOpenType() {
        return openType;
    }

    @Override
    public String getAEAdvLinkUrl() {
        return advUrl;
    }

    /**
     * True when advExternalLink is 0, which is also its default, so a record without this field
     * opens inside.
     */
    @Override
    public boolean isAEInsideOpen() {
        return advExternalLink == 0;
    }

    @Override
    public String getAEAdvTitle() {
        return advName;
    }

    @Override
    public int getIsEquity() {
        return isEquity;
    }



    /**
     * Gives the same value as getAEAdvTitle, because the share title has no field of its own.
     */
    @Override
    public String advAEShareTitle() {
        return advName;
    }

    /**
     * The function type is relationType, and relId holds the id that goes with it.
     */
    @Override
    public int getAEFunctionType() {
        return relationType;
    }

    /**
     * Gives the same value as getAEAdvLinkUrl, because the share URL is advUrl.
     */
    @Override
    public String advAEShareUrl() {
        return advUrl;
    }

    /**
     * Returns the arData field declared near setArData, which is null until set.
     */
    @Override
    public ArData getArData() {
        return arData;
    }

    @Override
    public String advAEShareImage() {
        return shareImage;
    }

    /**
     * Only a value of 1 enables sharing; 0, 2 or any other value gives false.
     */
    @Override
    public boolean isAENeedShare() {
        return share == 1;
    }

    /**
     * Only a bottomNav value of 1 gives true, which matches the field comment where 1 means shown.
     */
    @Override
    public boolean isAENeedWebActionBar() {
        return bottomNav == 1;
    }

    /**
     * Turns showType into a string, so 3 becomes "3" and an unset value becomes "0".
     */
    @Override
    public String getAEShowType() {
        return String.valueOf(showType);
    }

    /**
     * The three applet fields pass through unchanged as the mini-program id, name and type.
     */
    @Override
    public String getWxMiniProgramId() {
        return appletId;
    }

    @Override
    public String getWxMiniProgramName() {
        return appletName;
    }

    @Override
    public int getWxMiniProgramType() {
        return appletType;
    }




    public int getAdvExternalLink() {
        return advExternalLink;
    }

    public void setAdvExternalLink(int advExternalLink) {
        this.advExternalLink = advExternalLink;
    }

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public int getRelationDocId() {
        return relationDocId;
    }

    public void setRelationDocId(int relationDocId) {
        this.relationDocId = relationDocId;
    }

    public String getAdvName() {
        return advName;
    }

    public void setAdvName(String advName) {
        this.advName = advName;
    }

    public String getAdvUrl() {
        return advUrl;
    }

    public void setAdvUrl(String advUrl) {
        this.advUrl = advUrl;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }



    /**
     * This is held separately from arId: getArData returns this object, while getAENewsArId
     * returns arId.
     */
    private ArData arData;

    public String getAppletId() {
        return appletId;
    }

    public void setAppletId(String appletId) {
        this.appletId = appletId;
    }

    public String getAppletName() {
        return appletName;
    }

    public void setAppletName(String appletName) {
        this.appletName = appletName;
    }

    public int getAppletType() {
        return appletType;
    }

    public void setAppletType(int appletType) {
        this.appletType = appletType;
    }

    public void setArData(ArData arData) {
        this.arData = arData;
    }

    public String getArId() {
        return arId;
    }

    public void setArId(String arId) {
        this.arId = arId;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public int getRelId() {
        return relId;
    }

    public void setRelId(int relId) {
        this.relId = relId;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getRelationDocName() {
        return relationDocName;
    }

    public void setRelationDocName(String relationDocName) {
        this.relationDocName = relationDocName;
    }

    public int getBottomNav() {
        return bottomNav;
    }

    public void setBottomNav(int bottomNav) {
        this.bottomNav = bottomNav;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setIsEquity(int isEquity) {
        this.isEquity = isEquity;
    }

    public String getAdvImageUrl() {
        return advImageUrl;
    }

    public void setAdvImageUrl(String advImageUrl) {
        this.advImageUrl = advImageUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public int getMainId() {
        return mainId;
    }

    public void setMainId(int mainId) {
        this.mainId = mainId;
    }

    public int getStaySecond() {
        return staySecond;
    }

    public void setStaySecond(int staySecond) {
        this.staySecond = staySecond;
    }
}
