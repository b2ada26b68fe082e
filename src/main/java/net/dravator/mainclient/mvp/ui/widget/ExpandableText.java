/*
 * When the content needs more than collapsedLines lines, it is cut to fit those lines and ends in
 * "…" plus a clickable expand label; once expanded, the full text is shown followed by a clickable
 * collapse label. All outside text goes through setText to setContent, which stores the raw text
 * and resets to collapsed. refreshText measures the content with a StaticLayout at the current
 * width and builds the display string, and setSpannedText styles the trailing label and writes it
 * to the TextView. The updating flag separates this class's own writes from new content, and a
 * pre-draw listener reruns refreshText whenever a width is known.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

import net.dravator.mainclient.R;

/**
 * 可收起/展开的 TextView
 * 展开/收起文字部分支持 色值、大小 的自定义
 * 注意：未考虑 maxLines, maxHeight, ellipsize 已经设定的情况
 */
public class ExpandableText
        extends AppCompatTextView {

    private static final String TAG = "ExpandableText";

    public ExpandableText(Context context) {
        this(context, null);
    }

    public ExpandableText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs, defStyle);
    }

    // 以下属性为可配置属性
    private int   collapsedLines  = 2;
    /**
     * Default label color; the expandCollapseTextColor attribute overrides it.
     */
    private int   expandCollapseTextColor     = Color.parseColor("#4285F4");
    /**
     * Scale applied to the label through RelativeSizeSpan, so 0.9 draws it at 90% of the text
     * size.
     */
    private float expandCollapseTextSizeRatio = 0.9f;
    /**
     * The leading space separates the label from the content; in the collapsed state refreshText
     * also puts "…" before it.
     */
    private String expandText      = " 展开";
    private String collapseText = " 收起";

    // 以下是工具属性
    private boolean expanded = false;
    /**
     * Recomputed from the measured line count on each refresh; setSpannedText adds the label spans
     * only when it is true.
     */
    private boolean collapsible = false;
    /**
     * True while this class writes the text itself. During that time setText goes straight to
     * super, and the pre-draw listener and refreshText do nothing.
     */
    private boolean updating    = false;

    /**
     * The raw content from the last setContent call, without any label; the displayed text differs
     * from it whenever a label is shown.
     */
    private CharSequence text;

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // LinkMovementMethod lets the ClickableSpan receive taps, and a highlight color of 0 hides
        // the pressed-link highlight.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(0);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ExpandableText, defStyle, 0);
        try {
            collapsedLines = typedArray.getInt(R.styleable.ExpandableText_collapsedLines, 2);
            expandCollapseTextColor = typedArray.getColor(R.styleable.ExpandableText_expandCollapseTextColor, expandCollapseTextColor);
            expandCollapseTextSizeRatio = typedArray.getFloat(R.styleable.ExpandableText_expandCollapseTextSizeRatio, expandCollapseTextSizeRatio);

            // A missing attribute gives null, which keeps the built-in label.
            String text = typedArray.getString(R.styleable.ExpandableText_expandText);
            if (text != null) {
                expandText = text;
            }
            text = typedArray.getString(R.styleable.ExpandableText_collapseText);
            if (text != null) {
                collapseText = text;
            }
        } finally {
            typedArray.recycle();
        }

        // Refers to the content field, not the local above. Returning true lets each draw go ahead
        // after the possible refresh.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!updating && getMeasuredWidth() > 0 && text != null) {
                    refreshText();
                }
                return true;
            }
        });
    }

    /**
     * 更新展示的文本
     */
    private void refreshText() {

        if (text == null || getMeasuredWidth() == 0) {
            return;
        }

        if (updating) {
            return;
        }
        updating = true;

        TextPaint textPaint = getPaint();

        // 总可用宽度
        int availableWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // The flag must be cleared on this early return, or every later refresh would be skipped
        // and setText would bypass setContent.
        if (availableWidth <= 0) {
            updating = false;
            return;
        }

        StaticLayout staticLayout;
        // StaticLayout.Builder exists from API 23. The older constructor takes the spacing
        // multiplier before the extra spacing, which is the reverse of setLineSpacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, availableWidth)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                    .setIncludePad(getIncludeFontPadding());
            staticLayout = builder.build();
        } else {
            staticLayout = new StaticLayout(text, textPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        }

        // For example, with collapsedLines at 2 and content that wraps to 5 lines, the text is
        // collapsible; with exactly 2 lines it is not.
        collapsible = staticLayout.getLineCount() > collapsedLines;

        CharSequence text;

        if (collapsible) {
            if (!expanded) {// 收起状态，显示展开按钮
                // 获取原文的截取位置
                setMaxLines(collapsedLines);
                setEllipsize(TextUtils.TruncateAt.END);
                // 全部的 text
                text = this.text;
                // The character offset just past the last character of line collapsedLines-1,
                // which is the end of the last visible line.
                int lineEnd = staticLayout.getLineEnd(collapsedLines - 1);
                String temp;
                String subExpandText = "…" + expandText;
                // Drops one character at a time until the prefix plus "…" and the label fits in
                // collapsedLines lines. For example, if the second line ends at offset 80 and that
                // prefix plus the label wraps to a third line, offsets 79, 78 and so on are tried.
                // Each try builds a new layout. If the offset reaches 0, text stays the full
                // content.
                while (true) {
                    if (!(lineEnd > 0)) break;
                    CharSequence topContentLine = this.text.subSequence(0, lineEnd);
                    temp = topContentLine.toString() + subExpandText;
                    StaticLayout tempLayout;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        tempLayout = StaticLayout.Builder.obtain(temp, 0, temp.length(), textPaint, availableWidth)
                                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                                .setIncludePad(getIncludeFontPadding())
                                .build();
                    } else {
                        tempLayout = new StaticLayout(temp, textPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
                    }
                    if (tempLayout.getLineCount() > collapsedLines) {
                        lineEnd--;
                    } else {
                        text = topContentLine;
                        break;
                    }
                }

                // The label always ends the string; setSpannedText locates it by its length from
                // the end. toString drops any spans the content carried.
                temp = text.toString() + "…" + expandText;
                text = temp;
            } else {// 展开状态，显示收起按钮
                setMaxLines(Integer.MAX_VALUE);
                setEllipsize(null);
                // Expanded: the full content plus the collapse label, as a plain string.
                text = (this.text.toString() + collapseText);
            }
        } else {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
            // Not collapsible: the content is shown unchanged, spans included, with no label.
            text = this.text;
        }

        setSpannedText(text, expanded);

        updating = false;
    }

    /**
     * 设置展开/收起的显示效果
     */
    private void setSpannedText(CharSequence text, final boolean expanded) {

        SpannableString spanned = new SpannableString(text);

        if (collapsible) {
            String expandCollapse = expanded ? collapseText : expandText;

            // The label is found as the suffix of matching length. For example, with " 展开" (3
            // chars) the span covers the last 3 characters.
            int start = text.length() - expandCollapse.length();
            int end   = text.length();

            // start is negative only when the text is shorter than the label, in which case no
            // spans are added.
            if (start >= 0 && end <= text.length()) {
                spanned.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // Toggles from the state captured when the spans were built, then redraws
                        // now if the width is known, or after the next layout through the pre-draw
                        // listener.
                        ExpandableText.this.expanded = !expanded;

                        if (getMeasuredWidth() > 0) {
                            refreshText();
                        } else {
                            requestLayout();
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Keeps the label from being underlined like a link.
                        ds.setUnderlineText(false);
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spanned.setSpan(new ForegroundColorSpan(expandCollapseTextColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(expandCollapseTextSizeRatio);
                spanned.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // While the flag is set, any call back into the overridden setText goes to super instead
        // of resetting everything through setContent.
        updating = true;
        super.setText(spanned, BufferType.SPANNABLE);
        updating = false;
    }

    /**
     * @param text 展开原文时底部显示的小字
     */
    public void setCollapseText(String text) {
        // A null or unchanged label is ignored; a change re-runs setContent, which also collapses
        // the view.
        if (text != null && !collapseText.equals(text)) {
            collapseText = text;
            setContent(this.text);
        }
    }

    /**
     * 更新设置 收起是的行数
     */
    public void setCollapsedLines(int collapsedLines) {
        // Values of 0 or less are ignored.
        if (collapsedLines > 0 && this.collapsedLines != collapsedLines) {
            this.collapsedLines = collapsedLines;
            setContent(this.text);
        }
    }

    /**
     * 设置内容
     */
    public void setContent(CharSequence text) {
        // Every new content starts collapsed.
        this.text = text;

        expanded = false;
        collapsible = false;

        // With no width yet, the display is cleared so that no stale text shows before the
        // pre-draw listener builds the real one. With null content, refreshText does nothing.
        if (getMeasuredWidth() > 0) {
            refreshText();
        } else {
            super.setText("", BufferType.NORMAL);
        }

        // The line count, and so the height, may change with the new text.
        requestLayout();
    }

    /**
     * @param expandCollapseTextColor 展开/收起 色值
     */
    public void setExpandCollapseTextColor(int expandCollapseTextColor) {
        // A changed color re-runs setContent, which resets to collapsed.
        if (this.expandCollapseTextColor != expandCollapseTextColor) {
            this.expandCollapseTextColor = expandCollapseTextColor;
            setContent(this.text);
        }
    }

    /**
     * @param expandCollapseTextSizeRatio 展开/收起 文字大小缩放比例
     */
    public void setExpandCollapseTextSizeRatio(float expandCollapseTextSizeRatio) {
        // Ratios of 0 or less are ignored; a change re-runs setContent.
        if (expandCollapseTextSizeRatio > 0 && this.expandCollapseTextSizeRatio != expandCollapseTextSizeRatio) {
            this.expandCollapseTextSizeRatio = expandCollapseTextSizeRatio;
            setContent(this.text);
        }
    }

    /**
     * @param text 收起时末尾显示的展开文字
     */
    public void setExpandText(String text) {
        if (text != null && !expandText.equals(text)) {
            expandText = text;
            setContent(this.text);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // 外部设置的文本交给 setContent 处理
        if (!updating) {
            // Outside calls become new content, which resets the state to collapsed.
            setContent(text);
        } else {
            super.setText(text, type);
        }
    }

}
