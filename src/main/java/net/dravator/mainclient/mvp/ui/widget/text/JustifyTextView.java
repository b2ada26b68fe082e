/*
 * Draws the text itself, line by line from the TextView's own layout, and stretches each line but
 * the last to the full view width. The extra width is spread evenly between characters. onDraw
 * stores the view width and the running baseline in fields, and drawJustifiedLine reads them, so
 * drawJustifiedLine only gives correct results when onDraw calls it. A line that starts with two
 * spaces keeps them as a fixed indent before the stretched part.
 */
package net.dravator.mainclient.mvp.ui.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class JustifyTextView extends TextView {
    private int viewWidth;
    private int baseline;

    private void drawJustifiedLine(Canvas canvas, int lineStartIndex, String line, float lineWidth) {
        float left = 0;

        boolean hasIndent = hasIndent(lineStartIndex, line);
        if (hasIndent) {
            String indent = "  ";
            canvas.drawText(indent, left, baseline, getPaint());
            left += Layout.getDesiredWidth(indent, getPaint());

            // The indent has already been drawn, so only the rest of the line is spaced out.
            line = line.substring(2);
        }

        // Leftover width is split across the gaps between characters, e.g. viewWidth 300,
        // lineWidth 270 and 11 characters gives 30 / 10 = 3 px per gap. A one-character line
        // divides by zero in float, but only that one character is drawn.
        float space = (viewWidth - lineWidth)/(line.length() - 1);

        for (int i=0; i < line.length(); i++) {
            String word = String.valueOf(line.charAt(i));
            float width = Layout.getDesiredWidth(word, getPaint());
            canvas.drawText(word, left, baseline, getPaint());
            left += width + space;
        }

    }

    /**
     * True only for lines longer than three chars that start with two spaces; the length check
     * keeps substring(2) in range.
     */
    private boolean hasIndent(int lineStartIndex, String line) {
        return line.length() > 3 &&
                line.charAt(0) == ' ' && line.charAt(1) == ' ';
    }

    /**
     * Lines ending in a newline close a paragraph and are drawn without stretching.
     */
    private boolean shouldJustify(String line) {
        return line.length() != 0 &&
                line.charAt(line.length()-1) != '\n';
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        viewWidth = getMeasuredWidth();

        // The text must be held as a plain String for this cast to succeed.
        String text = (String) getText();

        baseline = 0;
        // The first baseline is placed one text size down, and each later line moves down by the
        // line height.
        baseline += getTextSize();

        Layout layout = getLayout();
        for (int i=0; i<layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);

            String line = text.substring(lineStart, lineEnd);
            float lineWidth = Layout.getDesiredWidth(text, lineStart, lineEnd, getPaint());

            // The last layout line is always drawn as is, left-aligned.
            if (shouldJustify(line) && i < layout.getLineCount() - 1) {
                drawJustifiedLine(canvas, lineStart, line, lineWidth);
            } else {
                canvas.drawText(line, 0, baseline, paint);
            }

            baseline += getLineHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public JustifyTextView(Context context, AttributeSet attrs){
        super(context, attrs);
    }
}
