/*
 * Serializable record of per-document statistics: view and comment counts, the counts already
 * uploaded, an upload count and two time values. It only stores values; whoever fills it decides
 * when cv, pv and the upload fields change.
 */
package net.dravator.mainclient.entity.news;

import java.io.Serializable;

/**   
* @ClassName: DetailerModel 
* @Description: 统计模块的实体类
 */
public class DetailerModel implements Serializable {


	/**
	 *  统计评论的上传条数
	 */
	private int cvs;
	/*
	 * 新闻ID
	 */
	private int docid;

	private String url;

	/**
	 * ts and timestamp are separate fields; the no-argument constructor fills only ts.
	 */
	private long ts;
	/**
	 * 统计评论条数
	 */
	private int cv;  //评论统计

	private int pv;  //浏览统计



	/*
	 * 时间戳
	 */
	private long timestamp;

	/*
	 *  统计数据上传的次数
	 */
	  private int storestate;

	/**
	 * 统计浏览条数的上传条数
	 */
	private int pvs;

	public int getStorestate() {
		return storestate;
	}

	public void setStorestate(int storestate) {
		this.storestate = storestate;
	}

	public int getPvs() {
		return pvs;
	}

	public void setPvs(int pvs) {
		this.pvs = pvs;
	}

	public int getCvs() {
		return cvs;
	}

	public void setCvs(int cvs) {
		this.cvs = cvs;
	}

	public final int getDocid() {
		return docid;
	}
	public final void setDocid(int docid) {
		this.docid = docid;
	}
	public final long getTimestamp() {
		return timestamp;
	}
	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public long getTs() {
		return ts;
	}

	public void setTs(long ts) {
		this.ts = ts;
	}

	public int getCv() {
		return cv;
	}

	public void setCv(int cv) {
		this.cv = cv;
	}

	public int getPv() {
		return pv;
	}

	public void setPv(int pv) {
		this.pv = pv;
	}

	/**
	 * Sets ts to the current time in milliseconds; docid, timestamp and all counts stay 0, and url
	 * stays null.
	 */
	public DetailerModel() {
		super();
		this.ts=System.currentTimeMillis();
	}

	/**
	 * Takes ts as given instead of the current time, and leaves docid, timestamp and the upload
	 * counters at 0.
	 */
	public DetailerModel(String url, long ts, int cv, int pv) {
		this.url = url;
		this.ts = ts;
		this.cv = cv;
		this.pv = pv;
	}

	@Override
	public String toString() {
		// Prints cvs as scv and pvs as spv, so the labels in this text differ from the field
		// names.
		return "DetailerModel [" +
				"docid=" + docid +
				", url=" + url +
				", ts=" + ts +
				", cv=" + cv +
				", pv=" + pv +
				", scv=" + cvs +
				", spv=" + pvs +
				", timestamp=" + timestamp +
				']';
	}
}
