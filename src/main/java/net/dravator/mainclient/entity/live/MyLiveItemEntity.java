/*
 * One live entry in the user's own list: id, topic, summary, state text and its colour, release
 * time, address, open type, news type and operation id, each with a plain getter and setter.
 * Unlike LiveItemEntity, it does not implement Serializable.
 */
package net.dravator.mainclient.entity.live;

public class MyLiveItemEntity {
	private String livestate_color;//字体颜色值  #000000
	/**
	 * id and operationid are ints here, while LiveItemEntity keeps both as Strings.
	 */
	private int id;//直播Id
	private String topic;//直播主题
	/**
	 * Has no comment of its own; it reads 0 until set.
	 */
	private int newstype;
	/**
	 * Reads 0 until set, which is outside the 1 to 6 range its comment lists.
	 */
	private int opentype;//直播类型：1远程 2本地(mb)  3直播(sb) 4机器人点播(db)  5机器人直播(lb) 6 知道了
	private String summary;//导语
	/**
	 * State text kept as a String, next to livestate_color, which holds the colour to draw it in.
	 */
	private String livestate;//直播状态
	/**
	 * Kept as raw text; this class does not parse it.
	 */
	private String releasedate;//发布时间
	private String nsaddress;//直播连接地址 
	private int operationid;
	
	/**
	 * Returns 0 for an entry whose operation id was never set.
	 */
	public int getOperationid() {
		return operationid;
	}
	public void setOperationid(int operationid) {
		this.operationid = operationid;
	}
	public String getLivestate_color() {
		return livestate_color;
	}
	public void setLivestate_color(String livestate_color) {
		this.livestate_color = livestate_color;
	}
	/**
	 * Returns the int id, 0 if it was never set.
	 */
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTopic() {
		return topic;
	}
	public void setTopic(String topic) {
		this.topic = topic;
	}
	public int getNewstype() {
		return newstype;
	}
	public void setNewstype(int newstype) {
		this.newstype = newstype;
	}
	public int getOpentype() {
		return opentype;
	}
	public void setOpentype(int opentype) {
		this.opentype = opentype;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getLivestate() {
		return livestate;
	}
	public void setLivestate(String livestate) {
		this.livestate = livestate;
	}
	public String getReleasedate() {
		return releasedate;
	}
	public void setReleasedate(String releasedate) {
		this.releasedate = releasedate;
	}
	public String getNsaddress() {
		return nsaddress;
	}
	public void setNsaddress(String nsaddress) {
		this.nsaddress = nsaddress;
	}
}
