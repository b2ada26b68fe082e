/*
 * Extends the generic BaseResponse with the string fields that locate a channel ad: ad type,
 * channel id, JSON URL, province code and position. toString prints only these five fields and
 * does not include anything BaseResponse holds.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;

/**
 * T passes straight through to BaseResponse; this class adds no use of it.
 */
public class ChannelAdEntity<T> extends BaseResponse<T> {

    /**
     * All five fields are strings and stay null until set.
     */
    private String adType;
    private String channelId;
    private String jsonUrl;
    private String provinceCode;
    /**位置*/
    private String position;

    public String getAdType() {
        return adType;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getJsonUrl() {
        return jsonUrl;
    }

    public String getPosition() {
        return position;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setJsonUrl(String jsonUrl) {
        this.jsonUrl = jsonUrl;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    /**
     * Null fields print as the text null inside quotes, so an unset channelId shows as
     * channelId='null'.
     */
    @Override
    public String toString() {
        return "ChannelAdEntity{" +
                "channelId='" + channelId + '\'' +
                ", adType='" + adType + '\'' +
                ", jsonUrl='" + jsonUrl + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", position='" + position + '\'' +
                '}';
    }
}
