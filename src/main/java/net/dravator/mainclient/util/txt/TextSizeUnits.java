/*
 * Keeps one shared instance that stores the chosen font level and passes it to a WebView page.
 */
package net.dravator.mainclient.util.txt;

import android.content.Context;
import android.webkit.WebView;

import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.util.file.SharedPreferencesDao;

/**
 * 
 * @Description: 文本大小服务
 */
public class TextSizeUnits {
	/** 一级字体 */
	private final static int FONT_A = 1;
	/** 二级字体 */
	private final static int FONT_B = 2;
	/** 三级字体 */
	private final static int FONT_C = 3;
	/** 四级字体 */
	private final static int FONT_D = 4;

	private static TextSizeUnits newsTemplateManager;

	private TextSizeUnits() {

	}

	/**
	 * The Context is not used; the first call creates the instance and later calls return the same
	 * one.
	 */
	public static TextSizeUnits getInstance(Context mContext) {

		if (newsTemplateManager == null) {
			newsTemplateManager = new TextSizeUnits();
		}

		return newsTemplateManager;
	}

	/**
	 * 
	 * @Title: settingFontSize
	 * @Description: 设置字体大小，并传递给JS做相应的响应
	 * @param fid
	 *            字体级别
	 * @param webView
	 *            要通知的WebView
	 */
	public void settingFontSize(int fid, WebView webView) {
		// The level is stored through SharedPreferencesDao before the page is told, and the page
		// must define a JavaScript fontSize function for the call to have any effect.
		SharedPreferencesDao.saveFontSize(MainApplication.getInstance(), fid);
		webView.loadUrl(String.format("javascript:fontSize(" + fid + ")"));
	}

}
