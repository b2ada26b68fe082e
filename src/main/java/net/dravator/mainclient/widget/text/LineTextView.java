package net.dravator.mainclient.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * @desc   : 按实际行数显示的文本
 */

public class LineTextView extends FontTextView{

	public LineTextView(Context context, AttributeSet attrs) {

		super(context, attrs);
    }

    public LineTextView(Context context) {
        super(context);
    }

    /**
     * Before every draw, the line count is pinned to the count that layout produced, so the height
     * follows the real number of text lines.
     */
    @Override
    public void draw(Canvas canvas) {
        //steal the line count back from the textView
        int lineCount = this.getLineCount();
        //set the lines
        this.setLines(lineCount);
        super.draw(canvas);
    }
}
