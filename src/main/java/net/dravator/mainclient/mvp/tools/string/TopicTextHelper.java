/*
 * Turns colour strings from server items into Android colours and applies them to title text and
 * backgrounds, but only when the trimmed string parses; otherwise the view is left alone or gets a
 * default. It also recolours the TextViews inside a view tree, giving the first one found
 * depth-first a different colour from the rest. Finally, it highlights #topic# spans in text with
 * a fixed blue.
 */
package net.dravator.mainclient.mvp.tools.string;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Colours news titles and list backgrounds from the colour strings the server sends with an item
 * ("topicother" for the title, "listColor" for the background, e.g. "#E60012"). An empty or invalid
 * colour leaves the view as it is (or uses the given default).
 */
public class TopicTextHelper {

    /** #话题# 高亮色 */
    private static final int TOPIC_COLOR = Color.parseColor("#2F6BD6");

    /**
     * @return the colour, or 0 when the string is empty or not a colour
     */
    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return 0;
        }
        try {
            // Surrounding spaces are trimmed before parsing, so " #E60012 " is accepted.
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /**
     * Performs the same check as parseColor but returns a boolean, so the setters can tell a valid
     * colour apart from the 0 that parseColor returns on failure. The setters then parse the
     * string a second time.
     */
    private static boolean isColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }
        try {
            Color.parseColor(color.trim());
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * 标题文字颜色：颜色有效时才设置
     */
    public static void setTextColor(Context context, TextView textView, String color) {
        if (textView == null || !isColor(color)) {
            return;
        }
        textView.setTextColor(Color.parseColor(color.trim()));
    }

    /**
     * 颜色无效时使用默认色
     */
    public static void setTextColorWithDefault(Context context, int defaultColor, TextView textView, String color) {
        if (textView == null) {
            return;
        }
        // An empty, null or unparseable string gives defaultColor instead.
        textView.setTextColor(isColor(color) ? Color.parseColor(color.trim()) : defaultColor);
    }

    /**
     * 背景色：颜色有效时才设置
     */
    public static void setViewBackground(Context context, View view, String color) {
        if (view == null || !isColor(color)) {
            return;
        }
        view.setBackgroundColor(Color.parseColor(color.trim()));
    }

    /**
     * 容器内第一个文字控件用 firstColor，其余用 otherColor
     */
    public static void setChildTextColor(ViewGroup parent, int firstColor, int otherColor) {
        if (parent == null) {
            return;
        }
        // The one-element array is shared through the whole recursion. As a result, only the very
        // first TextView in the tree gets firstColor, not the first one in each nested group.
        applyChildTextColor(parent, firstColor, otherColor, new boolean[]{false});
    }

    private static void applyChildTextColor(ViewGroup parent, int firstColor, int otherColor, boolean[] firstDone) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(firstDone[0] ? otherColor : firstColor);
                firstDone[0] = true;
            } else if (child instanceof ViewGroup) {
                // Nested groups are searched in place, giving depth-first order: a TextView inside
                // the first child group comes before a later sibling TextView.
                applyChildTextColor((ViewGroup) child, firstColor, otherColor, firstDone);
            }
        }
    }

    /**
     * 文本中 #话题# 片段高亮显示
     */
    public static void setTextWithTopics(Context context, TextView textView, String content) {
        if (textView == null) {
            return;
        }
        // Null or empty content is still set, so the view is cleared rather than keeping its old
        // text.
        if (TextUtils.isEmpty(content)) {
            textView.setText(content);
            return;
        }
        SpannableString spannable = new SpannableString(content);
        // Marks are paired left to right. In "a #b# c #d" the span covers indices 2 to 4 ("#b#").
        // The lone '#' at index 8 then finds no partner, the loop stops, and that mark stays
        // plain.
        int start = content.indexOf('#');
        while (start >= 0) {
            int end = content.indexOf('#', start + 1);
            if (end < 0) {
                break;
            }
            // The span end is exclusive, so end + 1 makes the closing '#' coloured too.
            spannable.setSpan(new ForegroundColorSpan(TOPIC_COLOR), start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next search starts after the closing mark, so one '#' never both closes one
            // topic and opens another: "#a#b#" highlights only "#a#".
            start = content.indexOf('#', end + 1);
        }
        textView.setText(spannable);
    }
}
