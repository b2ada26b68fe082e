/*
 * Carries tab badge state: a new-content mark at one position, a red number badge at another, tab
 * colors and a flag for enlarging the current tab's text.
 */
package net.dravator.mainclient.entity.news;

/**
 * 是否显示小红点/显示红点数量,更多按钮处,关注栏目红点显示
 */
public class NavMarkNumEntity {

	/**
	 * 是否显示新内容标记
	 */
	private boolean showMark = false;
	
	/**
	 * Both position fields start at -1 until set.
	 */
	private int markPosition = -1;
	
	/**
	 * 需要显示小红点的栏目下标
	 */
	private int redNumPositon = -1;
	
	/**
	 * 需要显示的小红点数量
	 */
	private int redNumber = 0;

	/* 选中栏目需要设置的颜色 */
	private int tabSelectColor = 0;

	/* 没选中栏目需要设置的颜色 */
	private int tabNormalColor = 0;

	private boolean scaleBig4CurTab = false;//是否需要选中需要放大字体
	
	/**
	 * Fills only the red number pair; showMark stays false and markPosition stays -1. For example,
	 * new NavMarkNumEntity(2, 5) gives redNumPositon 2, redNumber 5 and markPosition -1.
	 */
	public NavMarkNumEntity(int redNumPositon, int redNumber){
		this.redNumPositon = redNumPositon;
		this.redNumber = redNumber;
	}
	
	/**
	 * Fills only the mark pair; redNumPositon stays -1 and redNumber stays 0.
	 */
	public NavMarkNumEntity(boolean showMark, int markPosition){
		this.showMark = showMark;
		this.markPosition = markPosition;
	}
	
	public boolean isShowMark() {
		return showMark;
	}

	public void setShowMark(boolean showMark) {
		this.showMark = showMark;
	}
	
	public int getMarkPosition() {
		return markPosition;
	}

	public void setMarkPosition(int markPosition) {
		this.markPosition = markPosition;
	}

	public int getRedNumPositon() {
		return redNumPositon;
	}

	public void setRedNumPositon(int redNumPositon) {
		this.redNumPositon = redNumPositon;
	}

	public int getRedNumber() {
		return redNumber;
	}

	public void setRedNumber(int redNumber) {
		this.redNumber = redNumber;
	}

	/**
	 * Both colors default to 0 when never set and are stored as given, with no conversion.
	 */
	public int getTabSelectColor() {
		return tabSelectColor;
	}

	public void setTabSelectColor(int tabSelectColor) {
		this.tabSelectColor = tabSelectColor;
	}

	public int getTabNormalColor() {
		return tabNormalColor;
	}

	public void setTabNormalColor(int tabNormalColor) {
		this.tabNormalColor = tabNormalColor;
	}

	public boolean isScaleBig4CurTab() {
		return scaleBig4CurTab;
	}

	public void setScaleBig4CurTab(boolean scaleBig4CurTab) {
		this.scaleBig4CurTab = scaleBig4CurTab;
	}
}
