// Stand-in for the Geetest OneLogin SDK (not served by any registry): the look of the auth page; each setting is kept by name.
package com.geetest.onelogin.config;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class OneLoginThemeConfig {
    /**
     * Each setter's arguments are only stored here under a name, and nothing reads them back,
     * whereas the SDK lays out its auth page from these settings.
     */
    private final Map<String, Object[]> values;

    private OneLoginThemeConfig(Map<String, Object[]> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object[]> values = new HashMap<>();

        private Builder put(String name, Object... args) {
            values.put(name, args);
            return this;
        }

        public Builder setStatusBar(int color, UserInterfaceStyle style, boolean light) {
            return put("statusBar", color, style, light);
        }

        public Builder setNavigationBar(int color, UserInterfaceStyle style, boolean light) {
            return put("navigationBar", color, style, light);
        }

        public Builder setAuthNavReturnImgView(String img, int width, int height, boolean hidden, int offsetX) {
            return put("navReturnImg", img, width, height, hidden, offsetX);
        }

        public Builder setAuthNavTextView(String text, int color, int size, boolean hidden, String webTitle, int webColor, int webSize) {
            return put("navText", text, color, size, hidden, webTitle, webColor, webSize);
        }

        public Builder setAuthNavTextViewTypeface(Typeface text, Typeface webText) {
            return put("navTypeface", text, webText);
        }

        public Builder setLogoImgView(String img, int width, int height, boolean hidden, int offsetY, int offsetBottomY, int offsetX) {
            return put("logo", img, width, height, hidden, offsetY, offsetBottomY, offsetX);
        }

        public Builder setSloganView(int color, int size, int offsetY, int offsetBottomY, int offsetX) {
            return put("slogan", color, size, offsetY, offsetBottomY, offsetX);
        }

        public Builder setNumberView(int color, int size, int offsetY, int offsetBottomY, int offsetX) {
            return put("number", color, size, offsetY, offsetBottomY, offsetX);
        }

        public Builder setSwitchView(String text, int color, int size, boolean hidden, int offsetY, int offsetBottomY, int offsetX) {
            return put("switch", text, color, size, hidden, offsetY, offsetBottomY, offsetX);
        }

        public Builder setLogBtnLayout(String img, String uncheckedImg, int width, int height, int offsetY, int offsetBottomY, int offsetX) {
            return put("logBtn", img, uncheckedImg, width, height, offsetY, offsetBottomY, offsetX);
        }

        public Builder setLogBtnTextView(String text, int color, int size) {
            return put("logBtnText", text, color, size);
        }

        public Builder setLogBtnLoadingView(String img, int width, int height, int offsetRight) {
            return put("logBtnLoading", img, width, height, offsetRight);
        }

        public Builder setPrivacyLayout(int width, int offsetY, int offsetBottomY, int offsetX, boolean gravityCenter) {
            return put("privacyLayout", width, offsetY, offsetBottomY, offsetX, gravityCenter);
        }

        public Builder setPrivacyClauseTextStrings(String s1, String s2, String s3, String s4, String s5, String s6,
                String s7, String s8, String s9, String s10, String s11, String s12) {
            return put("privacyText", s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11, s12);
        }

        public Builder setPrivacyCheckBox(String unchecked, String checked, boolean isChecked, int width, int height, int offsetY, int offsetX) {
            return put("privacyCheckBox", unchecked, checked, isChecked, width, height, offsetY, offsetX);
        }

        public Builder setPrivacyClauseView(int baseColor, int clauseColor, int size) {
            return put("privacyClause", baseColor, clauseColor, size);
        }

        public OneLoginThemeConfig build() {
            return new OneLoginThemeConfig(new HashMap<>(values));
        }
    }
}
