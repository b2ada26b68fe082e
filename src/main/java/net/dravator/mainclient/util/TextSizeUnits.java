/*
 * Sets the font size for article pages shown in a WebView: settingFontSize saves the chosen level,
 * maps it to a size value and calls the page's fontSize JavaScript function.
 */
package net.dravator.mainclient.util;

import android.content.Context;
import android.webkit.WebView;

import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.file.SharedPreferencesDao;

public class TextSizeUnits {

    private static final int FONT_A = 38;
    private static final int FONT_B = 33;
    private static final int FONT_C = 28;
    private static TextSizeUnits newsTemplateManager;

    private TextSizeUnits() {}

    /**
     * The context argument is not used; the first call creates the single instance.
     */
    public static TextSizeUnits getInstance(Context mContext) {
        if(newsTemplateManager==null){
            newsTemplateManager = new TextSizeUnits();
        }
        return newsTemplateManager;
    }


    public void settingFontSize(int fontsizeType , WebView _mTemplateWebView){
        // The raw level is saved before fontsizeType is overwritten with the mapped size.
        SharedPreferencesDao.saveFontSize(MainApplication.getInstance_2(), fontsizeType);
        // Level 0 maps to 28, 1 to 33 and 2 to 38; any other value reaches the script unchanged,
        // so 5 stays 5.
        switch (fontsizeType) {
            case 0:
                fontsizeType = FONT_C;
                break;
            case 1:
                fontsizeType = FONT_B;
                break;
            case 2:
                fontsizeType = FONT_A;
                break;
        }
        // The loaded page must define a global fontSize function; level 1 produces
        // javascript:fontSize(33).
        _mTemplateWebView.loadUrl(String.format("javascript:fontSize(" + fontsizeType + ")"));
    }
}
