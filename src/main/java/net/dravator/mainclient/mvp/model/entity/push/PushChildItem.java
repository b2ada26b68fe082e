/*
 * Holds the inner body of a push message: ids, type text, title, summary, links for images, video,
 * voice and AR, and relation and order settings. PushItem wraps one of these and answers most of
 * its own getters by reading from it. It also writes this object into a Parcel through Java
 * serialization, so every field has to stay serializable. Some fields have defaults: relid starts
 * at "0", relationtype at 0 and abs at the empty string, while the others start as null or 0.
 */
package net.dravator.mainclient.mvp.model.entity.push;

import java.io.Serializable;

/**
 * Parcelled by PushItem through writeSerializable, which is why this implements Serializable.
 */
public class PushChildItem implements Serializable {

    private int code;
    private String id;
    /**
     * Held as text, but PushItem.getNewsType parses it with Integer.valueOf, so it must hold a
     * decimal integer such as "12" when that is called.
     */
    private String newstype;
    private String pushtopic;
    private String o;
    private String newsStaticFileUrl;
    private String imageHref;
    private String pushimageurl;
    private String arid;
    private String linkurl;
    private String showtype ;
    private int pushContentType;
    private String jsonPath ;


    /**
     * True only when isorder is exactly 1. isorder is declared further down and starts at 0, so
     * this is false until setIsorder(1) is called.
     */
    public boolean IsAppointOrder(){
        return isorder==1 ;
    }

    public String getJsonPath() {
        return jsonPath;
    }

    public void setJsonPath(String jsonPath) {
        this.jsonPath = jsonPath;
    }

    public String getShowtype() {
        return showtype;
    }

    public void setShowtype(String showtype) {
        this.showtype = showtype;
    }

    public String getNewstype() {
        return newstype;
    }

    public void setNewstype(String newstype) {
        this.newstype = newstype;
    }

    public String getImageHref() {
        return imageHref;
    }

    public void setImageHref(String imageHref) {
        this.imageHref = imageHref;
    }

    public String getArid() {
        return arid;
    }

    public void setArid(String arid) {
        this.arid = arid;
    }

    private String videoImageUrl;

    private String videoUrl;

    /**
     * Starts as "0" rather than null, so getRelid returns "0" unless it is set.
     */
    private String relid ="0";

    private int relationtype = 0;

    private int arType ;

    private String arKey ;

    private String voiceUrl;


    /**
     * Starts empty, so PushItem.getContent returns "" rather than null unless setAbs(null) is
     * called.
     */
    private String abs = ""   ;

    /**
     * Read by IsAppointOrder, where only the value 1 counts as true.
     */
    private int isorder ;

    public int getIsorder() {
        return isorder;
    }

    public void setIsorder(int isorder) {
        this.isorder = isorder;
    }


    public int getRelationtype() {
        return relationtype;
    }

    public void setRelationtype(int relationtype) {
        this.relationtype = relationtype;
    }

    public String getRelid() {
        return relid;
    }

    public void setRelid(String relid) {
        this.relid = relid;
    }


    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public void setVideoImageUrl(String videoImageUrl) {
        this.videoImageUrl = videoImageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getArType() {
        return arType;
    }

    public void setArType(int arType) {
        this.arType = arType;
    }

    public String getArKey() {
        return arKey;
    }

    public void setArKey(String arKey) {
        this.arKey = arKey;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }


    public String getAbs() {
        return abs;
    }

    public void setAbs(String abs) {
        this.abs = abs;
    }

    public String getO() {
        return o;
    }

    public void setO(String o) {
        this.o = o;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPushtopic() {
        return pushtopic;
    }

    public void setPushtopic(String pushtopic) {
        this.pushtopic = pushtopic;
    }

    public String getNewsStaticFileUrl() {
        return newsStaticFileUrl;
    }

    public void setNewsStaticFileUrl(String newsStaticFileUrl) {
        this.newsStaticFileUrl = newsStaticFileUrl;
    }

    public String getPushimageurl() {
        return pushimageurl;
    }

    public void setPushimageurl(String pushimageurl) {
        this.pushimageurl = pushimageurl;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public int getPushContentType() {
        return pushContentType;
    }

    public void setPushContentType(int pushContentType) {
        this.pushContentType = pushContentType;
    }
}
