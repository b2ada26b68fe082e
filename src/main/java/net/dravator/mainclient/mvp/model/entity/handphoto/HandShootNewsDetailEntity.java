/*
 * Holds one detail record as a plain data object, with private fields read and written only
 * through public getters and setters that do nothing but return or assign the field. The top level
 * carries scalar data, string media links, lists of HandPhotoFeedBackEntity, TopicEntity and
 * RelatenewsBean, string lists and one VoteDetailBean. RelatenewsBean nests ColumnBean,
 * TopicCardImgListBean and its own vote shape, VoteDetailBeanX, whose options reuse
 * VoteDetailBean.OptionListBean. No class declares a constructor, so the implicit no-argument one
 * leaves ints at 0, the boolean false and every reference null until a setter runs. Setters keep
 * the reference they are given, so a list passed in stays shared with whoever passed it.
 */
package net.dravator.mainclient.mvp.model.entity.handphoto;

import java.util.List;

/**
 * No equals or hashCode is declared and the class extends Object directly, so equality is
 * identity: two instances with the same id are still two distinct keys in a HashSet, and
 * List.remove(Object) only removes the exact instance. No field is volatile and no accessor is
 * synchronized, so an instance shared between threads needs coordination outside this class.
 */
public class HandShootNewsDetailEntity {

    /**
     * Stored as a raw int code with no constants declared in this class; an instance whose setter
     * was never called reads 0 here, which callers cannot tell apart from an explicit 0.
     */
    private int attentionType;
    /**
     * A plain stored count that nothing in this class increments or checks; a caller that changes
     * it locally must write the new value back itself, for example reading 5 and calling
     * setCommentCount(6).
     */
    private int commentCount;
    /**
     * The feedback fields from here to feedbackTime hold one flat set of feedback values beside
     * feedBackList; setting either side leaves the other unchanged, so code that edits one must
     * keep the other in step itself.
     */
    private int feedbackAuditStatus;
    private int feedbackAuthor;
    private String feedbackAuthorName;
    private String feedbackContent;
    /**
     * Kept as text exactly as supplied, with no parsing or format check here; String.compareTo
     * orders by character, so "9" sorts after "10" unless every value has the same fixed width.
     */
    private String feedbackTime;
    /**
     * An int rather than a boolean, so it can hold any value a setter is given; it defaults to 0
     * until set.
     */
    private int isRecycle;
    /**
     * The single backing field behind two accessor pairs, isIsFocus/setIsFocus and
     * isFocus/setFocus; a write through either setter is seen by both readers, so there is only
     * ever one focus state per instance.
     */
    private boolean isFocus;
    /**
     * Raw int code with no validation; setType stores any value, including negatives, and the
     * default is 0.
     */
    private int type;
    /**
     * Time text such as this and submitTime is stored unparsed; any date arithmetic needs the
     * caller to parse it first.
     */
    private String createTime;
    /**
     * videoImg, videoUrl, showVideoImg and showVideoUrl are four independent strings; no accessor
     * derives one from another, so setting videoUrl leaves showVideoUrl null or unchanged.
     */
    private String videoImg;
    private String videoUrl;
    private String showVideoImg;
    private String showVideoUrl;
    /**
     * The int id and the String uid are separate fields; nothing here keeps them related, and id
     * reads 0 when never set while uid reads null.
     */
    private int id;
    private String uid;
    private String userHeadImg;
    private String userName;
    /**
     * Stored as a raw int with no range check; status, verifyStatus and feedbackAuditStatus are
     * three independent fields that setters change one at a time.
     */
    private int status;
    private String submitTime;
    /**
     * userId is an int while reporterId below is a String, so comparing them needs a conversion,
     * for example String.valueOf(userId).equals(reporterId), which for userId 42 and reporterId
     * "42" yields true.
     */
    private int userId;
    private String userAddress;
    private String content;
    private String topic;
    private String remarks;
    private String reporterId;
    private int verifyStatus;
    /**
     * A stored count kept apart from isFocus: setFocus(true) does not touch it, so a caller
     * toggling focus locally updates both, for example focusNum 3 to 4 alongside isFocus false to
     * true.
     */
    private int focusNum;
    private String shareUrl;
    private String phone;
    private String shareImg;
    private String typeDes;
    /**
     * Plain int counter with no bounds; like the other counts here it is only what the last setter
     * call stored.
     */
    private int supportNum;
    /**
     * Stored as given; nothing here checks that the text is a well-formed link.
     */
    private String audioUrl;
    private String areaAddress;
    /**
     * provinceCode, cityCode and districtCode are kept as strings, so any leading zero survives;
     * parsing "010" to int would give 10 and lose it.
     */
    private String provinceCode;
    /**
     * Read by both getAnonymity and isAnonymity, which return the same int; being an int rather
     * than a boolean it cannot be an if condition directly and must be compared to a value.
     */
    private int anonymity;
    private String cityCode;
    private String districtCode;
    private String city;
    /**
     * The list fields from here down default to null rather than to an empty list when never set,
     * so iterating a getter's result needs a null check first.
     */
    private List<HandPhotoFeedBackEntity> feedBackList;
    private List<TopicEntity> topicList;
    private List<RelatenewsBean> relatenews;
    /**
     * showImgList and imgList are separate lists; setting one leaves the other as it was, and
     * neither getter falls back to the other when its own list is null.
     */
    private List<String> showImgList;
    private List<String> imgList;
    private List<String> newsIds;
    /**
     * voteDetail and voteId are set separately; nothing here checks voteId against
     * voteDetail.getId(), and voteDetail stays null while voteId reads 0 when no vote was
     * supplied.
     */
    private VoteDetailBean voteDetail;
    private int voteId;

    public int getAttentionType() {
        return attentionType;
    }

    public void setAttentionType(int attentionType) {
        this.attentionType = attentionType;
    }

    /**
     * The getter for commentCount sits here while its setter is declared further down; member
     * order has no effect in Java.
     */
    public int getCommentCount() {
        return commentCount;
    }
    public int getFeedbackAuditStatus() {
        return feedbackAuditStatus;
    }

    public void setFeedbackAuditStatus(int feedbackAuditStatus) {
        this.feedbackAuditStatus = feedbackAuditStatus;
    }

    public int getFeedbackAuthor() {
        return feedbackAuthor;
    }

    public void setFeedbackAuthor(int feedbackAuthor) {
        this.feedbackAuthor = feedbackAuthor;
    }

    public String getFeedbackAuthorName() {
        return feedbackAuthorName;
    }

    public void setFeedbackAuthorName(String feedbackAuthorName) {
        this.feedbackAuthorName = feedbackAuthorName;
    }

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public void setFeedbackTime(String feedbackTime) {
        this.feedbackTime = feedbackTime;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getIsRecycle() {
        return isRecycle;
    }

    public void setIsRecycle(int isRecycle) {
        this.isRecycle = isRecycle;
    }

    /**
     * Reads the same field as isFocus(); both names exist so either accessor naming style finds
     * the value.
     */
    public boolean isIsFocus() {
        return isFocus;
    }

    /**
     * Writes the same field as setFocus, so the last call to either one wins.
     */
    public void setIsFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }

    /**
     * Same result as isIsFocus; for a never-set instance both return false, the boolean default.
     */
    public boolean isFocus() {
        return isFocus;
    }

    /**
     * Assigns without this. because the parameter name focus differs from the field name isFocus,
     * so there is no shadowing to resolve.
     */
    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getShowVideoImg() {
        return showVideoImg;
    }

    public void setShowVideoImg(String showVideoImg) {
        this.showVideoImg = showVideoImg;
    }

    public String getShowVideoUrl() {
        return showVideoUrl;
    }

    public void setShowVideoUrl(String showVideoUrl) {
        this.showVideoUrl = showVideoUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getReporterId() {
        return reporterId;
    }

    public void setReporterId(String reporterId) {
        this.reporterId = reporterId;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public int getFocusNum() {
        return focusNum;
    }

    public void setFocusNum(int focusNum) {
        this.focusNum = focusNum;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public void setTypeDes(String typeDes) {
        this.typeDes = typeDes;
    }

    public int getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getAreaAddress() {
        return areaAddress;
    }

    public void setAreaAddress(String areaAddress) {
        this.areaAddress = areaAddress;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public int getAnonymity() {
        return anonymity;
    }

    /**
     * Despite its prefix this returns the int, identical to getAnonymity, so a caller writes
     * isAnonymity() == 1 style comparisons rather than using it as a boolean.
     */
    public int isAnonymity() {
        return anonymity;
    }

    public void setAnonymity(int anonymity) {
        this.anonymity = anonymity;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * entity and anyone else holding that list.
     */
    public List<HandPhotoFeedBackEntity> getFeedBackList() {
        return feedBackList;
    }

    /**
     * Keeps the caller's list reference; later changes the caller makes to that list show through
     * getFeedBackList, and passing null makes the getter return null.
     */
    public void setFeedBackList(List<HandPhotoFeedBackEntity> feedBackList) {
        this.feedBackList = feedBackList;
    }

    public List<TopicEntity> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicEntity> topicList) {
        this.topicList = topicList;
    }

    /**
     * Returns the live list of RelatenewsBean, or null when never set; callers check for null
     * before reading size or iterating.
     */
    public List<RelatenewsBean> getRelatenews() {
        return relatenews;
    }

    public void setRelatenews(List<RelatenewsBean> relatenews) {
        this.relatenews = relatenews;
    }

    public List<String> getShowImgList() {
        return showImgList;
    }

    public void setShowImgList(List<String> showImgList) {
        this.showImgList = showImgList;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public List<String> getNewsIds() {
        return newsIds;
    }

    public void setNewsIds(List<String> newsIds) {
        this.newsIds = newsIds;
    }

    /**
     * Returns null when no vote object was set, even if voteId holds a non-zero value.
     */
    public VoteDetailBean getVoteDetail() {
        return voteDetail;
    }

    public void setVoteDetail(VoteDetailBean voteDetail) {
        this.voteDetail = voteDetail;
    }

    public int getVoteId() {
        return voteId;
    }

    public void setVoteId(int voteId) {
        this.voteId = voteId;
    }

    /**
     * Static nested type for one related item; being static it can be built with new
     * HandShootNewsDetailEntity.RelatenewsBean() without an outer instance and keeps no reference
     * to one. Like the outer class it only stores values and compares by identity.
     */
    public static class RelatenewsBean {

        private String accountName;
        /**
         * Many of the int fields below, such as advExternalLink, allowask, isAdv and isTop, are
         * raw int codes rather than booleans; each reads 0 until set and setters accept any value.
         */
        private int advExternalLink;
        private int advId;
        private int allowask;
        private String arId;
        /**
         * atlasSize is its own count and is not derived from imglist; an imglist of three entries
         * leaves atlasSize at whatever was last set.
         */
        private int atlasSize;
        private int attentionStates;
        private int bottomNav;
        private int categorydetailid;
        private int categoryid;
        private int childThemeStyle;
        /**
         * Null until set; its own columnid, categoryid and categorydetailid are separate from the
         * same-named fields on this bean, so the two copies can hold different values.
         */
        private ColumnBean column;
        private String columnShortName;
        private int columnid;
        private String columnname;
        private int columntype;
        /**
         * comment is a String and commentCount an int; neither is derived from the other.
         */
        private String comment;
        private int commentCount;
        private int commentStatus;
        private String contentName;
        private String detailurl;
        private String docSource;
        private int examine;
        private int groupedcategoryid;
        private int hassupport;
        private int homeshow;
        /**
         * id, relid, reportId and relationDocId are four independent ints; nothing here links
         * them, and each reads 0 when never set.
         */
        private int id;
        private String img;
        /**
         * imgHeight and imgWidth are ints defaulting to 0, so a ratio from them uses integer
         * division unless cast: 1080 / 1920 gives 0 while 1080f / 1920 gives 0.5625, and dividing
         * by an unset height of 0 throws ArithmeticException.
         */
        private int imgHeight;
        private int imgWidth;
        private String imgtxt;
        private int isAdv;
        private int isListenNews;
        private int isPartNews;
        private int isTop;
        private String linktitle;
        private String linkurl;
        /**
         * An int with no unit fixed by this class; reportMedialength further down is a separate
         * value.
         */
        private int medialength;
        private String memo;
        private String name;
        private String nameColor;
        private int newschannel;
        /**
         * A single String rather than a list, so any splitting into separate ids happens in the
         * caller; newschannel is a separate int.
         */
        private String newschannelids;
        private String newschannelname;
        private String newsmark;
        private String newstag;
        private int newstype;
        private int openPlayBillShare;
        private int opentype;
        private int recommend;
        private int redirectType;
        private int relationDocId;
        private String relationDocName;
        private int relationType;
        /**
         * Text kept as given; relaseDateTimeStamp holds a separate long value and the two are not
         * kept in step here.
         */
        private String releasedate;
        private int relid;
        /**
         * The report fields from here to reportWidth form a parallel set beside the item's own
         * name, img and size fields; setting one set leaves the other unchanged.
         */
        private String reportContent;
        private int reportHeight;
        private int reportId;
        private String reportLivestate;
        private String reportLivestateColor;
        private String reportLivestream;
        private int reportMedialength;
        private String reportMediaurl;
        private String reportName;
        private String reportReleasedate;
        private int reportWidth;
        private int sceneEmotion;
        private int scenestate;
        private int scrollRecommend;
        private int selfsupport;
        private int share;
        /**
         * Named shareImage and shareurl here but shareImg and shareUrl on the outer class; getters
         * follow the field names, so code copying values between the two types maps each pair by
         * hand.
         */
        private String shareImage;
        private String shareurl;
        private String shortTopic;
        private int showtype;
        private String speechAuthor;
        private int subscribed;
        private String summary;
        private int supportcount;
        private String topic;
        private String topicother;
        private String uiHeadImage;
        private String uiName;
        /**
         * videoWidth and videoHeight (declared further down) are independent ints; like imgWidth
         * they default to 0, so a ratio needs a zero check.
         */
        private int videoWidth;
        private String videourl;
        /**
         * Typed as VoteDetailBeanX rather than the outer VoteDetailBean; the two types share no
         * supertype, so one cannot be assigned to the other.
         */
        private VoteDetailBeanX voteDetail;
        private int voteId;
        /**
         * Spelled imglist here versus imgList on the outer class; the getters are getImglist and
         * getImgList, so the names differ in case only.
         */
        private List<String> imglist;
        private List<String> reportImglist;
        /**
         * A long, so it can carry values beyond the int limit of 2147483647; the field name is
         * spelled relaseDateTimeStamp and its accessors use that spelling.
         */
        private long relaseDateTimeStamp;
        private int reportLiveType;
        private int reportState;
        private int videoHeight;
        /**
         * Null until set; each element is a TopicCardImgListBean carrying its own source strings
         * and size.
         */
        private List<TopicCardImgListBean> topicCardImgList;
        /**
         * supportStates, hassupport, selfsupport and supportcount are separate ints; setting one
         * does not change the others.
         */
        private int supportStates;
        /**
         * A list of strings, separate from the single newstag string above.
         */
        private List<String> tagList;

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public int getAdvExternalLink() {
            return advExternalLink;
        }

        public void setAdvExternalLink(int advExternalLink) {
            this.advExternalLink = advExternalLink;
        }

        public int getAdvId() {
            return advId;
        }

        public void setAdvId(int advId) {
            this.advId = advId;
        }

        public int getAllowask() {
            return allowask;
        }

        public void setAllowask(int allowask) {
            this.allowask = allowask;
        }

        public String getArId() {
            return arId;
        }

        public void setArId(String arId) {
            this.arId = arId;
        }

        public int getAtlasSize() {
            return atlasSize;
        }

        public void setAtlasSize(int atlasSize) {
            this.atlasSize = atlasSize;
        }

        public int getAttentionStates() {
            return attentionStates;
        }

        public void setAttentionStates(int attentionStates) {
            this.attentionStates = attentionStates;
        }

        public int getBottomNav() {
            return bottomNav;
        }

        public void setBottomNav(int bottomNav) {
            this.bottomNav = bottomNav;
        }

        public int getCategorydetailid() {
            return categorydetailid;
        }

        public void setCategorydetailid(int categorydetailid) {
            this.categorydetailid = categorydetailid;
        }

        public int getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(int categoryid) {
            this.categoryid = categoryid;
        }

        public int getChildThemeStyle() {
            return childThemeStyle;
        }

        public void setChildThemeStyle(int childThemeStyle) {
            this.childThemeStyle = childThemeStyle;
        }

        public ColumnBean getColumn() {
            return column;
        }

        public void setColumn(ColumnBean column) {
            this.column = column;
        }

        public String getColumnShortName() {
            return columnShortName;
        }

        public void setColumnShortName(String columnShortName) {
            this.columnShortName = columnShortName;
        }

        public int getColumnid() {
            return columnid;
        }

        public void setColumnid(int columnid) {
            this.columnid = columnid;
        }

        public String getColumnname() {
            return columnname;
        }

        public void setColumnname(String columnname) {
            this.columnname = columnname;
        }

        public int getColumntype() {
            return columntype;
        }

        public void setColumntype(int columntype) {
            this.columntype = columntype;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getCommentStatus() {
            return commentStatus;
        }

        public void setCommentStatus(int commentStatus) {
            this.commentStatus = commentStatus;
        }

        public String getContentName() {
            return contentName;
        }

        public void setContentName(String contentName) {
            this.contentName = contentName;
        }

        public String getDetailurl() {
            return detailurl;
        }

        public void setDetailurl(String detailurl) {
            this.detailurl = detailurl;
        }

        public String getDocSource() {
            return docSource;
        }

        public void setDocSource(String docSource) {
            this.docSource = docSource;
        }

        public int getExamine() {
            return examine;
        }

        public void setExamine(int examine) {
            this.examine = examine;
        }

        public int getGroupedcategoryid() {
            return groupedcategoryid;
        }

        public void setGroupedcategoryid(int groupedcategoryid) {
            this.groupedcategoryid = groupedcategoryid;
        }

        public int getHassupport() {
            return hassupport;
        }

        public void setHassupport(int hassupport) {
            this.hassupport = hassupport;
        }

        public int getHomeshow() {
            return homeshow;
        }

        public void setHomeshow(int homeshow) {
            this.homeshow = homeshow;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getImgHeight() {
            return imgHeight;
        }

        public void setImgHeight(int imgHeight) {
            this.imgHeight = imgHeight;
        }

        public int getImgWidth() {
            return imgWidth;
        }

        public void setImgWidth(int imgWidth) {
            this.imgWidth = imgWidth;
        }

        public String getImgtxt() {
            return imgtxt;
        }

        public void setImgtxt(String imgtxt) {
            this.imgtxt = imgtxt;
        }

        public int getIsAdv() {
            return isAdv;
        }

        public void setIsAdv(int isAdv) {
            this.isAdv = isAdv;
        }

        public int getIsListenNews() {
            return isListenNews;
        }

        public void setIsListenNews(int isListenNews) {
            this.isListenNews = isListenNews;
        }

        public int getIsPartNews() {
            return isPartNews;
        }

        public void setIsPartNews(int isPartNews) {
            this.isPartNews = isPartNews;
        }

        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public String getLinktitle() {
            return linktitle;
        }

        public void setLinktitle(String linktitle) {
            this.linktitle = linktitle;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        public int getMedialength() {
            return medialength;
        }

        public void setMedialength(int medialength) {
            this.medialength = medialength;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNameColor() {
            return nameColor;
        }

        public void setNameColor(String nameColor) {
            this.nameColor = nameColor;
        }

        public int getNewschannel() {
            return newschannel;
        }

        public void setNewschannel(int newschannel) {
            this.newschannel = newschannel;
        }

        public String getNewschannelids() {
            return newschannelids;
        }

        public void setNewschannelids(String newschannelids) {
            this.newschannelids = newschannelids;
        }

        public String getNewschannelname() {
            return newschannelname;
        }

        public void setNewschannelname(String newschannelname) {
            this.newschannelname = newschannelname;
        }

        public String getNewsmark() {
            return newsmark;
        }

        public void setNewsmark(String newsmark) {
            this.newsmark = newsmark;
        }

        public String getNewstag() {
            return newstag;
        }

        public void setNewstag(String newstag) {
            this.newstag = newstag;
        }

        public int getNewstype() {
            return newstype;
        }

        public void setNewstype(int newstype) {
            this.newstype = newstype;
        }

        public int getOpenPlayBillShare() {
            return openPlayBillShare;
        }

        public void setOpenPlayBillShare(int openPlayBillShare) {
            this.openPlayBillShare = openPlayBillShare;
        }

        public int getOpentype() {
            return opentype;
        }

        public void setOpentype(int opentype) {
            this.opentype = opentype;
        }

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public int getRedirectType() {
            return redirectType;
        }

        public void setRedirectType(int redirectType) {
            this.redirectType = redirectType;
        }

        public int getRelationDocId() {
            return relationDocId;
        }

        public void setRelationDocId(int relationDocId) {
            this.relationDocId = relationDocId;
        }

        public String getRelationDocName() {
            return relationDocName;
        }

        public void setRelationDocName(String relationDocName) {
            this.relationDocName = relationDocName;
        }

        public int getRelationType() {
            return relationType;
        }

        public void setRelationType(int relationType) {
            this.relationType = relationType;
        }

        public String getReleasedate() {
            return releasedate;
        }

        public void setReleasedate(String releasedate) {
            this.releasedate = releasedate;
        }

        public int getRelid() {
            return relid;
        }

        public void setRelid(int relid) {
            this.relid = relid;
        }

        public String getReportContent() {
            return reportContent;
        }

        public void setReportContent(String reportContent) {
            this.reportContent = reportContent;
        }

        public int getReportHeight() {
            return reportHeight;
        }

        public void setReportHeight(int reportHeight) {
            this.reportHeight = reportHeight;
        }

        public int getReportId() {
            return reportId;
        }

        public void setReportId(int reportId) {
            this.reportId = reportId;
        }

        public String getReportLivestate() {
            return reportLivestate;
        }

        public void setReportLivestate(String reportLivestate) {
            this.reportLivestate = reportLivestate;
        }

        public String getReportLivestateColor() {
            return reportLivestateColor;
        }

        public void setReportLivestateColor(String reportLivestateColor) {
            this.reportLivestateColor = reportLivestateColor;
        }

        public String getReportLivestream() {
            return reportLivestream;
        }

        public void setReportLivestream(String reportLivestream) {
            this.reportLivestream = reportLivestream;
        }

        public int getReportMedialength() {
            return reportMedialength;
        }

        public void setReportMedialength(int reportMedialength) {
            this.reportMedialength = reportMedialength;
        }

        public String getReportMediaurl() {
            return reportMediaurl;
        }

        public void setReportMediaurl(String reportMediaurl) {
            this.reportMediaurl = reportMediaurl;
        }

        public String getReportName() {
            return reportName;
        }

        public void setReportName(String reportName) {
            this.reportName = reportName;
        }

        public String getReportReleasedate() {
            return reportReleasedate;
        }

        public void setReportReleasedate(String reportReleasedate) {
            this.reportReleasedate = reportReleasedate;
        }

        public int getReportWidth() {
            return reportWidth;
        }

        public void setReportWidth(int reportWidth) {
            this.reportWidth = reportWidth;
        }

        public int getSceneEmotion() {
            return sceneEmotion;
        }

        public void setSceneEmotion(int sceneEmotion) {
            this.sceneEmotion = sceneEmotion;
        }

        public int getScenestate() {
            return scenestate;
        }

        public void setScenestate(int scenestate) {
            this.scenestate = scenestate;
        }

        public int getScrollRecommend() {
            return scrollRecommend;
        }

        public void setScrollRecommend(int scrollRecommend) {
            this.scrollRecommend = scrollRecommend;
        }

        public int getSelfsupport() {
            return selfsupport;
        }

        public void setSelfsupport(int selfsupport) {
            this.selfsupport = selfsupport;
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

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public String getShortTopic() {
            return shortTopic;
        }

        public void setShortTopic(String shortTopic) {
            this.shortTopic = shortTopic;
        }

        public int getShowtype() {
            return showtype;
        }

        public void setShowtype(int showtype) {
            this.showtype = showtype;
        }

        public String getSpeechAuthor() {
            return speechAuthor;
        }

        public void setSpeechAuthor(String speechAuthor) {
            this.speechAuthor = speechAuthor;
        }

        public int getSubscribed() {
            return subscribed;
        }

        public void setSubscribed(int subscribed) {
            this.subscribed = subscribed;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public int getSupportcount() {
            return supportcount;
        }

        public void setSupportcount(int supportcount) {
            this.supportcount = supportcount;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getTopicother() {
            return topicother;
        }

        public void setTopicother(String topicother) {
            this.topicother = topicother;
        }

        public String getUiHeadImage() {
            return uiHeadImage;
        }

        public void setUiHeadImage(String uiHeadImage) {
            this.uiHeadImage = uiHeadImage;
        }

        public String getUiName() {
            return uiName;
        }

        public void setUiName(String uiName) {
            this.uiName = uiName;
        }

        public int getVideoWidth() {
            return videoWidth;
        }

        public void setVideoWidth(int videoWidth) {
            this.videoWidth = videoWidth;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        /**
         * Returns null when no vote was set for this related item; callers check before reading
         * its option list.
         */
        public VoteDetailBeanX getVoteDetail() {
            return voteDetail;
        }

        public void setVoteDetail(VoteDetailBeanX voteDetail) {
            this.voteDetail = voteDetail;
        }

        public int getVoteId() {
            return voteId;
        }

        public void setVoteId(int voteId) {
            this.voteId = voteId;
        }

        /**
         * Returns the stored list itself, so changes made through the result affect this bean.
         */
        public List<String> getImglist() {
            return imglist;
        }

        public void setImglist(List<String> imglist) {
            this.imglist = imglist;
        }

        public List<String> getReportImglist() {
            return reportImglist;
        }

        public void setReportImglist(List<String> reportImglist) {
            this.reportImglist = reportImglist;
        }


        /**
         * Static nested inside RelatenewsBean, so outside code names it
         * HandShootNewsDetailEntity.RelatenewsBean.ColumnBean; it stores column values only and
         * has no link back to the bean that holds it.
         */
        public static class ColumnBean {

            private int categorydetailid;
            private int categoryid;
            private int columnid;
            private int examine;
            private int hassupport;
            private String img;
            private String memo;
            private String name;
            private int selfsupport;
            private int subscribed;
            /**
             * Plain int copied in by a setter; it is not summed from anything.
             */
            private int supportcount;

            public int getCategorydetailid() {
                return categorydetailid;
            }

            public void setCategorydetailid(int categorydetailid) {
                this.categorydetailid = categorydetailid;
            }

            public int getCategoryid() {
                return categoryid;
            }

            public void setCategoryid(int categoryid) {
                this.categoryid = categoryid;
            }

            public int getColumnid() {
                return columnid;
            }

            public void setColumnid(int columnid) {
                this.columnid = columnid;
            }

            public int getExamine() {
                return examine;
            }

            public void setExamine(int examine) {
                this.examine = examine;
            }

            public int getHassupport() {
                return hassupport;
            }

            public void setHassupport(int hassupport) {
                this.hassupport = hassupport;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getSelfsupport() {
                return selfsupport;
            }

            public void setSelfsupport(int selfsupport) {
                this.selfsupport = selfsupport;
            }

            public int getSubscribed() {
                return subscribed;
            }

            public void setSubscribed(int subscribed) {
                this.subscribed = subscribed;
            }

            public int getSupportcount() {
                return supportcount;
            }

            public void setSupportcount(int supportcount) {
                this.supportcount = supportcount;
            }
        }


        /**
         * These accessors follow the ColumnBean declaration but still belong to RelatenewsBean;
         * member order has no effect in Java.
         */
        public long getRelaseDateTimeStamp() {
            return relaseDateTimeStamp;
        }

        public void setRelaseDateTimeStamp(long relaseDateTimeStamp) {
            this.relaseDateTimeStamp = relaseDateTimeStamp;
        }

        public int getReportLiveType() {
            return reportLiveType;
        }

        public void setReportLiveType(int reportLiveType) {
            this.reportLiveType = reportLiveType;
        }

        public int getReportState() {
            return reportState;
        }

        public void setReportState(int reportState) {
            this.reportState = reportState;
        }

        public int getVideoHeight() {
            return videoHeight;
        }

        public void setVideoHeight(int videoHeight) {
            this.videoHeight = videoHeight;
        }

        /**
         * Returns the live list or null; adding an element through the result changes this bean.
         */
        public List<TopicCardImgListBean> getTopicCardImgList() {
            return topicCardImgList;
        }

        public void setTopicCardImgList(List<TopicCardImgListBean> topicCardImgList) {
            this.topicCardImgList = topicCardImgList;
        }

        /**
         * Static nested inside RelatenewsBean; one instance holds two source strings with a width
         * and height, all independent of each other.
         */
        public static class TopicCardImgListBean {

            /**
             * height and width are ints defaulting to 0; with int division 300 / 400 gives 0, so a
             * ratio needs a float cast and a zero check on the divisor.
             */
            private int height;
            /**
             * originalSrc and src are separate strings; neither accessor falls back to the other
             * when its own value is null.
             */
            private String originalSrc;
            private String src;
            private int width;

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public String getOriginalSrc() {
                return originalSrc;
            }

            public void setOriginalSrc(String originalSrc) {
                this.originalSrc = originalSrc;
            }

            public String getSrc() {
                return src;
            }

            public void setSrc(String src) {
                this.src = src;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }

        public int getSupportStates() {
            return supportStates;
        }

        public void setSupportStates(int supportStates) {
            this.supportStates = supportStates;
        }

        public List<String> getTagList() {
            return tagList;
        }

        public void setTagList(List<String> tagList) {
            this.tagList = tagList;
        }

        /**
         * Vote shape used by related items. Each of its fields also exists on VoteDetailBean with
         * the same name and type, but the types share no supertype, so converting between them
         * means copying field by field; its option list reuses VoteDetailBean.OptionListBean, so
         * options move between the two shapes unchanged.
         */
        public static class VoteDetailBeanX {

            private int addressRestriction;
            /**
             * beginTime and endTime are unparsed strings, so checking whether a vote is open means
             * parsing both first; string order only matches time order when both use one
             * fixed-width format.
             */
            private String beginTime;
            private String description;
            private String endTime;
            /**
             * An int rather than a boolean, defaulting to 0 when not set.
             */
            private int hasCommitByUser;
            private int id;
            private String introduction;
            private int isCustom;
            private int joinCycle;
            private int joinFrequency;
            private int loginRestriction;
            private int mobileRestriction;
            private int optionSelectModel;
            private int optionSelectTimes;
            private int optionType;
            private int resultShowType;
            private int status;
            private String title;
            /**
             * Stored as given, not recomputed from the options' optionCount values, so after a
             * local vote both change: totleCount 10 to 11 and the chosen option's optionCount 4 to
             * 5.
             */
            private int totleCount;
            private int type;
            private int userInfoRestriction;
            private int userNameRestriction;
            /**
             * Null until set; elements are VoteDetailBean.OptionListBean instances, the same type
             * the outer vote uses.
             */
            private List<VoteDetailBean.OptionListBean> optionList;

            public int getAddressRestriction() {
                return addressRestriction;
            }

            public void setAddressRestriction(int addressRestriction) {
                this.addressRestriction = addressRestriction;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getHasCommitByUser() {
                return hasCommitByUser;
            }

            public void setHasCommitByUser(int hasCommitByUser) {
                this.hasCommitByUser = hasCommitByUser;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public int getIsCustom() {
                return isCustom;
            }

            public void setIsCustom(int isCustom) {
                this.isCustom = isCustom;
            }

            public int getJoinCycle() {
                return joinCycle;
            }

            public void setJoinCycle(int joinCycle) {
                this.joinCycle = joinCycle;
            }

            public int getJoinFrequency() {
                return joinFrequency;
            }

            public void setJoinFrequency(int joinFrequency) {
                this.joinFrequency = joinFrequency;
            }

            public int getLoginRestriction() {
                return loginRestriction;
            }

            public void setLoginRestriction(int loginRestriction) {
                this.loginRestriction = loginRestriction;
            }

            public int getMobileRestriction() {
                return mobileRestriction;
            }

            public void setMobileRestriction(int mobileRestriction) {
                this.mobileRestriction = mobileRestriction;
            }

            public int getOptionSelectModel() {
                return optionSelectModel;
            }

            public void setOptionSelectModel(int optionSelectModel) {
                this.optionSelectModel = optionSelectModel;
            }

            public int getOptionSelectTimes() {
                return optionSelectTimes;
            }

            public void setOptionSelectTimes(int optionSelectTimes) {
                this.optionSelectTimes = optionSelectTimes;
            }

            public int getOptionType() {
                return optionType;
            }

            public void setOptionType(int optionType) {
                this.optionType = optionType;
            }

            public int getResultShowType() {
                return resultShowType;
            }

            public void setResultShowType(int resultShowType) {
                this.resultShowType = resultShowType;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getTotleCount() {
                return totleCount;
            }

            public void setTotleCount(int totleCount) {
                this.totleCount = totleCount;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getUserInfoRestriction() {
                return userInfoRestriction;
            }

            public void setUserInfoRestriction(int userInfoRestriction) {
                this.userInfoRestriction = userInfoRestriction;
            }

            public int getUserNameRestriction() {
                return userNameRestriction;
            }

            public void setUserNameRestriction(int userNameRestriction) {
                this.userNameRestriction = userNameRestriction;
            }

            /**
             * Hands back the stored list itself, so sorting it in place reorders the options for
             * every holder of this bean.
             */
            public List<VoteDetailBean.OptionListBean> getOptionList() {
                return optionList;
            }

            public void setOptionList(List<VoteDetailBean.OptionListBean> optionList) {
                this.optionList = optionList;
            }

        }
    }


    /**
     * Static nested vote record on the outer class. Unlike VoteDetailBeanX it mixes primitive
     * fields, which read 0 when unset, with boxed Long and Integer fields, which read null when
     * unset.
     */
    public static class VoteDetailBean {
        private int addressRestriction;
        private String beginTime;
        private String endTime;
        private int hasCommitByUser;
        private String introduction;
        private int isCustom;
        private int joinCycle;
        private int joinFrequency;
        private int loginRestriction;
        private int mobileRestriction;
        private int optionSelectModel;
        private int optionSelectTimes;
        private int optionType;
        private int status;
        private int totleCount;
        private int type;
        private int userInfoRestriction;
        private int userNameRestriction;
        /**
         * Boxed Long, so it is null when never set; assigning getQuestionId() to a long unboxes it
         * and throws NullPointerException in that case.
         */
        private Long questionId;
        /**
         * voteType, optionShowType and showRanking are boxed Integer fields, so null stays
         * distinct from 0 and each needs a null check before being unboxed.
         */
        private Integer voteType;
        private Integer optionShowType;
        private Integer showRanking;
        /**
         * optionList and allOptionList are two independent lists; setting one does not fill or
         * filter the other.
         */
        private List<OptionListBean> optionList;
        private List<OptionListBean> allOptionList;
        /**
         * Null until set; holds QuestionDetailViewModel elements and has no link to questionId
         * beyond both living on this object.
         */
        private List<QuestionDetailViewModel> questionList;
        private String voteExplain;
        private String title;
        private String description;
        private int resultShowType;
        private int id;
        /**
         * A primitive long, unlike the boxed questionId, so it reads 0 rather than null when never
         * set.
         */
        private long voteChannel;
        /**
         * Null until set; holds GroupVoteOptionViewModel elements separately from the two option
         * lists.
         */
        private List<GroupVoteOptionViewModel> groupOptionList;

        /**
         * The getters here are grouped ahead of their setters; member order has no effect in Java.
         */
        public int getAddressRestriction() {
            return this.addressRestriction;
        }

        public String getBeginTime() {
            return this.beginTime;
        }

        public String getEndTime() {
            return this.endTime;
        }

        public int getHasCommitByUser() {
            return this.hasCommitByUser;
        }

        public String getIntroduction() {
            return this.introduction;
        }

        public int getIsCustom() {
            return this.isCustom;
        }

        public int getJoinCycle() {
            return this.joinCycle;
        }

        public int getJoinFrequency() {
            return this.joinFrequency;
        }

        public int getLoginRestriction() {
            return this.loginRestriction;
        }

        public int getMobileRestriction() {
            return this.mobileRestriction;
        }

        public int getOptionSelectModel() {
            return this.optionSelectModel;
        }

        public int getOptionSelectTimes() {
            return this.optionSelectTimes;
        }

        public int getOptionType() {
            return this.optionType;
        }

        public int getStatus() {
            return this.status;
        }

        public int getTotleCount() {
            return this.totleCount;
        }

        public int getType() {
            return this.type;
        }

        public int getUserInfoRestriction() {
            return this.userInfoRestriction;
        }

        public int getUserNameRestriction() {
            return this.userNameRestriction;
        }

        /**
         * Returns the live list, so edits through the result change this vote.
         */
        public List<OptionListBean> getOptionList() {
            return this.optionList;
        }

        /**
         * final on the parameter only stops the method body from reassigning it; callers see no
         * difference from the other setters in this document.
         */
        public void setAddressRestriction(final int addressRestriction) {
            this.addressRestriction = addressRestriction;
        }

        public void setBeginTime(final String beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(final String endTime) {
            this.endTime = endTime;
        }

        public void setHasCommitByUser(final int hasCommitByUser) {
            this.hasCommitByUser = hasCommitByUser;
        }

        public void setIntroduction(final String introduction) {
            this.introduction = introduction;
        }

        public void setIsCustom(final int isCustom) {
            this.isCustom = isCustom;
        }

        public void setJoinCycle(final int joinCycle) {
            this.joinCycle = joinCycle;
        }

        public void setJoinFrequency(final int joinFrequency) {
            this.joinFrequency = joinFrequency;
        }

        public void setLoginRestriction(final int loginRestriction) {
            this.loginRestriction = loginRestriction;
        }

        public void setMobileRestriction(final int mobileRestriction) {
            this.mobileRestriction = mobileRestriction;
        }

        public void setOptionSelectModel(final int optionSelectModel) {
            this.optionSelectModel = optionSelectModel;
        }

        public void setOptionSelectTimes(final int optionSelectTimes) {
            this.optionSelectTimes = optionSelectTimes;
        }

        public void setOptionType(final int optionType) {
            this.optionType = optionType;
        }

        public void setStatus(final int status) {
            this.status = status;
        }

        public void setTotleCount(final int totleCount) {
            this.totleCount = totleCount;
        }

        public void setType(final int type) {
            this.type = type;
        }

        public void setUserInfoRestriction(final int userInfoRestriction) {
            this.userInfoRestriction = userInfoRestriction;
        }

        public void setUserNameRestriction(final int userNameRestriction) {
            this.userNameRestriction = userNameRestriction;
        }

        public void setOptionList(final List<OptionListBean> optionList) {
            this.optionList = optionList;
        }

        /**
         * May return null; compare with Long.valueOf(7L).equals(getQuestionId()) or null-check
         * first, since == on two boxed Long values compares references.
         */
        public Long getQuestionId() {
            return this.questionId;
        }

        public void setQuestionId(final Long questionId) {
            this.questionId = questionId;
        }

        public List<QuestionDetailViewModel> getQuestionList() {
            return this.questionList;
        }

        public void setQuestionList(final List<QuestionDetailViewModel> questionList) {
            this.questionList = questionList;
        }

        /**
         * Returns null when unset; int t = getVoteType() then throws NullPointerException, so read
         * it into an Integer or check for null first.
         */
        public Integer getVoteType() {
            return this.voteType;
        }

        public void setVoteType(final Integer voteType) {
            this.voteType = voteType;
        }

        public Integer getOptionShowType() {
            return this.optionShowType;
        }

        public void setOptionShowType(final Integer optionShowType) {
            this.optionShowType = optionShowType;
        }

        /**
         * Same null rule as the other Integer getters; a null here is not the same as 0.
         */
        public Integer getShowRanking() {
            return this.showRanking;
        }

        public void setShowRanking(final Integer showRanking) {
            this.showRanking = showRanking;
        }

        /**
         * Returns the live list or null; it is never derived from optionList.
         */
        public List<OptionListBean> getAllOptionList() {
            return this.allOptionList;
        }

        public void setAllOptionList(final List<OptionListBean> allOptionList) {
            this.allOptionList = allOptionList;
        }

        public int getId() {
            return this.id;
        }

        public void setId(final int id) {
            this.id = id;
        }

        public int getResultShowType() {
            return this.resultShowType;
        }

        public void setResultShowType(final int resultShowType) {
            this.resultShowType = resultShowType;
        }

        public String getDescription() {
            return this.description;
        }

        public void setDescription(final String description) {
            this.description = description;
        }

        public String getTitle() {
            return this.title;
        }

        public void setTitle(final String title) {
            this.title = title;
        }

        public String getVoteExplain() {
            return this.voteExplain;
        }

        public void setVoteExplain(final String voteExplain) {
            this.voteExplain = voteExplain;
        }

        /**
         * Reads 0 when never set, because the field is a primitive long.
         */
        public long getVoteChannel() {
            return this.voteChannel;
        }

        public void setVoteChannel(final long voteChannel) {
            this.voteChannel = voteChannel;
        }

        public List<GroupVoteOptionViewModel> getGroupOptionList() {
            return this.groupOptionList;
        }

        public void setGroupOptionList(final List<GroupVoteOptionViewModel> groupOptionList) {
            this.groupOptionList = groupOptionList;
        }

        /**
         * Static nested inside VoteDetailBean and shared by both vote shapes, so one option object
         * may sit in a VoteDetailBean list and a VoteDetailBeanX list at once and edits through
         * either are seen by both.
         */
        public static class OptionListBean {
            private int id;
            private String content;
            /**
             * A boxed Integer, so it stays null when unset while the other numeric fields of this
             * type read 0.
             */
            private Integer index;
            private int type;
            private String remark;
            private String image;
            private int interactionId;
            /**
             * virtualVoting and optionCount are separate ints; nothing here adds them together.
             */
            private int virtualVoting;
            private int optionCount;
            /**
             * An int rather than a boolean, defaulting to 0 when not set.
             */
            private int isSelectByLoginUser;
            private String videoUrl;
            private String description;

            public int getId() {
                return this.id;
            }

            public String getContent() {
                return this.content;
            }

            public int getType() {
                return this.type;
            }

            public String getRemark() {
                return this.remark;
            }

            public String getImage() {
                return this.image;
            }

            public int getInteractionId() {
                return this.interactionId;
            }

            public int getVirtualVoting() {
                return this.virtualVoting;
            }

            /**
             * A share of the vote total is computed by callers: optionCount 3 of totleCount 12
             * gives 25 with 3 * 100 / 12, whereas 3 / 12 * 100 gives 0 under int arithmetic, and a
             * totleCount of 0 throws ArithmeticException.
             */
            public int getOptionCount() {
                return this.optionCount;
            }

            public int getIsSelectByLoginUser() {
                return this.isSelectByLoginUser;
            }

            public String getVideoUrl() {
                return this.videoUrl;
            }

            public void setId(final int id) {
                this.id = id;
            }

            public void setContent(final String content) {
                this.content = content;
            }

            public void setType(final int type) {
                this.type = type;
            }

            public void setRemark(final String remark) {
                this.remark = remark;
            }

            public void setImage(final String image) {
                this.image = image;
            }

            public void setInteractionId(final int interactionId) {
                this.interactionId = interactionId;
            }

            public void setVirtualVoting(final int virtualVoting) {
                this.virtualVoting = virtualVoting;
            }

            public void setOptionCount(final int optionCount) {
                this.optionCount = optionCount;
            }

            public void setIsSelectByLoginUser(final int isSelectByLoginUser) {
                this.isSelectByLoginUser = isSelectByLoginUser;
            }

            public void setVideoUrl(final String videoUrl) {
                this.videoUrl = videoUrl;
            }

            /**
             * May return null; Comparator.comparing(OptionListBean::getIndex) throws
             * NullPointerException on a null index, so sorting by it needs Comparator.nullsLast or
             * a prior check.
             */
            public Integer getIndex() {
                return this.index;
            }

            public void setIndex(final Integer index) {
                this.index = index;
            }

            /**
             * Independent of content and remark; all three strings are stored as given and may be
             * null.
             */
            public String getDescription() {
                return this.description;
            }

            public void setDescription(final String description) {
                this.description = description;
            }
        }
    }
}
