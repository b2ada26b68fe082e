/*
 * Holds the fields of a request that submits one live report entry, built on a base request that
 * takes the action URL. The constructor sets nothing but that URL, so callers fill text, images,
 * media, voice id, timestamp and location through the setters afterwards. The class has no logic
 * of its own; every accessor reads or writes one field directly.
 */
package net.dravator.mainclient.entity.live;

import java.util.List;

import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.mvp.model.entity.live.ReportCreateImgBean;

/**
 * 直播报道提交请求参数
 */
public class ReportAddRequestParamter extends BaseRequestParamters {

	private String docid;// 稿件ID
	/**
	 * Only this field and the two coordinates start with a value; every other field stays null
	 * until its setter is called.
	 */
	private int livetype = 6004;// 稿件类型
	private String content;// 直播内容
	private String imglist;// 直播图片集合（废弃）

	/**
	 * This list and the string imglist above are independent fields, and nothing here fills one
	 * from the other, so a caller must set whichever form it needs.
	 */
	private List<ReportCreateImgBean> imglistnew;// 直播图片集合（新）
	private String mediaurl;// 直播视频或语音 URL
	private String medialength;// 视频或语音时长

	private String sn;// 语音ID
	private String timestamp;// 时间戳

	/**
	 * These start as empty strings rather than null, unlike nsaddress, so reading them before any
	 * setter returns "" and not null.
	 */
	private String nslng = "";// 地理位置经度
	private String nslat = "";// 地理位置纬度
	private String nsaddress;// 位置地址

	public String getDocid() {
		return docid;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public int getLivetype() {
		return livetype;
	}

	public void setLivetype(int livetype) {
		this.livetype = livetype;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImglist() {
		return imglist;
	}

	public void setImglist(String imglist) {
		this.imglist = imglist;
	}

	public List<ReportCreateImgBean> getImglistnew() {
		return imglistnew;
	}

	public void setImglistnew(List<ReportCreateImgBean> imglistnew) {
		this.imglistnew = imglistnew;
	}

	public String getMediaurl() {
		return mediaurl;
	}

	public void setMediaurl(String mediaurl) {
		this.mediaurl = mediaurl;
	}

	public String getMedialength() {
		return medialength;
	}

	public void setMedialength(String medialength) {
		this.medialength = medialength;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getNslat() {
		return nslat;
	}

	public void setNslat(String nslat) {
		this.nslat = nslat;
	}

	public String getNslng() {
		return nslng;
	}

	public void setNslng(String nslng) {
		this.nslng = nslng;
	}

	public String getNsaddress() {
		return nsaddress;
	}

	public void setNsaddress(String nsaddress) {
		this.nsaddress = nsaddress;
	}

	/**
	 * Only the action URL is passed on; docid and the other fields must be set separately before
	 * the request is used.
	 */
	public ReportAddRequestParamter(String _actionUrl) {
		super(_actionUrl);
	}
}
