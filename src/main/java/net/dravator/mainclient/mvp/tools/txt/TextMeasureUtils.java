/*
 * Text helpers: one converts full-width characters to half-width, the other estimates how many
 * widths of a given size a string's single-line rendering spans.
 */
package net.dravator.mainclient.mvp.tools.txt;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.TextView;

public class TextMeasureUtils {
    static TextPaint paint;


    /*全角转半角*/
    public static String toHalfWidth(String src) {
        char[] c = src.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // The ideographic space becomes an ASCII space, and full-width forms 65281..65374
            // shift down by 65248. For example, 65313 becomes 65, 'A'.
            if (c[i] == 12288) {
                c[i] = ' ';
            } else if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    public static int computePageCount(Context context, TextView textView, String s, int width) {
        paint = textView.getPaint();
        if (TextUtils.isEmpty(s)) {
            return 1;
        }
        // The measured single-line width is divided by width and rounded up, so 950 px over 300
        // gives 3.17 and returns 4. The TextView's paint is also stored in the shared static
        // field.
        return (int) Math.ceil(paint.measureText(s) / width);
    }
}
