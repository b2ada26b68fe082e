/*
 * Describes an app update offer, and its is methods turn the stored String state codes into
 * yes-or-no answers. Every field starts as an empty string, so the getters and toString see null
 * only if a setter stores it.
 */
package net.dravator.mainclient.mvp.model.entity.user;

/**
 * 更新apk版本实体
 */
public class UpdataApkVerEntity {
    /**
     * 发布标题
     */
    private String viTitle = "";
    /**
     * 应用描述
     */
    private String viContent = "";
    /**
     * 安卓版下载地址
     */
    private String viAppUrl = "";
    /**
     * 应用升级状态0：不更新1：正常更新2：强更
     */
    private String viUpdateState = "";
    /**
     * 版本序号
     */
    private String viVerCode = "";
    /**
     * 手动检查更新时，是否更新的状态：0不更新,1更新
     */
    private String manualState = "";

    public String getViAppUrl() {
        return viAppUrl;
    }

    public String getViContent() {
        return viContent;
    }

    public String getViTitle() {
        return viTitle;
    }

    public String getViUpdateState() {
        return viUpdateState;
    }

    public String getViVerCode() {
        return viVerCode;
    }

    public void setViAppUrl(String viAppUrl) {
        this.viAppUrl = viAppUrl;
    }

    public void setViContent(String viContent) {
        this.viContent = viContent;
    }

    public void setViTitle(String viTitle) {
        this.viTitle = viTitle;
    }

    public void setViUpdateState(String viUpdateState) {
        this.viUpdateState = viUpdateState;
    }

    public void setViVerCode(String viVerCode) {
        this.viVerCode = viVerCode;
    }

    @Override
    public String toString() {
        // Lists five fields; manualState is left out of the text.
        return "UpdataApkVerEntity{" +
                "viTitle='" + viTitle + '\'' +
                ", viContent='" + viContent + '\'' +
                ", viAppUrl='" + viAppUrl + '\'' +
                ", viUpdateState='" + viUpdateState + '\'' +
                ", viVerCode='" + viVerCode + '\'' +
                '}';
    }

    /**
     * 是否强制更新
     */
    public boolean isForceUpdate() {
        // Calling equals on the literal keeps this null-safe: a null or empty viUpdateState gives
        // false rather than an exception. For example, "1" gives false both here and in
        // isNoUpdate.
        return "2".equals(viUpdateState);
    }

    /**
     * 是否不更新
     */
    public boolean isNoUpdate() {
        return "0".equals(viUpdateState);
    }

    /**
     * manualState has no setter in this class; from its empty-string start this returns false, and
     * it is true only when the field holds exactly "0".
     */
    public boolean isNoUpdateByManual() {
        return "0".equals(manualState);
    }
}
