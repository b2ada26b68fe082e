/*
 * Form data for a post: text, media URLs, topic ids, location codes, contact data and an anonymity
 * flag, on top of the fields BaseCommonParam builds from a Context. Only imgList and editMode have
 * getters; the rest are set-only.
 */
package net.dravator.mainclient.mvp.model.entity.handphoto.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;
import java.util.List;

public class HandShootSubmitParam extends BaseCommonParam {
    private List<String> imgList;
    /**
     * Nothing links editMode to id: setting one leaves the other unchanged, so the caller sets
     * both.
     */
    private boolean editMode;
    /**
     * anonymity is an int flag, 0 until set.
     */
    private int anonymity;
    private String areaAddress;
    private String audioUrl;
    private String cityCode;
    private String districtCode;
    private long id;
    private String phone;
    private String provinceCode;
    private String topic;
    /**
     * topicId is a list of strings while TopicEntity ids are long, so ids must be turned into text
     * before setTopicId.
     */
    private List<String> topicId;
    private String userAddress;
    private String userCity;
    private String videoUrl;
    /**
     * type is an int here while HandShootTypeEntity keeps its code as a String, so a chosen
     * option's code must be parsed before setType.
     */
    private int type;
    private String userName;
    private String content;

    public HandShootSubmitParam(Context context) {
        // The Context goes only to BaseCommonParam's constructor; this class keeps no reference to
        // it.
        super(context);
    }

    public List<String> getImgList() {
        return imgList;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setAnonymity(int anonymity) {
        this.anonymity = anonymity;
    }

    public void setAreaAddress(String areaAddress) {
        this.areaAddress = areaAddress;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The list is stored as given, not copied, so later changes to the caller's list show up in
     * this param.
     */
    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTopicId(List<String> topicId) {
        this.topicId = topicId;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
