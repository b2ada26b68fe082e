/*
 * Collects a live report being submitted and turns it into a URL query string. Setters fill the
 * fields, most of which start from non-null defaults; getString then reads every field except
 * liveTitle through its getter. For images it calls getJsonImgListStr and getOldImglistStr, which
 * walk the same list to give a JSON array and a comma-joined list of src values. getJsonImgListStr
 * and getString also write their results to the log.
 */
package net.dravator.mainclient.entity.live;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.web.OkHttpHelper;

/**
 * 提交直报的实体类
 */
public class ReportSubmitEntity implements Serializable {

	/**
	 * With these defaults, a submission that sets nothing still gives getString a value for each
	 * of these keys instead of the text null.
	 */
	private String docid = "0";// 稿件ID
	private String livetype = "6001"; // 稿件类型
	private String content = "";// 内容
	private String mediaurl = "";// 视频或语音 URL
	private String sn = "";// 语音ID
	private String nslng = "0f";// 地理位置经度
	private String nslat = "0f";// 地理位置纬度
	private String nsaddress = "";// 位置地址
	private String medialength = "0";

	/**
	 * No default here: it should be set before getString, because an unset value is joined into
	 * the query as the text null.
	 */
	private String timestamp;// 时间戳
	/**
	 * Kept for callers only; getString does not include it in the query.
	 */
	private String liveTitle;
	/**
	 * Null until set; both image helpers treat null and an empty list alike and return an empty
	 * string.
	 */
	private ArrayList<ReportImgBean> imglist;

	public String getLiveTitle() {
		return liveTitle;
	}

	public void setLiveTitle(String liveTitle) {
		this.liveTitle = liveTitle;
	}

	public String getDocid() {
		return docid;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public String getLivetype() {
		return livetype;
	}

	public void setLivetype(String livetype) {
		this.livetype = livetype;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public ArrayList<ReportImgBean> getImglist() {
		return imglist;
	}

	public void setImglist(ArrayList<ReportImgBean> imglist) {
		this.imglist = imglist;
	}

	public String getMediaurl() {
		return mediaurl;
	}

	public void setMediaurl(String mediaurl) {
		this.mediaurl = mediaurl;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getNslng() {
		return nslng;
	}

	public void setNslng(String nslng) {
		this.nslng = nslng;
	}

	public String getNslat() {
		return nslat;
	}

	public void setNslat(String nslat) {
		this.nslat = nslat;
	}

	public String getNsaddress() {
		return nsaddress;
	}

	public void setNsaddress(String nsaddress) {
		this.nsaddress = nsaddress;
	}

	/**
	 * Gson转换的json字符串(image片段)
	 * 
	 * @return
	 */
	public String getJsonImgListStr() {
		String imgStr = "";
		// The guard covers null and empty lists, so imglistnew is sent with an empty value rather
		// than an empty JSON array.
		if (imglist != null && imglist.size() > 0) {
			Gson gson = new Gson();
			// Serializes the whole list as one JSON array, one element per image in list order.
			imgStr += gson.toJson(imglist);
		}
		LogXhs.i("ReportSubmitEntity", " gson string:" + imgStr);
		return imgStr;
	}

	/**
	 * 旧版图片逗号拼接的Str
	 * 
	 * @return
	 */
	public String getOldImglistStr() {
		String imgStr = "";
		if (imglist != null && imglist.size() > 0) {
			for (int i = 0; i < imglist.size(); i++) {
				// The first src starts the string and each later one is prefixed with a comma, so
				// there is no leading or trailing comma; for example srcs a.jpg and b.jpg give
				// "a.jpg,b.jpg", and a single image gives just its src.
				if (i == 0) {
					imgStr = imglist.get(i).getSrc();
				} else {
					imgStr += "," + imglist.get(i).getSrc();
				}
			}
		}
		return imgStr;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getMedialength() {
		return medialength;
	}

	public void setMedialength(String medialength) {
		this.medialength = medialength;
	}

	/**
	 * 返回网络的url参数
	 * 
	 * @return
	 */
	public String getString() {
		// imglistnew and imglist are both built from the same imglist, so the two forms always
		// describe the same images. Content and address are URL encoded; other values are joined as held.
		String showString = "docid=" + getDocid() + "&livetype=" + getLivetype() + "&content=" + OkHttpHelper.encodeValue(getContent())
				+ "&imglistnew=" + getJsonImgListStr() + "&imglist=" + getOldImglistStr() + "&mediaurl="
				+ getMediaurl() + "&sn=" + getSn() + "&timestamp=" + getTimestamp() + "&nslng=" + getNslng() + "&nslat="
				+ getNslat() + "&medialength=" + getMedialength() + "&nsaddress=" + OkHttpHelper.encodeValue(getNsaddress());
		// The logged text is the full query, with content and address already in encoded form.
		LogXhs.i("ReportSubmitEntity", "提交参数为：" + showString);
		return showString;
	}
}
