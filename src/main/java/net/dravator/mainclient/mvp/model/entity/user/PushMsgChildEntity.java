/*
 * Holds one pushed message as a bean: routing data for the linked item, the message text, and
 * optional image, link, video and voice fields, all behind plain getters and setters with no
 * checks. The first block of fields starts as empty strings, with relationtype at 0, so those
 * getters return null only if a setter stores null. The media block declared after the first
 * setters has no initializers and starts as null, with pushcontenttype at 0.
 */
package net.dravator.mainclient.mvp.model.entity.user;

public class PushMsgChildEntity {
    /**
     * 文字
     */
    public static final int TYPE_TEXT = 1;
    /**
     * 图片
     */
    public static final int TYPE_PICTURE = 2;
    /**
     * 视频
     */
    public static final int TYPE_VIDEO = 3;
    /**
     * 音频
     */
    public static final int TYPE_AUDIO = 4;

    /**
     * relationType:如果为0,则是普通新闻，否则是直播下的新闻
     * code:栏目code
     * type:头一个状态（评论，点赞,...）
     * subcode:栏目subcode
     * opentype：打开方式
     */
    private String id = "";
    /**
     * arId sits beside id and docId as a separate String key; this class does not relate the three
     * to each other.
     */
    private String arId = "";
    private String abs = "";
    private String pushtopic = "";
    private String sendTime = "";
    private String docId = "";
    private String code = "";
    /**
     * Starting at 0 means a fresh instance counts as ordinary news under the rule in the comment
     * above, until setRelationtype changes it.
     */
    private int relationtype = 0;
    /**
     * type, subcode and opentype are all Strings here, so their code values arrive as text and are
     * not parsed in this class.
     */
    private String type = "";
    private String subcode = "";
    private String opentype = "";

    public String getAbs() {
        return abs;
    }

    public String getArId() {
        return arId;
    }

    public String getCode() {
        return code;
    }

    public String getDocId() {
        return docId;
    }

    public String getId() {
        return id;
    }


    public String getOpentype() {
        return opentype;
    }

    public String getPushtopic() {
        return pushtopic;
    }

    public int getRelationtype() {
        return relationtype;
    }

    public String getSendTime() {
        return sendTime;
    }


    public String getSubcode() {
        return subcode;
    }

    public String getType() {
        return type;
    }


    public void setAbs(String abs) {
        this.abs = abs;
    }

    public void setArId(String arId) {
        this.arId = arId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setId(String id) {
        this.id = id;
    }


    public void setOpentype(String opentype) {
        this.opentype = opentype;
    }

    public void setPushtopic(String pushtopic) {
        this.pushtopic = pushtopic;
    }

    public void setRelationtype(int relationtype) {
        this.relationtype = relationtype;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }


    public void setSubcode(String subcode) {
        this.subcode = subcode;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String imagehref;
    private String linkurl;
    private String showtype;
    /**
     * Starts at 0, which matches none of the TYPE_ constants 1 to 4 declared at the top; the
     * setter stores any int unchanged.
     */
    private int pushcontenttype;
    /**
     * 视频图片封面
     */
    private String videoimageurl;
    /**
     * videourl pairs with videoimageurl, the cover image; the class does not require one when the
     * other is set.
     */
    private String videourl;
    private String voiceurl;

    public String getImagehref() {
        return imagehref;
    }

    public void setImagehref(String imagehref) {
        this.imagehref = imagehref;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public String getShowtype() {
        return showtype;
    }

    public void setShowtype(String showtype) {
        this.showtype = showtype;
    }

    public int getPushcontenttype() {
        return pushcontenttype;
    }

    public void setPushcontenttype(int pushcontenttype) {
        this.pushcontenttype = pushcontenttype;
    }

    public String getVideoimageurl() {
        return videoimageurl;
    }

    public void setVideoimageurl(String videoimageurl) {
        this.videoimageurl = videoimageurl;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getVoiceurl() {
        return voiceurl;
    }

    public void setVoiceurl(String voiceurl) {
        this.voiceurl = voiceurl;
    }
}
