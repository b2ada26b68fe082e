/*
 * Holds a single process-wide current page number in a static field.
 */
package net.dravator.mainclient.widget;

public class ViewCfg {
	private static int curPage;

	public static int getCurPage() {
		return curPage;
	}

	public static void setCurPage(int curPage) {
		ViewCfg.curPage = curPage;
	}
	
	
}
