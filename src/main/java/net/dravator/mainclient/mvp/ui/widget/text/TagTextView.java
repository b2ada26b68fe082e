/*
 * Text label drawn on a rounded rectangle with a stroke and fill, styled the same way as a button.
 * The constructor reads the tag-specific default stroke width and corner radius plus white fill
 * and black text, and leaves the stroke color at 0, which is transparent. The chainable setters
 * record values, and apply() pushes them all at once onto a single GradientDrawable and the text
 * color. setStyle resolves resource ids into colors and pixel sizes before applying. The class is
 * final and cannot be subclassed.
 */
package net.dravator.mainclient.mvp.ui.widget.text;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import net.dravator.mainclient.R;

/**
 * Description: 标签
 */
public final class TagTextView extends TextView {
    private GradientDrawable background;

    private int fillColor;
    private int cornerRadius;
    private int strokeWidth;
    private int strokeColor;
    private int textColor;
    public TagTextView(Context context) {
        this(context, null);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth =
                getResources().getDimensionPixelSize(R.dimen.tag_stroke_width);
        fillColor = getResources().getColor(R.color.white);
        cornerRadius =
                getResources().getDimensionPixelSize(R.dimen.tag_corner_radius);
        textColor = getResources().getColor(R.color.black);

        background = new GradientDrawable();

        // Applying in the constructor makes the default look show before any setter is called.
        apply();
    }

    private void applyStyle(int strokeColor, int strokeWidth, int fillColor, int cornerRadius
            , int textColor) {
        // The stroke, radius, shape and fill all go onto the same drawable each time, so the last
        // apply wins for every property.
        background.setStroke(strokeWidth, strokeColor);
        background.setCornerRadius(cornerRadius);
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(fillColor);
        setBackground(background);
        setTextColor(textColor);
    }

    /**
     * 设置样式 参数都是资源文件id
     */
    public void setStyle(int strokeColor, int strokeWidth, int fillColor, int cornerRadius, int textColor) {
        // The ids are resolved in one place so callers can pass resource ids in place of raw pixel
        // and color values.
        strokeColor(getResources().getColor(strokeColor))
                .strokeWidth(getResources().getDimensionPixelSize(strokeWidth))
                .fillColor(getResources().getColor(fillColor))
                .cornerRadius(getResources().getDimensionPixelSize(cornerRadius))
                .textColor(getResources().getColor(textColor))
                .apply();
    }

    /**
     * Stores the radius without redrawing; the chain must end in apply() for it to show.
     */
    public TagTextView cornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public TagTextView fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public TagTextView strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public TagTextView strokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public TagTextView textColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    /**
     * Uses the field values as they are now, so it can be called again after any mix of setters.
     */
    public void apply() {
        applyStyle(strokeColor, strokeWidth, fillColor, cornerRadius, textColor);
    }
}
