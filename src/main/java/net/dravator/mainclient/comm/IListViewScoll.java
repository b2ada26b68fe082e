package net.dravator.mainclient.comm;

/**
 * 列表滚动
 * 
 */
public interface IListViewScoll {

	/**
	 * 
	 * @param id
	 * @param top
	 *            上边距
	 * @param isNewsWeekLy
	 *            是否是小记者
	 */
	void scroll(int id, int top, boolean isNewsWeekLy);

	/** Brings the list back to its first row; lists that can do so override it. */
	default void scrollToTop() {
	}

}
