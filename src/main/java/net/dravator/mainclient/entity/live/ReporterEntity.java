/*
 * Holds one reporter's id, uiName, uiHeadImage, uiSignature and uiMemo with plain getters and
 * setters and no other logic.
 */
package net.dravator.mainclient.entity.live;

/**
 * 直报项目 报道人实体
 */
public class ReporterEntity {

	private String id = "";
	private String uiName = "";
	private String uiHeadImage = "";
	/**
	 * Unlike the other four fields, this one has no empty-string default, so it reads null until
	 * setUiSignature is called.
	 */
	private String uiSignature;
	private String uiMemo = "";

	public String getUiMemo() {
		return uiMemo;
	}

	public void setUiMemo(String uiMemo) {
		this.uiMemo = uiMemo;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUiName() {
		return uiName;
	}

	public void setUiName(String uiName) {
		this.uiName = uiName;
	}

	public String getUiHeadImage() {
		return uiHeadImage;
	}

	public void setUiHeadImage(String uiHeadImage) {
		this.uiHeadImage = uiHeadImage;
	}

	public String getUiSignature() {
		return uiSignature;
	}

	public void setUiSignature(String uiSignature) {
		this.uiSignature = uiSignature;
	}

}
