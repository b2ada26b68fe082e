/*
 * Before each draw, checks whether the text reaches the max line count and runs past the last
 * allowed line. If so, replaces the text with a truncated copy ending in an ellipsis, unless the
 * kept part contains a line break.
 */
package net.dravator.mainclient.mvp.ui.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView更好的支持ellipsize.
 * 重写了{@link #onDraw(Canvas)}, 在view被绘制到界面之前, 检查文字长度, 如果超过最大行数, 强制添加省略号.
 * 开销: 每次绘制时, 都需要{@link Layout#getLineVisibleEnd(int)}, 稍微影响性能.
 * 使用时请注意此开销.
 */
public class EllipsizeTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "...";
    private static final int ELLIPSIS_LENGTH = ELLIPSIS.length();
    /**
     * Volatile, so a value set by setEnableEllipsizeWorkaround from another thread is seen by
     * onDraw; while false, onDraw only draws.
     */
    private volatile boolean ellipsizeWorkaround = true;
    /**
     * Created on the first truncation and cleared for reuse on later ones.
     */
    private SpannableStringBuilder ellipsizedText;

    /**
     * {@inheritDoc}
     */
    public EllipsizeTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (ellipsizeWorkaround) {
            final Layout layout = getLayout();
            if (layout != null && layout.getLineCount() >= getMaxLines()) {
                final CharSequence text = getText();
                // Index just past the last visible character of the final allowed line. For
                // example, with maxLines 2 and a visible end of 40, characters 0 to 36 are kept
                // and the three-character ellipsis is appended, giving 40 characters.
                final int lineEndIndex = layout.getLineVisibleEnd(getMaxLines() - 1);
                // Needs room for the three ellipsis characters and text that actually extends past
                // the visible end; otherwise the text is left alone.
                if (lineEndIndex >= ELLIPSIS_LENGTH && text.length() > lineEndIndex) {
                    if (ellipsizedText == null) {
                        ellipsizedText = new SpannableStringBuilder();
                    } else {
                        // clearSpans保留修饰信息, 为了简单直接clear文本, 不保留修饰信息
                        ellipsizedText.clear();
                    }
                    if (text instanceof String) {
                        // When a line break falls inside the kept part, the text is cut at the
                        // visible end with no ellipsis added.
                        if (((String) text).substring(0, lineEndIndex).contains("\n")) {
                            ellipsizedText.append(text.subSequence(0, lineEndIndex));
                        } else {
                            ellipsizedText
                                    .append(text.subSequence(0, lineEndIndex - ELLIPSIS_LENGTH))
                                    .append(ELLIPSIS);
                        }

                    } else {
                        if (text.toString().substring(0, lineEndIndex).contains("\n")) {
                            ellipsizedText.append(text.subSequence(0, lineEndIndex));
                        } else {
                            ellipsizedText
                                    .append(text.subSequence(0, lineEndIndex - ELLIPSIS_LENGTH))
                                    .append(ELLIPSIS);
                        }
                    }
                    // Replaces the view's text, so getText returns the shortened copy afterwards
                    // and the hidden tail is lost.
                    setText(ellipsizedText);
                }
            }
        }
        super.onDraw(canvas);
    }

    public void setEnableEllipsizeWorkaround(final boolean enableEllipsizeWorkaround) {
        ellipsizeWorkaround = enableEllipsizeWorkaround;
    }

    /**
     * {@inheritDoc}
     */
    public EllipsizeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * {@inheritDoc}
     */
    public EllipsizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
