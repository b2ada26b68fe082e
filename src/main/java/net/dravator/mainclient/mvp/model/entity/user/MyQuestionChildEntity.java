/*
 * Holds one item of a user's question-and-answer list: the question, its reply, the related news
 * item and any audio or video attached to the reply. It reaches a multi-item list adapter through
 * MultiItemEntity. Most question and reply Strings start as empty strings, so their getters return
 * "" rather than null before the setters run. asktime, smallImageHref, title and the four reply
 * media fields have no initializer and start as null, and the two read-state ints default to 0,
 * the value of TYPE_NO_READ.
 */
package net.dravator.mainclient.mvp.model.entity.user;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MyQuestionChildEntity implements MultiItemEntity {
    /*****我的问答*****/
    /**
     * 未阅读
     */
    public static final int TYPE_NO_READ = 0x0000;
    /**
     * 已读
     */
    public static final int TYPE_ALREADY_READ = 0x0001;

    /**回复内容*/
    private String answercontent = "";
    /**回复时间*/
    private String answertime = "";
    /**回复人员id*/
    private String answeruid = "";
    /**回复人员头像*/
    private String answeruserhead = "";
    /**回复人员姓名*/
    private String answerusername = "";
    /**问答内容*/
    private String askcontent = "";
    /**问答时间*/
    private String asktime;
    /**提问人id*/
    private String askuid = "";
    /**提问人头像*/
    private String askuserhead = "";
    /**提问人姓名*/
    private String askusername = "";
    /**新闻id*/
    private String docid = "";
    /**提问是否有回复*/
    private String hasreply = "";
    /**评论id*/
    private String id = "";

    /**提问是否阅读*/
    private int askReadState;
    /**回复是否阅读*/
    private int answerReadState;

    /**
     * 新闻类型 type
     */
    private int doctype;

    /**
     * Unlike most fields above, this one has no initializer and starts as null rather than an
     * empty string.
     */
    private String smallImageHref;
    /**
     * 新闻标题
     */
    private String title;




    /**回复人音频长度*/
    private String answerVoiceLength;
    /**回复人音频地址*/
    private String answerVoiceUrl;
    /**回复人视频图片地址*/
    private String answerVideoImage;
    /**回复人视频地址*/
    private String answerVideoUrl;
    /**提问是否有回复*/
    private int answerstate;


    /**
     * The accessor pair for answerstate is spelled getAnswerState/setAnswerState. It is an int
     * defaulting to 0, separate from the String hasreply, and this class does not keep the two in
     * step.
     */
    public int getAnswerState() {
        return answerstate;
    }

    public void setAnswerState(int answerstate) {
        this.answerstate = answerstate;
    }

    /**
     * The voice length is a String, so any duration arithmetic needs parsing by the caller; like
     * the other reply media fields it is null until set.
     */
    public String getAnswerVoiceLength() {
        return answerVoiceLength;
    }

    public void setAnswerVoiceLength(String answerVoiceLength) {
        this.answerVoiceLength = answerVoiceLength;
    }

    public String getAnswerVoiceUrl() {
        return answerVoiceUrl;
    }

    public void setAnswerVoiceUrl(String answerVoiceUrl) {
        this.answerVoiceUrl = answerVoiceUrl;
    }

    public String getAnswerVideoImage() {
        return answerVideoImage;
    }

    public void setAnswerVideoImage(String answerVideoImage) {
        this.answerVideoImage = answerVideoImage;
    }

    public String getAnswerVideoUrl() {
        return answerVideoUrl;
    }

    public void setAnswerVideoUrl(String answerVideoUrl) {
        this.answerVideoUrl = answerVideoUrl;
    }

    /**
     * Explicit no-argument constructor; it sets nothing beyond the field initializers, so a new
     * instance starts with the defaults given in the declarations.
     */
    public MyQuestionChildEntity() {
    }


    public String getAnswercontent() {
        return answercontent;
    }

    public void setAnswercontent(String answercontent) {
        this.answercontent = answercontent;
    }

    public String getAnswertime() {
        return answertime;
    }

    public void setAnswertime(String answertime) {
        this.answertime = answertime;
    }

    public String getAnsweruid() {
        return answeruid;
    }

    public void setAnsweruid(String answeruid) {
        this.answeruid = answeruid;
    }

    public String getAnsweruserhead() {
        return answeruserhead;
    }

    public void setAnsweruserhead(String answeruserhead) {
        this.answeruserhead = answeruserhead;
    }

    public String getAnswerusername() {
        return answerusername;
    }

    public void setAnswerusername(String answerusername) {
        this.answerusername = answerusername;
    }

    public String getAskcontent() {
        return askcontent;
    }

    public void setAskcontent(String askcontent) {
        this.askcontent = askcontent;
    }

    public String getAsktime() {
        return asktime;
    }

    public void setAsktime(String asktime) {
        this.asktime = asktime;
    }

    public String getAskuid() {
        return askuid;
    }

    public void setAskuid(String askuid) {
        this.askuid = askuid;
    }

    public String getAskuserhead() {
        return askuserhead;
    }

    public void setAskuserhead(String askuserhead) {
        this.askuserhead = askuserhead;
    }

    public String getAskusername() {
        return askusername;
    }

    public void setAskusername(String askusername) {
        this.askusername = askusername;
    }

    public String getDocid() {
        return docid;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public String getHasreply() {
        return hasreply;
    }

    public void setHasreply(String hasreply) {
        this.hasreply = hasreply;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Defaults to 0, equal to TYPE_NO_READ, so a new item counts as unread until setAskReadState
     * stores another value.
     */
    public int getAskReadState() {
        return askReadState;
    }

    public void setAskReadState(int askReadState) {
        this.askReadState = askReadState;
    }

    public int getAnswerReadState() {
        return answerReadState;
    }

    public void setAnswerReadState(int answerReadState) {
        this.answerReadState = answerReadState;
    }

    public int getDoctype() {
        return doctype;
    }

    public void setDoctype(int doctype) {
        this.doctype = doctype;
    }

    public String getSmallImageHref() {
        return smallImageHref;
    }

    public void setSmallImageHref(String smallImageHref) {
        this.smallImageHref = smallImageHref;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public int getItemType() {
        // Always returns 0, so every instance maps to the single adapter view type 0; the
        // read-state constants are not consulted here.
        return 0;
    }
}
