/*
 * Answers whether a news show type is one of four theme codes, through a lazily created shared
 * instance. The instance holds no state, so getInstance only controls object reuse.
 */
package net.dravator.mainclient.mvp.tools.skip;

import android.text.TextUtils;

import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;

/**
 * 主题新闻类型检查器
 * <p>
 * 单例，提供主题类型检查功能
 * <p>
 * 使用方式：ThemeChecker.getInstance().isThemeSupported(showType)
 */
public class ThemeChecker {

    private static ThemeChecker instance;

    /**
     * 获取单例实例
     */
    public static ThemeChecker getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new ThemeChecker();
        }
        return instance;
    }

    /**
     * 判断是否为主题新闻类型
     * <p>
     * 支持的主题类型：
     * <ul>
     *   <li>THEME_ONE</li>
     *   <li>THEME_TWO</li>
     *   <li>THEME_FAST</li>
     *   <li>THEME_AUDIO</li>
     * </ul>
     *
     * @param showType showType字段值，为空时返回false
     * @return true表示是支持的主题类型
     */
    public boolean isThemeSupported(String showType) {
        // Null or empty returns false. Otherwise the value must exactly equal one of the four
        // codes, case-sensitive, so a code with a trailing space returns false.
        if (TextUtils.isEmpty(showType)) return false;
        return showType.equals(ArticleEnums.ArticleType.THEME_ONE.getCode())
                || showType.equals(ArticleEnums.ArticleType.THEME_TWO.getCode())
                || showType.equals(ArticleEnums.ArticleType.THEME_FAST.getCode())
                || showType.equals(ArticleEnums.ArticleType.THEME_AUDIO.getCode());
    }
}
