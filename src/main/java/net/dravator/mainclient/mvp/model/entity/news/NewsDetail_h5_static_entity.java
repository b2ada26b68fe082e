/*
 * Extends the news detail entity with fields for a detail page: related news, a vote id, an
 * on-demand video image, audio playback, a media account and author details. It adds only plain
 * accessors. Its getDetailurl and setDetailurl overrides use the inherited protected field exactly
 * as the parent does. clone narrows the return type and stays shallow, so relatenews and
 * subscribeColumn are shared between the original and the copy.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.util.List;

public class NewsDetail_h5_static_entity extends NewsDetailEntity implements Cloneable {


    int iscollection;
    /**
     * Null until set. The getter returns the stored list, so callers that add to it change this
     * object and any clone.
     */
    List<NewsEntity> relatenews;

    public List<NewsEntity> getRelatenews() {
        return relatenews;
    }

    public void setRelatenews(List<NewsEntity> relatenews) {
        this.relatenews = relatenews;
    }

    //---------------------------底部对接短链-------------------------//
    long voteId = 0;//投票
    //----------------------------------点播----------------------//
    String videoimageurl;//点播时候的图片
    /**
     * As an int starting at 0, an unset value means the voice option is hidden.
     */
    int isListenNews;//是否显示语音 0 不显示 1显示
    String audioUrl;//语音url

    String speechAuthor;

    //	(应该主要是详情页底客户信息)
    long recommentcolumnid;

    /**
     * Nested entity that clones share by reference.
     */
    MediaAccountSimpleEntity subscribeColumn;

    int badnum;
    //	媒体id
    String uid;
    int verifystate;

    /**
     * Separate from the inherited releaseDate and relaseDateTimeStamp; none of these setters
     * touches the others.
     */
    String createDate;

    String headbgcolor;

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getBadnum() {
        return badnum;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * Returns the field inherited from the parent, so parent and subclass accessors always see the
     * same value.
     */
    @Override
    public String getDetailurl() {
        return detailurl;
    }

    public String getHeadbgcolor() {
        return headbgcolor;
    }

    public int getIsListenNews() {
        return isListenNews;
    }

    public int getIscollection() {
        return iscollection;
    }

    public long getRecommentcolumnid() {
        return recommentcolumnid;
    }

    public String getSpeechAuthor() {
        return speechAuthor;
    }

    public MediaAccountSimpleEntity getSubscribeColumn() {
        return subscribeColumn;
    }

    public String getUid() {
        return uid;
    }

    public int getVerifystate() {
        return verifystate;
    }

    public String getVideoimageurl() {
        return videoimageurl;
    }

    public long getVoteId() {
        return voteId;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setBadnum(int badnum) {
        this.badnum = badnum;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    @Override
    public void setDetailurl(String detailurl) {
        this.detailurl = detailurl;
    }

    public void setHeadbgcolor(String headbgcolor) {
        this.headbgcolor = headbgcolor;
    }

    public void setIsListenNews(int isListenNews) {
        this.isListenNews = isListenNews;
    }

    public void setIscollection(int iscollection) {
        this.iscollection = iscollection;
    }

    public void setRecommentcolumnid(long recommentcolumnid) {
        this.recommentcolumnid = recommentcolumnid;
    }

    public void setSpeechAuthor(String speechAuthor) {
        this.speechAuthor = speechAuthor;
    }

    public void setSubscribeColumn(MediaAccountSimpleEntity subscribeColumn) {
        this.subscribeColumn = subscribeColumn;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVerifystate(int verifystate) {
        this.verifystate = verifystate;
    }

    public void setVideoimageurl(String videoimageurl) {
        this.videoimageurl = videoimageurl;
    }

    public void setVoteId(long voteId) {
        this.voteId = voteId;
    }

    /**
     * super.clone reaches Object.clone through the parent, so the subclass fields are copied too,
     * still shallowly.
     */
    @Override
    public NewsDetail_h5_static_entity clone() throws CloneNotSupportedException {
        return (NewsDetail_h5_static_entity) super.clone();
    }
}
