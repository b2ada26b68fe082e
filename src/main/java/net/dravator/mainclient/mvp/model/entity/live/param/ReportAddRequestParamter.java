/*
 * Collects the fields of a request that publishes one live report: text, media URL and length,
 * images, shooting place and coordinates, a client serial number, a timestamp, a document id and
 * the live type and mode. Everything is set through setters after construction. Fields that are
 * never set keep their defaults (null, 0 or 0.0F), except livetype, which starts from a code
 * parsed out of VipEnums.
 */
package net.dravator.mainclient.mvp.model.entity.live.param;

import android.content.Context;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;
import net.dravator.mainclient.mvp.model.entity.live.ReportCreateImgBean;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;

public class ReportAddRequestParamter extends BaseCommonParam {
    private String content;//内容
    /**
     * The initializer runs on every construction, after super(context). It parses the enum's
     * string code with Integer.parseInt, so a non-numeric code would throw NumberFormatException
     * when the object is created. setLivetype replaces the value.
     */
    private int livetype = Integer.parseInt(VipEnums.ArticleType.LIVE_VOICE.getCode());//直播类型 :视频直播 音频直播  和稿件类型范围相同										否	17：视频直播 15：音频直播
    /**
     * Images can be sent two ways: as a single string here, or as the typed list in imglistnew.
     * This class does not keep the two in step.
     */
    private String imglist;//图片addreportimgvo数组[]										否
    private String mediaurl;//音视频地址										否
    /**
     * Stored as whole seconds. Rounding a partial second up, for example 0.4 s to 1, is left to
     * the caller before setMedialength.
     */
    private long medialength;//媒体时长 单位（s)										否  不足一秒按一秒计算
    private String nsaddress;//拍摄地址										否
    /**
     * Both coordinates default to 0.0F. A report whose location was never set is therefore sent as
     * latitude 0, longitude 0, not as an empty value.
     */
    private float nslat = 0.0F;//拍摄位置纬度										否
    private float nslng = 0.0F;//拍摄位置经度  否 新增
    private String sn;//唯一标识流水号										否    客户端生成与前端关联任务 必传
    /**
     * Kept as a string, so any formatting to yyyy-MM-dd HH:mm:ss happens before setTimestamp.
     * Nothing here checks the format.
     */
    private String timestamp;//时间戳yyyy-MM-dd HH:mm:ss 默认获取服务端时间							是		必传
    private String docid;//文档id							墙视频发布接口必传		否
    /**
     * Defaults to 0. Unless setLivemode is called, it is sent as 0 and not as one of the single or
     * dual screen values.
     */
    private int livemode = 0;//视频直播模式 单双屏				是		必传

    private List<ReportCreateImgBean> imglistnew;//直播稿件图片发布 图片addreportimgvo数组[]

    /**
     * Only passes the Context on to BaseCommonParam. All report fields are filled in afterwards.
     */
    public ReportAddRequestParamter(Context context) {
        super(context);
    }

    public String getContent() {
        return content;
    }

    public int getLivetype() {
        return livetype;
    }

    public String getImglist() {
        return imglist;
    }

    public List<ReportCreateImgBean> getImglistnew() {
        return imglistnew;
    }

    public String getMediaurl() {
        return mediaurl;
    }

    public long getMedialength() {
        return medialength;
    }

    public String getNsaddress() {
        return nsaddress;
    }

    public float getNslat() {
        return nslat;
    }

    public float getNslng() {
        return nslng;
    }

    public String getSn() {
        return sn;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLivetype(int livetype) {
        this.livetype = livetype;
    }

    public void setImglist(String imglist) {
        this.imglist = imglist;
    }

    public void setImglistnew(List<ReportCreateImgBean> imglistnew) {
        this.imglistnew = imglistnew;
    }

    public void setMediaurl(String mediaurl) {
        this.mediaurl = mediaurl;
    }

    public void setMedialength(long medialength) {
        this.medialength = medialength;
    }

    public void setNsaddress(String nsaddress) {
        this.nsaddress = nsaddress;
    }

    public void setNslat(float nslat) {
        this.nslat = nslat;
    }

    public void setNslng(float nslng) {
        this.nslng = nslng;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getDocid() {
        return docid;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public int getLivemode() {
        return livemode;
    }

    public void setLivemode(int livemode) {
        this.livemode = livemode;
    }

}
