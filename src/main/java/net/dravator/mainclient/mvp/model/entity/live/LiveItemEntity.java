/*
 * Models one report in a live room's report list, kept as Java-serializable data and handed to a
 * multi-type list adapter through getItemType. The adapter's view type comes from livetype, and
 * for some types also from the image count, isMapReport and newstype. Equality and hashing use
 * only id, so list lookups treat any two objects with the same id as the same item. Video shape is
 * read through getLivemode and getVideoHeight2Width, which fall back on the stored live mode when
 * the width or height is missing.
 */
package net.dravator.mainclient.mvp.model.entity.live;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.mvp.model.entity.user.LiveAskItemEntity;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;

/**
 * description: 稿件列表中的一条稿件信息
 */

public class LiveItemEntity implements MultiItemEntity, Serializable {

    private String allowask;
    private String content;
    private String contentName;
    private String externalsource;
    private String id;
    private ArrayList<ReportImgEntity> imglist;

    /**
     * Stored live mode, 0 by default. getLivemode can still report 1 while this stays 0, so read
     * the mode through that getter and not through this field.
     */
    private int livemode = 0;
    private int isstick = 0;
    /**
     * Compared as a decimal string with enum codes in isVrLiveType and getItemType, so any value
     * that matches no code yields view type 0.
     */
    private int livetype;
    private String linktitle;
    private String linkurl;
    private String livestate;
    private String livestream;
    private int medialength;
    private List<LiveResolution> liveStreamResolution;
    /**
     * 代表用户默认点击的封面
     **/
    public int android_static_click_image_id = 0;
    private String mediaurl;
    private String newsid;
    private String nickname;
    private String nsaddress;
    private String newstype;
    private String releasedate;
    private long releaseTimestamp;
    private String reporticon;
    private String shareurl;
    private String shareImage;
    private String smallimagehref;
    private String subheading;
    private String tag;
    private String timespan;
    private String topic;
    private String userid;
    private String verifystate;
    private String operationid;
    private String title;
    /**
     * Public and also reachable through getMapPoints and setMapPoints; both routes share the same
     * list reference.
     */
    public List<PointBean> mapPoints;

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    /**
     * For a LIVE_LIVING item, true forces view type 3 in getItemType whatever newstype holds.
     */
    private boolean isMapReport;

    /**
     * Defaults of 360 high by 640 wide give a ratio of 360 / 640 = 0.5625 in getVideoHeight2Width
     * until real sizes are set.
     */
    private int videoheight = 360;
    private int videowidth = 640;
    /**
     * True by default, so a divider shows unless it is turned off for this item.
     */
    private boolean showItemDivider = true;
    /**
     * Public fields with no accessors, defaulting to 0 and 2.
     */
    public int appointState = 0;

    public int sceneState = 2;

    /**
     * False by default; only setEndData changes it.
     */
    private boolean isEndData = false;

    public String getAllowask() {
        return allowask;
    }

    public void setAllowask(String allowask) {
        this.allowask = allowask;
    }

    public LiveAskItemEntity getAskitem() {
        return askitem;
    }

    public void setAskitem(LiveAskItemEntity askitem) {
        this.askitem = askitem;
    }

    /**
     * Stays null until setAskitem is called; getAskitem returns whatever was last set.
     */
    private LiveAskItemEntity askitem;

    /**
     * Turns livetype into a string and compares it with the LIVE_VR code, the same test
     * getItemType uses for its VR branch.
     */
    public boolean isVrLiveType() {
        if (TextUtils.equals(String.valueOf(livetype), VipEnums.ArticleType.LIVE_VR.getCode())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Tests livetype against each code in turn and returns on the first match, so the order of
     * branches decides the result if two codes ever match. The numbers returned are adapter view
     * types and must match the layouts registered for them.
     */
    @Override
    public int getItemType() {
        if (("" + getLivetype()).equals(VipEnums.ArticleType.LIVE_PICTURE.getCode())) {
            // A null or empty image list counts as 0 images.
            int nineCount = getImglist() != null && getImglist().size() > 0 ? getImglist().size() : 0;
            // Two or more images pick type 7, while 0 or 1 pick type 1. For example, three images
            // gives 7, and a null list gives 0 images and so 1.
            if (nineCount >= 2) {
                return 7;
            } else {
                return 1;
            }
        } else if (("" + getLivetype()).equals(VipEnums.ArticleType.LIVE_HOT_COMMENT.getCode())) {
            return 2;
        } else if (("" + getLivetype()).equals(VipEnums.ArticleType.LIVE_LIVING.getCode())) {
            // Calls equals on the enum code, so a null newstype just fails this test. A live item
            // with neither flag falls through to type 14, which is also the VR type.
            if (isMapReport || ArticleEnums.ArticleType.LIVE_IMG_TXT.getCode().equals(newstype)) {
                //记者直播 图文直播
                return 3;
            }
            return 14;
        } else if (("" + getLivetype()).equals(VipEnums.ArticleType.LIVE_VR.getCode())) {
            //VR直播
            return 14;
        } else if (("" + getLivetype()).equals(VipEnums.ArticleType.LIVE_MAP.getCode())) {
            return 9;
        } else if (("" + getLivetype()).equals(VipEnums.ArticleType.LIVE_VIDEO.getCode())) {
            return 3;
        } else if (("" + getLivetype()).equals(VipEnums.ArticleType.LIVE_H5.getCode())) {
            return 6;
        } else if (("" + getLivetype()).equals(VipEnums.ArticleType.LIVE_APPOINTMENT.getCode())) {  // 媒体预约
            return 4;
        } else if (("" + getLivetype()).equals(VipEnums.ArticleType.ANDROID_EX_DEDLINE.getCode())) {  //安卓-错误type
            // An item whose livetype matches the ANDROID_EX_DEDLINE code gets view type -1.
            return -1;
        } else {
            // Any livetype that matches none of the codes above gets view type 0.
            return 0;
        }
    }

    public boolean isShowItemDivider() {
        return showItemDivider;
    }

    public void setShowItemDivider(boolean showItemDivider) {
        this.showItemDivider = showItemDivider;
    }

    /**
     * Two items are equal when their ids match by TextUtils.equals. Two items with null ids are
     * therefore equal, but a null id and an empty id are not.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof LiveItemEntity) {
            return TextUtils.equals(((LiveItemEntity) obj).getId(), id);
        }
        return false;
    }

    /**
     * Agrees with equals: a null or empty id hashes to 0, and any other id uses the String hash.
     */
    @Override
    public int hashCode() {
        if (!TextUtils.isEmpty(id)) {
            return id.hashCode();
        }
        return 0;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getExternalsource() {
        return externalsource;
    }

    public void setExternalsource(String externalsource) {
        this.externalsource = externalsource;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<ReportImgEntity> getImglist() {
        return imglist;
    }

    public void setImglist(ArrayList<ReportImgEntity> imglist) {
        this.imglist = imglist;
    }

    public int getIsstick() {
        return isstick;
    }

    public void setIsstick(int isstick) {
        this.isstick = isstick;
    }

    public int getLivetype() {
        return livetype;
    }

    public void setLivetype(int livetype) {
        this.livetype = livetype;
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

    public String getLivestate() {
        return livestate;
    }

    public void setLivestate(String livestate) {
        this.livestate = livestate;
    }

    public String getLivestream() {
        return livestream;
    }

    public void setLivestream(String livestream) {
        this.livestream = livestream;
    }

    public int getMedialength() {
        return medialength;
    }

    public void setMedialength(int medialength) {
        this.medialength = medialength;
    }

    public String getMediaurl() {
        return mediaurl;
    }

    public void setMediaurl(String mediaurl) {
        this.mediaurl = mediaurl;
    }

    public String getNewsid() {
        return newsid;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNsaddress() {
        return nsaddress;
    }

    public void setNsaddress(String nsaddress) {
        this.nsaddress = nsaddress;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }

    public long getReleaseTimestamp() {
        return releaseTimestamp;
    }

    public void setReleaseTimestamp(long releaseTimestamp) {
        this.releaseTimestamp = releaseTimestamp;
    }

    public String getReporticon() {
        return reporticon;
    }

    public void setReporticon(String reporticon) {
        this.reporticon = reporticon;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getSmallimagehref() {
        return smallimagehref;
    }

    public void setSmallimagehref(String smallimagehref) {
        this.smallimagehref = smallimagehref;
    }

    public String getSubheading() {
        return subheading;
    }

    public void setSubheading(String subheading) {
        this.subheading = subheading;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTimespan() {
        return timespan;
    }

    public void setTimespan(String timespan) {
        this.timespan = timespan;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getVerifystate() {
        return verifystate;
    }

    public void setVerifystate(String verifystate) {
        this.verifystate = verifystate;
    }

    public String getOperationid() {
        return operationid;
    }

    public void setOperationid(String operationid) {
        this.operationid = operationid;
    }

    public String getNewstype() {
        return newstype;
    }

    public void setNewstype(String newstype) {
        this.newstype = newstype;
    }

    public int getVideoheight() {
        return videoheight;
    }

    public void setVideoheight(int videoheight) {
        this.videoheight = videoheight;
    }

    public int getVideowidth() {
        return videowidth;
    }

    public void setVideowidth(int videowidth) {
        this.videowidth = videowidth;
    }

    /**
     * With both sizes positive, returns height divided by width; for example 720 / 1280 = 0.5625.
     * Otherwise it falls back on the raw livemode field, not getLivemode: 16/9, about 1.78, when
     * the field is 1, and 9/16 = 0.5625 for any other value.
     */
    public float getVideoHeight2Width() {
        if (videoheight > 0 && videowidth > 0) {
            return videoheight * 1.0f / videowidth;
        }
        return livemode == 1 ? 16.0f / 9f : 9.0f / 16f;
    }

    /**
     * Returns 1 when the stored mode is 1, or when a positive height is greater than the width.
     * For example, 1280 high by 720 wide gives 1 even with the field at 0. With the 360 by 640
     * defaults it returns the stored value.
     */
    public int getLivemode() {
        if (livemode == 1) {
            return 1;
        } else {
            if (videoheight > 0 && videoheight > videowidth) {
                return 1;
            }
        }
        return livemode;
    }

    public void setLivemode(int livemode) {
        this.livemode = livemode;
    }

    public boolean isEndData() {
        return isEndData;
    }

    public void setEndData(boolean endData) {
        isEndData = endData;
    }

    public List<LiveResolution> getLiveStreamResolution() {
        return liveStreamResolution;
    }

    public void setLiveStreamResolution(List<LiveResolution> liveStreamResolution) {
        this.liveStreamResolution = liveStreamResolution;
    }

    public boolean isMapReport() {
        return isMapReport;
    }

    public void setMapReport(boolean mapReport) {
        isMapReport = mapReport;
    }

    public List<PointBean> getMapPoints() {
        return mapPoints;
    }

    public void setMapPoints(List<PointBean> mapPoints) {
        this.mapPoints = mapPoints;
    }

}
