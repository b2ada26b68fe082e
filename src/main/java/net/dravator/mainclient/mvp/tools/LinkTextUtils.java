/*
 * Builds a SpannableString in which every non-overlapping occurrence of a substring is drawn in a
 * given colour, optionally underlined, and made clickable through an OnLinkClickListener. The
 * setter methods go through buildLinkSpannable and install the result on a TextView with
 * LinkMovementMethod, without which the spans would render but ignore taps.
 */
package net.dravator.mainclient.mvp.tools;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 链接文本工具类
 * 封装了查找特定文本并让其中指定部分的文本变色，设置点击、下划线效果的相关方法
 */
public final class LinkTextUtils {

    private LinkTextUtils() {
        // 工具类，禁止实例化
    }

    /**
     * 链接点击监听器接口
     */
    public interface OnLinkClickListener {
        /**
         * 链接被点击
         *
         * @param view     被点击的 View
         * @param linkText 被点击的文本内容
         */
        void onLinkClick(@NonNull View view, @NonNull String linkText);
    }

    /***
     * @param tv              文本控件,TextView或EditText
     * @param text            所要显示的文本
     * @param specifiedString 需要设置单独效果的文本
     * @param colorId         文本颜色
     */
    public static void setLinkText(@Nullable TextView tv, @Nullable String text, @Nullable String specifiedString, @ColorInt int colorId, @Nullable OnLinkClickListener listener) {
        // Same as setLinkTextWithOptions with underline off.
        setLinkTextWithOptions(tv, text, specifiedString, colorId, false, listener);
    }

    /***
     * @param tv              文本控件,TextView或EditText
     * @param text            所要显示的文本
     * @param specifiedString 需要设置单独效果的文本
     * @param colorId         文本颜色
     * @param underline       文本是否加下划线
     */
    public static void setLinkTextWithOptions(@Nullable TextView tv, @Nullable String text, @Nullable String specifiedString, @ColorInt int colorId, boolean underline, @Nullable OnLinkClickListener listener) {
        if (tv == null) {
            return;
        }
        // A null result means the text was empty.
        SpannableString builder = buildLinkSpannable(text, specifiedString, colorId, underline, listener);
        if (builder != null) {
            tv.setText(builder);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            //防止click span 后文本背景色
            tv.setHighlightColor(Color.TRANSPARENT);
        } else {
            // Empty or null text clears the view instead of leaving old content.
            tv.setText("");
        }
    }


    /***
     * @param text            所要显示的文本
     * @param specifiedString 需要设置单独效果的文本
     * @param colorId         文本颜色
     */
    @Nullable
    public static SpannableString createLinkSpannable(@Nullable String text, @Nullable String specifiedString, @ColorInt int colorId, @Nullable OnLinkClickListener listener) {
        return buildLinkSpannable(text, specifiedString, colorId, false, listener);
    }

    /***
     * @param text            所要显示的文本
     * @param specifiedString 需要设置单独效果的文本
     * @param colorId         文本颜色
     * @param underline       文本是否加下划线
     */
    @Nullable
    public static SpannableString buildLinkSpannable(@Nullable String text, @Nullable String specifiedString, @ColorInt int colorId, boolean underline, @Nullable final OnLinkClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // With nothing to highlight, the text is returned as a plain SpannableString with no
        // spans.
        if (TextUtils.isEmpty(specifiedString)) {
            return new SpannableString(text);
        }
        SpannableString builder = new SpannableString(text);
        int startIndex = 0;
        while (true) {
            // get the first index of specifiedString
            final int index = text.indexOf(specifiedString, startIndex);
            // specifiedString not found
            if (index == -1) {
                break;
            }
            // Search resumes after the match, so matches never overlap: in "aaa" with "aa" only
            // [0,2) gets a span.
            startIndex = index + specifiedString.length();
            // One span per occurrence; each reports specifiedString, not the surrounding text, to
            // the listener, and does nothing when listener is null.
            ClickableSpan clickSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (listener != null) {
                        listener.onLinkClick(view, specifiedString);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // super sets the link colour and underline first, and the two calls after it
                    // override both, so underline false removes the default underline.
                    super.updateDrawState(ds);
                    ds.setColor(colorId);
                    ds.setUnderlineText(underline);
                }
            };
            try {
                // The span covers [index, startIndex) and is exclusive at both edges, so text
                // typed at either edge is not absorbed into the link.
                builder.setSpan(clickSpan, index, startIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        return builder;
    }

}
